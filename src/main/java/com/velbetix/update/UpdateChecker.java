/*
 * Each public check builds a one-shot checker bound to an activity. When a user component exists,
 * the checker gets the user-scoped fields injected from it. It then asks the server for the newest
 * version on the io scheduler and handles the reply on the main thread. A successful reply's
 * version code is compared with the installed package's and always passes through setBadge. Only a
 * newer version can lead to the dialog, whose positive button starts DownloadService with the
 * reported url. mManual decides between silent failure and toasts, and between the once-a-day gate
 * and always showing the dialog.
 */
package com.velbetix.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.event.UpdateNewVersion;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;

import java.util.Calendar;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Compares the running version with the newest one the server reports
 * (GET main act=app_version&amp;platform=android, data {version_code, version_name, url, descr}).
 * A newer version sets the settings badge (BadgeNumber.TYPE_SETTING_UPDATE) and posts
 * UpdateNewVersion; the automatic check offers it in a dialog at most once a day
 * (preference "notify_date", yyyyMMdd), the manual check always, and says when there is none.
 */
public class UpdateChecker {

    /**
     * Holds the integer from today() for the last day the automatic check reached the dialog;
     * onVersion compares it with today's value.
     */
    static final String NOTIFY_DATE = "notify_date";
    /**
     * Sent as the act and platform query values of VersionService.appVersion.
     */
    static final String ACT_APP_VERSION = "app_version";
    static final String PLATFORM = "android";

    /**
     * Field injection needs non-private, non-final fields. Both fields stay null when no user
     * component exists at construction, and setBadge then only posts the event.
     */
    @Inject
    UserContext mUserContext;
    @Inject
    BadgeNumberManager mBadgeNumberManager;

    /**
     * Context for the network check, toasts, preferences, dialog and service start; its
     * isFinishing() guards the UI steps taken after the asynchronous reply.
     */
    private final Activity mActivity;
    /**
     * True for checkForDialog, false for checkForUpdate.
     */
    private final boolean mManual;

    private UpdateChecker(Activity activity, boolean manual) {
        mActivity = activity;
        mManual = manual;
        // Injection only happens when a user component is present; without one the check still
        // runs.
        UserComponent userComponent = appComponent(activity).userManager().getUserComponent();
        if (userComponent != null) {
            userComponent.inject(this);
        }
    }

    /**
     * The automatic check, e.g. at start: quiet unless a newer version is found.
     */
    public static void checkForUpdate(Activity activity) {
        new UpdateChecker(activity, false).check();
    }

    /**
     * The check the user asked for.
     */
    public static void checkForDialog(Activity activity) {
        new UpdateChecker(activity, true).check();
    }

    /**
     * True only when a connectivity service exists and reports an active network that is
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static MainApplicationComponent appComponent(Activity activity) {
        return ((MainApplication) activity.getApplication()).appComponent();
    }

    private void check() {
        // Without a network no request is made, and only the manual check tells the user.
        if (!isNetworkAvailable(mActivity)) {
            if (mManual) {
                Toast.makeText(mActivity, R.string.update_checker_failed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The request runs on the io scheduler and both callbacks run on the main thread, so
        // toasts and the dialog are built on the UI thread.
        appComponent(mActivity).retrofit().create(VersionService.class)
                .appVersion(ACT_APP_VERSION, PLATFORM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResponse<AppVersion>>() {
                    @Override
                    public void call(CommonResponse<AppVersion> response) {
                        // A null, unsuccessful or data-less reply counts as a failure, the same as
                        // a thrown error.
                        if (response == null || !response.success || response.data == null) {
                            failed();
                        } else {
                            onVersion(response.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        failed();
                    }
                });
    }

    private void failed() {
        // Failures are silent for the automatic check; a finishing activity gets no toast.
        if (mManual && !mActivity.isFinishing()) {
            Toast.makeText(mActivity, R.string.update_checker_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void onVersion(final AppVersion version) {
        // The comparison is strictly greater, so equal codes count as up to date: server 42
        // against installed 42 gives the "latest" toast on a manual check.
        boolean newer = version.version_code > currentVersionCode();
        // The badge is also set when the version is not newer, which clears a stale count.
        setBadge(newer);
        if (!newer) {
            if (mManual && !mActivity.isFinishing()) {
                Toast.makeText(mActivity, R.string.update_checker_latest, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        int today = today();
        // The automatic check stops here if the stored day equals today. On the next day the
        // values differ and the dialog shows again.
        if (!mManual && SharePreferenceUtil.getInteger(mActivity, NOTIFY_DATE, 0) == today) {
            return;
        }
        if (!mManual) {
            // The day is stored before the isFinishing test, so a dialog that is skipped because
            // the activity closes still counts as shown for today.
            SharePreferenceUtil.saveInteger(mActivity, NOTIFY_DATE, today);
        }
        if (mActivity.isFinishing()) {
            return;
        }
        // A null version name becomes an empty title argument. The negative button has no listener
        // and only dismisses the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.update_checker_title,
                        version.version_name == null ? "" : version.version_name))
                .setMessage(version.descr)
                .setNegativeButton(R.string.update_checker_later, null)
                .setPositiveButton(R.string.update_checker_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null or empty url makes the download button do nothing.
                        if (!TextUtils.isEmpty(version.url)) {
                            Intent intent = new Intent(mActivity, DownloadService.class);
                            intent.putExtra(DownloadService.EXTRA_URL, version.url);
                            mActivity.startService(intent);
                        }
                    }
                })
                .show();
    }

    private void setBadge(final boolean newer) {
        // Without a badge manager only the event is posted. Otherwise the event follows the badge
        // update whether that succeeds or fails, so listeners hear the outcome either way.
        if (mBadgeNumberManager == null) {
            RxBus.getDefault().post(new UpdateNewVersion(newer));
            return;
        }
        // Count 1 when newer and 0 to clear, displayed as a dot on the parent.
        BadgeNumber badge = new BadgeNumber().setType(BadgeNumber.TYPE_SETTING_UPDATE)
                .setDisplayMode(BadgeNumber.DISPLAY_MODE_ON_PARENT_DOT).setCount(newer ? 1 : 0);
        mBadgeNumberManager.updateBadgeNumber(badge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        RxBus.getDefault().post(new UpdateNewVersion(newer));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RxBus.getDefault().post(new UpdateNewVersion(newer));
                    }
                });
    }

    /**
     * Returns 0 when the app's own package cannot be found, so any positive server code counts as
     * newer.
     */
    private int currentVersionCode() {
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Packs the local date as year*10000 + month*100 + day. Calendar.MONTH is zero-based, hence
     * the +1: month index 2 on day 5 adds 305.
     */
    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The newest version as the server reports it.
     */
    static class AppVersion {
        /**
         * Compared with the installed versionCode; url feeds DownloadService, while version_name
         * and descr fill the dialog.
         */
        int version_code;
        String version_name;
        String url;
        String descr;
    }

    /**
     * Created from the application's Retrofit instance. "main" is resolved against its base url
     * with act and platform as query parameters.
     */
    interface VersionService {
        @GET("main")
        Observable<CommonResponse<AppVersion>> appVersion(@Query("act") String act, @Query("platform") String platform);
    }
}
