package com.peldeto.g3.module.homemap;

import com.peldeto.g3.mvp.base.IBaseModel;
import com.peldeto.g3.mvp.base.activity.IBasePresenter;
import com.peldeto.g3.mvp.base.activity.IBaseView;

public interface HomePageUnLoginContract {

    interface IView extends IBaseView {
    }

    interface IModel extends IBaseModel {
    }

    /**
     * Only the presenter adds a call here; the view and model add nothing to their base
     * interfaces.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {
        /** 广告对话框，每个登录状态只显示一次 */
        void showAdvertisingDialog();
    }
}
