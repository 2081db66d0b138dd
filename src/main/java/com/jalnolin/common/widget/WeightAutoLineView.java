/*
 * Arranges children in wrapping rows. onMeasure walks the visible children and sizes the view from
 * the widest row and the summed row heights. onLayout repeats the same row-break rule on the
 * measured sizes and then places the children. Every row that is followed by another row is
 * stretched: its leftover width goes to its children in equal parts, and each stretched child is
 * re-measured to an exact width, while the final row keeps natural widths. Children use
 * MarginLayoutParams, which the layout-params overrides supply and check.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit; the space left at the end of a full row is shared out evenly among its children.
 */
public class WeightAutoLineView extends ViewGroup {

    public WeightAutoLineView(Context context) {
        super(context);
    }

    public WeightAutoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightAutoLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, all children fall in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child opens a new row only when the row already holds something, so a child wider
            // than the whole line still gets a row of its own. With maxWidth 200, widths 120 then
            // 90 give 210 > 200, so the 90 starts row two.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The loop closes a row only when a later child overflows, so the last open row is added
        // here.
        height += lineHeight;
        widest = Math.max(widest, lineWidth);
        // EXACTLY takes the parent's size; otherwise the width is the widest row plus padding,
        // capped by the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        int count = getChildCount();
        while (start < count) {
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            int visible = 0;
            for (; end < count; end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // This is the same break test as in onMeasure, so the rows placed here match the
                // rows that were measured.
                if (visible > 0 && lineWidth + w > maxWidth) {
                    break;
                }
                lineWidth += w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                visible++;
            }
            // end stops short of count only when a child broke the row, which marks this row as
            // full; the last row is left unstretched.
            boolean fullRow = end < count;
            // Integer division drops the remainder: maxWidth 300, a row width of 250 and 3
            // children give 16 px each, leaving 2 px empty at the right.
            int extra = fullRow && visible > 0 ? Math.max(0, maxWidth - lineWidth) / visible : 0;
            int left = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cw = child.getMeasuredWidth() + extra;
                if (extra > 0) {
                    // The child is measured again at its new exact width so its content is laid
                    // out for the stretched size.
                    child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + cw, ct + child.getMeasuredHeight());
                left = cl + cw + lp.rightMargin;
            }
            top += lineHeight;
            start = end;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
