package com.jalnolin.application.settings.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.Utils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

/**
 * The user's profile: avatar, nickname, phone, change password and log out. The image picker and
 * the crop screen answer this activity; the cropped avatar goes to the presenter for upload.
 */
public class ProfileActivity extends BaseUserActivity {

    /**
     * Request code of the image picker opened by the profile screen.
     */
    private static final int REQUEST_SELECT_IMAGE = 10016;
    private final Logger mLogger = Logger.getLogger(getClass());

    @Inject
    QiniuService mQiniuService;
    @Inject
    ProfilePresenter mPresenter;

    private UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.profile_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            ProfileFragment fragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = ProfileFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // The presenter sets itself on the fragment when it is injected here.
            mUserComponent.profileComponent(new ProfilePresenterModule(fragment), new ActivityModule(this))
                    .inject(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList == null || pathList.isEmpty()) {
                return;
            }
            Uri uri = Utils.pathToUri(this, pathList.get(0));
            if (uri == null) {
                uri = Uri.fromFile(new File(pathList.get(0)));
            }
            UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), ".png")))
                    .withAspectRatio(1, 1)
                    .start(this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && mPresenter != null) {
                try {
                    mPresenter.handleCropResult(data);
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
