/*
 * Hosts the add/edit station fragment and wires its presenter through a per-activity Dagger
 * subcomponent made from the user component. onCreateImpl relies on mUserComponent, which
 * onUserComponentSetup stores. The graph is built only while a user session is started, so the
 * presenter field can stay null. Picked images come back here first: the first picked path is sent
 * to UCrop. The crop result is then passed to the presenter's handleCropResult, and any failure is
 * logged and shown as a toast.
 */
package com.jalnolin.application.station.addeditstation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.Utils;
import com.yalantis.ucrop.UCrop;

import org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Adds a station (no STATION_ID extra) or edits the station with that id. The picked photo is
 * cropped here and handed to the presenter for upload.
 */
public class AddEditStationActivity extends BaseUserActivity {
    /**
     * Intent extra holding the station id as a long; it is read with a default of 0 when the extra
     * is missing.
     */
    public static final String STATION_ID = "station_id";

    private final Logger mLogger = Logger.getLogger(getClass());
    private UserComponent mUserComponent;

    @Inject
    AddEditStationPresenter mAddEditStationPresenter;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session nothing is created or injected, which is why onActivityResult
        // checks the presenter for null.
        if (isUserSessionStarted()) {
            AddEditStationFragment fragment = (AddEditStationFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            // After a recreation the fragment manager has already restored the fragment, so a new
            // one is added only when none exists.
            if (fragment == null) {
                fragment = AddEditStationFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // The presenter hands itself to the fragment while it is built here.
            mUserComponent.addEditStationComponent(
                    new AddEditStationPresenterModule(getIntent().getLongExtra(STATION_ID, 0), fragment),
                    new ActivityModule(this)).inject(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first picked path is used; a missing or empty list ends the handling
            // without cropping.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList == null || pathList.isEmpty()) {
                return;
            }
            Uri uri = Utils.pathToUri(this, pathList.get(0));
            // Falls back to a plain file URI when Utils.pathToUri gives no URI for the path.
            if (uri == null) {
                uri = Uri.fromFile(new File(pathList.get(0)));
            }
            // The crop is always written to the same file in the cache directory, so each crop
            // replaces the previous output.
            UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), ".png"))).start(this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && mAddEditStationPresenter != null) {
                try {
                    mAddEditStationPresenter.handleCropResult(data);
                } catch (IOException e) {
                    mLogger.error("", e);
                    Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                mLogger.error("", UCrop.getError(data));
                Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
