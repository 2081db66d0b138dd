package com.jalnolin.application.yunxin.ui.common.util.crash;

import android.content.Context;

import org.apache.log4j.Logger;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AppCrashHandler instance;

    private final Logger mLogger = Logger.getLogger(AppCrashHandler.class);

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private AppCrashHandler(Context context) {
        // The previous handler is saved before this one is installed, so a crash still reaches it
        // after being logged.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        // Single instance: installing twice would make this handler its own predecessor and pass
        // each crash to itself without end.
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        mLogger.error("Uncaught exception in " + thread.getName(), ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
