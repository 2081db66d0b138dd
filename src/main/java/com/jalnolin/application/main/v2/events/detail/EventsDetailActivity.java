/*
 * Hosts the event detail screen. The static launcher packs an event and an origin code into the
 * intent. Once the user session is active, onCreateImpl attaches one EventDetailsFragment to the
 * content area and builds the per-activity dependency component. It builds that component from the
 * user component stored earlier by onUserComponentSetup, so that callback has to run before
 * onCreateImpl. The component is exposed as a public field so code hosted in this activity can
 * read it.
 */
package com.jalnolin.application.main.v2.events.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class EventsDetailActivity extends BaseUserActivity {
    /**
     * Intent extra key for where the screen was opened from; the COME_FROM_* constants below are
     * its values.
     */
    public static final String COME_FROM = "come_from";
    public static final int COME_FROM_EVENT_LIST = 1;
    public static final int COME_FROM_WORKORDER_LIST = 2;
    public static final int COME_FROM_WORKORDER_BUILDER = 3;
    public static final int COME_FROM_WORKORDER_DETAILS = 4;
    public static final int COME_FROM_WORKORDER_DISPOSE = 5;
    public static final String HISEVENT = "hisEvent";
    public static final String POSITION = "position";
    public EventsDetailComponent component;
    public Station station;
    UserComponent mUserComponent;

    /**
     * Puts the event under HISEVENT and the origin code under COME_FROM, then starts this activity
     * from the given one.
     */
    public static void StartActivity(Activity context, EventDisplay hisEvent, int comeFrom) {
        Intent intent = new Intent(context, EventsDetailActivity.class);
        intent.putExtra(HISEVENT, hisEvent);
        intent.putExtra(COME_FROM, comeFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Kept for onCreateImpl, which derives the screen's component from it.
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        assert actionBar != null;
        actionBar.setTitle(getString(R.string.event_details));
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // After recreation the fragment manager restores the old fragment, so a new one is
            // added only when none is found; otherwise two copies would stack in the content area.
            EventDetailsFragment eventDetailsFragment = (EventDetailsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (eventDetailsFragment == null) {
                eventDetailsFragment = (EventDetailsFragment) EventDetailsFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), eventDetailsFragment, android.R.id.content);
            }
            // Built on every create that has a session; if no session has started, both the
            // fragment and the component are skipped and the field stays null.
            component = mUserComponent.addEventsDetailComponent(new EventsDetailModule());

        }
    }


}
