/*
 * Hosts the add-maintenance fragment and builds its DeviceMaintenanceAddComponent from values in
 * the launching intent, after mapping the maintain type to a device type. Photo picking comes back
 * through onActivityResult: the first selected path becomes a URI that is sent to UCrop, and
 * UCrop's output intent is handed to the fragment's presenter. Each crop target lives in the cache
 * directory and is recorded in uriList so that onDestroy can delete it. userComponent has to be
 * set through onUserComponentSetup before onCreateImpl runs, because the component is built from
 * it there.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.Utils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DeviceMaintenanceAddsActivity extends BaseUserActivity {

    public static final String DEV_TYPE = "dev_type";
    public static final String DEV_ID = "dev_id";
    public static final String TYPE_NAME = "type_name";
    public static final String STATION_ID = "station_id";
    public static final String DEV_TYPE_STATION = "dev_type_station";
    public static final String MAINTAIN_TYPE = "maintain_type";
    /**
     * Stays 0 when the maintain type is not 120, 121 or 122.
     */
    private int mDevType;

    private int typeId;
    private String typeName;
    private DeviceMaintenanceAddFragment fragment;
    private String stringExtra;
    private DeviceMaintenanceAddComponent deviceMaintenanceAddComponent;
    private UserComponent userComponent;
    private int devType = 0;
    /**
     * Cache files named as crop targets; they are deleted in onDestroy.
     */
    List<File> uriList = new ArrayList<>();

    @Override
    protected void onSetupActionBar() {
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.add_maintenance);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenance);
        Intent intent = getIntent();

        // The DEV_TYPE extra is read into typeId, which goes to the module as the type id; a
        // missing extra gives -1.
        typeId = intent.getIntExtra(DEV_TYPE, -1);
        typeName = intent.getStringExtra(TYPE_NAME);
        // Code 120 takes the device type from the DEV_TYPE_STATION extra (0 if absent), 121 fixes
        // it to 200, 122 fixes it to 1, and any other code leaves it at 0.
        switch (getDeviceTypeMaintain()) {
            case 120:
                mDevType = intent.getIntExtra(DEV_TYPE_STATION, 0);
                break;
            case 121:
                mDevType = 200;
                break;
            case 122:
                mDevType = 1;
                break;
            default:

                break;
        }
        // A fragment restored by the fragment manager is reused, so recreating the activity does
        // not add a second copy.
        fragment = (DeviceMaintenanceAddFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);

        if (fragment == null) {
            fragment = DeviceMaintenanceAddFragment.instance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment);
        }
        stringExtra = getIntent().getStringExtra(TYPE_NAME);
        // A missing type name becomes the string -1, which is what the presenter then shows.
        if (stringExtra == null) {
            stringExtra = "-1";
        }
        // Missing DEV_ID or STATION_ID extras become 0 in the module.
        deviceMaintenanceAddComponent = userComponent.deviceMaintenanceAddComponent(new DeviceMaintenanceAddModule(typeId, stringExtra, getIntent().getLongExtra(DEV_ID, 0)
                , mDevType, getIntent().getLongExtra(STATION_ID, 0)), new ActivityModule(this));
    }

    public DeviceMaintenanceAddComponent getComponent() {
        return deviceMaintenanceAddComponent;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        this.userComponent = userComponent;
    }

    /**
     * Read from the intent on each call; it is -1 when absent, which the switch above treats like
     * any other unlisted code.
     */
    public int getDeviceTypeMaintain() {
        return getIntent().getIntExtra(MAINTAIN_TYPE, -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UCrop result: on success the output URI goes to the presenter; on UCrop's error code the
        // error is logged and a toast is shown.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                try {
                    fragment.getPresenter().handleCropResult(data);
                } catch (IOException e) {
                    mLogger.error("", e);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                mLogger.error("", cropError);
                Toast.makeText(DeviceMaintenanceAddsActivity.this, "不支持的文件类型", Toast.LENGTH_SHORT).show();
            }
        }
        // Picker result: only the first selected path is used, and when Utils.pathToUri returns
        // null the path is wrapped as a file URI instead.
        if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> stringList = data.getStringArrayListExtra("select_result");
            Uri mUri = Utils.pathToUri(this, stringList.get(0));

            if (null == mUri) {
                mUri = Uri.fromFile(new File(stringList.get(0)));
            }
            startCropActivity(this, mUri);
        }
    }

    private void startCropActivity(Activity activity, @NonNull Uri imageUri) {
        String time = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
        // The same cache path is recorded here and given to UCrop as its destination, so onDestroy
        // removes exactly the files UCrop was told to write.
        uriList.add(new File(getCacheDir(), time + ".png"));
        UCrop uCrop = UCrop.of(imageUri,
                Uri.fromFile(new File(getCacheDir(), time + ".png")));
        uCrop.start(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!uriList.isEmpty()) {
            try {
                for (int i = 0; i < uriList.size(); i++) {
                    // An exception from any delete ends the loop and is only logged at debug
                    // level.
                    uriList.get(i).delete();
                }
            } catch (Exception e) {
                mLogger.debug(e);
            }
        }
    }
}
