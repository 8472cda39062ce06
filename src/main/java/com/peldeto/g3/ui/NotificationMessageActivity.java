/*
 * Shows the notification list and exposes the live page's listener through the static mListener.
 * onCreate sets that listener, and onDestroy clears it only if it still points at this instance's
 * listener, so a newer page's listener survives an older page's destruction. The fragment is
 * reused when the fragment manager restored it; otherwise a new one is added.
 */
package com.peldeto.g3.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldeto.g3.R;
import com.peldeto.g3.ui.common.BaseFragmentActivity;
import com.peldeto.g3.ui.fragment.NotificationMessageFragment;

/**
 * 通知消息页面: NotificationMessageFragment under a title bar; replies go to the fragment. While
 * the page exists, its listener (getListener) reloads the list when a push arrives.
 */
public class NotificationMessageActivity extends BaseFragmentActivity {
    /**
     * Static so other code can read it without a reference to the activity; it is null whenever no
     * page has registered or the registering page was destroyed.
     */
    private static HomeMainActivity.MessageListener mListener;
    private NotificationMessageFragment mFragment;
    /**
     * Ignores the hasMsg flag and reloads the list with loadData(false) on every call.
     */
    private final HomeMainActivity.MessageListener mOwnListener = hasMsg -> mFragment.loadData(false);

    public static HomeMainActivity.MessageListener getListener() {
        return mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_host);
        ((TextView) findViewById(R.id.tvTitle)).setText("通知消息");
        findViewById(R.id.layoutTopBack).setOnClickListener(v -> finish());
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        // Reusing a restored fragment avoids adding a second one when the activity is recreated.
        if (fragment instanceof NotificationMessageFragment) {
            mFragment = (NotificationMessageFragment) fragment;
        } else {
            mFragment = new NotificationMessageFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.layoutFragment, mFragment).commit();
        }
        mListener = mOwnListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Identity check: if a newer page has already replaced the listener, it is left in place.
        if (mListener == mOwnListener) mListener = null;
    }

    @Override
    public void onUploadFinish(String result) {
        mFragment.onUploadFinish(result);
    }

    @Override
    public void onUploadFinishError() {
        mFragment.onUploadFinishError();
    }

    @Override
    protected int getActivityCode() {
        // The same code that FragmentActivity maps to NotificationMessageFragment.
        return 1427;
    }
}
