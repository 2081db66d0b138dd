// Stand-in for roughike's BottomBar 1.x (not served): a row of tabs made from a menu resource; choosing a tab selects it and tells the listener; tabs can carry badges.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private static final String STATE_CURRENT_POSITION = "STATE_CURRENT_SELECTED_TAB";
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_UNSELECTED = Color.parseColor("#757575");

    private final List<FrameLayout> mTabs = new ArrayList<>();
    private final List<TextView> mTabTitles = new ArrayList<>();
    private final List<Integer> mItemIds = new ArrayList<>();
    private final List<BottomBarBadge> mBadges = new ArrayList<>();
    private OnMenuTabClickListener mMenuListener;
    private int mCurrentTabPosition;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Makes a bar and places it at the bottom of the given view (a layout) or else of its parent.
     * The selected tab saved by onSaveInstanceState is restored.
     */
    public static BottomBar attach(View view, Bundle savedInstanceState) {
        BottomBar bottomBar = new BottomBar(view.getContext());
        if (savedInstanceState != null) {
            bottomBar.mCurrentTabPosition = savedInstanceState.getInt(STATE_CURRENT_POSITION, 0);
        }
        ViewGroup host = view instanceof ViewGroup ? (ViewGroup) view
                : view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (host != null) {
            host.addView(bottomBar, bottomLayoutParams(host));
        }
        return bottomBar;
    }

    private static ViewGroup.LayoutParams bottomLayoutParams(ViewGroup host) {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (host instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            return lp;
        }
        if (host instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        }
        if (host instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(width, height);
            lp.gravity = Gravity.BOTTOM;
            return lp;
        }
        if (host instanceof LinearLayout && ((LinearLayout) host).getOrientation() == VERTICAL) {
            // Content that fills the height shares what the bar leaves.
            for (int i = 0; i < host.getChildCount(); i++) {
                ViewGroup.LayoutParams childLp = host.getChildAt(i).getLayoutParams();
                if (childLp instanceof LayoutParams && childLp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childLp.height = 0;
                    ((LayoutParams) childLp).weight = 1f;
                }
            }
            return new LayoutParams(width, height);
        }
        return new ViewGroup.LayoutParams(width, height);
    }

    /** Tabs share the width equally (the stand-in always lays them out so). */
    public void useFixedMode() {
    }

    /** Makes one tab per item of the menu resource and selects the current tab, telling the listener. */
    public void setItemsFromMenu(int menuRes, OnMenuTabClickListener listener) {
        mMenuListener = listener;
        removeAllViews();
        mTabs.clear();
        mTabTitles.clear();
        mItemIds.clear();
        mBadges.clear();
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            addTab(menu.getItem(i), i);
        }
        if (mCurrentTabPosition >= mTabs.size()) {
            mCurrentTabPosition = 0;
        }
        if (!mTabs.isEmpty()) {
            updateSelection();
            if (mMenuListener != null) {
                mMenuListener.onMenuTabSelected(mItemIds.get(mCurrentTabPosition));
            }
        }
    }

    private void addTab(MenuItem item, final int position) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position, true);
            }
        });
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mTabs.add(tab);
        mTabTitles.add(title);
        mItemIds.add(item.getItemId());
        mBadges.add(null);
    }

    public boolean tabIsNotNull() {
        return !mTabs.isEmpty();
    }

    /** Selects the tab; the listener hears of it (as re-selected when it was already selected). */
    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        int old = mCurrentTabPosition;
        mCurrentTabPosition = position;
        // This stub ignores the animate argument and always switches tabs without animation,
        // whereas roughike's BottomBar uses it to decide whether the change of tab is animated.
        updateSelection();
        if (mMenuListener != null) {
            if (old == position) {
                mMenuListener.onMenuTabReSelected(mItemIds.get(position));
            } else {
                mMenuListener.onMenuTabSelected(mItemIds.get(position));
            }
        }
        BottomBarBadge oldBadge = old < mBadges.size() ? mBadges.get(old) : null;
        if (old != position && oldBadge != null && oldBadge.getAutoShowAfterUnSelection() && oldBadge.getCount() > 0) {
            oldBadge.show();
        }
        BottomBarBadge badge = mBadges.get(position);
        if (badge != null && badge.getAutoShowAfterUnSelection()) {
            badge.hide();
        }
    }

    private void updateSelection() {
        for (int i = 0; i < mTabTitles.size(); i++) {
            boolean selected = i == mCurrentTabPosition;
            mTabTitles.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            mTabs.get(i).setSelected(selected);
        }
    }

    /** A badge in the top right corner of the tab at the position. */
    public BottomBarBadge makeBadgeForTabAt(int tabPosition, int backgroundColor, int initialCount) {
        if (tabPosition < 0 || tabPosition >= mTabs.size()) {
            throw new IndexOutOfBoundsException("No tab at " + tabPosition);
        }
        BottomBarBadge badge = new BottomBarBadge(getContext(), backgroundColor, initialCount);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mTabs.get(tabPosition).addView(badge, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mBadges.set(tabPosition, badge);
        return badge;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_POSITION, mCurrentTabPosition);
    }
}
