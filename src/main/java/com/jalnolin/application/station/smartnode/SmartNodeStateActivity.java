/*
 * Screen showing the state of one smart node: it builds a smart-node graph from the PhyNode in the
 * launching intent and places SmartNodeFragment in the content area, where the fragment can reach
 * that graph through getComponent.
 */
package com.jalnolin.application.station.smartnode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * Hosts SmartNodeFragment for the station and node given in the launching intent.
 */
public class SmartNodeStateActivity extends BaseUserActivity {

    private SmartNodeStateComponent mComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // The extra is cast straight to PhyNode, so a launching intent must carry a PhyNode under
        // SmartNodeFragment.PHYNODE; a missing extra hands the module null.
        mComponent = userComponent.smartNodeStateComponent(new SmartNodeModule(
                (PhyNode) getIntent().getSerializableExtra(SmartNodeFragment.PHYNODE)));
    }

    public SmartNodeStateComponent getComponent() {
        return mComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.smart_node_state_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // Reuses a fragment already restored into the content area after recreation, so a
            // second copy is not stacked on top; nothing is added before the user session has
            // started.
            if (fragment == null) {
                fragment = SmartNodeFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
