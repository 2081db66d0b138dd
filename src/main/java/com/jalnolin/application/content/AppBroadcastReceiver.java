/*
 * Turns app-wide broadcasts into in-app actions: an exit request and a date change are republished
 * as events on the shared RxBus, and a registration request opens the registration screen. Unknown
 * actions and null intents are ignored.
 */
package com.jalnolin.application.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnolin.application.registration.RegistrationActivity;
import com.jalnolin.common.event.AppExitEvent;
import com.jalnolin.common.event.DateChangeEvent;

import me.yokeyword.rxbus.RxBus;

public class AppBroadcastReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent has nothing to dispatch, so the receiver returns before reading the
        // action.
        if(intent==null){
            return;
        }

        String action = intent.getAction();
        // The constant sits on the left so a null action compares false instead of throwing.
        if("com.jalnolin.application.utils.EXIT".equals(action)){
            RxBus.getDefault().post(new AppExitEvent());
        }else if("com.jalnolin.application.utils.START_REGISTRATION_ACTIVITY".equals(action)){
            Intent it = new Intent(context, RegistrationActivity.class);
            // The receiver's context is not an Activity, and Android requires a new task to start
            // an activity from such a context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            RxBus.getDefault().post(new DateChangeEvent());
         }

    }
}
