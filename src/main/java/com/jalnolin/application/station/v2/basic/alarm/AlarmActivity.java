/*
 * Hosts AlarmFragment in an activity whose action bar shows an up button and a fixed title. It
 * creates the AlarmComponent from the user component and seeds AlarmModule with the station id
 * from the launching intent. That id then reaches AlarmPresenter through Dagger.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class AlarmActivity extends BaseUserActivity {
    public static final String STATION_NAME = "station_name";
    /**
     * Callers must put the station id under this exact key as a long, because it is read back with
     * getLongExtra.
     */
    public static final String STATION_ID = "statinId";
    public static final String WORK_SPACE = "work_space";
    public static final String EVENT_TYPE_LIST = "event_type_list";


    private AlarmComponent alarmComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // A missing extra yields station id 0, and that value is what AlarmModule binds for
        // AlarmPresenter.
        alarmComponent = userComponent.alarmComponent(
                new AlarmModule(getIntent().getLongExtra(STATION_ID, 0)));
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.alarm_event_unfree);
        }
    }

    public AlarmComponent getAlarmComponent() {
        return alarmComponent;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // The layout and fragment are set up only once the user session has started; otherwise the
        // activity shows no content.
        if (isUserSessionStarted()) {
            setContentView(R.layout.fragment_alarm);
            AlarmFragment alarmFragment = (AlarmFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_alarm);
            // After a configuration change the fragment manager restores the fragment, so one is
            // created and added only when the lookup finds none, which avoids a duplicate.
            if (alarmFragment == null) {
                alarmFragment = AlarmFragment.instance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), alarmFragment, R.id.fragment_alarm);
            }

        }
    }
}
