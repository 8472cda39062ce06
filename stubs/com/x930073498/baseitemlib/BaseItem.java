// Replacement for x930073498 baseitemlib (not served): only what the store list uses.
package com.x930073498.baseitemlib;

import androidx.databinding.ViewDataBinding;

/**
 * One row of a BaseAdapter: its layout (also its view type) and how it binds.
 */
public interface BaseItem {
    int getLayoutId();

    void onBind(ViewDataBinding binding, int position);
}
