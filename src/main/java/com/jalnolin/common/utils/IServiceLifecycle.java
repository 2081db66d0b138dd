package com.jalnolin.common.utils;

import android.content.Intent;
import android.os.IBinder;

/**
 * The Service callbacks that a hosting service forwards to its parts.
 */
public interface IServiceLifecycle {

    void onCreate();

    /**
     * Mirrors Service.onStartCommand: the return value is a start mode such as START_STICKY.
     */
    int onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);

    void onDestroy();
}
