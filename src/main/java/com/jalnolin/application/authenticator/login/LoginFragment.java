/*
 * Drives the sign-in screen of the account authenticator. It validates the typed phone number and
 * password, hands them to LoginPresenter, and, through the LoginView callbacks, locks the form
 * during a request and then either ends the host activity with an account result or shows an error
 * on the button. For a re-login, the presenter first fills in the saved account. It can also swap
 * in the password-reset screen or start a guest login.
 */
package com.jalnolin.application.authenticator.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jalnolin.application.R;
import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassFragment;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.utils.Utils;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class LoginFragment extends MvpFragment<LoginView, LoginPresenter> implements LoginView, TextWatcher {
    /**
     * Boolean intent extra, read in loginSuccess: when true a new user record is created,
     * otherwise the password of the existing account is updated.
     */
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "ARG_IS_ADDING_NEW_ACCOUNT";
    public static final String VISITOR_PHONE = "00000000000"; //游客账号

    private Logger mLogger = Logger.getLogger(getClass());
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.aa_forgot_password)
    TextView aa_forgot_password;
    @BindView(R.id.aa_guest)
    TextView aa_guest;
    @BindView(R.id.bt_go)
    ActionProcessButton bt_go;

    /**
     * Set in onCreateView and read by createPresenter, so it must be in place before the presenter
     * is created.
     */
    LoginComponent mLoginComponent;
    String flag;//重新登陆标志

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the host to AuthenticatorActivityV2, so this fragment only works inside that
        // activity.
        mLoginComponent = ((AuthenticatorActivityV2) getActivity()).authenticatorComponent.loginComponent();
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public LoginPresenter createPresenter() {
        return mLoginComponent.loginPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Both values come from the host activity's intent: "reLogin" marks a re-login and "msg"
        // replaces the button text.
        flag = getActivity().getIntent().getStringExtra("reLogin");
        String keyMsg =getActivity().getIntent().getStringExtra("msg");
        // Any non-empty flag prefills the form from the stored account, whatever its exact text.
        if (!TextUtils.isEmpty(flag)){
            presenter.getAccountInfo();
        }

        // Endless mode shows an indeterminate spinner while progress is between 0 and 100, which
        // showProgress relies on.
        bt_go.setMode(ActionProcessButton.Mode.ENDLESS);
        if(!TextUtils.isEmpty(keyMsg))
            bt_go.setText(keyMsg);
        et_username.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
    }


    /**
     * Checks the password first and the username last. With both fields empty, the username
     * message overwrites the password one and focus goes to the username field. The presenter is
     * only called when neither check set a focus target.
     */
    @OnClick(R.id.bt_go)
    void login() {
        String plainPassword = et_password.getText().toString();
        String username = et_username.getText().toString();

        View focusView = null;
        if (TextUtils.isEmpty(plainPassword)) {
            setErrorLogin(getString(R.string.please_input_password));
            focusView = et_password;
        } else if (!isPasswordValid(plainPassword)) {
            setErrorLogin(getString(R.string.password_illegality));
            focusView = et_password;
        }
        if (TextUtils.isEmpty(username)) {
            setErrorLogin(getString(R.string.please_input_phone_number));
            focusView = et_username;
        }
        if (focusView != null) {
            focusView.requestFocus();
        } else {
            presenter.login(username, plainPassword);
        }
    }

    /**
     * A progress of -1 puts the button into its error state so the given text is shown.
     */
    public void setErrorLogin(String error){
        bt_go.setErrorText(error);
        bt_go.setProgress(-1);
    }

    @OnClick(R.id.aa_forgot_password)
    void aa_forgot_password() {
        // Puts mode 2 into the host's intent, then replaces the content frame with
        // ForgetPassFragment. The back-stack entry lets Back return to this form.
        getActivity().getIntent().putExtra("mode",2);
        Fragment fragment = ForgetPassFragment.newInstance();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick(R.id.aa_guest)
    void aa_guest() {
        // The guest login takes the same presenter path, so the fixed password is hashed like a
        // typed one.
        presenter.login(VISITOR_PHONE, "12345");
    }

    /**
     * Accepts only 11-character input that Utils.parsePhoneNumber returns unchanged; null or other
     * lengths give false.
     */
    private boolean isUsernameValid(String username) {
        boolean validity = false;
        if (username != null) {
            if (username.length() == 11) {
                validity = Utils.parsePhoneNumber(username).equals(username);
            }
        }
        return validity;
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 0;
    }

    @Override
    public void showProgress(boolean show, String tip) {
        et_username.setEnabled(!show);
        et_password.setEnabled(!show);
        aa_forgot_password.setEnabled(!show);
        aa_guest.setEnabled(!show);
        bt_go.setEnabled(!show);
        if (tip != null)
            bt_go.setErrorText(tip);
        bt_go.setProgress(show ? 1 : -1);
    }

    @Override
    public boolean loginSuccess(UserContext user) {
        boolean success = false;
        if (user != null) {
            String passwordMD5 = user.pwd;
            final Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, user.phone);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.jalnolin.huayun");
            AuthenticatorActivityV2 activity = (AuthenticatorActivityV2) getActivity();
            Intent activityIntent = getActivity().getIntent();
            // A new account gets a stored user record; an existing one has its AccountManager
            // password replaced by the MD5 value.
            if (activityIntent.getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT, false)) {
                presenter.createUser(user);
            } else {
                Account account = new Account(user.phone, "com.jalnolin.huayun");
                presenter.setPassword(account, passwordMD5);
            }
            presenter.setUserContext(user);
            activity.setAccountAuthenticatorResult(intent.getExtras());
            // A re-login starts StartupActivity instead of returning a result; either way this
            // activity finishes.
            if(flag !=null && "reLogin".equals(flag)) {
                Intent test = new Intent(getContext(), StartupActivity.class);
                startActivity(test);
            }else {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            getActivity().finish();
            success = true;
        }
        return success;
    }

    @Override
    public void loginFailed(Throwable e) {
        String error;
        if (e instanceof UnknownHostException)
            error = getString(R.string.error_no_net);
        else
            error = getString(R.string.error_incorrect_password);
        if (e != null) {
            mLogger.error(e);
        }
        et_password.setText(null);
        showProgress(false, error);
    }

    @Override
    public void setAccount(String userName, String userPwd) {
        et_username.setText(userName);
        et_password.setText(userPwd);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit resets the button from its error or progress state to normal.
        bt_go.setProgress(0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
