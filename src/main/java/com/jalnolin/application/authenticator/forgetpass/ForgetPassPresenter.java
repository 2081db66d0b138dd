/*
 * Carries out registration, password change and SMS-code requests for the account screen and
 * reports results to an attached ForgetPassView. requireSmsCode must succeed first: it stores the
 * code returned by SmsService in mCode, and register and changePassword compare the entered code
 * with it before any network call. Each request subscribes on a new thread and observes on the
 * Android main thread, so view callbacks run on the UI thread; results that arrive after the view
 * detaches are dropped.
 */
package com.jalnolin.application.authenticator.forgetpass;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.utils.MD5;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPassPresenter extends MvpBasePresenter<ForgetPassView> implements MvpPresenter<ForgetPassView> {

    private Logger mLogger = Logger.getLogger(getClass());

    public final SysManRepository mSysManRepository;
    public final SmsService mSmsService;
    public final AccountManager mAccountManager;

    @Inject
    public ForgetPassPresenter(SysManRepository repository, SmsService sms, AccountManager am) {
        super();
        mSysManRepository = repository;
        mSmsService = sms;
        mAccountManager = am;
    }

    public void changePassword(final String username, final String plainPassword, String code) {

        // The password is MD5-hashed here; the hash goes to the repository and into
        // AccountManager, while the plain value goes only to the view.
        final String encryptedPassword = MD5.getMD5(plainPassword);

        // If no code was ever received, mCode is null and equals returns false, so the entry
        // counts as invalid.
        if (!code.equals(mCode)) { // 验证码有误

            getView().onInvalidSmsCode();

        } else {

            mSysManRepository.changePassword(username, encryptedPassword, code).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        if (getView() != null && isViewAttached()) {
                            getView().onChangePwdSuccess(username, plainPassword);

                            // 更新帐户 password
                            Account[] accounts = mAccountManager.getAccountsByType("com.jalnolin.huayun");
                            // Updates the stored password of the first account of that type whose
                            // name equals the phone number; this runs only while the view is
                            // attached, since it sits inside that check.
                            for (Account account : accounts) {
                                if (account.name.equals(username)) {
                                    mAccountManager.setPassword(account, encryptedPassword);
                                    break;
                                }
                            }
                        }
                    } else {
                        // A false result from the repository is reported with a fixed failure
                        // message.
                        if (getView() != null && isViewAttached()) {
                            getView().onChangePwdFailure("修改密码失败");
                        }
                    }
                }

            });
        }
    }

    public void register(final String username, final String plainPassword, String code) {
        if (!code.equals(mCode)) { // 验证码有误
            if (getView() != null && isViewAttached()) getView().onInvalidSmsCode();
        } else {
            // The phone number is passed as both of the first two arguments, followed by the
            // hashed password and the code.
            mSysManRepository.register(username, username, MD5.getMD5(plainPassword), code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<CommonResponse>(mLogger) {

                        @Override
                        public void onNext(CommonResponse response) {
                            if (response != null && response.success) {
                                if (getView() != null && isViewAttached())
                                    getView().onSignUpSuccess(username, plainPassword);
                            } else {
                                // A null response also counts as failure and is reported with an
                                // empty message.
                                if (getView() != null && isViewAttached())
                                    getView().onSignUpFailure(response != null ? response.msg : "");
                            }
                        }
                    });
        }
    }

    /**
     * Code from the last successful SMS request; null until one succeeds, and replaced by each
     * later success.
     */
    private String mCode;

    public void requireSmsCode(String phone) {
        // Skips the request while the view's countdown runs, so a new request waits until the
        // countdown ends.
        if (getView() == null || !isViewAttached() || getView().isCountDown()) return;
        mSmsService.getSmsCode(phone).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CommonResponse<String>>(mLogger) {
                    @Override
                    public void onNext(CommonResponse<String> response) {
                        boolean success = response.success;
                        if (getView() != null && isViewAttached()) {
                            getView().onRequireSmsCodeResult(response);

                            // Only a successful response stores the code and starts the countdown;
                            // after a failed one the user can retry at once.
                            if (success) {
                                mCode = response.data;
                                if (getView() != null && isViewAttached())
                                    getView().startCountDown();
                            }
                        }
                    }
                });
    }
}
