package com.jalnolin.common.user;

import android.app.Application;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserContext;

import org.apache.log4j.Logger;

/**
 * Holds the session of the signed-in user: the UserComponent built for the account stored in
 * AccountManager (through UserDataStore). The session starts from the stored account or from a
 * login reply, and closes on logout, which also removes the account.
 */
public class UserManager {

    private final Logger mLogger = Logger.getLogger(UserManager.class);
    private final UserComponent.Builder mUserComponentBuilder;
    private final UserDataStore mUserDataStore;
    private final MainRepository mMainRepository;
    private final Application mApplication;
    private UserComponent mUserComponent;
    /**
     * 0 while no session runs. startUserSession compares it to detect a different user.
     */
    private long mUserId;

    public UserManager(UserComponent.Builder userComponentBuilder, UserDataStore userDataStore,
                       MainRepository mainRepository, Application application) {
        mUserComponentBuilder = userComponentBuilder;
        mUserDataStore = userDataStore;
        mMainRepository = mainRepository;
        mApplication = application;
    }

    /**
     * True when a session runs; without one it starts a session for the account stored in
     * AccountManager, if there is one.
     */
    public synchronized boolean isUserSessionStartedOrStartSessionIfPossible() {
        // Runs under the lock, so two screens starting at once build one component, not two.
        if (mUserComponent == null) {
            SysUser user = mUserDataStore.getUser();
            if (user != null) {
                createUserComponent(user);
            }
        }
        return mUserComponent != null;
    }

    /**
     * Starts (or refreshes) the session with the context a login returned: its companies, client
     * and server ids go to the store, and the user's component is built if none runs for this
     * user.
     */
    public synchronized void startUserSession(UserContext userContext) {
        if (userContext == null) {
            return;
        }
        // The context is stored first, then the stored user is read back. The context itself
        // stands in when no user is stored.
        mUserDataStore.setUserContext(userContext);
        SysUser user = mUserDataStore.getUser();
        if (user == null) {
            user = userContext;
        }
        // The same user keeps the running component, so a repeated login does not rebuild it. A
        // different id replaces it.
        if (mUserComponent == null || mUserId != user.id) {
            createUserComponent(user);
        }
    }

    /**
     * Ends the session: the user's component is dropped and the stored account removed (which
     * posts AccountRemovedEvent).
     */
    public synchronized void closeUserSession() {
        if (mUserComponent != null) {
            // The logout process runs on the old component before it is dropped.
            mUserComponent.logoutManager().startLogoutProcess();
        }
        mUserComponent = null;
        mUserId = 0;
        // Runs even without a session, so the stored account is always removed.
        mUserDataStore.clearUser();
        mLogger.info("user session closed");
    }

    public synchronized UserComponent getUserComponent() {
        return mUserComponent;
    }

    /**
     * Callers hold the lock. mUserId is set together with the component so the two stay in step.
     */
    private void createUserComponent(SysUser user) {
        mUserComponent = mUserComponentBuilder.userModule(new UserModule(user)).build();
        mUserId = user.id;
        mLogger.info("user session started for " + user.phone);
    }
}
