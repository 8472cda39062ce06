package com.peldeto.g3.base;

/**
 * 经典MVP的Presenter标记接口
 */
public interface IBasePresenter {
}
