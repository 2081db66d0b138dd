/*
 * Hosts the registration and change-password screen. It reuses or adds the RegistrationFragment in
 * R.id.fragment and reads the mode, username and password from the launching Intent. It passes
 * these values and the fragment to a RegistrationPresenterModule. The application's Dagger
 * component then builds a per-activity RegistrationComponent that injects mPresenter.
 */
package com.jalnolin.application.registration;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.utils.ActivityUtils;

import javax.inject.Inject;

/**
 * 注册/修改密码 对应的Activity
 */

public class RegistrationActivity extends AppCompatActivity {

    public static final int MODE_REGISTER = 0;
    public static final int MODE_CHANGE_PWD = 1;
    public static final String ARGUMENT_MODE = "mode";
    public static final String KEY_USERNAME = "user";
    public static final String KEY_PASSWORD = "pwd";
    @Inject
    RegistrationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // After recreation, findFragmentById returns the restored fragment, so a new one is added
        // only when the container is empty.
        RegistrationFragment registrationFragment = (RegistrationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Mode defaults to MODE_REGISTER (0) when the Intent has no "mode" extra.
        int mode = MODE_REGISTER;
        if (getIntent().hasExtra(ARGUMENT_MODE)) {
            mode = getIntent().getIntExtra(ARGUMENT_MODE, MODE_REGISTER);
        }
        if (registrationFragment == null) {
            registrationFragment = RegistrationFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), registrationFragment, R.id.fragment);
        }
        // Missing extras leave empty strings.
        String username = "";
        String password = "";
        if (getIntent().hasExtra(KEY_USERNAME)) {
            username = getIntent().getStringExtra(KEY_USERNAME);
        }
        if (getIntent().hasExtra(KEY_PASSWORD)) {
            password = getIntent().getStringExtra(KEY_PASSWORD);
        }
        // Injection runs last because the module captures the fragment, which must already exist,
        // as the contract view.
        RegistrationPresenterModule module = new RegistrationPresenterModule(
                registrationFragment, mode, username, password);
        ((MainApplication) getApplication()).appComponent().
                registrationComponent(module, new ActivityModule(this)).inject(this);
    }
}
