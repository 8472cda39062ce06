/*
 * Finds each view that the activity marks with @BindView, assigns it to the matching field, and
 * clears those fields on unbind. The one-argument constructor searches the activity's window decor
 * view, so the layout must already be set when it runs. findRequiredViewAsType fails at once if an
 * id is missing or the view has another type.
 */
package com.peldeto.g3.module.user.promotion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeto.g3.R;
import com.peldeto.g3.custom.widget.LoadView;
import com.peldeto.g3.custom.widget.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionPolicyAddSubAsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the bound fields; set to null by the first unbind.
     */
    private PromotionPolicyAddSubAsActivity target;

    public PromotionPolicyAddSubAsActivity_ViewBinding(PromotionPolicyAddSubAsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PromotionPolicyAddSubAsActivity_ViewBinding(PromotionPolicyAddSubAsActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the failure message when the view is missing or has
        // the wrong type.
        target.btnTopBack = Utils.findRequiredViewAsType(source, R.id.btnTopBack, "field 'btnTopBack'", ImageView.class);
        target.btnTopOther = Utils.findRequiredViewAsType(source, R.id.btnTopOther, "field 'btnTopOther'", TextView.class);
        target.btnTopOther2 = Utils.findRequiredViewAsType(source, R.id.btnTopOther2, "field 'btnTopOther2'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.mLoadView, "field 'mLoadView'", LoadView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mIvBackToTop = Utils.findRequiredViewAsType(source, R.id.mIvBackToTop, "field 'mIvBackToTop'", ImageView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.mContentView, "field 'mContentView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PromotionPolicyAddSubAsActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null stops the activity from holding on to the views after
        // unbinding.
        target.btnTopBack = null;
        target.btnTopOther = null;
        target.btnTopOther2 = null;
        target.tvTitle = null;
        target.mLoadView = null;
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mIvBackToTop = null;
        target.mContentView = null;
    }
}
