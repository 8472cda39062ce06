/*
 * Binds the shared toolbar layout and exposes one title value: setTitle stores it and writes it to
 * tvTitle at once, and getTitle returns the stored value.
 */
package com.peldeto.g3.databinding;

import android.view.View;
import android.widget.TextView;

import com.peldeto.g3.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_toolbar (included with id toolbar); variable title is shown in tvTitle.
 */
public class LayoutToolbarBinding extends ViewDataBinding {
    public final TextView tvTitle;
    @Nullable
    private CharSequence mTitle;

    public LayoutToolbarBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    /**
     * Updates the view directly instead of through executeBindings, so no binding pass is needed;
     * null clears the text.
     */
    public void setTitle(@Nullable CharSequence title) {
        mTitle = title;
        tvTitle.setText(title);
    }

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The title cannot be set through setVariable; only setTitle changes it.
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
