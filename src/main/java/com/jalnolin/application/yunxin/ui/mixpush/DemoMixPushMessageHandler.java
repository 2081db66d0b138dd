package com.jalnolin.application.yunxin.ui.mixpush;

import android.content.Context;
import android.content.Intent;

import com.jalnolin.application.yunxin.ui.activity.WelcomeActivity;

import java.util.Map;

/**
 * A tap on an IM push notification opens the IM entry screen, with the push payload as extras.
 */
public class DemoMixPushMessageHandler implements com.netease.nimlib.sdk.mixpush.MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK because the context from the push callback need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                // Each payload entry becomes a string extra under its own key, so WelcomeActivity
                // passes it on to the main screen.
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        context.startActivity(intent);
        // Returning true reports the tap as handled here.
        return true;
    }
}
