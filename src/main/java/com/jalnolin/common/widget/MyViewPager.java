/*
 * A ViewPager with two attribute switches: swipable turns touch paging on or off, and hasAnimation
 * decides whether setCurrentItem scrolls smoothly or jumps.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalnolin.application.R;

public class MyViewPager extends ViewPager {
    private boolean hasAnimation = true;
    /**
     * Defaults to false, so a pager built with the one-argument constructor cannot be swiped.
     */
    private boolean swipable;
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        try {
            // Attribute index 1 is swipable and index 0 is hasAnimation; both default to true when
            // inflated from XML.
            swipable = typedArray.getBoolean(1, true);
            hasAnimation = typedArray.getBoolean(0, true);
        } finally {
            typedArray.recycle();
        }

    }

    @Override
    public void setCurrentItem(int item) {
        if (hasAnimation) {
            super.setCurrentItem(item);
        } else {
            // Calls the two-argument overload, which jumps without animation instead of recursing.
            setCurrentItem(item, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Touches are neither intercepted nor handled, so pages change only through code.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipable) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
