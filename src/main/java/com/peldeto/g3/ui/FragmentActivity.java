/*
 * Hosts one BaseFragment chosen by the integer "action" extra, which is also the page code
 * registered with the page stack through getActivityCode. On a fresh start the fragment is built,
 * given all the intent extras and added into layoutFragment. On recreation the fragment manager's
 * restored instance is picked up instead. Network replies and the back key are forwarded to that
 * fragment.
 */
package com.peldeto.g3.ui;

import android.os.Bundle;

import com.peldeto.g3.R;
import com.peldeto.g3.flutter.FlutterWebViewFragment;
import com.peldeto.g3.ui.common.BaseFragment;
import com.peldeto.g3.ui.common.BaseFragmentActivity;
import com.peldeto.g3.ui.fragment.HomeMenuFragment;
import com.peldeto.g3.ui.fragment.NotificationMessageFragment;

/**
 * 按 intent 的 "action" 显示对应页面(Fragment),intent 的其他参数交给该页面。
 * 没有对应页面的编号什么也不显示。网络返回和返回键交给显示的页面。
 */
public class FragmentActivity extends BaseFragmentActivity {
    private BaseFragment mFragment;

    @Override
    protected int getActivityCode() {
        // A missing action reads as 0, which createFragment maps to no page.
        return getIntent().getIntExtra("action", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment, so only the
            // reference is recovered; adding another would stack a duplicate.
            mFragment = (BaseFragment) mFragmentManager.findFragmentById(R.id.layoutFragment);
            return;
        }
        mFragment = createFragment(getIntent().getIntExtra("action", 0));
        if (mFragment != null) {
            // The fragment receives the same extras as the activity, including "action".
            mFragment.setArguments(getIntent().getExtras());
            mFragmentTransaction = mFragmentManager.beginTransaction();
            setAnimation();
            mFragmentTransaction.add(R.id.layoutFragment, mFragment);
            // commitAllowingStateLoss does not throw if the state was already saved; the
            // transaction can then be lost.
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only 849, 1427 and 1428 have a page; any other code returns null and the activity stays
     * empty.
     */
    private static BaseFragment createFragment(int action) {
        switch (action) {
            case 849:
                return new HomeMenuFragment();
            case 1427:
                return new NotificationMessageFragment();
            case 1428:
                return new FlutterWebViewFragment();
            default:
                return null;
        }
    }

    @Override
    public void onUploadFinish(String result) {
        if (mFragment != null) mFragment.onUploadFinish(result);
    }

    @Override
    public void onUploadFinish(String result, int requestType) {
        if (mFragment != null) mFragment.onUploadFinish(result, requestType);
    }

    @Override
    public void onUploadFinishError() {
        if (mFragment != null) mFragment.onUploadFinishError();
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            // With a fragment present, the back key is handled entirely by it; BaseFragment's
            // default closes this activity through closeActivity.
            mFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
