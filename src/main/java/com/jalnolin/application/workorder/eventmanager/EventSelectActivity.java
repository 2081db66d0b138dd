/*
 * Hosts the event selection screen. Once the user session has started, it puts an
 * EventSelectFragment into the content view, reusing any fragment that is already there. It also
 * exposes an EventSelectComponent, built from the user component, for the fragment to obtain its
 * presenter.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

//事件选择Activity
public class EventSelectActivity extends BaseUserActivity
{
    private EventSelectComponent component;

    private EventSelectFragment fragment;

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.order_event_select);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted())
        {
            // The cast assumes that only an EventSelectFragment is ever placed in the content
            // view; any other fragment there would throw ClassCastException.
            fragment = (EventSelectFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = EventSelectFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, android.R.id.content);
            }
        }
    }
    /**
     * Stays null until onUserComponentSetup has run.
     */
    public EventSelectComponent getComponent() {
        return component;
    }
    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // A new EventSelectModule is created for each setup, so every activity instance gets its
        // own component.
        component = userComponent.eventSelectComponent(new EventSelectModule());
    }
}
