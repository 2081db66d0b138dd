/*
 * Shows a list of events passed in the intent. It hosts an EventTypeListFragment in the content
 * frame and builds that fragment's component from the same events, provided a user session is
 * started.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;
import java.util.ArrayList;

/**
 * The events of one type or object, handed over in the extra "event_type_list_data".
 */
public class EventTypeListActivity extends BaseUserActivity {
    /**
     * Null until onCreateImpl runs under a started session; getComponent returns this field.
     */
    public EventTypeListComponent component;
    private UserComponent mUserComponent;
    public static final String EVENT_TYPE_LIST_DATA = "event_type_list_data";

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.event_type_list_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // A missing extra becomes an empty list, so the module always gets a non-null list.
            ArrayList<Event> events = getIntent().getParcelableArrayListExtra(EVENT_TYPE_LIST_DATA);
            if (events == null) {
                events = new ArrayList<>();
            }
            // After recreation the restored fragment is reused instead of adding a second one.
            EventTypeListFragment fragment = (EventTypeListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = (EventTypeListFragment) EventTypeListFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // Built on every create, including recreation, so a restored fragment gets a new
            // component over the events from the same extra.
            component = mUserComponent.eventTypeListComponent(new EventTypeListModule(events));
        }
    }

    public EventTypeListComponent getComponent() {
        return component;
    }
}
