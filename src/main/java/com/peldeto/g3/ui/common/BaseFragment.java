/*
 * Base for fragments hosted by BaseFragmentActivity. onAttach caches the host and shared helpers,
 * and onCreateView returns whatever the subclass stored in mView. The upload callbacks and back
 * key have empty or closing defaults that hosts forward to. startNewFragment opens another page in
 * a new FragmentActivity, keyed by an action code.
 */
package com.peldeto.g3.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.utils.CacheStaticUtil;
import com.peldeto.g3.utils.PromptUtil;

/**
 * Fragment基类。宿主页面的网络返回经 onUploadFinish 系列交给它;子类把布局保存在 mView 里重复使用。
 */
public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected BaseFragmentActivity mBaseFragmentActivity;
    protected PromptUtil mPromptUtil;
    protected CacheStaticUtil mCacheStaticUtil;
    protected Handler mHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragmentActivity) {
            // Left null when attached to any other activity; onBackPressed then does nothing.
            mBaseFragmentActivity = (BaseFragmentActivity) context;
        }
        mPromptUtil = PromptUtil.getInstance();
        mCacheStaticUtil = CacheStaticUtil.getInstall();
        // The Handler posts to the main thread, whichever thread the subclass posts from.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns mView as it is: if no subclass has set it, the fragment has no view, and a view
        // kept in mView is reused when the view is created again.
        return mView;
    }

    public void onUploadFinish(String result) {
    }

    public void onUploadFinish(String result, int requestType) {
    }

    public void onUploadFinishError() {
    }

    /** 页面再次显示后刷新 */
    public void onUpdateAfterHandBill() {
    }

    /** 返回键:默认关闭宿主页面 */
    public void onBackPressed() {
        if (mBaseFragmentActivity != null) {
            mBaseFragmentActivity.closeActivity();
        }
    }

    /** 本页面的编号 */
    protected abstract int getAction();

    /** 本页面的名称 */
    protected abstract String getName();

    /** 打开编号为 action 的页面,args 作为参数 */
    protected void startNewFragment(int action, Bundle args) {
        Intent intent = new Intent(getActivity(), FragmentActivity.class);
        intent.putExtra("action", action);
        if (args != null) {
            // Extras from args are added after "action", so an "action" key in args replaces the
            // given action code.
            intent.putExtras(args);
        }
        startActivity(intent);
    }
}
