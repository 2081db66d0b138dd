/*
 * Draws each day cell of the inspection calendar's week row on top of the library's WeekView. init
 * turns fixed dp sizes into pixels and prepares two extra paints. onPreviewHook resets the
 * inherited paints' text sizes. onDrawSelected paints an inset background for the selected cell.
 * For days with a scheme, onDrawText draws the day number, the scheme text in the top-right
 * corner, and two count lines; onDrawScheme draws nothing.
 */
package com.jalnolin.application.inspections.plancalendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.inspectcalender.Calendar
import com.inspectcalender.WeekView

class InspectionCalenderWeekView(context: Context) : WeekView(context)  {
    /**
     * 自定义标记的高度
     */
    private val mH: Int

    /**
     * 自定义标记的宽度
     */
    private val mW: Int

    /**
     * 自定义标记的圆角
     */
    private val mRadio: Float

    /**
     * 自定义标记的文本
     */
    private val mSchemeBasicPaint = Paint()

    /**
     * Paint for the scheme text; its color turns blue only when a day's scheme color is opaque
     * white, and otherwise keeps its last value.
     */
    private val mTextPaint = Paint()

    /**
     * 文本基线
     */
    private val mSchemeBaseLine: Float
    /**
     * Inset of 4dp in pixels, shared by the selection rectangle and the scheme text position.
     */
    private val mPadding: Int

    init {
        mTextPaint.textSize = dipToPx(context, 8f).toFloat()
        mTextPaint.color = -0xeeeeef
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true
        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.color = -0xcccccd
        mSchemeBasicPaint.isFakeBoldText = true
        mPadding = dipToPx(context, 4f)
        mRadio = dipToPx(context, 7f).toFloat()
        mH = dipToPx(context, 2f)
        mW = dipToPx(context, 8f)
        val metrics = mSchemeBasicPaint.fontMetrics
        // Baseline offset for the scheme text, measured down from the cell top: the corner radius
        // less the font descent, plus half the font's full height, plus 1dp.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(context, 1f)
    }

    override fun onPreviewHook() {
        mCurMonthTextPaint.textSize = dipToPx(context, 16.0f).toFloat()
        mOtherMonthTextPaint.textSize = dipToPx(context, 16.0f).toFloat()
        mSchemeTextPaint.textSize = dipToPx(context, 16.0f).toFloat()
        mCurDayTextPaint.textSize = dipToPx(context, 16.0f).toFloat()
        // The current-month lunar paint, at 8dp, is the one used for the two count lines in
        // onDrawText.
        mCurMonthLunarTextPaint.textSize = dipToPx(context, 8.0f).toFloat()
        mOtherMonthLunarTextPaint.textSize = dipToPx(context, 12.0f).toFloat()
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean) {
        mSelectedPaint.style = Paint.Style.FILL
        // Alpha 0x80 makes the light gray background about half transparent.
        mSelectedPaint.color = 0x80CFCFCF.toInt()//background
        // The rectangle is inset by mPadding on all four sides of the cell that starts at x.
        canvas.drawRect(x.toFloat()+mPadding, mPadding.toFloat(), (x + mItemWidth - mPadding).toFloat(), (mItemHeight - mPadding).toFloat(), mSelectedPaint)//item background

    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {}

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {


        val cx = x + mItemWidth / 2
        // The day number is raised by a sixth of the cell height; for example, a 60px cell gives
        // top = -10.
        val top = -mItemHeight / 6

        // Days without a scheme draw no text here at all, not even the day number.
        if (hasScheme) {

            mCurMonthLunarTextPaint.color = mCurMonthLunarTextColor
            // The paint is chosen in priority order: today's paint, then the scheme paint for
            // current-month days, then mCurMonthTextPaint for the rest.
            canvas.drawText(calendar.day.toString(),
                cx.toFloat(), top + mTextBaseLine, if (calendar.isCurrentDay) mCurDayTextPaint
            else (if (calendar.isCurrentMonth) mSchemeTextPaint else mCurMonthTextPaint))

            // Once set to blue, mTextPaint stays blue for later cells, because nothing resets its
            // color.
            if (calendar.schemeColor == 0xffffffff.toInt()) {
                mTextPaint.color = 0xFF3B93E5.toInt()
            }
            mSchemeBasicPaint.color = calendar.schemeColor//圆点颜色
            // The text is placed at the cell's right edge, less the padding and the corner radius,
            // and below y by the padding plus the scheme baseline.
            canvas.drawText(calendar.scheme,
                (x + mItemWidth - mPadding).toFloat() - mRadio,
                y + mPadding + mSchemeBaseLine, mTextPaint)
            canvas.drawText("已巡:"+calendar.inspectCount,
                cx.toFloat(), y + mTextBaseLine + mItemHeight/10, mCurMonthLunarTextPaint)
            // The 30 added here is raw pixels, not dp, so the gap between the two count lines
            // changes with screen density.
            canvas.drawText("应巡:"+calendar.totalCount,
                cx.toFloat(),  y + mTextBaseLine + 30 + mItemHeight/10, mCurMonthLunarTextPaint)

        }
    }

    /**
     * Rounds to the nearest pixel; for example, 7dp at density 1.5 gives 10.5 + 0.5 = 11.
     */
    private fun dipToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

}
