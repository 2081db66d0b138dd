/*
 * Hosts the defect screen as two swipeable tabs whose titles come from a string array; page 0 is
 * the defect query list and every other page is the statistics chart. Once a user session has
 * started, onCreateImpl builds the DefectManagerComponent from the user component that
 * onUserComponentSetup stored, and the fragments reach it through getComponent. After injection it
 * sets this tile's badge count to zero on an IO thread and then posts a badge-dot event on the
 * bus.
 */
package com.jalnolin.application.defect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectchart.DefectChartFragment;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.event.DefectBadgeDot;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.SimpleSubscriber;
import javax.inject.Inject;
import me.yokeyword.rxbus.RxBus;
import org.apache.log4j.Logger;
import rx.schedulers.Schedulers;

/**
 * Defect manager (Operation tile): the defect list with its filters, and the defect statistics.
 */
public class DefectManagerActivity extends BaseUserActivity {
    /**
     * Stays null when no session has started. DefectChartFragment reads it through getComponent to
     * build its presenter.
     */
    public DefectManagerComponent component;
    private final Logger mLogger = Logger.getLogger(getClass());
    @Inject
    RxBus rxBus;
    @Inject
    BadgeNumberManager mBadgeNumberManager;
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
            actionBar.setTitle(getString(R.string.defect_manager_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a session the activity keeps no layout and no component, and nothing is
        // injected.
        if (!isUserSessionStarted()) {
            return;
        }
            // Needs mUserComponent to have been stored by onUserComponentSetup before this point,
            // or this line throws a NullPointerException.
            component = mUserComponent.defectmanagerComponent(new DefectManagerModule());
        setContentView(R.layout.activity_defect_manager);
        final String[] titles = getResources().getStringArray(R.array.defect_manager_tabs);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The limit equals the page count, so with two titles both fragments stay alive while
        // swiping and their loaded data is not rebuilt.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return DefectQueryFragment.newInstance();
                    // Any position above 0 gets a chart page, so a third title in the array would
                    // add a second chart fragment.
                    default:
                        return DefectChartFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
        // rxBus and mBadgeNumberManager stay null until this injection, so clearBadge must come
        // after it.
        component.inject(this);
        clearBadge();
    }

    public DefectManagerComponent getComponent() {
        return component;
    }

    /**
     * The user has seen the new items of this tile: its badge count goes back to 0.
     */
    private void clearBadge() {
        BadgeNumber badgeNumber = new BadgeNumber().setType(BadgeNumber.TYPE_OPERATION_DEFECT_MANAGER)
                .setDisplayMode(BadgeNumber.DISPLAY_MODE_ON_PARENT_NUMBER).setCount(0);
        // Nothing is observed on the main thread, so onNext runs on whatever thread the update
        // emits on. The bus event is posted for each emitted value, true or false.
        mBadgeNumberManager.updateBadgeNumber(badgeNumber)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        rxBus.post(new DefectBadgeDot(true));
                    }
                });
    }
}
