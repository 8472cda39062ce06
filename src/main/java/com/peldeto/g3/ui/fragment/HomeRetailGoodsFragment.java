/*
 * Keeps the goods codes entered for the sale in progress and shows them as a list with a count.
 * onScan puts each non-empty code at index 0 of mCodes, which the ArrayAdapter reads directly, so
 * the list stays newest first. onUpdateAfterHandBill empties the list. The view is built once and
 * then reused, and showGoods does nothing until that build has created the adapter. The activity
 * and KeyboardUtil are set from outside; without the activity the input button does nothing, and
 * without KeyboardUtil hiding the tab leaves the keyboard as it is.
 */
package com.peldeto.g3.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldeto.g3.R;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.ui.common.BaseFragment;
import com.peldeto.g3.utils.KeyboardUtil;

import java.util.ArrayList;

/**
 * 零售页面, the retail tab of HomeMainActivity. Goods codes come from the scanner or from the
 * activity's custom keyboard (HomeMainActivity hands both to onScan) and are listed newest first
 * for the sale in progress. "输入条码" opens the keyboard with an empty input; a finished bill
 * (the cart count changed) starts a new list.
 */
public class HomeRetailGoodsFragment extends BaseFragment {
    private HomeMainActivity mActivity;
    private KeyboardUtil mKeyboardUtil;
    /**
     * Backs the adapter directly, so a change here shows on screen only after showGoods calls
     * notifyDataSetChanged.
     */
    private final ArrayList<String> mCodes = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvCount;

    public void setCurrentActivity(HomeMainActivity activity) {
        mActivity = activity;
    }

    public void setKeyboardUtil(KeyboardUtil keyboardUtil) {
        mKeyboardUtil = keyboardUtil;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once; later calls return the same view with its adapter and
        // listeners.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_retail_goods, container, false);
            mTvCount = mView.findViewById(R.id.tvGoodsCount);
            mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, mCodes);
            ((ListView) mView.findViewById(R.id.listGoods)).setAdapter(mAdapter);
            mView.findViewById(R.id.btnInputCode).setOnClickListener(v -> showKeyboard());
            showGoods();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /** 键盘在主界面的布局里,自带输入框(第一个子控件) */
    private void showKeyboard() {
        if (mActivity == null) return;
        ViewGroup layout = mActivity.findViewById(R.id.layoutKeyboard);
        // The old text is cleared only when the first child is an EditText.
        if (layout.getChildAt(0) instanceof EditText) ((EditText) layout.getChildAt(0)).setText("");
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this tab also hides the activity's keyboard layout, so the keyboard does not stay
        // over another tab.
        if (hidden && mKeyboardUtil != null) mKeyboardUtil.hideKeyboardLayout();
    }

    /** 扫码或键盘输入的商品条码 */
    public void onScan(String code) {
        if (TextUtils.isEmpty(code)) return;
        // Index 0 keeps the newest code on top; a repeated code is added again as its own row.
        mCodes.add(0, code);
        showGoods();
    }

    /** 键盘的语音键 */
    public void onSpeech() {
        mBaseFragmentActivity.showToast("暂不支持语音输入");
    }

    /** 开单后(购物车数量变化)重新开始录入 */
    @Override
    public void onUpdateAfterHandBill() {
        mCodes.clear();
        showGoods();
    }

    private void showGoods() {
        // Codes that arrive before the view exists are kept in mCodes and appear once onCreateView
        // builds the adapter and calls this.
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
        // Counts rows, so the same code scanned twice shows as 2.
        mTvCount.setText("已录入" + mCodes.size() + "件");
    }

    /** 主界面的零售页 */
    @Override
    protected int getAction() {
        return 849;
    }

    @Override
    protected String getName() {
        return "零售";
    }
}
