package com.jalnolin.application.yunxin.ui;

import com.jalnolin.application.yunxin.ui.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import org.apache.log4j.Logger;

/**
 * Global IM observers of the main process. When the IM server rejects the saved login (kicked
 * out, wrong token, forbidden), the saved token is dropped so the next start does not log in
 * with it again.
 */
public class NimInitManager {

    private final Logger mLogger = Logger.getLogger(NimInitManager.class);

    private final Observer<StatusCode> mOnlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            mLogger.info("IM status: " + status);
            // These three statuses mean the server refused the saved login. Emptying only the
            // token keeps the account, and WelcomeActivity then opens the IM login because it
            // needs both values.
            if (status == StatusCode.KICKOUT || status == StatusCode.PWD_ERROR || status == StatusCode.FORBIDDEN) {
                Preferences.saveUserToken("");
            }
        }
    };

    private static class InstanceHolder {
        static final NimInitManager instance = new NimInitManager();
    }

    public static NimInitManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * True adds the observer and false removes it. The same observer instance is passed both
     * times, so the pair matches.
     */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, register);
    }
}
