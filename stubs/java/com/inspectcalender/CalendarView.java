// Stand-in for the calendar library's CalendarView (not served): shows a month (or a week) with the scheme days the code sets; tapping a day selects it and tells the listener.
package com.inspectcalender;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class CalendarView extends FrameLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private final BaseView mView;
    private OnDateSelectedListener mListener;
    private List<Calendar> mSchemes;
    private int mYear;
    private int mMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes month_view or week_view (stubs/res) may name the class drawing the days,
     * a MonthView or WeekView subclass with a (Context) constructor; without one a plain month is drawn.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BaseView view = createView(context, attrs, "week_view");
        if (view == null) {
            view = createView(context, attrs, "month_view");
        }
        mView = view != null ? view : new PlainMonthView(context);
        mView.mParent = this;
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        fillDays();
        for (Calendar day : mView.mItems) {
            if (day.isCurrentDay()) {
                mView.mSelected = day;
            }
        }
    }

    private static BaseView createView(Context context, AttributeSet attrs, String attrName) {
        int attrId = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        if (attrs == null || attrId == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        String className = a.getString(0);
        a.recycle();
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create calendar view " + className, e);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
        if (listener != null && mView.mSelected != null) {
            listener.onDateSelected(mView.mSelected, false);
        }
    }

    /** Marks these days (scheme text, colour, counts); the view moves to the month of the first. */
    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes = schemes;
        if (schemes != null && !schemes.isEmpty()) {
            mYear = schemes.get(0).getYear();
            mMonth = schemes.get(0).getMonth();
        }
        fillDays();
        mView.invalidate();
    }

    void select(Calendar day, boolean isClick) {
        mView.mSelected = day;
        mView.invalidate();
        if (mListener != null) {
            mListener.onDateSelected(day, isClick);
        }
    }

    /** The 42 days of the month grid (weeks start on Sunday); the week view shows the selected or first week. */
    private void fillDays() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        mView.mItems.clear();
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == mMonth);
            day.setCurrentDay(c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
            if (mSchemes != null) {
                for (Calendar scheme : mSchemes) {
                    if (scheme.sameDay(day)) {
                        day.setScheme(scheme.getScheme());
                        day.setSchemeColor(scheme.getSchemeColor());
                        day.setInspectCount(scheme.getInspectCount());
                        day.setTotalCount(scheme.getTotalCount());
                    }
                }
            }
            mView.mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        if (mView instanceof WeekView) {
            int start = 0;
            for (int i = 0; i < mView.mItems.size(); i++) {
                if (mView.mItems.get(i).sameDay(mView.mSelected)) {
                    start = i - i % 7;
                }
            }
            List<Calendar> week = new java.util.ArrayList<>(mView.mItems.subList(start, start + 7));
            mView.mItems.clear();
            mView.mItems.addAll(week);
        }
    }

    /** The month drawn when the layout names no view class: day numbers, scheme days in the scheme colour. */
    private static class PlainMonthView extends MonthView {

        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            mSelectedPaint.setColor(0x80CFCFCF);
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSelectedPaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSelectedPaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
