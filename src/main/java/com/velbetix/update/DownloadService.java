/*
 * onStartCommand deletes any old update file, hands the URL to NetworkTool.download2File on a
 * worker thread, and a main-looper Handler opens the file for installing once told the download
 * finished. On failure the worker stops the service. onDestroy sets mStopped so a late finish
 * message does not install.
 */
package com.velbetix.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.jalnolin.application.R;

import java.io.File;

/**
 * Downloads a new version of the app (the "url" extra) into the app's external files and opens
 * it for installing when done. One download at a time; stopping the service abandons it.
 */
public class DownloadService extends Service {

    public static final String EXTRA_URL = "url";

    private Thread mWorker;
    /**
     * Set only in onDestroy and checked before installing.
     */
    private volatile boolean mStopped;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        // Ignores a missing URL or a download still running, so only one file is written at a
        // time.
        if (url == null || (mWorker != null && mWorker.isAlive())) {
            return START_NOT_STICKY;
        }
        File dir = getExternalFilesDir("update");
        // Falls back to internal storage when external storage is not available.
        if (dir == null) {
            dir = new File(getFilesDir(), "update");
        }
        final File apk = new File(dir, "update.apk");
        // Removes the previous file first so a stale download is never opened.
        if (apk.exists()) {
            apk.delete();
        }
        final BeanDownload bean = new BeanDownload();
        bean.url = url;
        bean.name = apk.getName();
        // Bound to the main looper so install and stopSelf run on the main thread, whatever thread
        // NetworkTool sends from.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // NetworkTool sends the percentage while loading and -1 when done.
                if (msg.what == -1 && !mStopped) {
                    install(apk);
                    stopSelf();
                }
            }
        };
        Toast.makeText(this, R.string.update_checker_downloading, Toast.LENGTH_SHORT).show();
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = NetworkTool.download2File(DownloadService.this, bean, handler, apk);
                if (!ok) {
                    stopSelf();
                }
            }
        }, "update-download");
        mWorker.start();
        // The service is not restarted after being killed, so an interrupted download is not
        // resumed.
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        mStopped = true;
        super.onDestroy();
    }
}
