/*
 * An image view whose width is derived from its measured height times a ratio taken from XML or
 * set in code. A ratio of zero or less falls back to the parent class's normal measurement.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.jalnolin.application.R;

public class DynamicWidthImageView extends MyImageView {
    private double mWidthRatio;

    public DynamicWidthImageView(Context context) {
        this(context, null);
    }

    public DynamicWidthImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DynamicWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicWidthImageView, defStyle, 0);
        // Defaults to 0, which disables the ratio sizing.
        mWidthRatio = a.getFloat(0, 0);
        a.recycle();
    }

    public void setWidthRatio(double widthRatio) {
        // Requests a new layout only when the ratio actually changes.
        if (widthRatio != mWidthRatio) {
            mWidthRatio = widthRatio;
            requestLayout();
        }
    }

    public double getWidthRatio() {
        return mWidthRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidthRatio > 0.0) {
            // set the image views size
            int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // Width ignores the width spec: a height of 300 with ratio 1.5 measures 450 wide.
            int calculatedWidth = (int) (parentHeight * mWidthRatio);
            setMeasuredDimension(calculatedWidth, parentHeight);
            // Notifies the listener field held by the parent class, if set, with the computed
            // size; the fallback branch skips this here.
            if (onMeasureListener != null) {
                onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
