/*
 * A dialog built entirely in code: a vertical LinearLayout holding a title, a GridView backed by a
 * string ArrayAdapter, and a cancel button. setdata keeps the BaseSpinnerVO list in data and each
 * entry's text in the adapter, in the same order, so one grid position indexes both. A tap closes
 * the dialog and then passes the listener the position and the matching VO.
 */
package com.peldeto.g3.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeto.g3.vo.BaseSpinnerVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格选择对话框：标题、选项网格与取消按钮；点选一项后回调并关闭
 */
public class MyGridViewDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(int position, Object vo);
    }

    private final TextView tvTitle;
    private final GridView gridView;
    private final Button btnCancel;
    /**
     * The dialog's own copy of the choices, parallel to the adapter's strings.
     */
    private final List<BaseSpinnerVO> data = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnSelectListener listener;

    public MyGridViewDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        gridView = new GridView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                // The grid position is also the index into data, because both lists are filled in
                // the same loop order.
                listener.onSelect(position, data.get(position));
            }
        });
        btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(v -> dismiss());
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void hideCancelBtn() {
        btnCancel.setVisibility(android.view.View.GONE);
    }

    public void setNumColumns(int numColumns) {
        gridView.setNumColumns(numColumns);
    }

    /**
     * 加高选项区：网格占屏幕高度的一半
     */
    public void setExtraHeight() {
        // Works only once the grid has layout params, which the constructor's addView provides.
        // Example: a 1920 px tall screen gives a 960 px grid.
        gridView.getLayoutParams().height = getContext().getResources().getDisplayMetrics().heightPixels / 2;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The list is copied, so later changes to the caller's list do not show up here.
     */
    public void setdata(List<BaseSpinnerVO> list) {
        data.clear();
        data.addAll(list);
        adapter.clear();
        for (BaseSpinnerVO vo : list) {
            // Each choice is shown by its getText(), one string per cell.
            adapter.add(vo.getText());
        }
        adapter.notifyDataSetChanged();
    }
}
