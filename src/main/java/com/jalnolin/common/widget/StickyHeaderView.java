package com.jalnolin.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps a header view laid over the top of a list in step with the rows. Each row carries its
 * group title as content description, and as tag FIRST_STICKY_VIEW, HAS_STICKY_VIEW (the row
 * starts a group and shows its own header) or NONE_STICKY_VIEW.
 */
public final class StickyHeaderView {

    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    private StickyHeaderView() {
    }

    /**
     * Call from the list's onScrolled: shows the title of the top row, and pushes the header up
     * while the next group's own header slides under it.
     */
    public static void onScrolled(TextView header, RecyclerView recyclerView) {
        if (header == null || recyclerView == null) {
            return;
        }
        float x = header.getMeasuredWidth() / 2f;
        View top = recyclerView.findChildViewUnder(x, 5);
        if (top != null && top.getContentDescription() != null) {
            header.setText(top.getContentDescription());
        }
        View next = recyclerView.findChildViewUnder(x, header.getMeasuredHeight() + 1);
        if (next != null && next.getTag() instanceof Integer) {
            int status = (Integer) next.getTag();
            int deltaY = next.getTop() - header.getMeasuredHeight();
            if (status == HAS_STICKY_VIEW) {
                header.setTranslationY(next.getTop() > 0 ? deltaY : 0);
            } else {
                header.setTranslationY(0);
            }
        }
    }
}
