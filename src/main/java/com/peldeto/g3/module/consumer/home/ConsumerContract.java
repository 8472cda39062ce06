/*
 * MVP contract for the consumer home screen: a service that emits HomeData as a Flowable, view
 * callbacks for home data and a count, a presenter request, and a model with no members of its
 * own.
 */
package com.peldeto.g3.module.consumer.home;

import com.peldeto.g3.module.consumer.home.bean.HomeData;
import com.peldeto.g3.mvp.base.IBaseModel;
import com.peldeto.g3.mvp.base.activity.IBasePresenter;
import com.peldeto.g3.mvp.base.activity.IBaseView;

import io.reactivex.Flowable;

public interface ConsumerContract {

    interface IService {
        Flowable<HomeData> queryHomeData();
    }

    interface IView extends IBaseView {
        void updateHome(Flowable<HomeData> data);


        void updateShoppingChart(int value);

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getHomeData();
    }

    interface IModel extends IBaseModel {
    }
}
