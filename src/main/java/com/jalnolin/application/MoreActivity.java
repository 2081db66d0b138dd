/*
 * An activity on the BaseUserActivity base whose creation, user-component and action-bar hooks are
 * all left empty, so it adds no behaviour of its own.
 */
package com.jalnolin.application;

import android.os.Bundle;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

public class MoreActivity extends BaseUserActivity {

  @Override
  protected void onCreateImpl(Bundle savedInstanceState) {

  }

  @Override
  protected void onUserComponentSetup(UserComponent userComponent) {

  }

  @Override
  protected void onSetupActionBar() {

  }
}
