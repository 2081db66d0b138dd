/*
 * Screen for registering or changing a password with a phone number, a password and an SMS code;
 * the launching intent's "mode" extra picks which. The fragment checks input locally and forwards
 * it to the presenter it gets from the activity's Dagger component, and the presenter reports back
 * through the ForgetPassView callbacks. A 60-second CountDownTimer, held in mTimer, relabels the
 * SMS button and, while running, makes the presenter skip new code requests. On success the phone
 * number and plain password go back to the caller as the activity result and the activity
 * finishes.
 */
package com.jalnolin.application.authenticator.forgetpass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.jalnolin.common.service.CommonResponse;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

public class ForgetPassFragment extends MvpFragment<ForgetPassView, ForgetPassPresenter> implements ForgetPassView {

    /**
     * Values of the "mode" intent extra; any value other than MODE_REGISTER leads to a password
     * change.
     */
    public static final int MODE_REGISTER = 0;
    public static final int MODE_CHANGE_PWD = 1;
    public static final int MODE_FORGET_PWD = 2;

    /**
     * Result-intent keys under which onChangePwdSuccess and onSignUpSuccess return the phone
     * number and plain password.
     */
    public static final String KEY_USERNAME = "user"; // 用户名
    public static final String KEY_PASSWORD = "pwd";  // 新密码

    ForgetPassComponent mForgetPassComponent;

    public static ForgetPassFragment newInstance() {
        return new ForgetPassFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createPresenter reads this component, so it must be set before the presenter is created;
        // the hosting activity must be an AuthenticatorActivityV2 or the cast throws.
        mForgetPassComponent = ((AuthenticatorActivityV2) getActivity()).authenticatorComponent.forgetPassComponent();
        return inflater.inflate(R.layout.fragment_forget_pass, container, false);
    }

    @Override
    public ForgetPassPresenter createPresenter() {
        return mForgetPassComponent.forgetPassPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A missing extra defaults to MODE_REGISTER; only MODE_FORGET_PWD swaps the password hint.
        mode = getActivity().getIntent().getIntExtra("mode", MODE_REGISTER);
        if (mode == MODE_FORGET_PWD) {
            et_password.setHint("请输入新密码(不少于6位)");
        }
    }

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.su_get_sms_code)
    Button su_get_sms_code;
    @BindView(R.id.bt_go)
    Button bt_go;


    int mode;

    @Override
    public void onChangePwdSuccess(String username, String plainPassword) {
        // Sends the entered phone number and plain password back with RESULT_OK and closes the
        // host activity.
        Toast.makeText(getContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        data.putExtra(KEY_USERNAME, username);
        data.putExtra(KEY_PASSWORD, plainPassword);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onChangePwdFailure(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSignUpSuccess(String username, String plainPassword) {
        Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        data.putExtra(KEY_USERNAME, username);
        data.putExtra(KEY_PASSWORD, plainPassword);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private CountDownTimer mTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the fragment is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onSignUpFailure(String msg) {
        Toast.makeText(getContext(), "注册失败 " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInvalidSmsCode() {
        Toast.makeText(getContext(), "验证码有误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startCountDown() {
        // Cancels a running timer first so only one countdown updates the label.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,500 ms left shows 59 seconds.
                setCountDown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setCountDown(0);
                // Clearing mTimer makes isCountDown false again, so the presenter accepts the next
                // code request.
                mTimer = null;
            }
        }.start();
    }

    @Override
    public boolean isCountDown() {
        return mTimer != null;
    }

    @Override
    public void onRequireSmsCodeResult(CommonResponse<String> response) {
        if (response.success) {
            Toast.makeText(getContext(), "短信已发出，请稍候", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "请求短信验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setCountDown(int seconds) {
        // Zero or below restores the plain label; otherwise the count is formatted into the
        // countdown string.
        if (seconds <= 0) {
            su_get_sms_code.setText(R.string.get);
        } else {
            su_get_sms_code.setText(
                    getString(R.string.action_get_sms_code_with_count_down1, seconds)
            );
        }
    }

    @OnClick(R.id.su_get_sms_code)
    public void onGetSmsCodeClick() {
        String phone = et_username.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked: any 11-character entry, such as "12345678901", passes.
        if (phone.length() != 11) {
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.requireSmsCode(phone);
    }

    @OnClick(R.id.bt_go)
    void bt_go() {
        String username = et_username.getText().toString();
        String plainPassword = et_password.getText().toString();
        String code = et_sms_code.getText().toString();
        // Checks run in order and stop at the first failure: phone empty, phone not 11 characters,
        // password empty, code empty.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (username.length() != 11) {
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(plainPassword)) {
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), "请输入手机验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // MODE_CHANGE_PWD and MODE_FORGET_PWD both take the change-password path.
        if (mode == MODE_REGISTER) {
            presenter.register(username, plainPassword, code);
        } else {
            presenter.changePassword(username, plainPassword, code);
        }
    }
}
