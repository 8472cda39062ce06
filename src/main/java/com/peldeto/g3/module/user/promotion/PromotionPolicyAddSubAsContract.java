/*
 * Contract between the add and edit policy screen and its presenter: the view exposes its row list
 * and change notifications, and the presenter makes every edit to that list.
 */
package com.peldeto.g3.module.user.promotion;

import com.peldeto.g3.base.IBasePresenter;
import com.peldeto.g3.base.IBaseView;
import com.peldeto.g3.module.user.promotion.entity.PolicyData;
import com.peldeto.g3.vo.PromotionPolicySubVO;

import java.util.List;

public interface PromotionPolicyAddSubAsContract {

    interface IPresenter extends IBasePresenter {
        void setSpMode(PromotionPolicySubVO vo);

        //新增
        void initData();

        //编辑
        void setData(PromotionPolicySubVO vo);

        void addPolicyItem();

        void openSelectDialog(String title, String oldValue);

        void removePolicyItem(int position);

    }

    interface IModel {

    }

    interface IView extends IBaseView {
        void updateItem(List<PolicyData> newList);

        void removeItem(int position);

        void insertItem(int position);


        /**
         * Lets the presenter reach the list shown on screen so it can change it before calling
         * insertItem or removeItem.
         */
        List<PolicyData> getAdapterData();
    }
}
