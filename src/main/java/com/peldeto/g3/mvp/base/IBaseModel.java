package com.peldeto.g3.mvp.base;

/**
 * Marker for MVP models; declares no methods so a model may add only its own calls.
 */
public interface IBaseModel {
}
