package com.peldeto.g3.custom.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 筛选栏: a row of drop-down filters. setViewContent fills filter n with its entries and shows the
 * first; a tap on a filter lists its entries, and picking one shows it and calls
 * OnItemSelectListener.onSelect(n, entry). setSelection changes the shown entry without a call.
 * An entry is shown by its toString().
 */
public class MySpinnerView extends LinearLayout {
    /**
     * Called only after a pick in the dialog, never by setViewContent or setSelection.
     */
    public interface OnItemSelectListener {
        void onSelect(int pos, Object obj);
    }

    private final ArrayList<ArrayList<Object>> mItems = new ArrayList<>();
    private OnItemSelectListener mListener;

    public MySpinnerView(Context context) {
        this(context, null);
    }

    public MySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    public void setViewContent(int index, ArrayList<Object> items) {
        // Filters are made on demand: filling index 2 on an empty bar also adds empty filters 0
        // and 1, so child n and mItems entry n always match.
        while (mItems.size() <= index) {
            // A final copy of n, so each click listener keeps its own filter index.
            final int n = mItems.size();
            mItems.add(new ArrayList<>());
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(v -> showChoices(n));
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mItems.get(index).clear();
        // The entries are copied into this bar's list, so later changes to the caller's list don't
        // show here.
        mItems.get(index).addAll(items);
        // Every refill shows the first entry again. An empty list leaves the filter blank.
        setSelection(index, 0);
    }

    /** 设置第index个筛选框显示第position项 */
    public void setSelection(int index, int position) {
        if (index >= mItems.size()) return;
        ArrayList<Object> items = mItems.get(index);
        ((TextView) getChildAt(index)).setText(position < items.size() ? items.get(position) + " ▼" : "");
    }

    private void showChoices(final int index) {
        final ArrayList<Object> items = mItems.get(index);
        // An empty filter opens no dialog.
        if (items.isEmpty()) return;
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(getContext()).setItems(texts, (dialog, which) -> {
            setSelection(index, which);
            if (mListener != null) mListener.onSelect(index, items.get(which));
        }).show();
    }
}
