/*
 * Screen host that, once a user session has started, puts the path map list fragment into the
 * content area. When the user component is ready, it builds two subcomponents, and its fragments
 * reach them through the getters.
 */
package com.jalnolin.application.inspections.pathdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalnolin.application.inspections.pathmaplist.PathMapListComponent;
import com.jalnolin.application.inspections.pathmaplist.PathMapListFragment;
import com.jalnolin.application.inspections.pathmaplist.PathMapListModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class PathDetailsActivity extends BaseUserActivity {

    private PathDetailsComponent component;
    private PathMapListComponent pathMapListComponent;


    @Override
    protected void onSetupActionBar() {
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session no fragment is added, so the content area stays empty.
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After recreation the fragment manager has already restored the fragment, so adding
            // it only when none is found avoids placing a second copy on top.
            if (fragment == null) {
                fragment = PathMapListFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }

    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Both fields stay null until this callback runs, so the getters return null if they are
        // called earlier.
        pathMapListComponent = userComponent.pathMapListComponent(new PathMapListModule());
        component = userComponent.pathDetailsComponent(new PathDetailsModule());
    }

    public PathMapListComponent getPathMapListComponent() {
        return pathMapListComponent;
    }

    /**
     * The path details component, built with the user component.
     */
    public PathDetailsComponent getComponent() {
        return component;
    }
}
