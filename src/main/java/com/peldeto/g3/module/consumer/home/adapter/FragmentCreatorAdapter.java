/*
 * Backs a ViewPager with an array of FragmentCreator callbacks. The page count is the array
 * length, and getItem asks the creator at that position for a new fragment.
 */
package com.peldeto.g3.module.consumer.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per creator, in the creators' order.
 */
public class FragmentCreatorAdapter extends FragmentPagerAdapter {
    private final FragmentCreator[] creators;

    public FragmentCreatorAdapter(FragmentManager fm, FragmentCreator[] creators) {
        // Only the visible page is resumed; other loaded pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.creators = creators;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return creators[position].create();
    }

    @Override
    public int getCount() {
        return creators.length;
    }
}
