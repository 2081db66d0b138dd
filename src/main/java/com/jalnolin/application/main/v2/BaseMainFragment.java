package com.jalnolin.application.main.v2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.MyViewPager;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarBadge;
import com.roughike.bottombar.OnMenuTabClickListener;

/**
 * Bottom-bar host of the main tabs: the bar's menu items select the pages of a pager that does not
 * swipe. Subclasses give the pages, map menu ids to page indices and make the badges.
 */
public abstract class BaseMainFragment<V extends BaseMainView, P extends BaseMainPresenter<V>>
        extends MvpFragment<V, P> implements MainView, OnMenuTabClickListener {

    /**
     * Tab positions of the badges this class owns.
     */
    private static final int TAB_EVENT = 3;
    /**
     * Positions in the bottombar_main menu; they must follow the order of its items.
     */
    private static final int TAB_SETTING = 4;

    protected BottomBar mBottomBar;
    protected MyViewPager mViewPager;
    private BottomBarBadge mEventBadge;
    private BottomBarBadge mSettingBadge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = (MyViewPager) view.findViewById(R.id.contentView);
        // Every page is kept, so a tab keeps its state when the user comes back to it.
        mViewPager.setOffscreenPageLimit(getPageAdapterSize());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getPageAdapterItem(position);
            }

            @Override
            public int getCount() {
                return getPageAdapterSize();
            }
        });

        // attach with savedInstanceState restores the selected tab that onSaveInstanceState
        // stored.
        mBottomBar = BottomBar.attach(view, savedInstanceState);
        mBottomBar.useFixedMode();
        // Registers this fragment as the tab listener, so a selection reaches onMenuTabSelected.
        mBottomBar.setItemsFromMenu(R.menu.bottombar_main, this);
        makeStationBadge(mBottomBar);
        mEventBadge = mBottomBar.makeBadgeForTabAt(TAB_EVENT, Color.RED, 0);
        // Shows again once its tab is left. It stays hidden until a count or a new version
        // arrives.
        mEventBadge.setAutoShowAfterUnSelection(true);
        mEventBadge.hide();
        mSettingBadge = mBottomBar.makeBadgeForTabAt(TAB_SETTING, Color.RED, 0);
        mSettingBadge.setAutoShowAfterUnSelection(true);
        mSettingBadge.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume: the page the intent asks for, then the badges, then a fresh count and a
        // version check from the presenter.
        resumeToEventPage();
        updateOperationBadge();
        presenter.updateBadgeNumber();
        presenter.getNewVersion();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mBottomBar is null if the view was never created; then there is nothing to save.
        if (mBottomBar != null) {
            mBottomBar.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMenuTabSelected(@IdRes int menuItemId) {
        int index = getMenuTabSelectIndex(menuItemId);
        // -1 (not a page) is ignored. The page changes without animation, since the pager does not
        // swipe.
        if (index >= 0 && mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onMenuTabReSelected(@IdRes int menuItemId) {
    }

    @Override
    public void showEventBadge(int num) {
        if (mEventBadge == null) {
            return;
        }
        if (num > 0) {
            // Capped at 99, e.g. 150 shows 99.
            mEventBadge.setCount(num > 99 ? 99 : num);
            mEventBadge.show();
        } else {
            // Zero or a negative count hides the badge and resets it to 0.
            mEventBadge.setCount(0);
            mEventBadge.hide();
        }
    }

    @Override
    public void hideSettingBadge(boolean hasNew) {
        // Badges are null until onViewCreated ran; calls before then are dropped.
        if (mSettingBadge == null) {
            return;
        }
        // A new version shows a dot on the Mine tab.
        if (hasNew) {
            mSettingBadge.setCount(1);
            mSettingBadge.show();
        } else {
            mSettingBadge.setCount(0);
            mSettingBadge.hide();
        }
    }

    /**
     * Selects the page that the activity's intent asks for.
     */
    abstract void resumeToEventPage();

    abstract void makeStationBadge(BottomBar bottomBar);

    protected abstract void updateOperationBadge();

    /**
     * @return the page index of a bar menu item, -1 if it is none
     */
    protected abstract int getMenuTabSelectIndex(@IdRes int menuItemId);

    protected abstract Fragment getPageAdapterItem(int position);

    protected abstract int getPageAdapterSize();
}
