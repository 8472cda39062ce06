/*
 * Lets the user drag one scrolling child to request a refresh or more data. dispatchTouchEvent
 * sees each gesture before the children do. Once the content cannot scroll further in the drag
 * direction and the finger passes the touch slop, the layout takes over: it cancels the children's
 * gesture, shifts the content by half the finger travel and updates a tip at the top or bottom. A
 * release beyond the trigger sets a busy flag and calls the listener; refreshFinish or
 * loadmoreFinish shows the outcome, and one second later reset clears the flag, the offset and
 * both tips.
 */
package com.peldeto.g3.custom.view.pullToRefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载: wraps one scrolling view (its first child). Pulled down at the top of the
 * list (or up at its end, while pull-up is on) past the trigger distance and released, the layout
 * calls OnRefreshListener.onRefresh (onLoadMore) and holds until refreshFinish (loadmoreFinish)
 * reports the result, which is shown for a second before the list springs back.
 */
public class PullToRefreshLayout extends RelativeLayout {
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private OnRefreshListener mListener;
    /**
     * Pull-up is on by default; setPullUp(false) leaves only pull-down.
     */
    private boolean mPullUp = true;
    /**
     * Set by the release that calls the listener and cleared by reset; while it is set, no new
     * drag starts.
     */
    private boolean mBusy;
    private boolean mDragging;
    private float mDownY;
    /**
     * Content offset in pixels, positive when pulled down.
     */
    private float mDistance;
    private final float mTrigger;
    private final int mTouchSlop;
    private View mContent;
    private TextView mHead;
    private TextView mFoot;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, for example 180 px at density 3; the content moves half the finger
        // travel, so the finger must move twice this far.
        mTrigger = 60 * context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child in the layout; the tips are added after it, so it
        // stays child 0.
        mContent = getChildAt(0);
        mHead = tip(ALIGN_PARENT_TOP);
        mFoot = tip(ALIGN_PARENT_BOTTOM);
    }

    private TextView tip(int rule) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setPadding(0, 24, 0, 24);
        tv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        addView(tv, lp);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** 是否允许上拉加载 */
    public void setPullUp(boolean pullUp) {
        mPullUp = pullUp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A drag starts only past the touch slop and only when the content is already at
                // its top (pulling down) or, with pull-up on, at its end (pulling up).
                if (!mDragging && !mBusy && mContent != null && Math.abs(dy) > mTouchSlop
                        && (dy > 0 ? !mContent.canScrollVertically(-1) : mPullUp && !mContent.canScrollVertically(1))) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    // Cancelling the children's gesture stops the list from also scrolling or
                    // firing a click for this touch.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    mDistance = dy / 2;
                    mContent.setTranslationY(mDistance);
                    boolean down = mDistance > 0;
                    boolean over = Math.abs(mDistance) >= mTrigger;
                    showTip(down ? mHead : mFoot, down ? (over ? "释放立即刷新" : "下拉刷新") : (over ? "释放立即加载" : "上拉加载更多"));
                    // Consumed, so the children receive no further moves of this gesture.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Decided by the last offset: with a 180 px trigger, a 400 px finger travel
                    // gives 200 and refreshes, while 300 px gives 150 and springs back.
                    if (mDistance >= mTrigger) {
                        // The content stays shifted until reset runs after the finish call.
                        mBusy = true;
                        showTip(mHead, "正在刷新...");
                        if (mListener != null) mListener.onRefresh(this);
                    } else if (mDistance <= -mTrigger) {
                        mBusy = true;
                        showTip(mFoot, "正在加载...");
                        if (mListener != null) mListener.onLoadMore(this);
                    } else {
                        reset();
                    }
                    // The release is consumed and does not reach the children.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showTip(TextView tip, String text) {
        tip.setText(text);
        tip.setVisibility(VISIBLE);
    }

    /** 刷新结束, state SUCCEED or FAIL */
    public void refreshFinish(int state) {
        // Any state other than SUCCEED is shown as a failure.
        finish(mHead, state == SUCCEED ? "刷新成功" : "刷新失败");
    }

    /** 加载结束, state SUCCEED or FAIL */
    public void loadmoreFinish(int state) {
        finish(mFoot, state == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(TextView tip, String text) {
        showTip(tip, text);
        // The result text stays for one second before the content springs back.
        postDelayed(this::reset, 1000);
    }

    /**
     * Requires onFinishInflate to have run, because it uses the content and both tips.
     */
    private void reset() {
        mBusy = false;
        mDistance = 0;
        mContent.setTranslationY(0);
        mHead.setVisibility(GONE);
        mFoot.setVisibility(GONE);
    }
}
