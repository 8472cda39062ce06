/*
 * Binds a page made of a toolbar, a swipe-refresh wrapper around a recycler list, and an
 * empty-state text. The toolbar is a nested binding over the included view. The other views are
 * looked up from the root in the constructor, and nothing is bound through variables.
 */
package com.peldeto.g3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldeto.g3.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_dynamic_base_with_recycler_tool_bar.
 */
public class LayoutDynamicBaseWithRecyclerToolBarBinding extends ViewDataBinding {
    public final LayoutToolbarBinding toolbar;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    public LayoutDynamicBaseWithRecyclerToolBarBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The nested binding needs the include to keep the toolbar id and its root to contain
        // tvTitle.
        toolbar = new LayoutToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar));
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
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
