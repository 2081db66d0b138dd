/*
 * Runs the login request on a new thread and reports back on the main thread through the attached
 * LoginView. It also persists the result through UserDataStore and AccountManager. Passwords are
 * sent as MD5; getAccountInfo keeps the stored hash so a prefilled re-login is not hashed a second
 * time. Each view callback is guarded by an attachment check, so results that arrive after the
 * view is gone are dropped.
 */
package com.jalnolin.application.authenticator.login;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.MD5;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends MvpBasePresenter<LoginView> implements MvpPresenter<LoginView> {

    private Logger mLogger = Logger.getLogger(getClass());
    private final MainRepository mMainRepository;

    private final UserDataStore mUserDataStore;

    private final AccountManager mAccountManager;

    private final LocationRepository mLocationRepository;

    /** The saved password (already its MD5) that getAccountInfo put in the form of a re-login. */
    private String mStoredPwdMD5;

    @Inject
    public LoginPresenter(MainRepository mainRepository, UserDataStore userDataStore, AccountManager accountManager, LocationRepository locationRepository) {
        mMainRepository = mainRepository;
        mUserDataStore = userDataStore;
        mAccountManager = accountManager;
        mLocationRepository = locationRepository;
    }

    /**
     * Does nothing when no view is attached. Otherwise it locks the form and subscribes once per
     * call.
     */
    public void login(String username, final String plainPassword) {
        if (getView() != null && isViewAttached()) {
            getView().showProgress(true, null);
            // If the text equals the stored hash that getAccountInfo put in the form, it is sent
            // unchanged; any other text, such as a typed "abc", is sent as MD5("abc").
            final String passwordMD5 = plainPassword.equals(mStoredPwdMD5) ? plainPassword : MD5.getMD5(plainPassword);
            mMainRepository.login(username, passwordMD5, 0L)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<UserContext, UserContext>() {
                        @Override
                        public UserContext call(UserContext userContext) {
                            UserContext result = null;
                            if (userContext != null) {
                                userContext.pwd = passwordMD5;
                                // a user without a company list is treated as a failed login
                                if (userContext.companies != null) {
                                    result = userContext;
                                }
                            }
                            return result;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<UserContext>(mLogger) {
                        @Override
                        public void onNext(UserContext userContext) {
                            if (getView() != null && isViewAttached()) {
                                // A null user makes loginSuccess return false, so failed(null)
                                // reports it as an incorrect password.
                                if (!getView().loginSuccess(userContext)) {
                                    failed(null);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            failed(e);
                        }

                        private void failed(Throwable e) {
                            if (getView() != null && isViewAttached()) {
                                getView().loginFailed(e);
                            }
                        }
                    });
        }
    }

    public void createUser(SysUser sysUser) {
        mUserDataStore.createUser(sysUser);
    }

    public void setPassword(Account account, String passwordMD5) {
        mAccountManager.setPassword(account, passwordMD5);
    }

    public void setUserContext(UserContext userContext) {
        mUserDataStore.setUserContext(userContext);
    }

    /**
     * Does nothing when no user is stored. Otherwise it remembers the stored hash for login's
     * comparison and fills both fields, so the password field holds the hash, not plain text.
     */
    public void getAccountInfo(){
        SysUser accountInfo = mUserDataStore.getUser();
        if (accountInfo != null){
            String accountPhone = accountInfo.phone;
            String accountPwd = accountInfo.pwd;
            mStoredPwdMD5 = accountPwd;
            if (getView() != null && isViewAttached()) {
                getView().setAccount(accountPhone,accountPwd);
            }
        }
    }
}
