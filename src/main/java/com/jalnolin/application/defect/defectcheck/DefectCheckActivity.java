/*
 * Screen that hosts a single defect check fragment in the content area, with an up button and a
 * title in the action bar. The injection component is built from the DefectBean passed under the
 * "defectbean" intent extra, and the hosted code reaches that component through getComponent.
 */
package com.jalnolin.application.defect.defectcheck;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class DefectCheckActivity extends BaseUserActivity {

    private DefectCheckComponent component;
    private DefectCheckFragment fragment;

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.defect_check_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // An existing fragment found in the content container is reused, so a recreated
            // activity does not add a second copy.
            fragment = (DefectCheckFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = (DefectCheckFragment) DefectCheckFragment
                        .newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, android.R.id.content);
            }
        }
    }

    /**
     * Returns null until onUserComponentSetup has run.
     */
    public DefectCheckComponent getComponent(){
        return component;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // The serializable "defectbean" extra is the defect being checked; when it is missing, the
        // module's provider fails at injection time.
        DefectBean defectbean = (DefectBean) getIntent().getSerializableExtra("defectbean");
        component =  userComponent.defectCheckComponent(new DefectCheckModule(defectbean));
    }
}
