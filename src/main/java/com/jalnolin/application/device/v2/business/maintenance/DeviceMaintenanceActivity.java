/*
 * Hosts the device maintenance screen for a signed-in user. On creation it reads the device id,
 * maintenance type and station id from the launching intent and converts the maintenance type into
 * a device type. It adds or reuses the maintenance fragment and builds the per-screen Dagger
 * component from those values. When a screen started with REQUEST_CODE returns, it asks the
 * fragment to refresh.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class DeviceMaintenanceActivity extends BaseUserActivity {
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_TYPE = "device_type";
    public static final String MAINTAIN_TYPE = "maintain_type";
    public static final int REQUEST_CODE = 199;
    private DeviceMaintenanceComponent deviceMaintenanceComponent;
    private DeviceMaintenanceFragment devFragment;
    private UserComponent mUserComponent;
    private long mDevID;
    private int mDevType;
    private long mStationId;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // onCreateImpl dereferences this component, so this callback has to run before it.
        this.mUserComponent = userComponent;

    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session nothing is set up, and getComponent keeps returning null.
        if (this.isUserSessionStarted()) {
            this.setContentView(R.layout.activity_maintenance);
            Intent intent = this.getIntent();
            this.mDevID = intent.getLongExtra("dev_id", 0L);
            this.mDevType = intent.getIntExtra("maintain_type", 0);
            this.mStationId = intent.getLongExtra("station_id", 0L);
            // 将维护类型换算为设备类型
            switch (mDevType) {
                // Maintenance type 120 takes its device type from the dev_type_station extra, 121
                // becomes 200 and 122 becomes 1; any other value is kept as is. For example,
                // maintain_type 121 gives the module device type 200.
                case 120:
                    mDevType = intent.getIntExtra("dev_type_station", 0);
                    break;
                case 121:
                    mDevType = 200;
                    break;
                case 122:
                    mDevType = 1;
                    break;
            }

            this.devFragment = (DeviceMaintenanceFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment);
            // Looking the fragment up first reuses one the fragment manager restored, so a
            // recreated activity does not add a second copy.
            if (this.devFragment == null) {
                this.devFragment = DeviceMaintenanceFragment.instance();
                ActivityUtils.addFragmentToActivity(this.getSupportFragmentManager(), this.devFragment, R.id.fragment);
            }
            deviceMaintenanceComponent = mUserComponent.deviceMaintenanceComponent
                    (new DeviceMaintenanceModule(mDevID, mDevType, mStationId));
        }

    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_device_maintenance);
        }
    }

    public int getDeviceTypeMaintain() {
        // Returns the raw maintenance type, not the converted device type, and -1 rather than 0
        // when the extra is missing.
        return this.getIntent().getIntExtra("maintain_type", -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    public DeviceMaintenanceComponent getComponent() {
        return deviceMaintenanceComponent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, any result code, cancel included, triggers a refresh.
        if (requestCode == REQUEST_CODE) {
            devFragment.onRefresh();
        }
    }
}
