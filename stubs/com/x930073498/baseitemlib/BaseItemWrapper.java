// Replacement for x930073498 baseitemlib (not served): only what the store list uses.
package com.x930073498.baseitemlib;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a data object as a BaseItem with a layout chooser and a binder.
 */
public class BaseItemWrapper<T> implements BaseItem {

    public interface LayoutProvider<T> {
        int getLayoutId(T data);
    }

    public interface Binder<T> {
        void bind(BaseAdapter adapter, T data, ViewDataBinding binding, int index);
    }

    private final T data;
    private final LayoutProvider<T> layoutProvider;
    private final Binder<T> binder;
    private final BaseAdapter adapter;

    public BaseItemWrapper(T data, LayoutProvider<T> layoutProvider, Binder<T> binder, BaseAdapter adapter) {
        this.data = data;
        this.layoutProvider = layoutProvider;
        this.binder = binder;
        this.adapter = adapter;
    }

    /**
     * One wrapper per element, in order; a null list gives an empty list.
     */
    public static <T> List<BaseItemWrapper<T>> warpList(List<T> list, LayoutProvider<T> layoutProvider, Binder<T> binder, BaseAdapter adapter) {
        List<BaseItemWrapper<T>> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) result.add(new BaseItemWrapper<>(t, layoutProvider, binder, adapter));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return layoutProvider.getLayoutId(data);
    }

    @Override
    public void onBind(ViewDataBinding binding, int position) {
        binder.bind(adapter, data, binding, position);
    }
}
