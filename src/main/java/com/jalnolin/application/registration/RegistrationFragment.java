/*
 * This Android fragment is the registration view. It inflates the form and binds its fields,
 * checks input on click before handing it to the presenter, and turns presenter callbacks into
 * toasts, button labels and a finished activity result. The presenter must be set through
 * setPresenter before onResume, which calls start to prefill the fields and set the mode. A
 * 60-second CountDownTimer guards the SMS button, and isCountDown reports whether that timer field
 * is non-null.
 */
package com.jalnolin.application.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.common.service.CommonResponse;

public class RegistrationFragment extends Fragment implements RegistrationContract.View {

    @BindView(R.id.su_username)
    EditText mUserNameView;

    @BindView(R.id.su_password)
    EditText mPasswordView;

    @BindView(R.id.su_password_again)
    EditText mPasswordView2;

    @BindView(R.id.su_sms_code)
    EditText mSmsCodeView;

    @BindView(R.id.su_get_sms_code)
    TextView mSmsCodeButton;

    @BindView(R.id.su_submit)
    Button mButton;

    /**
     * Assigned only through setPresenter, yet onResume, both click handlers and onDestroy
     * dereference it, so it must be set before the fragment resumes.
     */
    private RegistrationContract.Presenter mPresenter;
    /**
     * Non-null while a countdown runs; onFinish clears it.
     */
    private CountDownTimer mTimer;

    public RegistrationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields are null until this bind, so presenter calls that touch them must
        // come later, as the one in onResume does.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setPresenter(RegistrationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but start only fills fields that are empty, so input typed before
        // leaving the screen survives a return.
        mPresenter.start();
    }

    @Override
    public void onSignUpSuccess(String username, String plainPassword) {
        Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
        // The extras "user" and "pwd" carry the plain password back to the activity that started
        // this one, which then finishes.
        Intent intent = new Intent();
        intent.putExtra("user", username);
        intent.putExtra("pwd", plainPassword);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @Override
    public void onSignUpFailure(String msg) {
        Toast.makeText(getContext(), "注册失败 " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChangePwdSuccess(String username, String plainPassword) {
        Toast.makeText(getContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("user", username);
        intent.putExtra("pwd", plainPassword);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onChangePwdFailure(String msg) {
        Toast.makeText(getContext(), "修改密码失败 " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequireSmsCodeResult(CommonResponse<String> commonResponse) {
        if (commonResponse.success) {
            Toast.makeText(getContext(), "短信已发出，请稍候", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "请求短信验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setCountDown(int secondsUntilFinised) {
        if (secondsUntilFinised <= 0) {
            mSmsCodeButton.setText(R.string.action_get_sms_code);
        } else {
            // Example: with 42 seconds left, the label is the count-down string resource formatted
            // with the argument 42.
            mSmsCodeButton.setText(getString(R.string.action_get_sms_code_with_count_down, secondsUntilFinised));
        }
    }

    @Override
    public void onInvalidSmsCode() {
        Toast.makeText(getContext(), "验证码有误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMode(int mode) {
        // Any other mode value leaves the label the layout gave the button.
        if (mode == RegistrationActivity.MODE_REGISTER) {
            mButton.setText(R.string.action_sign_up);
        } else if (RegistrationActivity.MODE_CHANGE_PWD == mode) {
            mButton.setText(R.string.action_change_pwd);
        }
    }

    @Override
    public void setUserName(String mUsername) {
        mUserNameView.setText(mUsername);
    }

    @Override
    public void setPassword(String mPassword) {
        mPasswordView.setText(mPassword);
    }

    @Override
    public void startCountDown() {
        // Cancelling the old timer first stops two timers from writing to the same label.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // 60000 ms in total with 1000 ms ticks. Each tick divides the remaining milliseconds by
        // 1000 and truncates, so 59999 ms shows as 59.
        mTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setCountDown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setCountDown(0);
                // Clearing the field makes isCountDown return false, so the presenter accepts a
                // new code request again.
                mTimer = null;
            }
        }.start();
    }

    @Override
    public boolean isCountDown() {
        return mTimer != null;
    }

    @Override
    public String getUserName() {
        return mUserNameView.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordView.getText().toString();
    }

    public static RegistrationFragment newInstance() {

        return new RegistrationFragment();
    }

    @OnClick(R.id.su_submit)
    public void onSubmitClick() {
        // The checks run in order: phone, both passwords, match, then code. The first check that
        // fails shows its toast and stops. Only when all pass does the presenter get the values.
        // The phone length is not checked on this path.
        String phoneNo = mUserNameView.getText().toString();
        String pwd = mPasswordView.getText().toString();
        String pwd2 = mPasswordView2.getText().toString();
        String smsCode = mSmsCodeView.getText().toString();
        if (TextUtils.isEmpty(phoneNo)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
                Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The match is exact and case-sensitive, with no trimming.
                if (!pwd.equals(pwd2)) {
                    Toast.makeText(getContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(smsCode)) {
                        Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        mPresenter.submit(phoneNo, pwd, smsCode);
                    }
                }
            }
        }
    }

    @OnClick(R.id.su_get_sms_code)
    public void onGetSmsCodeClick() {
        String phoneNo = mUserNameView.getText().toString();
        if (TextUtils.isEmpty(phoneNo)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (phoneNo.length() != 11) {
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.requireSmsCode(phoneNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled as well, since its ticks would otherwise keep setting the button
        // label after the fragment is destroyed.
        mPresenter.unsubscribe();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
