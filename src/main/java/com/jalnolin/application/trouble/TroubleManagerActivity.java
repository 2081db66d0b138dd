/*
 * Shows the trouble manager as two swipeable tabs, a trouble history page and a statistics page.
 * With a started session, onCreateImpl builds the TroubleManagerComponent from the UserComponent
 * kept by onUserComponentSetup. It does this before the layout and the pager adapter exist, so the
 * component is already set when the pages are created. backManager brings an existing instance
 * back to the front. The intent then arrives in onNewIntent, which reloads the history page if its
 * view exists.
 */
package com.jalnolin.application.trouble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryFragment;
import com.jalnolin.application.trouble.statistic.TroubleStatisticFragment;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

/**
 * Trouble manager (Operation tile, or a station with extras station_id, station_name): the trouble history and the trouble statistics.
 */
public class TroubleManagerActivity extends BaseUserActivity {
    /**
     * Stays null when the session is not started, because onCreateImpl returns before building it.
     */
    public TroubleManagerComponent component;
    /**
     * Kept from onUserComponentSetup and read only in onCreateImpl to build this screen's
     * component.
     */
    private UserComponent mUserComponent;
    protected ViewPager mViewPager;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.trouble_manager_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session nothing is built: no layout, no component, and mViewPager
        // stays null.
        if (!isUserSessionStarted()) {
            return;
        }
            component = mUserComponent.troubleManagerComponent(new TroubleManagerModule());
        setContentView(R.layout.activity_trouble_manager);
        final String[] titles = getResources().getStringArray(R.array.trouble_manager_tabs);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The offscreen limit equals the page count, so every page keeps its fragment and view
        // while the user swipes. That is what lets onNewIntent find the history view later.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the history. Every other position gets the statistics page.
                switch (position) {
                    case 0:
                        return TroubleHistoryFragment.newInstance();
                    default:
                        return TroubleStatisticFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // The tab count comes from the string array alone, so the array and the switch in
                // getItem have to line up.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
    }

    public TroubleManagerComponent getComponent() {
        return component;
    }

    /**
     * Back to the trouble manager below the caller (its list is read again), or a new one.
     */
    public static void backManager(Activity activity) {
        Intent intent = new Intent(activity, TroubleManagerActivity.class);
        // CLEAR_TOP finishes the activities above an existing TroubleManagerActivity. SINGLE_TOP
        // makes that instance take the intent in onNewIntent instead of being recreated. If no
        // instance is in the task, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // The calling activity also closes itself, whether or not it sat above a manager.
        activity.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from a changed trouble: the history shows it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments whose view has not been created are skipped. loadData(false) reloads
            // without the pull-to-refresh flag.
            if (fragment instanceof TroubleHistoryFragment && fragment.getView() != null) {
                ((TroubleHistoryFragment) fragment).loadData(false);
            }
        }
    }
}
