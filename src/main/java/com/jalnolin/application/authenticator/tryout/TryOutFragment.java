/*
 * Fragment screen for a trial login. The user enters an 11-character phone number and requests an
 * SMS code, then submits the code, which the presenter checks before logging in. The Dagger
 * component is taken from the hosting AuthenticatorActivityV2 in onCreateView, and createPresenter
 * reads it. The views are bound by ButterKnife in onViewCreated. A 60-second CountDownTimer drives
 * the SMS button label, and the presenter reads a non-null mTimer as "countdown running". On a
 * successful login the user is stored, an account is created or its password updated, and the
 * activity finishes with the account name and type as its result.
 */
package com.jalnolin.application.authenticator.tryout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.utils.MD5;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import org.apache.log4j.Logger;

public class TryOutFragment extends MvpFragment<TryOutView, TryOutPresenter> implements TryOutView {
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "ARG_IS_ADDING_NEW_ACCOUNT";

    @BindView(R.id.et_username) EditText et_username;
    @BindView(R.id.et_sms_code) EditText et_sms_code;
    @BindView(R.id.su_get_sms_code) Button su_get_sms_code;
    @BindView(R.id.bt_go) Button bt_go;

    private Logger mLogger = Logger.getLogger(getClass());

    /**
     * Set when a countdown starts and reset to null in onFinish; isCountDown treats any non-null
     * value as a running countdown.
     */
    private CountDownTimer mTimer;

    TryOutComponent mTryOutComponent;

    public static TryOutFragment newInstance() {
        return new TryOutFragment();
    }

    public TryOutFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Casts the host activity, so this fragment only works inside AuthenticatorActivityV2. The
        // component is stored here because createPresenter reads it later.
        mTryOutComponent = ((AuthenticatorActivityV2) getActivity()).authenticatorComponent.tryOutComponent();
        return inflater.inflate(R.layout.fragment_try_out, container, false);
    }

    @Override
    public TryOutPresenter createPresenter() {
        return mTryOutComponent.tryOutPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void startCountDown() {
        // Cancelling any earlier timer keeps two timers from writing to the button label at the
        // same time.
        if (null != mTimer) {
            mTimer.cancel();
        }
        // 60 s in total with 1 s ticks, and onTick receives the remaining milliseconds: for
        // example 59000 / 1000 gives 59 on the button, and integer division drops any fraction.
        mTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                setCountDown((int)(l/1000));
            }

            @Override
            public void onFinish() {
                setCountDown(0);
                // Clearing the field lets isCountDown report false, so the presenter will accept a
                // new SMS request again.
                mTimer = null;
            }
        };
        mTimer.start();
    }

    @Override
    public boolean isCountDown() {
        return mTimer != null;
    }

    @Override
    public void onRequireSmsCodeResult(CommonResponse<String> response) {
        if (response.success) {
            Toast.makeText(getContext(),"短信已发出，请稍候",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(),"请求短信验证码失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setCountDown(int count) {
        // Zero or a negative count restores the plain label, and any positive count is formatted
        // into the countdown string.
        if(count <= 0){
            su_get_sms_code.setText(R.string.get);
        }else {
            su_get_sms_code.setText(getString(R.string.action_get_sms_code_with_count_down1, count));
        }
    }

    @OnClick(R.id.su_get_sms_code)
    public void onGetSmsCodeClick() {
        String phone = et_username.getText().toString();
        // Validation checks only that the phone field is non-empty and exactly 11 characters long.
        // Any 11 characters pass.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            presenter.requireSmsCode(phone);
        }
    }

    @OnClick(R.id.bt_go)
    void bt_go() {
        String phone = et_username.getText().toString();
        String code = et_sms_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), "请输入手机验证码", Toast.LENGTH_SHORT).show();
        } else {
            //使用固定的账号密码
            String username = "00000000000";
            String password = "12345";
            // The entered code is compared by the presenter with the code it received. The phone
            // field is only validated here and is not what gets passed as the username.
            presenter.login(code, username, password);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks from writing to the button after the fragment
        // is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Disabling every input while a login is pending blocks a second submission. loginFailed
        // turns them back on with showProgress(false).
        et_username.setEnabled(!show);
        et_sms_code.setEnabled(!show);
        su_get_sms_code.setEnabled(!show);
        bt_go.setEnabled(!show);
    }

    @Override
    public boolean loginSuccess(UserContext user) {
        boolean succ = false;
        if (user != null) {
            // The plain password, which the presenter's map step put on the user, is replaced by
            // its MD5 digest before anything is stored.
            String passwordMD5 = MD5.getMD5(user.pwd);
            user.pwd = passwordMD5;
            final Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, user.phone);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.jalnolin.huayun");
            // The launch intent of the host activity decides between creating a new local user and
            // updating the stored password of an existing account.
            if (getActivity().getIntent().getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT, false)) {
                //新增用户
                presenter.createUser(user);
            } else {
                //原有的用户
                Account account = new Account(user.phone, "com.jalnolin.huayun");
                presenter.setPassword(account, passwordMD5);
            }
            // Runs in both branches, so the user context is saved whether the account is new or
            // existing.
            presenter.setUserContext(user);
            ((AuthenticatorActivityV2) getActivity()).setAccountAuthenticatorResult(intent.getExtras());
            // The caller that launched the activity receives RESULT_OK together with the account
            // name and type, and finishing the activity ends the flow.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            succ = true;
        }
        // Returning false for a null user makes the presenter report a failure through
        // loginFailed(null).
        return succ;
    }

    @Override
    public void loginFailed(Throwable e) {
        String msg = getString(R.string.error_try_out);
        // The presenter passes null when login returned no user, so only real exceptions are
        // logged. The same message is shown in either case.
        if (e != null) {
            mLogger.error(e);
        }
        showProgress(false);
        Snackbar.make(et_username, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onInvalidSmsCode() {
        Toast.makeText(getContext(),"验证码有误",Toast.LENGTH_SHORT).show();
    }
}
