/*
 * Presenter for the trial login screen. It requests an SMS code and keeps the code value returned
 * by the SMS service. Later it compares the user's input against that code before logging in
 * through the main repository. Service calls run on a new thread and deliver on the Android main
 * thread, and each callback checks again that the view is still attached before using it. The
 * account and user-store methods at the end pass straight through and are called by the fragment
 * after a successful login.
 */
package com.jalnolin.application.authenticator.tryout;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.thirdparty.sms.SmsService;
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

public class TryOutPresenter extends MvpBasePresenter<TryOutView> implements MvpPresenter<TryOutView> {
    private final UserDataStore mUserDataStore;
    private final AccountManager mAccountManager;
    private final MainRepository mMainRepository;
    private final SmsService mSmsService;
    private Logger mLogger = Logger.getLogger(getClass());
    /**
     * Code from the last successful SMS request. It stays null until such a request succeeds, so
     * any login attempted before then fails the comparison.
     */
    private String mCode;

    @Inject
    public TryOutPresenter(AccountManager accountManager,
                           SmsService smsService,
                           UserDataStore userDataStore,
                           MainRepository mainRepository) {
        mUserDataStore = userDataStore;
        mAccountManager = accountManager;
        mSmsService = smsService;
        mMainRepository = mainRepository;
    }

    public void requireSmsCode(String phone) {
        if (getView() != null && isViewAttached()) {
            // A running countdown blocks a new request, so no second code can be requested within
            // 60 seconds of a successful one.
            if (!getView().isCountDown()) {
                mSmsService.getSmsCode(phone).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<CommonResponse<String>>(mLogger) {
                            @Override
                            public void onNext(CommonResponse<String> response) {
                                boolean success = response.success;
                                // The view may have detached while the request was in flight, so
                                // it is checked again before use.
                                if (getView() != null && isViewAttached()) {
                                    getView().onRequireSmsCodeResult(response);
                                    if (success) {
                                        // Overwriting the field keeps only the latest code valid,
                                        // and an earlier SMS code will no longer match.
                                        mCode = response.data;
                                        //倒计时
                                        if (getView() != null && isViewAttached()) {
                                            getView().startCountDown();
                                        }
                                    }
                                }
                            }
                        });

            }
        }
    }

    public void login(String code, final String username, final String plainPassword) {
        // The comparison runs before the view check and the repository call, so a wrong code, or
        // any code before one was received, never reaches the repository.
        if (!code.equals(mCode)) {
            if (getView() != null && isViewAttached()) {
                getView().onInvalidSmsCode();
            }
            return;
        }
        if (getView() != null && isViewAttached()) {
            getView().showProgress(true);

            // The fixed plain password is hashed for the repository call, and the plain value is
            // kept for the map step below.
            final String passwordMD5 = MD5.getMD5(plainPassword);
            mMainRepository.login(username, passwordMD5, 0L).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<UserContext, UserContext>() {
                        @Override
                        public UserContext call(UserContext userContext) {
                            // A null result, or one whose companies list is null, becomes null.
                            // loginSuccess then returns false, which ends in loginFailed(null).
                            if (userContext == null) {
                                return null;
                            } else {
                                // The plain password is put back on the user so that the fragment
                                // can hash and store it.
                                userContext.pwd = plainPassword;
                                if (null == userContext.companies) {
                                    return null;
                                } else if (userContext.companies.size() == 0) {

                                }
                            }
                            return userContext;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<UserContext>(mLogger) {
                        @Override
                        public void onNext(final UserContext user) {
                            if (getView() != null && isViewAttached()) {
                                // A false return means the view accepted no user, and this is
                                // reported as a failure without an exception.
                                if (!getView().loginSuccess(user)) {
                                    failed(null);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the login call or from the map step end up here, and the
                            // view re-enables its inputs in loginFailed.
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

    public void createUser(SysUser user) {
        mUserDataStore.createUser(user);
    }

    public void setPassword(Account account, String passwordMD5) {
        mAccountManager.setPassword(account, passwordMD5);
    }

    public void setUserContext(UserContext user) {
        mUserDataStore.setUserContext(user);
    }
}
