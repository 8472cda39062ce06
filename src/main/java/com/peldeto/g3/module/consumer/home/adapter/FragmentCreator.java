package com.peldeto.g3.module.consumer.home.adapter;

import androidx.fragment.app.Fragment;

/**
 * Creates one page of the consumer home pager when the pager first needs it.
 */
public interface FragmentCreator {
    /**
     * Return a new fragment each time. The pager asks only when it holds none for that page.
     */
    Fragment create();
}
