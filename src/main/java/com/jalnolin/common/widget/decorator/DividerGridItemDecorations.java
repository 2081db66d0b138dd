/*
 * Reserves one pixel below every cell, and one pixel to the right of every cell except those that
 * close a row, then hands the drawing to GridLines.
 */
package com.jalnolin.common.widget.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines for a grid of spanCount columns: between columns and between rows, none after the
 * last column.
 */
public class DividerGridItemDecorations extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSize = 1;
    private final Paint mPaint = new Paint();

    public DividerGridItemDecorations(Context context, int spanCount) {
        mSpanCount = Math.max(1, spanCount);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A position ends a row when the next index is a multiple of the span count: with 3
        // columns, positions 2, 5 and 8 get no right gap. Unknown positions keep the gap.
        boolean lastColumn = position != RecyclerView.NO_POSITION && (position + 1) % mSpanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLines.draw(c, parent, mPaint, mSize);
    }
}
