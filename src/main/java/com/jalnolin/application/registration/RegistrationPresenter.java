/*
 * This presenter handles both registration and password change, and the mode passed at
 * construction picks between them. It asks the SMS service for a code and keeps the code from a
 * successful response. It then compares the user's entry with that code locally before any request
 * goes to the system-management repository. Each request runs on a new thread, delivers on the
 * main thread, and is held in one CompositeSubscription that unsubscribe clears. After a
 * successful password change, it also stores the new hash on the matching device account.
 */
package com.jalnolin.application.registration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.utils.Argument;
import com.jalnolin.common.utils.MD5;
import com.jalnolin.common.utils.SimpleSubscriber;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegistrationPresenter implements RegistrationContract.Presenter {

    protected final AccountManager mAccountManager;
    protected final SmsService mSmsService;
    private final int mMode;
    /**
     * The injected password and username are used only by start, to fill view fields the user left
     * empty.
     */
    @Inject
    @Argument("password")
    protected String mPassword;
    @Inject
    @Argument("username")
    protected String mUsername;
    private final RegistrationContract.View mView;
    private final SysManRepository mSysManRepository;
    /**
     * 短信中的验证码
     */
    private String mCode;
    /**
     * Stays null until a code request succeeds. Until then, any entered code fails the equals
     * check in register and changePassword.
     */
    private Logger mLogger = Logger.getLogger(this.getClass());
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject
    public RegistrationPresenter(RegistrationContract.View view, int mode,
                                 AccountManager accountManager, SmsService smsService,
                                 SysManRepository sysManRepository) {
        mView = view;
        mMode = mode;
        mAccountManager = accountManager;
        mSmsService = smsService;
        mSysManRepository = sysManRepository;
    }

    @Inject
    void setupListeners() {
        // Hands the view this presenter once injection finishes. The view needs it before its
        // onResume calls start.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(mView.getUserName())) {
            mView.setUserName(mUsername);
        }
        if (TextUtils.isEmpty(mView.getPassword())) {
            mView.setPassword(mPassword);
        }
        mView.setMode(mMode);
    }

    @Override
    public void requireSmsCode(String phoneNo) {
        // While the view's countdown runs, a repeat request is dropped without any message to the
        // user.
        if (!mView.isCountDown()) {
            mSubscriptions.add(mSmsService.getSmsCode(phoneNo).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<CommonResponse<String>>(mLogger) {
                        @Override
                        public void onNext(CommonResponse<String> commonResponse) {
                            boolean successful = commonResponse.success;
                            // The view hears about every response, but only a success stores the
                            // code and starts the countdown. After a failure, the user can retry
                            // at once.
                            mView.onRequireSmsCodeResult(commonResponse);
                            if (successful) {
                                mCode = commonResponse.data;
                                mView.startCountDown();
                            }
                        }
                    }));
        }
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void submit(String username, String plainPassword, String code) {
        // Any other mode value makes submit do nothing.
        if (mMode == RegistrationActivity.MODE_REGISTER) {
            register(username, plainPassword, code);
        } else if (RegistrationActivity.MODE_CHANGE_PWD == mMode) {
            changePassword(username, plainPassword, code);
        }
    }

    private void register(final String username, final String plainPassword, String code) {
        // A mismatch with the stored code is reported as an invalid code, and no repository
        // request is made.
        if (!code.equals(mCode)) {
            mView.onInvalidSmsCode();
            return;
        }
        // Only the MD5 hash of the password goes to the repository. The plain password is passed
        // back only to the view callback.
        mSubscriptions.add(mSysManRepository.register(username, username, MD5.getMD5(plainPassword), code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CommonResponse>(mLogger) {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if (commonResponse != null && commonResponse.success) {
                            mView.onSignUpSuccess(username, plainPassword);
                        } else {
                            // A null response is reported with an empty message.
                            mView.onSignUpFailure(commonResponse != null ? commonResponse.msg : "");
                        }
                    }
                }));
    }

    public void changePassword(final String username, final String plainPassword, String code) {
        // The hash is computed once and used both for the request and for the account update after
        // success.
        final String encoded = MD5.getMD5(plainPassword);
        if (!code.equals(mCode)) {
            mView.onInvalidSmsCode();
            return;
        }
        mSubscriptions.add(mSysManRepository.changePassword(username, encoded, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.onChangePwdSuccess(username, plainPassword);
                            // The new hash is set only on the first account of this type whose
                            // name equals the username. If none match, no account is changed.
                            Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");
                            for (Account account : accounts) {
                                if (account.name.equals(username)) {
                                    mAccountManager.setPassword(account, encoded);
                                    break;
                                }
                            }
                        } else {
                            mView.onChangePwdFailure("修改密码失败");
                        }
                    }
                }));
    }

}
