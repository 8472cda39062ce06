/*
 * Base presenter that keeps the view and model given at construction for subclasses, and wraps
 * success and failure callbacks into a request listener.
 */
package com.peldeto.g3.mvp.base.activity;

import com.peldeto.g3.mvp.base.IBaseModel;
import com.peldeto.g3.net.http.Rx2RequestListener;

public class BasePresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter<V, M> {
    protected V mView;
    protected M mModel;

    public BasePresenter(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * 请求回调：成功时交给 onSuccess，出错时把错误信息交给 onFailure
     */
    public <T> Rx2RequestListener<T> create(Rx2RequestListener.OnSuccess<T> onSuccess, Rx2RequestListener.OnFailure onFailure) {
        return new Rx2RequestListener<>(onSuccess, onFailure);
    }
}
