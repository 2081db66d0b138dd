/*
 * Opens one station's screen: the intent's station id and workspace seed the station graph that
 * the basic and assets tabs fetch through stationComponent(), and the station name becomes the
 * title. The pages are created by position in a FragmentPagerAdapter whose tab count is the length
 * of a string array. Nothing is built until the user session has started.
 */
package com.jalnolin.application.station.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.assets.StationAssetsFragment;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.application.station.v2.graph.StationGraphFragment;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyFragment;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

/**
 * One station's home screen: basic info, diagram, assets (circuits and MCUs) and video as tabs,
 * all built from one StationComponentV2 so they share the station id and workspace of the
 * launching intent.
 */
public class StationActivityV2 extends BaseUserActivity {
    /**
     * Extra keys; StationListFragment returns its picked station under the same strings, so such a
     * result intent carries the extras this screen reads.
     */
    public static final String STATION_ID = "substation_info_id";
    public static final String STATION_NAME = "name";
    public static final String WORKSPACE = "workspace";

    private StationComponentV2 mStationComponent;

    /**
     * Puts only the id, as a long, and the name, so a screen started here reads workspace 0.
     */
    public static void startStationActivity(Context context, long stationId, String stationName) {
        Intent intent = new Intent(context, StationActivityV2.class);
        intent.putExtra(STATION_ID, stationId);
        intent.putExtra(STATION_NAME, stationName);
        context.startActivity(intent);
    }

    /**
     * Callers put the station id either as a long or as an int; both are read.
     */
    private long stationIdExtra() {
        // Missing extras, a missing id or a non-numeric value give 0; an Integer 42 and a Long 42
        // both give 42L.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get(STATION_ID);
        return id instanceof Number ? ((Number) id).longValue() : 0L;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // The graph of this screen is built from these two values; the last two module arguments
        // are always 0 here.
        mStationComponent = userComponent.stationComponentV2(
                new StationModuleV2(stationIdExtra(), getIntent().getIntExtra(WORKSPACE, 0), 0, 0));
    }

    public StationComponentV2 stationComponent() {
        return mStationComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String name = getIntent().getStringExtra(STATION_NAME);
            actionBar.setTitle(name == null ? getString(R.string.station_v2_default_title) : name);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_station_v2);
            String name = getIntent().getStringExtra(STATION_NAME);
            if (name != null) {
                setTitle(name);
            }
            ViewPager viewPager = (ViewPager) findViewById(R.id.station_pager);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.station_tabs);
            // Keeps up to three pages on each side of the shown one alive, so with four tabs no
            // page is destroyed and rebuilt while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(new StationPagerAdapter(getSupportFragmentManager(),
                    getResources().getStringArray(R.array.station_v2_pages)));
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private static class StationPagerAdapter extends FragmentPagerAdapter {
        private final String[] mTitles;

        StationPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 3 and anything beyond fall to the video page; the number of positions comes
            // from the title array, not from this switch.
            switch (position) {
                case 0:
                    return new StationBasicFragment();
                case 1:
                    return new StationGraphFragment();
                case 2:
                    // circuits and MCUs, as two tabs of the assets page
                    return StationAssetsFragment.newInstance();
                default:
                    return new StationVideoReadyFragment();
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
