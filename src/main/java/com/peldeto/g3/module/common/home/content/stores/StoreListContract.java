/*
 * Groups the view, presenter, model and HTTP service interfaces for the store list. The presenter
 * turns a page number into a call on the model. The model issues the IService request and hands
 * the wrapped items back through a listener.
 */
package com.peldeto.g3.module.common.home.content.stores;

import com.amap.api.maps.model.LatLng;
import com.peldeto.g3.module.bean.MessageStateResultBean;
import com.peldeto.g3.mvp.base.IBaseModel;
import com.peldeto.g3.mvp.base.activity.IBasePresenter;
import com.peldeto.g3.mvp.base.activity.IBaseView;
import com.peldeto.g3.mvp.base.activity.list.ListCommonContract;
import com.peldeto.g3.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreListContract {
    /**
     * The view also supplies the adapter that the model binds items into.
     */
    interface IView extends IBaseView, BaseAdapterProvider, ListCommonContract.IView {
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

        void getStores(int page, LatLng currentLocation);
    }

    interface IModel extends IBaseModel,ListCommonContract.IModel{

        /**
         * page here is the offset the presenter has already computed, not the page number.
         */
        void getStores(int page, LatLng currentLocation, BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> listener);

    }

    interface IService {
        /**
         * Retrofit leaves out a query parameter whose value is null, so longitude and latitude are
         * dropped when no location is known.
         */
        @GET("map/stores/list")
        Observable<MessageStateResultBean<List<Store>>> getStores(@Query("offset") int offset,
                                                                  @Query("longitude") String longitude,
                                                                  @Query("latitude") String latitude);

    }
}
