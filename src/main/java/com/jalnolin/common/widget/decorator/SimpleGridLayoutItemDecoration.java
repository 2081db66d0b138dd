/*
 * Gives every cell a gap of mSize pixels on its right and bottom, with no exception for the last
 * column or row, and fills the gaps through GridLines with the paint colour set in the
 * constructor.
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
 * One-pixel lines right of and under every cell of a grid.
 */
public class SimpleGridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize = 1;
    private final Paint mPaint = new Paint();

    public SimpleGridLayoutItemDecoration(Context context) {
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every view gets the same offset, whatever its position.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLines.draw(c, parent, mPaint, mSize);
    }
}
