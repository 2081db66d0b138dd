/*
 * Startup flow: optionally shows a one-time intro, then after a short delay makes sure a user
 * session and an account exist, loads the user's company relations and opens the main screen. The
 * intro is shown while no version name is stored in default preferences, and its successful result
 * stores one. After that, splash either uses the existing session or asks AccountManager to add an
 * account, whose callback continues the flow. initUserCompanyRelations sends the user back to the
 * login screen when the company list is missing, empty or fails to load. Otherwise startActivity
 * requests storage permission, starts background services and opens the chosen target.
 */
package com.jalnolin.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.app.intro.AppIntroActivity;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.tourchekin.v2.TrackService;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StartupActivity extends BaseActivity {

    /**
     * Intent extra naming the fully qualified activity class to open after startup. It is honoured
     * only if that class is an exported activity of this app.
     */
    public static final String KEY_START_ACTIVITY = "startActivity"; // string, 需要启动的activity class名字

    /**
     * Preference key whose non-empty value marks the intro as already seen.
     */
    private static final String KEY_VERSION_NAME = "version_name";

    @Inject
    Logger mLogger;
    @Inject
    AccountManager mAccountManager;
    @Inject
    MainRepository mMainRepository;
    @Inject
    UserManager mUserManager;

    @Override
    protected void setupActivityComponent(MainApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_startup);
        if (shouldShowAppIntro()) {
            Intent intent = new Intent(this, AppIntroActivity.class);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_APP_INTRO);
        } else {
            splash();
        }
    }

    @Override
    protected void onSetupActionBar() {

    }

    @Override
    protected boolean useDefaultTransition() {
        return true;
    }

    /**
     * True while the stored version name is missing or empty, which is the case on first launch.
     */
    private boolean shouldShowAppIntro() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String versionName = sp.getString(KEY_VERSION_NAME, "");
        return TextUtils.isEmpty(versionName);
    }

    /**
     * Only a RESULT_OK from the intro continues startup. Any other result, or any other request
     * code, closes this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && RequestCodes.REQUEST_CODE_APP_INTRO == requestCode) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_VERSION_NAME, BuildConfig.VERSION_NAME);
            editor.apply();
            splash();
        } else {
            finish();
        }
    }

    /**
     * Waits 500 ms on the main thread, then continues with the session check. When a session
     * cannot be started and no account of the app's type exists, it asks AccountManager to add one
     * and shows the add-account UI from this activity.
     */
    private void splash() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mUserManager.isUserSessionStartedOrStartSessionIfPossible()) {
                    initUserCompanyRelations();
                } else {
                    Account[] accounts = mAccountManager.getAccountsByType(BuildConfig.ACCOUNT_TYPE);
                    if(accounts.length == 0) {
                        mAccountManager.addAccount(BuildConfig.ACCOUNT_TYPE, "uuid", null, null,
                                StartupActivity.this,
                                mAddAccountCallback, null);
                    }
                }

            }
        }, 500);
    }

    /**
     * Runs when AccountManager finishes the add request. An error code in the result is only
     * logged, while an exception such as a cancelled or failed request also closes this activity.
     */
    private AccountManagerCallback<Bundle> mAddAccountCallback = new AccountManagerCallback<Bundle>() {
        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            if (future.isDone()) {
                try {
                    Bundle result = future.getResult();
                    mLogger.debug(result);
                    int errorCode = result.getInt(AccountManager.KEY_ERROR_CODE, 0);
                    if (errorCode > 0) {
                        String errorMessage = result.getString(AccountManager.KEY_ERROR_MESSAGE);
                        mLogger.warn(errorMessage);
                    } else {
                        initUserCompanyRelations();
                    }
                } catch (Exception e) {
                    mLogger.error("", e);
                    finish();
                }
            }
        }
    };

    /*
     *初始化用户信息
     */
    private void initUserCompanyRelations() {
        // When companies are not cached in the user context, they are fetched by logging in again
        // with the stored phone, password and client id on the IO scheduler. The returned context
        // then becomes the new session. A null login result becomes a null list, which onNext
        // treats as an expired token.
        if(mUserManager.isUserSessionStartedOrStartSessionIfPossible()) {
            UserContext userContext = mUserManager.getUserComponent().userContext();
            Observable<ArrayList<UserCompanyRel>> observable;
            if (userContext.companies == null) {
                observable = mMainRepository.login(
                        userContext.phone,
                        userContext.pwd,
                        userContext.clientid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Func1<UserContext, ArrayList<UserCompanyRel>>() {
                            @Override
                            public ArrayList<UserCompanyRel> call(UserContext userContext) {
                                if (userContext == null) {
                                    return null;
                                }
                                mUserManager.startUserSession(userContext);
                                return userContext.companies;
                            }
                        });
            } else {
                observable = Observable.just(userContext.companies);
            }
            // Results are handled on the main thread, because they show toasts and start
            // activities. A null list leads to a re-login, an empty list leads to a re-login with
            // a message shown there, and any other list opens the main flow.
            observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<UserCompanyRel>>(mLogger) {
                                   @Override
                                   public void onNext(List<UserCompanyRel> userCompanyRels) {
                                       if (userCompanyRels == null) {
                                           Toast.makeText(StartupActivity.this, "令牌失效，请重新登录", Toast.LENGTH_SHORT).show();
                                           gotoLoginActivity(null);
                                       } else if (userCompanyRels.size() == 0) {
                                           Toast.makeText(StartupActivity.this, "您尚未关联任何公司,请与管理员联系", Toast.LENGTH_SHORT).show();
                                           gotoLoginActivity("您尚未关联任何公司,请与管理员联系");
                                       } else {
                                           startActivity();
                                           StartupActivity.this.finish();
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       super.onError(e);
                                       mLogger.error("查询公司信息失败");
                                       Toast.makeText(StartupActivity.this, "数据初始化失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                                       gotoLoginActivity(null);
                                   }

                                   // Ends the session and opens the authenticator with a reLogin
                                   // extra and an optional msg, then closes this activity.
                                   private void gotoLoginActivity(String message) {
                                       logout();
                                       Intent intent = new Intent(StartupActivity.this, AuthenticatorActivityV2.class);
                                       intent.putExtra("reLogin", "reLogin");
                                       if (message != null)
                                           intent.putExtra("msg", message);
                                       startActivity(intent);
                                       StartupActivity.this.finish();
                                   }

                                   // The server logout runs on the IO scheduler with its result
                                   // ignored. The local session is closed right away, without
                                   // waiting for it.
                                   private void logout() {
                                       mMainRepository.logout()
                                               .subscribeOn(Schedulers.io())
                                               .observeOn(Schedulers.io())
                                               .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                   @Override
                                                   public void onNext(Boolean aBoolean) {
                                                   }
                                               });

                                       mUserManager.closeUserSession();
                                   }
                               }
                    );
        }
    }

    /**
     * This no-argument helper is separate from Activity.startActivity(Intent), which it calls
     * below to launch the target. Without write permission the app closes. Otherwise it starts
     * CoreService, opens the target activity and starts a TrackService for the current user
     * component.
     */
    private void startActivity() {

        RxPermissions.getInstance(this)
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted) {
                            Toast.makeText(StartupActivity.this, "没有读写外部存储的权限", Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            try {
                                // MainActivity is the default target, used when the extra is
                                // absent, empty or names a class that is not exported.
                                Class target = MainActivity.class;
                                Intent intent = getIntent();
                                if (intent != null) {
                                    String targetClass = intent.getStringExtra(KEY_START_ACTIVITY);
                                    if (!TextUtils.isEmpty(targetClass) && isExportedActivity(targetClass)) {
                                        target = Class.forName(targetClass);
                                    }
                                }

                                Intent service = new Intent(StartupActivity.this, CoreService.class);
                                startService(service);
                                Intent startingIntent = new Intent(StartupActivity.this, target);
                                startActivity(startingIntent);
                                TrackService mTrackService = new TrackService(mUserManager.getUserComponent());
                                mTrackService.start();
                                StartupActivity.this.finish();
                            } catch (Exception e) {
                                mLogger.error("", e);
                            }
                    }
                });
    }

    /**
     * Looks the class up as a component of this app's own package, so a name from another package
     * or an unknown class returns false.
     */
    private boolean isExportedActivity(String className) {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(new ComponentName(this, className), 0);
            return info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
