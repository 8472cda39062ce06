package com.peldeto.g3.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldeto.g3.R;

/**
 * 侧滑列表的适配器: each row is the subclass's item view followed by a "删除" view that is
 * rightViewWidth pixels wide and lies past the right edge until MySwipeListView slides the row.
 * A tap on it closes the row and calls IOnItemRightClickListener.onRightClick.
 */
public abstract class MySwipeAdapter extends BaseAdapter {
    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }

    protected final Context mContext;
    private final int mRightViewWidth;
    private final IOnItemRightClickListener mListener;

    public MySwipeAdapter(Context context, int rightViewWidth, IOnItemRightClickListener listener) {
        mContext = context;
        mRightViewWidth = rightViewWidth;
        mListener = listener;
    }

    /** 左侧内容的布局 */
    protected abstract int getItemLayoutId();

    /** 填充左侧内容 */
    protected abstract void bindItem(View item, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_swipe, parent, false);
            ViewGroup left = convertView.findViewById(R.id.item_left);
            LayoutInflater.from(mContext).inflate(getItemLayoutId(), left, true);
            // The width is set only when the row is first inflated, so rightViewWidth is fixed for
            // the adapter's lifetime.
            convertView.findViewById(R.id.item_right).getLayoutParams().width = mRightViewWidth;
        }
        final View row = convertView;
        // Recycled rows may still be slid open, so resetting the scroll shows every bound row
        // closed.
        row.scrollTo(0, 0);
        // The listener is replaced on each bind so the captured position matches the row now
        // shown.
        row.findViewById(R.id.item_right).setOnClickListener(v -> {
            // The row closes before the callback, which may change the data.
            row.scrollTo(0, 0);
            if (mListener != null) mListener.onRightClick(v, position);
        });
        bindItem(row.findViewById(R.id.item_left), position);
        return row;
    }
}
