/*
 * A single process-wide handler for exceptions no thread catches. init installs it once as the
 * default handler, keeping the application context and whatever handler was installed before. On a
 * crash it logs, writes a crash file, and always forwards to the previous handler, so the
 * platform's usual crash handling still runs afterwards.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Catches what no thread handles: writes the stack trace to the log and to a crash file in the
 * app's external cache folder (crash/), then hands the exception on to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private final Logger mLogger = Logger.getLogger(CrashHandler.class);
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    /**
     * Guards against installing twice, which would make mDefaultHandler this same instance and
     * have uncaughtException call itself without end.
     */
    private boolean mInstalled;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The context is refreshed on every call, even after the handler is already installed.
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!mInstalled) {
            mInstalled = true;
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while logging or writing is swallowed so that the previous handler is always
        // reached.
        try {
            mLogger.error("uncaught exception in thread " + thread.getName(), ex);
            saveCrashInfo(thread, ex);
        } catch (Throwable ignored) {
            // nothing more can be done here
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        // The external cache directory can be null, for example when shared storage is
        // unavailable; the internal cache is used then.
        File base = mContext.getExternalCacheDir();
        if (base == null) {
            base = mContext.getCacheDir();
        }
        File dir = new File(base, "crash");
        // When the folder cannot be made, no file is written and the crash is only logged.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Names resolve to the second, and FileWriter truncates, so a second crash in the same
        // second replaces the earlier file.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
        try {
            writer.println("time: " + time);
            writer.println("thread: " + thread.getName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            ex.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }
}
