/*
 * Builds the electrical-test component from the user component, then shows a tabbed ViewPager
 * whose tab titles come from a string array. Page 0 is a TestRemindFragment, and every later page
 * is a TestRecordFragment. The pages get their dependencies through getComponent, so the component
 * has to exist before the pager creates them. That is why it is built first in onCreateImpl.
 */
package com.jalnolin.application.electricaltest;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.testrecord.TestRecordFragment;
import com.jalnolin.application.electricaltest.testremind.TestRemindFragment;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

/**
 * Electrical tests (Operation tile): reminders of the tests due per station, and the test records.
 */
public class ElectricalTestManagerActivity extends BaseUserActivity {
    /**
     * Stays null if onCreateImpl returns early because no user session has started.
     */
    public ElectricalTestComponent component;
    private UserComponent mUserComponent;
    protected ViewPager mViewPager;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Kept so that onCreateImpl can build the electrical-test component from it.
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.electrical_test_manager_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (!isUserSessionStarted()) {
            // Without a session, no layout is set and the component stays null.
            return;
        }
            component = mUserComponent.electricalTestComponent(new ElectricalTestModule());
        setContentView(R.layout.activity_electrical_test_manager);
        final String[] titles = getResources().getStringArray(R.array.electrical_test_tabs);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // Setting the limit to the tab count keeps every page alive, so switching tabs does not
        // recreate fragments or reload their data.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return TestRemindFragment.newInstance(false);
                    default:
                        // Every position after 0 returns a record fragment, so adding titles to
                        // the array adds more record tabs.
                        return TestRecordFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // The page count follows the string array, so the tab titles and pages always line
                // up.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
    }

    public ElectricalTestComponent getComponent() {
        return component;
    }
}
