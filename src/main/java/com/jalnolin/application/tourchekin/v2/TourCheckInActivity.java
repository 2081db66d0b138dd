/*
 * Hosts the tour check-in screen for a signed-in user and owns the component that the child
 * fragments take their presenters from. The component is built in onUserComponentSetup, and the
 * content fragment reads it later. The activity also keeps a change flag: check-ins set it, and
 * the tab fragment reads and resets it.
 */
package com.jalnolin.application.tourchekin.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * Hosts the tour check-in screen. Its root layout takes the duty check-in panel that the check-in
 * page lays over the screen; changed records new check-ins for the statistics.
 */
public class TourCheckInActivity extends BaseUserActivity {

    /**
     * Public so that TourCheckInFragment.createPresenter can read it; it stays null until
     * onUserComponentSetup has run.
     */
    public TourCheckInComponent component;
    /**
     * Set to true after a new check-in; TourCheckInFragment clears it when it reloads the
     * statistics.
     */
    private boolean mChanged;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // The component is built from this activity, so it cannot outlive it; inject then fills
        // this activity's own fields.
        component = userComponent.tourCheckInComponentV2(new TourCheckInPresenterModule(), new ActivityModule(this));
        component.inject(this);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.tour_check_in_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a user session no layout is set, so no fragment is added and getRootView finds
        // nothing.
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_tour_check_in);
            // After a recreation the fragment manager restores the old fragment, so a new one is
            // added only when the container is empty; otherwise there would be two.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.tour_check_in_content);
            if (fragment == null) {
                fragment = TourCheckInFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.tour_check_in_content);
            }
        }
    }

    public ViewGroup getRootView() {
        // Returns null if the layout was never set, for example when no session was started.
        return (ViewGroup) findViewById(R.id.tour_check_in_root);
    }

    public void setChanged(boolean changed) {
        mChanged = changed;
    }

    public boolean isChanged() {
        return mChanged;
    }
}
