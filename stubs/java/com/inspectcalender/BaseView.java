// Part of the calendar stand-in: the paints, cell size and days shared by the month and week views, and tap-to-select.
package com.inspectcalender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mCurMonthLunarTextColor = 0xFF666666;
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    final List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    CalendarView mParent;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The colours and text sizes are fixed here, where the calendar library takes them from
        // the CalendarView's XML attributes.
        setup(mCurMonthTextPaint, 0xFF333333, 15 * density);
        setup(mOtherMonthTextPaint, 0xFFBBBBBB, 15 * density);
        setup(mSchemeTextPaint, 0xFF333333, 15 * density);
        setup(mCurDayTextPaint, Color.RED, 15 * density);
        setup(mCurMonthLunarTextPaint, mCurMonthLunarTextColor, 10 * density);
        setup(mOtherMonthLunarTextPaint, 0xFFBBBBBB, 10 * density);
        mSelectedPaint.setAntiAlias(true);
        mItemHeight = (int) (56 * density);
        onPreviewHook();
    }

    private static void setup(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Lets a subclass change the paints before drawing starts. */
    protected void onPreviewHook() {
    }

    abstract int rows();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * rows());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    boolean hasScheme(Calendar day) {
        return day.getScheme() != null && !day.getScheme().isEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + column;
            if (index >= 0 && index < mItems.size() && mParent != null) {
                mParent.select(mItems.get(index), true);
            }
        }
        return true;
    }
}
