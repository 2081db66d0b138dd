/*
 * Reports each vertical scroll step of a ScrollView to one ScrollChangeListener as either downward
 * or upward; with no listener set, it behaves as a plain ScrollView.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jalnolin.application.inspections.stationrecord.ScrollChangeListener;

/**
 * A ScrollView that tells a listener which way the user is scrolling.
 */
public class ScrollViewListener extends ScrollView {

    private ScrollChangeListener mScrollChangeListener;

    public ScrollViewListener(Context context) {
        super(context);
    }

    public ScrollViewListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A change in horizontal offset alone leaves t equal to oldt, so it is not reported.
        if (mScrollChangeListener == null || t == oldt) {
            return;
        }
        // t is the new top offset, and a larger value means the content moved further down; for
        // example, 120 after 80 calls downScrolling.
        if (t > oldt) {
            mScrollChangeListener.downScrolling(this);
        } else {
            mScrollChangeListener.upScrolling(this);
        }
    }
}
