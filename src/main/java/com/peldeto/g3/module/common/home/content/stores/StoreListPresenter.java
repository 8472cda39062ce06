/*
 * Converts page numbers into offsets for the model and routes the results or failures back to the
 * view.
 */
package com.peldeto.g3.module.common.home.content.stores;

import com.amap.api.maps.model.LatLng;
import com.peldeto.g3.mvp.base.activity.BasePresenter;

public class StoreListPresenter extends BasePresenter<StoreListContract.IView, StoreListContract.IModel> implements StoreListContract.IPresenter {

    public StoreListPresenter(StoreListContract.IView view, StoreListContract.IModel model) {
        super(view, model);
    }

    @Override
    public void getStores(int page, LatLng currentLocation) {
        // Without a model no request is made and the view gets no callback.
        if(mModel==null)return ;
        // Pages hold 20 items: page 1 asks for offset 0 and page 3 for offset 40.
        mModel.getStores((page - 1) * 20, currentLocation, mView.getAdapter(), create(baseItems -> {
            // The third argument is true only when exactly 20 items came back, a full page.
            mView.updateList(page, baseItems, baseItems.size() == 20);

        }, message -> {
            mView.updateListFailure(page);
            mView.showToast(message);
        }));

    }
}
