/*
 * Runs the about screen: it shows the app name with a version and marks the check-for-updates row
 * with a dot when a badge count is positive. Click streams lead to update checking, an intro
 * screen, a release-notes web page, a QR popup for the download guide, and a wipe-and-restart
 * action. onUserComponentSetup injects the @Inject fields that onCreateImpl and getUpdateBadge
 * read. Of all the subscriptions, only the one to UpdateNewVersion bus events is kept, and
 * onDestroy releases it.
 */
package com.jalnolin.application.settings.about;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnolin.application.R;
import com.jalnolin.application.app.intro.AppIntroActivity;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.event.UpdateNewVersion;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.dagger.qualifiers.ServerUrl;
import com.jalnolin.common.utils.DataClearManager;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.QrPopupWindow;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.velbetix.update.DownloadService;
import com.velbetix.update.UpdateChecker;

import java.io.File;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AboutActivity extends BaseUserActivity {

    @Inject
    ActivityManager mActivityManager;

    @BindView(R.id.about_version)
    TextView mVersinon;

    @BindView(R.id.about_check_updata)
    LinearLayout mCheckUpadta;

    @BindView(R.id.tv_check_version)
    TextView tv_check_version;

    @BindView(R.id.about_new_features_introduced)
    TextView mNewFratures;

    @BindView(R.id.about_new_features_release_notes)
    TextView mReleaseNotes;

    @BindView(R.id.clear_application_user_data)
    TextView mClearApplicationUserData;

    @BindView(R.id.qr_code)
    TextView qrCode;

    @BindView(R.id.divider_relsease_notes)
    View divider_relsease_notes;

    @Inject UserCompanyManager mUserCompanyManager;

    Bitmap qrBitmap;

    /**
     * Holds the bus subscription so that onDestroy can release it.
     */
    private Subscription mSettingSubscrition;

    @Inject
    PermissionsController permissionsController;

    private File file;

    /**
     * Base for the release-notes and download-guide URLs below: the server's static files.
     */
    @Inject
    @ServerUrl("res")
    String mResUrl;

    @Inject UserManager userManager;

    /**
     * Shows an up arrow and the about title; nothing changes if the activity has no action bar.
     */
    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.setting_about));
        }
    }

    /**
     * The base is concatenated as it stands, so it must end with a slash: base "R/" gives
     * "R/mobile/app/android/release-notes.html?version=1.9.3".
     */
    private String appReleaseNotesUrl() {
        return mResUrl + "mobile/app/android/release-notes.html" + "?version=" + "1.9.3";
    }

    /**
     * The same base with "R/" yields
     * "R/mobile/app_download_guide.html?version=1.9.3&scheme=huayun"; String.valueOf returns the
     * literal unchanged.
     */
    private String appDownloadGuideUrl() {
        return mResUrl + "mobile/app_download_guide.html"
                + "?version=" + "1.9.3"
                + "&scheme=" + String.valueOf("huayun");
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settint_about);
        // The format has no separator, so the text is the app name followed directly by 1.9.3.
        mVersinon.setText(String.format("%s%s", getString(R.string.app_name), "1.9.3"));

        // Sets the badge once at startup; the bus subscription below refreshes it each time an
        // UpdateNewVersion event is posted.
        getUpdateBadge();

        mSettingSubscrition = RxBus.getDefault().toObservable(UpdateNewVersion.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UpdateNewVersion>(mLogger) {
                    @Override
                    public void onNext(UpdateNewVersion updateNewVersion) {
                        getUpdateBadge();
                    }
                });

        // Shows the release-notes row and its divider only when the permission check for the
        // current company emits true, and hides both for false or null. The company lookup and the
        // check run on io threads, and the view changes happen on the main thread.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company) {
                        return permissionsController.showReleaseNotes(company);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The null check guards the unboxing of the emitted value.
                        if (aBoolean != null && aBoolean) {
                            mReleaseNotes.setVisibility(View.VISIBLE);
                            divider_relsease_notes.setVisibility(View.VISIBLE);
                        } else {
                            mReleaseNotes.setVisibility(View.GONE);
                            divider_relsease_notes.setVisibility(View.GONE);
                        }
                    }
                });

        // Each click writes 0 under "notify_date" before opening the update dialog.
        RxView.clicks(mCheckUpadta).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SharePreferenceUtil.saveInteger(getApplication(), "notify_date", 0);
                        UpdateChecker.checkForDialog(AboutActivity.this);
                    }
                });

        RxView.clicks(mNewFratures).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(AboutActivity.this, AppIntroActivity.class);
                        startActivity(intent);
                    }
                });

        RxView.clicks(mReleaseNotes).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // WebViewActivity receives the page address under "url" and the title
                        // under "name".
                        Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                        intent.putExtra("url", appReleaseNotesUrl());
                        intent.putExtra("name", getString(R.string.about_new_features_release_notes));
                        startActivity(intent);
                    }
                });

        // The popup is built once during setup with the guide address and is reused for every
        // click.
        final QrPopupWindow qrPopupWindow = new QrPopupWindow(this, appDownloadGuideUrl());
        RxView.clicks(qrCode).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        qrPopupWindow.showCenterView(mVersinon);
                    }
                });


        // 退出清除用户信息，重新登陆
        RxView.clicks(mClearApplicationUserData).subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        // Each click opens a confirmation dialog, and the wipe below continues
                        // only when the answer is true.
                        return Rx.confirmationDialog(getSupportFragmentManager(), "确认清除缓存并退出？");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            try {

                                // The steps run in order: stop both services, end the related
                                // processes, clear the app data, relaunch the package's launch
                                // activity in a cleared task, finish, and then end this process.
                                // Data is cleared before the relaunch, so the new start finds no
                                // stored user data.
                                Intent service = new Intent(AboutActivity.this, CoreService.class);

                                stopService(service);

                                Intent downService = new Intent(AboutActivity.this, DownloadService.class);

                                stopService(downService);

                                Utils.killProcessesAround(AboutActivity.this);

                                DataClearManager.cleanApplicationData(getBaseContext());

                                Intent i = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage(getBaseContext()
                                                .getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);//直接打开新app

                                finish();

                                Utils.killMyself();

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


    }

    /**
     * 获取更新项目的数量
     */
    private void getUpdateBadge() {
        // Fetches the count for badge type 262145 on an io thread and updates the row on the main
        // thread. A count above zero puts badge_dot at the row's end, and zero or less removes all
        // compound drawables.
        badgeNumberManager.getBadgeNumberByType(262145)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer > 0) {
                            tv_check_version.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null,
                                    ContextCompat.getDrawable( getApplication(), R.drawable.badge_dot), null );
                        } else {
                            tv_check_version.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null,
                                    null, null );
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Fills this activity's @Inject fields from the user component, including
        // badgeNumberManager and mResUrl.
        userComponent.inject(AboutActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes only if the subscription is still active, so UpdateNewVersion events stop
        // calling getUpdateBadge after the activity is destroyed.
        if (mSettingSubscrition != null && !mSettingSubscrition.isUnsubscribed()) {
            mSettingSubscrition.unsubscribe();
        }
    }
    @Inject
    BadgeNumberManager badgeNumberManager;
}
