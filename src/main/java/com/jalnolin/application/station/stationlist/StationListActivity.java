/*
 * Shows the station list screen once a user session exists. It reuses the list fragment in the
 * content area or adds a new one, then builds the per-activity component from the user component
 * with that fragment as the view, and injects the presenter. onCreateImpl dereferences
 * mUserComponent, so onUserComponentSetup must have stored it before then.
 */
package com.jalnolin.application.station.stationlist;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

import javax.inject.Inject;

public class StationListActivity extends BaseUserActivity {

  @Inject
  StationListPresenter mPresenter;

  private UserComponent mUserComponent;

  @Override
  protected void onUserComponentSetup(UserComponent userComponent) {
    this.mUserComponent = userComponent;
  }

  @Override
  protected void onCreateImpl(Bundle savedInstanceState) {
    if (isUserSessionStarted()) {
      StationListFragment stationListFragment =
          (StationListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
      // The fragment manager may already hold the fragment after a recreation. A new one is added
      // only when none is found, so the screen never gets a second copy.
      if (stationListFragment == null) {
        stationListFragment = StationListFragment.getInstance();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
            stationListFragment, android.R.id.content);
      }

      mUserComponent
          .stationListComponent(new StationListPresenterModule(stationListFragment))
          .inject(this);
    }
  }

  @Override
  protected void onSetupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // Sets a fixed Chinese title.
      actionBar.setTitle("请选择要关联的电站");
    }
  }
}
