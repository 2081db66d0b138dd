/*
 * Reserves a gap of mSize pixels after each item except the last, along the list's orientation,
 * and onDraw fills those gaps for the attached children with a solid paint. Both methods use the
 * same position test, so the drawn lines match the reserved gaps.
 */
package com.jalnolin.common.widget.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain line between the items of a linear list: under each item in a vertical list, right of
 * each item in a horizontal one. No line follows the last item.
 */
public class SimpleLinearLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = Color.parseColor("#E5E5E5");

    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The default divider of a vertical list.
     */
    public static SimpleLinearLayoutItemDecoration getSimpleItemDecoration(Context context) {
        return new SimpleLinearLayoutItemDecoration(context, LinearLayoutManager.VERTICAL);
    }

    public SimpleLinearLayoutItemDecoration(Context context, int orientation) {
        this(context, orientation, DEFAULT_COLOR, 1);
    }

    /**
     * @param size line thickness in pixels
     */
    public SimpleLinearLayoutItemDecoration(Context context, int orientation, int color, int size) {
        // Only the two LinearLayoutManager orientations are accepted; any other value fails here
        // rather than drawing nothing later.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        mOrientation = orientation;
        // Sizes of zero or less become 1 px.
        mSize = Math.max(1, size);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The last adapter item and views without an adapter position get no gap: with 5 items,
        // positions 0 to 3 get one. With 0 items every position is at least -1, so none does.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the child's translation keeps the line under the item while an animation
                // moves it.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the list's inner width, not only the child's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
