/*
 * Hosts StationAssetsFragment in the content container once a user session has started. It builds
 * the activity-scoped StationAssetsComponent from the UserComponent handed over in
 * onUserComponentSetup, which must arrive before onCreateImpl reads it.
 */
package com.jalnolin.application.assets;

import android.os.Bundle;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class AssetsManagerActivity extends BaseUserActivity {

    public StationAssetsComponent component;
    public UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            StationAssetsFragment assetsManagerFragment = (StationAssetsFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            // A fragment restored after recreation is reused instead of stacking a second one on
            // top.
            if (assetsManagerFragment == null) {
                assetsManagerFragment = StationAssetsFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), assetsManagerFragment,
                        android.R.id.content);
            }
             // The component is rebuilt and injected again on every create.
             // StationAssetsFragment.createPresenter reads this field, so it must be set before
             // the presenter is created.
             component = mUserComponent.addStationAssetsComponent(new StationAssetsModule());
            component.inject(assetsManagerFragment);
        }

    }

    public StationAssetsComponent stationAssetsComponent() {
        return component;
    }
}
