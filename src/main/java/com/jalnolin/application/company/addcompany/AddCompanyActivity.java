/*
 * Hosts the company create/edit screen. It reads the mode flag and the company, currCompany and
 * pid ids from the launching intent, passes them to the form fragment as arguments, and builds the
 * per-screen component that injects both itself and that fragment. Nothing is set up unless a user
 * session has started.
 */
package com.jalnolin.application.company.addcompany;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class AddCompanyActivity extends BaseUserActivity {

    public static final String SET_UP_FLAG ="SET_UP_FLAG";

    public static final int FLAG_COMPANY_CREATE = 1;//创建

    public static final int FLAG_COMPANY_EDIT = 2;//编辑

    ActionBar actionBar;

    AddCompanyFragment fragment;

    AddCompanyComponent component;

    UserComponent mUserComponent;

    /**
     * Defaults to create mode; onCreateImpl replaces it with the intent extra, which also falls
     * back to create when absent.
     */
    int  flag = FLAG_COMPANY_CREATE;

    long company,currCompany,pid;

    @Override
    protected void onSetupActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title follows flag as it stands when this runs, so an unset flag gives the
            // create wording.
            if(flag == FLAG_COMPANY_CREATE){
                actionBar.setTitle("创建公司");
            }else{
                actionBar.setTitle("编辑公司");
            }
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if(isUserSessionStarted()){
            flag = getIntent().getIntExtra(SET_UP_FLAG,FLAG_COMPANY_CREATE);
            company = getIntent().getLongExtra("company",0);
            currCompany = getIntent().getLongExtra("currCompany",0);
            pid = getIntent().getLongExtra("pid",0);
            fragment =
                    (AddCompanyFragment) getSupportFragmentManager().findFragmentById(
                            android.R.id.content);
            // A fragment already attached to the content container, as after recreation, is reused
            // as is; only a fresh one gets arguments.
            if (fragment == null) {
                fragment = AddCompanyFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt(SET_UP_FLAG,flag);
                // These keys match the ones the fragment reads back in onViewCreated.
                bundle.putLong("company",company);
                bundle.putLong("currCompany",currCompany);
                bundle.putLong("pid",pid);
                fragment.setArguments(bundle);
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, android.R.id.content);
            }
            // Needs mUserComponent from onUserComponentSetup; the fragment's createPresenter reads
            // component, so it must be set before that presenter is created.
            component = mUserComponent.companyAddComponent(new AddCompanyModule(), new ActivityModule(this));
            component.inject(this);
            component.inject(fragment);
        }
    }


    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether the screen closes is left to the fragment.
        if (fragment != null){
            fragment.onBackPressed();
        }
    }
}
