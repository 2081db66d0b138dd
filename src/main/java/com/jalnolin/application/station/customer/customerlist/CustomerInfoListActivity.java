/*
 * Shows the customer list screen for one station. It reads the station id from the launching
 * intent and attaches the list fragment once. It then builds a per-activity subcomponent that
 * injects both itself and that fragment. The user component arrives through onUserComponentSetup
 * and is used later in onCreateImpl, so that call order is required.
 */
package com.jalnolin.application.station.customer.customerlist;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class CustomerInfoListActivity extends BaseUserActivity {
    /**
     * Intent extra key for the station id; the fragment uses the same literal key when it opens
     * the add screen.
     */
    public static final String STATION_ID = "station_id";

    /**
     * Stays -1 when the intent carries no station id, and that -1 is what the presenter module
     * then receives.
     */
    private long mStationId = -1;

    private UserComponent userComponent;

    @Override
    protected void onUserComponentSetup(UserComponent component) {
        userComponent = component;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("客户列表");
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started user session nothing below runs, so neither this activity nor the
        // fragment gets injected.
        if (!isUserSessionStarted())
            return;
        setContentView(R.layout.activity_customer_info_list);
        if (getIntent().hasExtra(STATION_ID)) {
            mStationId = getIntent().getLongExtra(STATION_ID, -1);
        }
        // Reuses a fragment already restored into content_frame, so recreating the activity does
        // not stack a second copy.
        CustomerInfoListFragment fragment = (CustomerInfoListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = CustomerInfoListFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
        // The fragment doubles as the contract View handed to the module, so it must exist before
        // this call.
        CustomerInfoListComponent component = userComponent
                .customerInfoListComponent(new CustomerInfoListPresenterModule(mStationId, fragment), new ActivityModule(this));
        component.inject(this);
        component.inject(fragment);
    }
}
