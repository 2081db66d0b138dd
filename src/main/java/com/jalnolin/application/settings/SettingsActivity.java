package com.jalnolin.application.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.application.settings.about.AboutActivity;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;

import javax.inject.Inject;

/**
 * Settings opened from Mine: the new-event reminder, whether the events badge counts only
 * unconfirmed events, and About.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Read by the events page: reminder of new warning events.
     */
    public static final String KEY_NEW_MESSAGE = "notifications_new_message";
    /**
     * Read by the events presenter: the badge counts the unconfirmed events instead of the unread.
     */
    public static final String KEY_BADGE_SHOW_CONFIRM = "sp_key_badge_show_confirm";

    @Inject
    UserManager mUserManager;

    @Override
    protected void setupActivityComponent(MainApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.settings_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SwitchCompat newMessage = (SwitchCompat) findViewById(R.id.switch_new_message);
        newMessage.setChecked(preferences.getBoolean(KEY_NEW_MESSAGE, true));
        newMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.edit().putBoolean(KEY_NEW_MESSAGE, isChecked).apply();
            }
        });

        // The badge setting belongs to the signed-in user's events.
        View badgeRow = findViewById(R.id.layout_badge_confirm);
        if (mUserManager != null && mUserManager.isUserSessionStartedOrStartSessionIfPossible()) {
            SwitchCompat badgeConfirm = (SwitchCompat) findViewById(R.id.switch_badge_confirm);
            badgeConfirm.setChecked(SharePreferenceUtil.getBoolean(this, KEY_BADGE_SHOW_CONFIRM, true));
            badgeConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharePreferenceUtil.saveBoolean(SettingsActivity.this, KEY_BADGE_SHOW_CONFIRM, isChecked);
                }
            });
        } else {
            badgeRow.setVisibility(View.GONE);
        }

        findViewById(R.id.settings_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
            }
        });
    }
}
