/*
 * Hosts the customer-details screen for one station. Once a user session exists, it reads the
 * station id from the launching intent and attaches or reuses the details fragment. It then builds
 * the per-activity component that wires a presenter to that fragment and injects both.
 * onUserComponentSetup must store the user component before onCreateImpl uses it.
 */
package com.jalnolin.application.station.customer.customers;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class CustomerInfosActivity extends BaseUserActivity {
    public final static String STATION_ID = "station_id";
    private UserComponent userComponent;
    /**
     * Stays -1 when the intent carries no station_id extra, and that -1 is then what the presenter
     * module provides as the station id.
     */
    private long mStationId = -1;
    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        this.userComponent = userComponent;
    }
    @Override
    protected void onSetupActionBar() {
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("客户信息");
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_customer_infos);
            if (getIntent().hasExtra(STATION_ID)) {
                mStationId = getIntent().getLongExtra(STATION_ID, -1);
            }
            CustomerInfosFragment customerFragment =
                    (CustomerInfosFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // After recreation the fragment manager may already hold a restored fragment, which is
            // reused; only a fresh start creates and adds a new one.
            if (customerFragment == null) {
                customerFragment = CustomerInfosFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), customerFragment, R.id.content_frame);
            }
            CustomerInfosComponent mComponent = userComponent.customerInfosComponent(
                    new CustomerInfosPresenterModule(mStationId, customerFragment), new ActivityModule(this));
            mComponent.inject(this);
            mComponent.inject(customerFragment);
        }
    }
}
