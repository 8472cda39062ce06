/*
 * Builds a home content page whose whole view is one centered TextView. The page type travels in
 * the fragment arguments, so the FragmentManager keeps it when it re-creates the fragment.
 */
package com.peldeto.g3.module.common.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 首页内容页；type 1 为同城。
 */
public class HomePageFragment extends Fragment {
    private static final String KEY_TYPE = "type";

    public static Fragment create(int type) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // Type 1 shows "同城". Any other type, or no arguments at all, shows "首页", because getInt
        // returns 0 when the key is missing.
        view.setText(getArguments() != null && getArguments().getInt(KEY_TYPE) == 1 ? "同城" : "首页");
        return view;
    }
}
