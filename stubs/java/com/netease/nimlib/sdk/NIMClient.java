// Stand-in for the NetEase IM SDK's NIMClient (IM cloud not available): keeps the options, notification settings and login state; logs in the account with the token the app passes (no server checks it); holds no messages.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    /** onFailed code for a login without account or token. */
    public static final int CODE_BAD_ACCOUNT_OR_TOKEN = 302;

    private static SDKOptions sOptions;
    private static boolean sNotificationEnabled = true;
    private static StatusBarNotificationConfig sNotificationConfig;
    private static StatusCode sStatus = StatusCode.UNLOGIN;
    private static LoginInfo sLoginInfo;
    private static final List<Observer<StatusCode>> sStatusObservers = new ArrayList<>();
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    static {
        sServices.put(AuthService.class, new Auth());
        sServices.put(AuthServiceObserver.class, new AuthServiceObserver() {
            @Override
            public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
                if (register) {
                    sStatusObservers.add(observer);
                } else {
                    sStatusObservers.remove(observer);
                }
            }
        });
        sServices.put(MsgService.class, new MsgService() {
            @Override
            public int getTotalUnreadCount() {
                // No message can reach this stand-in, so none is unread.
                return 0;
            }
        });
    }

    /** Keeps the options; with saved login info the account is logged in again. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        sOptions = options != null ? options : new SDKOptions();
        if (sOptions.statusBarNotificationConfig != null) {
            sNotificationConfig = sOptions.statusBarNotificationConfig;
        }
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        T service = (T) sServices.get(serviceClass);
        if (service == null) {
            // Unknown classes throw here, unlike the SDK, which hands out an implementation for
            // any of its service interfaces.
            throw new IllegalArgumentException("No such service in the IM stand-in: " + serviceClass.getName());
        }
        return service;
    }

    public static void toggleNotification(boolean on) {
        sNotificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        sNotificationConfig = config;
    }

    /** The account logged in, or null. */
    public static String getAccount() {
        return sStatus == StatusCode.LOGINED && sLoginInfo != null ? sLoginInfo.getAccount() : null;
    }

    private static void setStatus(StatusCode status) {
        sStatus = status;
        for (Observer<StatusCode> observer : new ArrayList<>(sStatusObservers)) {
            observer.onEvent(status);
        }
    }

    private static class Auth implements AuthService {

        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            final LoginFuture future = new LoginFuture();
            setStatus(StatusCode.LOGINING);
            // Answers on the main thread after the call returns, as a server reply would.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (future.aborted) {
                        setStatus(StatusCode.UNLOGIN);
                        return;
                    }
                    if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                        setStatus(StatusCode.PWD_ERROR);
                        if (future.callback != null) {
                            future.callback.onFailed(CODE_BAD_ACCOUNT_OR_TOKEN);
                        }
                        return;
                    }
                    sLoginInfo = info;
                    setStatus(StatusCode.LOGINED);
                    if (future.callback != null) {
                        future.callback.onSuccess(info);
                    }
                }
            });
            return future;
        }

        @Override
        public void logout() {
            sLoginInfo = null;
            setStatus(StatusCode.UNLOGIN);
        }
    }

    private static class LoginFuture implements AbortableFuture<LoginInfo> {
        RequestCallback<LoginInfo> callback;
        boolean aborted;

        @Override
        public void setCallback(RequestCallback<LoginInfo> callback) {
            this.callback = callback;
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
