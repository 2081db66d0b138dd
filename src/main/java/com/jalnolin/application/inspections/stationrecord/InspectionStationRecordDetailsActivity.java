/*
 * Opens one station inspection record inside a user session and picks which detail fragment to
 * host from the intent extras. The static factories build the intents. onUserComponentSetup stores
 * the user component and builds the details component, which the hosted fragment reads through
 * getComponent and getUserComponent. onCreateImpl inflates the layout and adds a fragment only
 * when the content frame holds none, so a recreated activity keeps the fragment the fragment
 * manager restored.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.model.InspectionStationRecordItem;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * One station inspection record: a record of a plan day ("date_id") is shown by the Kotlin
 * screen, any other record (by id, by station for a new one, or a record kept offline) by the
 * Java screen. "CAN_CHANGE" false shows a plan record without the actions that change it.
 */
public class InspectionStationRecordDetailsActivity extends BaseUserActivity {
    public static final String DATE_ID = "date_id";
    public static final String CAN_CHANGE = "CAN_CHANGE";

    private InspectionStationRecordDetailsComponent mComponent;
    private UserComponent mUserComponent;

    public static Intent getPlanIntent(Context context, long recordId) {
        Intent intent = new Intent(context, InspectionStationRecordDetailsActivity.class);
        intent.putExtra(InspectionStationRecordDetailsFragment.RECORD_ID, recordId);
        // The record id is reused as the DATE_ID value. Putting this key is what makes
        // onCreateImpl choose the Kotlin fragment.
        intent.putExtra(DATE_ID, recordId);
        intent.putExtra(CAN_CHANGE, true);
        return intent;
    }

    /**
     * Builds the same extras as getPlanIntent, but with CAN_CHANGE false.
     */
    public static Intent getCantChangeIntent(Context context, long recordId) {
        Intent intent = new Intent(context, InspectionStationRecordDetailsActivity.class);
        intent.putExtra(InspectionStationRecordDetailsFragment.RECORD_ID, recordId);
        intent.putExtra(DATE_ID, recordId);
        intent.putExtra(CAN_CHANGE, false);
        return intent;
    }

    /**
     * Builds the intent from a list item, passing its id, its date_id and its station as separate
     * extras.
     */
    public static Intent getIntent(Context context, InspectionStationRecordItem item) {
        Intent intent = new Intent(context, InspectionStationRecordDetailsActivity.class);
        intent.putExtra(InspectionStationRecordDetailsFragment.RECORD_ID, item.id);
        intent.putExtra(DATE_ID, item.date_id);
        intent.putExtra(InspectionStationRecordDetailsFragment.STATION_ID, item.station);
        intent.putExtra(CAN_CHANGE, true);
        return intent;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
        // Runs before onCreateImpl, so getComponent returns null until this has set the component.
        mComponent = userComponent.inspectionStationRecordDetailsComponent(new InspectionStationRecordDetailsModule());
    }

    public InspectionStationRecordDetailsComponent getComponent() {
        return mComponent;
    }

    public UserComponent getUserComponent() {
        return mUserComponent;
    }

    public ViewGroup getRootLayout() {
        return (ViewGroup) findViewById(R.id.inspection_record_root);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.inspection_station_record);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session no layout is set, and getRootLayout then finds no view.
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_inspection_station_record_details);
            // After recreation the fragment manager has already restored the fragment, so a second
            // one is not added on top of it.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.inspection_record_content);
            if (fragment == null) {
                // The choice rests only on whether the DATE_ID key is present, not on its value.
                fragment = getIntent().hasExtra(DATE_ID) ? new InspectionRecordDetailsFragmentKt()
                        : new InspectionStationRecordDetailsFragment();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.inspection_record_content);
            }
        }
    }
}
