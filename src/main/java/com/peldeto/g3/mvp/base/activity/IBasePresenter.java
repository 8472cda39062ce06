package com.peldeto.g3.mvp.base.activity;

/**
 * Presenter of a view contract V and a model contract M.
 */
public interface IBasePresenter<V, M> {
}
