package com.peldeto.g3.mvp.base.activity.list;

import com.x930073498.baseitemlib.BaseItem;

import java.util.List;

public interface ListCommonContract {

    interface IView {
        /**
         * page counts from 1; hasMore allows loading the next page.
         */
        void updateList(int page, List<BaseItem> data, boolean hasMore);

        /**
         * Loading the given page failed; page counts as in updateList.
         */
        void updateListFailure(int page);
    }

    interface IModel {
    }
}
