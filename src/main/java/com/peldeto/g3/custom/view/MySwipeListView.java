/*
 * Handles row swiping inside the list itself. onInterceptTouchEvent records the down point and the
 * touched row, closes any other open row, and takes over the gesture once isHorizontalDrag calls
 * it a swipe. onTouchEvent then scrolls that row's content by the drag distance, clamped to
 * 0..mRightViewWidth, and on release snaps it fully open or shut. mOpenRow is the one row left
 * open between gestures. Taps and vertical drags fall through to ListView.
 */
package com.peldeto.g3.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 侧滑列表: a row dragged to the left slides out its right-hand view (rightViewWidth pixels wide,
 * built by MySwipeAdapter). Released past half of that width the row stays open, otherwise it
 * slides back; touching another row closes the open one. A horizontal drag is no item click.
 */
public class MySwipeListView extends ListView {
    /**
     * Zero turns swiping off, because isHorizontalDrag needs a positive width.
     */
    private int mRightViewWidth;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private View mTouchedRow;
    private View mOpenRow;
    private boolean mSwiping;

    public MySwipeListView(Context context) {
        this(context, null);
    }

    public MySwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightViewWidth(int width) {
        mRightViewWidth = width;
    }

    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            int position = pointToPosition((int) mDownX, (int) mDownY);
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index.
            mTouchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // Touching the row that is already open leaves it open, so a drag on it starts from
            // the open offset.
            if (mOpenRow != null && mOpenRow != mTouchedRow) {
                mOpenRow.scrollTo(0, 0);
                mOpenRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            // Returning true takes the rest of the gesture away from the row's children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mSwiping || isHorizontalDrag(ev)) {
                    // Example: with width 200 and the row open, a finger moved 50 px right gives
                    // 200 − 50 = 150. A closed row dragged 300 px left clamps to 200.
                    int start = mTouchedRow == mOpenRow ? mRightViewWidth : 0;
                    int x = (int) Math.max(0, Math.min(mRightViewWidth, start + mDownX - ev.getX()));
                    // mTouchedRow is non-null here, because mSwiping is only set when a row was
                    // under the down point.
                    mTouchedRow.scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Example: with width 200 the row must be scrolled past 100 to stay open.
                    // Exactly 100 closes it.
                    boolean open = mTouchedRow.getScrollX() > mRightViewWidth / 2;
                    mTouchedRow.scrollTo(open ? mRightViewWidth : 0, 0);
                    mOpenRow = open ? mTouchedRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
        // A drag becomes a swipe only once it passes the touch slop and moves more horizontally
        // than vertically. After that, mSwiping holds until release, so vertical drift does not
        // hand the gesture back to the list.
        if (!mSwiping && mTouchedRow != null && mRightViewWidth > 0 && dx > mTouchSlop && dx > dy) {
            mSwiping = true;
            // 取消列表自身的按下状态,避免横滑被当成点击
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // Calling super directly sends the cancel to ListView without running this class's
            // swipe handling.
            super.onTouchEvent(cancel);
            // The copy from obtain has to be recycled once it is used.
            cancel.recycle();
        }
        return mSwiping;
    }
}
