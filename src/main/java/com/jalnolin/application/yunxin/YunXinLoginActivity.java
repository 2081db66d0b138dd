/*
 * Once the user session has started, this activity fetches an IM token for the signed-in user's
 * phone number from a remote source and logs into the NIM SDK with that pair. On success it saves
 * the account and token, applies the notification settings, opens the main IM screen and closes
 * itself. A progress dialog covers the whole attempt, and cancelling the dialog aborts a pending
 * SDK login. The loginRequest field holds that pending login, and onLoginDone clears it in the
 * success, failure and exception callbacks.
 */
package com.jalnolin.application.yunxin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.yunxin.ui.YunXinCache;
import com.jalnolin.application.yunxin.ui.activity.YunXinMainActivity;
import com.jalnolin.application.yunxin.ui.config.preference.Preferences;
import com.jalnolin.application.yunxin.ui.config.preference.UserPreferences;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 云信登录页
 */
public class YunXinLoginActivity extends BaseUserActivity {
    /**
     * This logger is handed to the SimpleSubscriber that receives the token.
     */
    private Logger mLogger = Logger.getLogger(YunXinLoginActivity.class);
    /**
     * These fields are filled when onUserComponentSetup calls userComponent.inject, which runs the
     * members injector. login reads both fields later.
     */
    @Inject
    YunXinRemoteDataSource yunXinResponse;
    @Inject
    @User
    SysUser mSysUser;
    // 当前的登录请求
    private AbortableFuture<LoginInfo> loginRequest;


    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        userComponent.inject(this);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.remote_assistance);
        }
    }

    /**
     * login runs only when a user session exists, because it needs mSysUser.phone. Without a
     * session the activity shows nothing beyond its action bar.
     */
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            login();
        }
    }

    /**
     * Clearing loginRequest makes a later dialog cancel a no-op, so a request that has already
     * finished is never aborted.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }


    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


    private void login() {
        //获取当前登录用户的token
        DialogMaker.showProgressDialog(this, null, getString(R.string.logining), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // loginRequest stays null while the token is still being fetched, so a cancel
                // during that phase aborts nothing here.
                if (loginRequest != null) {
                    loginRequest.abort();
                    onLoginDone();
                }
            }
        }).setCanceledOnTouchOutside(false);
        // The token request runs on the IO scheduler, and the result comes back on the main thread
        // because the handlers show Toasts, dismiss the dialog and start activities.
        yunXinResponse.getToken(mSysUser.phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(final String token) {
                // A null or empty token ends the attempt without calling the SDK.
                if (token == null || token.length() == 0) {
                    Toast.makeText(getApplication(), R.string.token_get_failed, Toast.LENGTH_SHORT).show();
                    onLoginDone();
                } else {
                    // The phone number is both the token lookup key and the NIM account id. The
                    // returned future is kept so the cancel listener can abort it.
                    loginRequest = NimUIKit.login(new LoginInfo(mSysUser.phone, token), new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            onLoginDone();
                            // The dialog is dismissed first. The account and token are then
                            // stored, and the notification config is applied before the main
                            // screen opens.
                            YunXinCache.setAccount(mSysUser.phone);

                            saveLoginInfo(mSysUser.phone, token);

                            // 初始化消息提醒配置
                            initNotificationConfig();

                            YunXinMainActivity.start(YunXinLoginActivity.this, null);
                            finish();
                        }

                        @Override
                        public void onFailed(int code) {
                            onLoginDone();
                            // Codes 302 and 404 show the generic failure string. Any other code is
                            // shown after the prefix, for example code 500 is displayed as "登录失败:
                            // 500".
                            if (code == 302 || code == 404) {
                                Toast.makeText(YunXinLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(YunXinLoginActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            // On an exception, the message is shown before the request is cleared,
                            // the reverse of the failure path.
                            Toast.makeText(YunXinLoginActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                            onLoginDone();
                        }
                    });
                }
            }
        });
    }

    /**
     * Closing uses the slide animations unless useDefaultTransition returns true.
     */
    @Override
    public void finish() {
        super.finish();
        if (!useDefaultTransition()) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
        }
    }

    /**
     * 初始化消息提醒
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status-bar config, the one held by YunXinCache is used and persisted.
        // NimSDKOptionConfig stores its app defaults there.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = YunXinCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }
}
