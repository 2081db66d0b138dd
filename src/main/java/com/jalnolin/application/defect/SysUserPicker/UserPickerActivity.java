package com.jalnolin.application.defect.SysUserPicker;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * Hosts either the single or the multiple user picker fragment, chosen by an int extra, once a
 * user session has started.
 */
public class UserPickerActivity extends BaseUserActivity {

    UserPickerComponent component;

    /**
     * Mode values read from the USER_PICKER_MODE extra in onCreateImpl.
     */
    public static final int USER_SINGLE_PICKER = 1000001;
    public static final int USER_MULTIPLE_PICKER = 1000002;
    public static final String USER_PICKER_MODE = "USER_PICKER_MODEL";
    public static final String USERS = "USERS";
    public static final String HAS_LIST = "HAS_LIST";
    public static final String TEAM = "team";
    
    public UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("选择成员");
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // A missing extra or any unrecognised value falls through to the single picker.
            switch (getIntent().getIntExtra(USER_PICKER_MODE, USER_SINGLE_PICKER)) {
                case USER_MULTIPLE_PICKER:
                    UserPickerMultipleFragment multipleFragment =
                            (UserPickerMultipleFragment) getSupportFragmentManager().findFragmentById(
                                    android.R.id.content);
                    // After recreation the fragment manager restores the earlier fragment, so a
                    // new one is added only when none is in the content container.
                    if (multipleFragment == null) {
                        multipleFragment = UserPickerMultipleFragment.newInstance();
                        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), multipleFragment, android.R.id.content);
                    }
                    break;
                case USER_SINGLE_PICKER:
                default:
                    UserPickerSingleFragment singleFragment = (UserPickerSingleFragment) getSupportFragmentManager().findFragmentById(
                            android.R.id.content);
                    if (singleFragment == null) {
                        singleFragment = UserPickerSingleFragment.newInstance();
                        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), singleFragment, android.R.id.content);
                    }
                    break;
            }
            // Relies on onUserComponentSetup having already stored mUserComponent; the picker
            // graph is built from it and then injects this activity.
            component = mUserComponent.UserPickerComponent(new UserPickerModule());
            component.inject(this);
        }
    }


}
