/*
 * Hosts the employee-detail screen. The activity reads the employee, company and permission flags
 * from its intent into static fields. It attaches or reuses an EditEmployeeFragment, then builds
 * the editing subcomponent so that the fragment is the presenter's view. It also routes gallery
 * picks into a crop step and hands finished crops to the presenter. The MANAGER and PERMISSION
 * flags choose the title, and they decide whether Back goes to the fragment.
 */
package com.jalnolin.application.company.editemployee;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.List;

import javax.inject.Inject;

public class EditEmployeeActivity extends BaseUserActivity {


    /**
     * These static fields are shared across every instance and persist after the activity
     * finishes; they are overwritten only when the launching intent carries a "userId" extra.
     */
    public static long COMPANY ;
    public static long OWNER;
    public static int ID;
    public static Boolean ISOWNER;
    public static long COMPANY_OR_TEAM_ID;
    public static int STRUCTURE_TYPE;
    public static Boolean MANAGER;
    public static Boolean PERMISSION;

    @Inject
    EditEmployeePresenter mPresenter;
    private UserComponent userComponent;
    /**
     * Stays -1 unless the intent supplies a station id, and is passed to the presenter module
     * either way.
     */
    private long mStationId = -1;
    public static final String STATION_ID = "station_id";
    EditEmployeeFragment fragment ;
    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Kept so that onCreateImpl can build the editing subcomponent from it.
        this.userComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Only a user who is both a manager and has permission sees the editing title.
        if (MANAGER && PERMISSION){
            actionBar.setTitle("编辑员工信息");
        }else{
            actionBar.setTitle("员工信息");
        }

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and keeps every other window flag.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started user session, nothing is inflated or injected.
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_edit_employee);
            if (getIntent().hasExtra("userId")) {
                COMPANY_OR_TEAM_ID = getIntent().getLongExtra("structureId", 0);
                COMPANY = getIntent().getLongExtra("company", 0L);
                OWNER = getIntent().getLongExtra("owner", 0L);
                ID = getIntent().getIntExtra("userId", -2);
                STRUCTURE_TYPE = getIntent().getIntExtra("structureType", -1);
                // These booleans default to true when their extras are absent.
                ISOWNER = getIntent().getBooleanExtra("isOwner", true);
                MANAGER = getIntent().getBooleanExtra("manager", true);
                PERMISSION = getIntent().getBooleanExtra("permission",true);
            }
            if (getIntent().hasExtra(STATION_ID)) {
                mStationId = getIntent().getLongExtra(STATION_ID, -1);
            }
            // After recreation the fragment manager may already hold the fragment, so it is reused
            // instead of a second one being added.
            fragment = (EditEmployeeFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame);

            if (fragment == null) {
                fragment = EditEmployeeFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), fragment, R.id.content_frame);
            }

            // Injection has to follow fragment creation, because the presenter module takes the
            // fragment as its view.
            userComponent.editEmployeeComponent(new EditEmployeePresenterModule(mStationId,
                    fragment),
                    new ActivityModule(this)).inject(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen reports success, a crop error, or neither (such as cancel), and the last
        // case is ignored.
        if (requestCode == UCrop.REQUEST_CROP ) {
            if (resultCode == RESULT_OK) {
                try {
                    // An IOException from handling the cropped image is logged and not shown to
                    // the user.
                    mPresenter.handleCropResult(data);
                } catch (IOException e) {
                    mLogger.error("", e);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                mLogger.error("",cropError );
                Toast.makeText(this,"不支持的文件类型",Toast.LENGTH_SHORT).show();

            }
        } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE) {
            // result of the gallery image picker
            if (resultCode == RESULT_OK && data != null) {
                // Only the first selected path is used.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                Uri mUri = Utils.pathToUri(this,pathList.get(0));
                // When the path cannot be resolved to a content Uri, a plain file Uri for the same
                // path is used.
                if (mUri == null){
                    mUri = Uri.fromFile(new File(pathList.get(0)));
                }
                startCropActivity(this,mUri);
            }
        }
    }
    private void startCropActivity(Activity activity, @NonNull Uri uri){
        // Every crop writes to the same ".png" file in the cache directory, replacing the previous
        // result.
        UCrop uCrop = UCrop.of(uri,Uri.fromFile(new File(getCacheDir(),".png")));
        uCrop.start(activity );
    }

    @Override
    public void onBackPressed() {
        // For a manager with permission, Back is handed entirely to the fragment and the
        // activity's default handling is skipped, so the fragment decides whether to leave.
        if (MANAGER && PERMISSION){
            if (fragment != null){
                fragment.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }

    }
}
