/*
 * Binds one tab of the consumer home: a checkable text and a point image, both found from the
 * tab's root when the binding is constructed. It has no variables, so every override reports
 * nothing pending and handles nothing.
 */
package com.peldeto.g3.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.peldeto.g3.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_item_tab_cunsumer_activity (one consumer home tab).
 */
public class LayoutItemTabCunsumerActivityBinding extends ViewDataBinding {
    public final CheckedTextView tvItem;
    public final ImageView imagePoint;

    public LayoutItemTabCunsumerActivityBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // CheckedTextView keeps a checked state of its own, separate from the point image next to
        // it.
        tvItem = root.findViewById(R.id.tvItem);
        imagePoint = root.findViewById(R.id.imagePoint);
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
