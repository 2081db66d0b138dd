/*
 * Shared drawing step of the grid decorations: for each attached child it fills one strip under
 * the cell and one to its right, using the cell's bounds plus its margins.
 */
package com.jalnolin.common.widget.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given width along the right and bottom edge of each grid cell.
 */
final class GridLines {

    private GridLines() {
    }

    static void draw(Canvas c, RecyclerView parent, Paint paint, int size) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // Both strips extend past the corner by size, so the bottom-right corner where they
            // meet is filled.
            c.drawRect(left, bottom, right + size, bottom + size, paint);
            c.drawRect(right, top, right + size, bottom + size, paint);
        }
    }
}
