/*
 * Hosts the main screen for a user session. Once a session has started, it builds the per-activity
 * component from the user component, adds one MainFragment to the content view and subscribes the
 * presenter. A restore from saved state relaunches the whole app instead of rebuilding it. Destroy
 * and back-key handling go through the same presenter.
 */
package com.jalnolin.application.main.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class MainActivity extends BaseUserActivity {

    public final static String KEY_SUBSTATION_INFO_ID = "substation_info_id";
    public final static String KEY_SUBSTATION_NAME = "name";
    public MainComponent mMainComponent;
    private Fragment fragment;
    private UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // onCreateImpl reads this field, so it has to be set before onCreateImpl runs with a
        // started session.
        mUserComponent = userComponent;
    }


    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a session mMainComponent stays null, so onDestroy and onBackPressed check it
        // before use.
        if (isUserSessionStarted()) {
            mMainComponent = mUserComponent.mainComponentV2(new ActivityModule(this));
            // An existing fragment in the content container is reused, so recreation does not
            // stack a second one on top of it.
            fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = MainFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, android.R.id.content);
            }
            getComponent().presenter().subscribe();
        }
    }

    @Override
    public void superOnCreateIml(Bundle savedInstanceState) {
        super.superOnCreateIml(savedInstanceState);
        // A non-null bundle means the activity is being recreated, and the app is relaunched from
        // scratch instead.
        if (savedInstanceState != null) {
            restartMainActivity();
        }
    }

    /**
     * 重启应用
     */
    public void restartMainActivity() {
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // Because the task is cleared and then this process is killed, none of the current
        // in-memory state survives the restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getBaseContext().startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Skips super, so saved view state is never restored.
        restartMainActivity();
    }

    @Override
    protected boolean useDefaultTransition() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current, so MainFragment reads the page extra of the newest intent.
        setIntent(intent);
    }

    @Override
    protected void onSetupActionBar() {

    }

    public MainComponent getComponent() {
        return mMainComponent;
    }

    public UserComponent getUserComponent() {
        return mUserComponent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes after super.onDestroy(), only when mMainComponent was set in
        // onCreateImpl.
        if (getComponent() != null)
            getComponent().presenter().unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // The presenter, when present, gets first refusal on the back key; the default back
        // only runs when it returns false.
        if (getComponent() == null || !getComponent().presenter().onBackPressed())
            super.onBackPressed();
    }

}
