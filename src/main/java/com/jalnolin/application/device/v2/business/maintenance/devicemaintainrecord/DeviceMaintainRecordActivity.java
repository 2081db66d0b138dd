/*
 * Hosts the device maintenance record screen. Once a user session exists, it places a
 * DeviceMaintainRecordFragment in the fragment container. It also builds a per-activity
 * DeviceMaintainRecordComponent from the launching intent's maintain_type, station_id and
 * device_id extras. getComponent exposes that component and returns null until
 * onUserComponentSetup has run.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * 设备维护记录界面，需用户会话
 */
public class DeviceMaintainRecordActivity extends BaseUserActivity {

    private DeviceMaintainRecordComponent deviceMaintainRecordComponent;
    private boolean deviceTypeMaintain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_device_maintenance);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            setContentView(R.layout.fragment_base);
            // The lookup comes first so that a fragment the fragment manager restored after
            // re-creation is reused instead of a second copy being added.
            DeviceMaintainRecordFragment deviceMaintainRecordFragment = (DeviceMaintainRecordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (deviceMaintainRecordFragment == null) {
                deviceMaintainRecordFragment = DeviceMaintainRecordFragment.instance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), deviceMaintainRecordFragment, R.id.fragment);
            }
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // A missing extra falls back to -1 for the type and 0 for each id. The arguments follow
        // the module's type, station, device order, so swapping the two longs would mix up the ids
        // without any error.
        deviceMaintainRecordComponent = userComponent.deviceMaintainRecordComponent(new DeviceMaintainRecordModule(getDeviceTypeMaintain(),getIntent().getLongExtra("station_id", 0), getIntent().getLongExtra("device_id", 0)));
    }

    public DeviceMaintainRecordComponent getComponent() {
        return deviceMaintainRecordComponent;
    }

    /**
     * Reads the intent extra on every call instead of caching it, and returns -1 when it is
     * absent.
     */
    public int getDeviceTypeMaintain() {
        return getIntent().getIntExtra("maintain_type", -1);
    }

}
