/*
 * Presenter that passes the consumer home view and model to BasePresenter and adds no behaviour of
 * its own.
 */
package com.peldeto.g3.module.consumer.home;

import com.peldeto.g3.mvp.base.activity.BasePresenter;

public class ConsumerPresenter extends BasePresenter<ConsumerContract.IView, ConsumerContract.IModel>
        implements ConsumerContract.IPresenter {
    public ConsumerPresenter(ConsumerContract.IView iView, ConsumerContract.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void getHomeData() {
    }

}
