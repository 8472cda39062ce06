/*
 * Resolves a layout resource id to the binding class for that layout, so that inflating one of the
 * app's six binding layouts through the data binding library gives a typed binding over the view.
 * Only single-root layouts are mapped. The view-array, tag and BR-id lookups answer with null or
 * 0, so any layout id not listed in the switch gets no binding.
 */
package androidx.databinding;

import android.view.View;

import com.peldeto.g3.R;
import com.peldeto.g3.databinding.ActivityConsumerHomeBinding;
import com.peldeto.g3.databinding.ActivityLoginLayoutBinding;
import com.peldeto.g3.databinding.LayoutActivityCommonStoreListItemBinding;
import com.peldeto.g3.databinding.LayoutDynamicBaseWithRecyclerToolBarBinding;
import com.peldeto.g3.databinding.LayoutItemTabCunsumerActivityBinding;
import com.peldeto.g3.databinding.LayoutToolbarBinding;

/**
 * Maps the app's binding layouts to their binding classes; DataBindingUtil creates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case wraps a root view that was inflated from the same layout id. An id outside
        // these six cases falls through to the null return below.
        switch (layoutId) {
            case R.layout.activity_login_layout:
                return new ActivityLoginLayoutBinding(component, view);
            case R.layout.activity_consumer_home:
                return new ActivityConsumerHomeBinding(component, view);
            case R.layout.layout_item_tab_cunsumer_activity:
                return new LayoutItemTabCunsumerActivityBinding(component, view);
            case R.layout.layout_dynamic_base_with_recycler_tool_bar:
                return new LayoutDynamicBaseWithRecyclerToolBarBinding(component, view);
            case R.layout.layout_activity_common_store_list_item:
                return new LayoutActivityCommonStoreListItemBinding(component, view);
            case R.layout.layout_toolbar:
                return new LayoutToolbarBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no <merge> binding layouts
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // the layouts are plain (no binding tags)
        return 0;
    }

    /**
     * Null means no BR field name is available, whatever the id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
