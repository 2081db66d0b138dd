/*
 * Long-running service whose lifetime follows the user session. On creation it injects its
 * dependencies and subscribes to app-exit and account-removed events on the RxBus; either event
 * stops the service. If a user session is running or can be started, it builds a per-user network
 * manager and forwards its lifecycle calls to it. Start intents carry a command that puts the
 * service into or out of the foreground; without one, a shared preference decides. onDestroy
 * leaves the foreground, shuts the network manager down and unsubscribes both event streams.
 */
package com.jalnolin.common.app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.common.app.service.core.CoreServiceComponent;
import com.jalnolin.common.app.service.core.CoreServiceModule;
import com.jalnolin.common.app.service.core.INetworkManager;
import com.jalnolin.common.event.AccountRemovedEvent;
import com.jalnolin.common.event.AppExitEvent;
import com.jalnolin.common.user.UserManager;

import fangxu.com.library.R;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;
import rx.functions.Action1;

public class CoreService extends Service {

    /**
     * Intent extra holding one of the COMMAND_ values below; a missing extra or a null intent
     * counts as COMMAND_UNKNOWN.
     */
    public final static String KEY_COMMAND = "command";

    public final static int COMMAND_UNKNOWN = 0;

    public final static int COMMAND_START_FOREGROUND = 1;

    public final static int COMMAND_STOP_FOREGROUND = 2;

    private Logger mLogger = Logger.getLogger(CoreService.class);

    @Inject
    RxBus mRxBus;

    private Subscription mAccountRemovedEventSubscription;

    /**
     * Both event handlers only log the event class and stop the service; the cleanup then happens
     * in onDestroy.
     */
    private Action1<AccountRemovedEvent> mOnAccountRemovedAction = new Action1<AccountRemovedEvent>() {
        @Override
        public void call(AccountRemovedEvent o) {
            mLogger.debug(o.getClass().getName());
            stopSelf();
        }
    };

    private Subscription mAppExitEventSubscription;

    private Action1<AppExitEvent> mOnAppExitAction = new Action1<AppExitEvent>() {
        @Override
        public void call(AppExitEvent o) {
            mLogger.debug(o.getClass().getName());
            stopSelf();
        }
    };

    /**
     * Shared error handler for both subscriptions. It only logs, so an error ends that event
     * stream while the service keeps running.
     */
    private Action1<Throwable> mOnError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            mLogger.error("", throwable);
        }
    };

    /**
     * Stays null when no user session could be started, which is why each forwarding call below
     * checks it first.
     */
    private INetworkManager mNetworkManager;

    @Inject
    UserManager mUserManager;

    @Inject
    SharedPreferences mSharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();

        mLogger.debug("onCreate");

        ((MainApplication) getApplication()).appComponent().inject(this);

        // Injection must come first, because these subscriptions read mRxBus and the session check
        // below reads mUserManager.
        mAppExitEventSubscription = mRxBus.toObservable(AppExitEvent.class).subscribe(mOnAppExitAction, mOnError);

        mAccountRemovedEventSubscription = mRxBus.toObservable(AccountRemovedEvent.class).subscribe(mOnAccountRemovedAction, mOnError);

        if (mUserManager.isUserSessionStartedOrStartSessionIfPossible()) {
            CoreServiceComponent coreServiceComponent = mUserManager.getUserComponent()
                    .coreServiceComponent(new CoreServiceModule(this));
            mNetworkManager = coreServiceComponent.networkManager();
            mNetworkManager.onCreate();
        } else {
            // Without a session the service asks to stop itself, and mNetworkManager stays null.
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        mLogger.debug("onStartCommand");

        // Keeps the base class's return value, so the service uses the default restart behaviour.
        int ret = super.onStartCommand(intent, flags, startId);

        int command = COMMAND_UNKNOWN;
        if (intent != null) {
            command = intent.getIntExtra(KEY_COMMAND, COMMAND_UNKNOWN);
        }
        // An explicit command overrides the preference; an unknown or absent command falls back to
        // startForegroundIfNeeded.
        if (COMMAND_START_FOREGROUND == command) {
            startForeground();
        } else if (COMMAND_STOP_FOREGROUND == command) {
            // Passing true also removes the foreground notification.
            stopForeground(true);
        } else {
            startForegroundIfNeeded();
        }

        if (mNetworkManager != null) {
            mNetworkManager.onStartCommand(intent, flags, startId);
        }

        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mLogger.debug("onDestroy");

        stopForegroundIfNeeded();

        if (mNetworkManager != null) {
            mNetworkManager.onDestroy();
        }

        if (mAccountRemovedEventSubscription != null && !mAccountRemovedEventSubscription.isUnsubscribed()) {
            mAccountRemovedEventSubscription.unsubscribe();
        }

        if (mAppExitEventSubscription != null && !mAppExitEventSubscription.isUnsubscribed()) {
            mAppExitEventSubscription.unsubscribe();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The network manager is told about the bind, but null is returned, so clients get no
        // interface to bind to.
        if (mNetworkManager != null) {
            mNetworkManager.onBind(intent);
        }
        return null;
    }

    private void startForegroundIfNeeded() {
        // The preference defaults to true, so the notification is shown unless the key is stored
        // as false.
        boolean needed = mSharedPreferences.getBoolean("start_core_service_foreground", true);
        if (needed) {
            startForeground();
        }
    }

    private void stopForegroundIfNeeded() {
        // Reads the same key and default as startForegroundIfNeeded.
        boolean needed = mSharedPreferences.getBoolean("start_core_service_foreground", true);
        if (needed) {
            stopForeground(true);
        }
    }

    public void startForeground() {
        // Tapping the notification opens StartupActivity; with the same intent and request code 0,
        // repeated calls get back the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, StartupActivity.class), 0);

        String appName = getString(R.string.app_name);
        // Both strings are format templates that take the app name as their argument.
        String title = String.format(getString(com.jalnolin.application.R.string.core_service_running), appName);
        String text = String.format(getString(com.jalnolin.application.R.string.touch_to_launch_app), appName);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(com.jalnolin.application.R.drawable.ic_notification_app)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent) //设置通知栏点击意图
                .build();
        // The notification id is fixed at 1, so repeated calls replace the same foreground
        // notification.
        startForeground(1, notification);
    }
}
