/*
 * Shows the "我的" tab as one centered TextView created in onCreateView, with no layout file and
 * nothing else to set up or restore.
 */
package com.peldeto.g3.module.consumer.home.own;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 我的页（占位页）
 */
public class ConsumerOwnReplaceFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("我的");
        return view;
    }
}
