/*
 * When the list is not given an exact size along its scroll direction, onMeasure binds and
 * measures every item in the adapter with no limit along that axis. It adds up their sizes, takes
 * the largest size across the axis, and sets the list's own size from those totals. Otherwise it
 * falls back to the normal measurement.
 */
package com.jalnolin.common.widget.decorator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A linear layout manager for a list placed inside a scrolling parent: with an unbounded height
 * (or width) the list measures all its items, so it shows them all instead of scrolling itself.
 */
public class ExpandedLinearLayoutManager extends LinearLayoutManager {

    public ExpandedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int count = state.getItemCount();
        boolean vertical = getOrientation() == VERTICAL;
        int mode = View.MeasureSpec.getMode(vertical ? heightSpec : widthSpec);
        // An empty list or an exact size needs no item measuring, so the default path handles it.
        if (count == 0 || mode == View.MeasureSpec.EXACTLY) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int total = 0;
        int cross = 0;
        for (int i = 0; i < count; i++) {
            // Each item view is fetched from the recycler, which binds it, and is handed back
            // after measuring so layout can reuse it.
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            // Along the scroll axis the item may be as large as its content wants, so the sum
            // reflects every item's full size.
            if (vertical) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            } else {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                total += h;
                cross = Math.max(cross, w);
            } else {
                total += w;
                cross = Math.max(cross, h);
            }
            recycler.recycleView(child);
        }
        int width;
        int height;
        if (vertical) {
            // Example: items 40, 60 and 50 px tall with 8 px of vertical padding give 158; under
            // AT_MOST 100 the height is capped at 100.
            height = total + getPaddingTop() + getPaddingBottom();
            if (mode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
            // Across the scroll axis an exact parent size wins; otherwise the size is the widest
            // item plus padding.
            width = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY ? widthSize
                    : cross + getPaddingLeft() + getPaddingRight();
        } else {
            width = total + getPaddingLeft() + getPaddingRight();
            if (mode == View.MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY ? heightSize
                    : cross + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }
}
