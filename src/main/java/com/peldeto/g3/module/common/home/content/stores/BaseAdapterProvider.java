/*
 * Declares one method that hands out the BaseAdapter a view shows.
 */
package com.peldeto.g3.module.common.home.content.stores;

import com.x930073498.baseitemlib.BaseAdapter;

public interface BaseAdapterProvider {
    BaseAdapter getAdapter();
}
