/*
 * Application entry point that hands its lifecycle to MainApplicationDelegate. onCreate builds the
 * delegate after the superclass setup, appComponent() returns the graph the delegate built, and
 * onTerminate passes termination on to it.
 */
package com.jalnolin.application.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

public class MainApplication extends MultiDexApplication {

    MainApplicationDelegate mDelegate;

    @Override
    public void onCreate() {
        super.onCreate();

        mDelegate = new MainApplicationDelegate(this);
        mDelegate.onCreate();
    }

    public MainApplicationComponent appComponent() {

        return mDelegate.appComponent();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mDelegate.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
