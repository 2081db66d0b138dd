/*
 * Shows the event history as two tabs: an event list page and a statistics page, titled from a
 * string array. With a started session it first builds the EventHistoryComponent, then sets up the
 * layout, the pager and the tabs, and last injects this activity's fields from that component.
 * Pages reach the component through getEventHistoryComponent or the public field.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import javax.inject.Inject;
import me.yokeyword.rxbus.RxBus;

/**
 * Event history (Operation tile): the events of a time range with their filters, and their statistics by type and month.
 */
public class EventHistoryActivity extends BaseUserActivity {
    /**
     * Null when the session is not started, since onCreateImpl returns first.
     */
    public EventHistoryComponent mEventHistoryComponent;
    /**
     * Filled only by the inject call at the end of onCreateImpl. It is null before that, and
     * always null without a session.
     */
    @Inject
    RxBus rxBus;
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
            actionBar.setTitle(getString(R.string.event_history_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a session no layout is set and mViewPager stays null.
        if (!isUserSessionStarted()) {
            return;
        }
            mEventHistoryComponent = mUserComponent.eventHistoryComponent(new EventHistoryModule());
        setContentView(R.layout.activity_event_history);
        final String[] titles = getResources().getStringArray(R.array.event_history_tabs);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps every page alive, as many as there are titles.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the event list. Every other position gets the statistics page.
                switch (position) {
                    case 0:
                        return EventSelectFragmentNew.newInstance();
                    default:
                        return EventStatFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // The array alone sets the page count, so it must match the cases in getItem.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
        // Injection runs after the pager is set up, so injected fields are still unset while the
        // adapter is attached.
        mEventHistoryComponent.inject(this);
    }

    public EventHistoryComponent getEventHistoryComponent() {
        return mEventHistoryComponent;
    }
}
