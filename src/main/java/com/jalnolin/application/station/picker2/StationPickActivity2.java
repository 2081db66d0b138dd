/*
 * Hosts the station picker screen. Intent extras keyed by the public constants choose the pick
 * mode, which sets the action bar title. Once a user session has started, creation builds the
 * per-activity picker subcomponent from the user component that onUserComponentSetup stored, and
 * adds the picker fragment to the content view. The static launchers build intents with these
 * extras, either expecting a result or opening a multi-select team view.
 */
package com.jalnolin.application.station.picker2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * 电站选择器，默认有ActionBar
 */
public class StationPickActivity2 extends BaseUserActivity {

    public static final String SELECTED_STATION = "SELECTED_STATION";
    public static final String MULTIPLE_STATION_STATIONS_IDS = "MULTIPLE_STATION_STATIONS_IDS";
    /**
     * 是否多选
     */
    public static final String STATION_MULTIPLE = "STATION_MULTIPLE";


    public static final String All_STATION_ENABLE = "All_STATION_ENABLE";
    public static final String MULTIPLE_STATION_STATIONS = "MULTIPLE_STATION_STATIONS";
    /**
     * 用户所能见到的所有公司下的所有电站
     */
    public static final int PICK_BY_USER = 1;
    /**
     * 某个角色下的所有电站
     */
    public static final int PICK_BY_TEAM = 2;
    public static final int PICK_BY_COMPANY = 4;
    public static final int PICK_BY_USER_COMPANY = 6;
    public static final int PICK_BY_CUSTOMER = 7;
    public static final int PICK_RELATE_STATION_OF_TEAM = 8;
    public static final int PICK_SETTING_STATION_OF_TEAM = 9;//要添加或者已设置过的电站
    /**
     * Used whenever the intent carries no PICK_MODE extra, so a bare launch titles the screen as a
     * plain station picker.
     */
    public static final int DEFAULT_PICK_MODE = PICK_BY_USER;
    public static final String PICK_MODE = "PICK_MODE";
    public static final String STATION_FIELDS = "STATION_FIELDS";
    public static final String DEFAULT_STATION_FIELDS = "id, name, workspace";
    public static final String RELATE_STATION_FIELDS = "id, name, workspace,area";
    public static final String DEFAULT_STATION_FIELDS_ID_NAME = "id, name";
    public static final String PICK_ALL_STATION_TYPE = "PICK_ALL_STATION_TYPE";
    public static final String AREA="area";
    public static final String AREA_NAME="area_name";
    public static final String TEAM_ID = "TEAM_ID";
    public static final String STATION_DUTY_TYPE = "station_of_team_type";
    public static final String INSPECTION_STATION_FIELDS = "id, name, area,logitude,latitude";
    public static final String SUBTYPE = "subtype";
    public static final String INCLUDE_SUB = "include_sub";

    private UserComponent mUserComponent;
    /**
     * Stays null if onCreateImpl returns early because no user session has started.
     */
    public StationPickerComponent2 mStationPickerComponent;

    /**
     * Joins the three values with "#". For example, company 3, user 12 and mode PICK_BY_TEAM give
     * "3#12#2".
     */
    public static String pickerKey(long companyID, long userID, int mode) {
        return companyID + "#" + userID + "#" + mode;
    }

    @Override
    protected void onUserComponentSetup(UserComponent component) {
        mUserComponent = component;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only mode 9 and mode 7 get their own titles; every other mode, including a missing
            // extra, falls back to the generic picker title.
            int pickMode = getIntent().getIntExtra(PICK_MODE, DEFAULT_PICK_MODE);
            if (PICK_SETTING_STATION_OF_TEAM == pickMode) {
                actionBar.setTitle(R.string.setting_link_station_of_team);
            } else if (PICK_BY_CUSTOMER == pickMode) {
                actionBar.setTitle(getString(R.string.select_customer));
            } else {
                actionBar.setTitle(getString(R.string.picker_station));
            }
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Returning here leaves mStationPickerComponent null and adds no fragment, so nothing
        // built below can be used without a session.
        if (!isUserSessionStarted()) {
            return;
        }
        // Relies on onUserComponentSetup having stored mUserComponent before this call; otherwise
        // this dereferences null.
        mStationPickerComponent = mUserComponent.stationPickerComponent2(
                new StationPickerModule2());
        // After recreation the fragment manager restores the existing fragment, so adding another
        // only on first creation avoids a duplicate in android.R.id.content.
        if (savedInstanceState == null) {
            final StationPickerFragment2 fragment = StationPickerFragment2.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }

    public void replaceNewView(int mode) {
    }

    /**
     * Only the mode and the all-station flag are set, so the other extras take their defaults. The
     * result returns to the calling fragment under REQUEST_CODE_PICKER_STATION.
     */
    public static void skipToPickStationByCompany(Fragment activity, boolean allStationEnable, int mode) {
        Intent intent = new Intent(activity.getActivity(), StationPickActivity2.class);
        intent.putExtra(PICK_MODE, mode);
        intent.putExtra(All_STATION_ENABLE, allStationEnable);
        activity.startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

    /**
     * Opens without waiting for a result. It enables multi-select, starts with area -1 labelled as
     * the whole country, requests the related-station fields including area, and passes the team
     * id.
     */
    public static void skipToPickStationByCompany(Activity activity, boolean allStationEnable, int mode, long team) {
        Intent intent = new Intent(activity, StationPickActivity2.class);
        intent.putExtra(PICK_MODE, mode);
        intent.putExtra(All_STATION_ENABLE, allStationEnable);
        intent.putExtra(StationPickActivity2.STATION_MULTIPLE, true);
        intent.putExtra(AREA,-1);
        intent.putExtra(AREA_NAME, activity.getString(R.string.all_country));
        intent.putExtra(StationPickActivity2.STATION_FIELDS, StationPickActivity2.RELATE_STATION_FIELDS);
        intent.putExtra(TEAM_ID, team);
        activity.startActivity(intent);
    }
}
