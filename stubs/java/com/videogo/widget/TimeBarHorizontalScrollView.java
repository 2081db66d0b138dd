// Stand-in for Ezviz's TimeBarHorizontalScrollView (not served): a HorizontalScrollView that reports scrolling, and its start and stop, to a listener.
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class TimeBarHorizontalScrollView extends HorizontalScrollView {

    public interface TimeScrollBarScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt, HorizontalScrollView scrollView);

        void onScrollStart(HorizontalScrollView scrollView);

        void onScrollStop(HorizontalScrollView scrollView);
    }

    private static final long STOP_CHECK_DELAY_MS = 100;

    private TimeScrollBarScrollListener mListener;
    private int mLastScrollX;

    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == mLastScrollX) {
                if (mListener != null) {
                    mListener.onScrollStop(TimeBarHorizontalScrollView.this);
                }
            } else {
                mLastScrollX = getScrollX();
                postDelayed(this, STOP_CHECK_DELAY_MS);
            }
        }
    };

    public TimeBarHorizontalScrollView(Context context) {
        super(context);
    }

    public TimeBarHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeScrollBarScrollListener(TimeScrollBarScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mStopCheck);
                if (mListener != null) {
                    mListener.onScrollStart(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastScrollX = getScrollX();
                postDelayed(mStopCheck, STOP_CHECK_DELAY_MS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
