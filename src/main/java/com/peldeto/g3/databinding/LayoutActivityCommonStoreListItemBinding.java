/*
 * Typed holder for one store row: name, detail text, store flag and a floating button, each found
 * once from the row root. No data is bound through variables, so these views are filled by direct
 * calls.
 */
package com.peldeto.g3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peldeto.g3.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_activity_common_store_list_item (one store row).
 */
public class LayoutActivityCommonStoreListItemBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvDetail;
    public final TextView tvStoreFlag;
    public final Button floatButton;

    public LayoutActivityCommonStoreListItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The lookup searches only this row's root, so each list item needs its own instance built
        // on its own inflated row.
        super(bindingComponent, root, 0);
        tvName = root.findViewById(R.id.tvName);
        tvDetail = root.findViewById(R.id.tvDetail);
        tvStoreFlag = root.findViewById(R.id.tvStoreFlag);
        floatButton = root.findViewById(R.id.floatButton);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
