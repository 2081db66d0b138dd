package com.jalnolin.application.yunxin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.application.yunxin.ui.YunXinCache;
import com.jalnolin.application.yunxin.ui.config.preference.Preferences;

/**
 * IM entry from a notification: opens the IM main screen when an IM login is saved, otherwise the
 * IM login, and closes itself.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YunXinCache.setMainTaskLaunching(true);
        // Both account and token must be non-empty. TextUtils.isEmpty treats a missing value
        // (null) and a cleared token ("") the same.
        if (!TextUtils.isEmpty(Preferences.getUserAccount()) && !TextUtils.isEmpty(Preferences.getUserToken())) {
            YunXinMainActivity.start(this, getIntent());
        } else {
            startActivity(new Intent(this, YunXinLoginActivity.class));
        }
        // Only a hand-off screen. Finishing at once runs onDestroy, which clears the launching
        // flag.
        finish();
    }

    @Override
    protected void onDestroy() {
        YunXinCache.setMainTaskLaunching(false);
        super.onDestroy();
    }
}
