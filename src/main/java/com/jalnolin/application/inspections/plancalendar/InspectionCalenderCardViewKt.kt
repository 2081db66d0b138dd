/*
 * Draws each day cell of an inspection month grid on top of the MonthView base class. The init
 * block converts fixed dp sizes to pixels once and prepares the paints. The draw callbacks combine
 * those sizes with the cell geometry the base class supplies (mItemWidth, mItemHeight,
 * mTextBaseLine). Days with scheme data get the day number, two labelled counts and a corner text
 * colored by the fragment's schemeColor; other days get only the day number.
 */
package com.jalnolin.application.inspections.plancalendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.inspectcalender.Calendar
import com.inspectcalender.MonthView

class InspectionCalenderCardViewKt(context: Context) : MonthView(context) {
    private val mSchemeBasicPaint: Paint = Paint();
    private val mH: Int;
    private val mRadio: Float;
    private val mPadding: Int;
    private val mSchemeBaseLine: Float;
    private val mW: Int;

    private val mTextPaint = Paint();
    init {
        mTextPaint.setTextSize(dipToPx(context, 8f).toFloat());
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mH = dipToPx(getContext(), 2f);
        mW = dipToPx(getContext(), 8f);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(-1223853);
        mSchemeBasicPaint.setFakeBoldText(true);

        mRadio = dipToPx(getContext(), 7f).toFloat();
        mPadding = dipToPx(getContext(), 4f);

        val metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline for the corner text is half the font's full height plus mRadio, minus the
        // descent, plus 1 dp. It is measured on mSchemeBasicPaint, which keeps its default text
        // size because none is set.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1f);
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean) {
        mSelectedPaint.setStyle(Paint.Style.FILL)
        mSelectedPaint.setColor(0x80cfcfcf.toInt())
        // Fills the cell inset by mPadding on every side, so neighbouring selected cells keep a
        // gap between them.
        canvas.drawRect((x + mPadding).toFloat(), (y + mPadding).toFloat()
                , (x + mItemWidth - mPadding).toFloat(), (y + mItemHeight - mPadding).toFloat(), mSelectedPaint)
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        var cx = x + mItemWidth / 2;
        // Lifts the day number by a sixth of the cell height. With mItemHeight 120 it lands at y -
        // 20, and the two counts at y + 12 and y + 42, all plus mTextBaseLine.
        var cy = y - mItemHeight / 6;
        if (hasScheme) {
            mCurMonthLunarTextPaint.color = mCurMonthLunarTextColor
            canvas.drawText(calendar.day.toString(), cx.toFloat(), cy + mTextBaseLine
                    , if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint)
            canvas.drawText("已巡:" + calendar.inspectCount, cx.toFloat(), mTextBaseLine + y + mItemHeight / 10
                    , mCurMonthLunarTextPaint)
            canvas.drawText("应巡:" + calendar.totalCount, cx.toFloat(), mTextBaseLine + y + 30 + mItemHeight / 10
                    , mCurMonthLunarTextPaint)

            // The fragment's setData uses opaque white for days that still have uninspected
            // stations; those days get the blue corner text.
            if(calendar.schemeColor == 0xFFFFFFFF.toInt())
                mTextPaint.color = 0xFF3B93E5.toInt()
            else
                mTextPaint.color = Color.BLACK

            mSchemeBasicPaint.color = calendar.schemeColor
            canvas.drawText(calendar.scheme,
                    x + mItemWidth - mPadding - mRadio, y + mPadding + mSchemeBaseLine, mTextPaint);
        } else {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), cy + mTextBaseLine
                    , if (calendar.isCurrentDay) mCurDayTextPaint else if(calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint)
        }
    }

    private fun dipToPx(context: Context, dpValue: Float): Int {
        val scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5
        // + 0.5 = 11.
        return (dpValue * scale + 0.5f).toInt();
    }
}
