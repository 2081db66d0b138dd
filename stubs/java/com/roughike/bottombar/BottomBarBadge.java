// Stand-in for roughike BottomBar's BottomBarBadge (not served): a small count label over a tab that can be shown and hidden.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BottomBarBadge extends TextView {

    private int mCount;
    private boolean mAutoShowAfterUnSelection;

    BottomBarBadge(Context context, int backgroundColor, int count) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(backgroundColor);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setCount(count);
    }

    public void setCount(int count) {
        mCount = count;
        setText(String.valueOf(count));
    }

    public int getCount() {
        return mCount;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** True: the badge hides while its tab is selected and shows again when another tab is. */
    public void setAutoShowAfterUnSelection(boolean autoShow) {
        mAutoShowAfterUnSelection = autoShow;
    }

    boolean getAutoShowAfterUnSelection() {
        return mAutoShowAfterUnSelection;
    }
}
