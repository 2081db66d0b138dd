/*
 * Login screen for the account authenticator. It checks the entered phone number and password,
 * hashes the password with MD5.getMD5, and calls MainRepository.login on a new thread. The result
 * is handled on the main thread. A non-null UserContext with a non-null companies list counts as
 * success: the activity either creates a user in UserDataStore or sets the password on the
 * existing Account, then hands the account name and type back through
 * setAccountAuthenticatorResult and finishes. The sign-up and forgot-password links open
 * RegistrationActivity, and any credentials it returns are written back into the form.
 */
package com.jalnolin.common.accounts;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.registration.RegistrationActivity;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.MD5;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AuthenticatorActivity extends AccountAuthenticatorActivity {
  /**
   * Boolean intent extra read in onNext. When true, a successful login creates a user record. When
   * false or absent, only the stored password of the existing account is updated.
   */
  public static final String ARG_IS_ADDING_NEW_ACCOUNT = "ARG_IS_ADDING_NEW_ACCOUNT";

  private final Logger mLogger = Logger.getLogger(AuthenticatorActivity.class);

  @BindView(R.id.scroll_view) View mScrollView;
  @BindView(R.id.aa_avatar) ImageView mIvAvatar;
  @BindView(R.id.aa_username) EditText mTvUserName;
  @BindView(R.id.aa_password) EditText mTvPassword;
  @BindView(R.id.aa_log_in) Button mBtnLogin;
  @BindView(R.id.aa_sign_up) View mSignUp;
  @BindView(R.id.aa_forgot_password) View mForgotPassword;
  @Inject UserDataStore mUserDataStore;
  @Inject MainRepository mMainRepository;
  @Inject AccountManager mAccountManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_authenticator);
    ((MainApplication) getApplication()).appComponent().inject(this);
    ButterKnife.bind(this);

    if (mBtnLogin != null) {
      mBtnLogin.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          String username = mTvUserName.getText().toString();
          String password = mTvPassword.getText().toString();
          attemptLogin(username, password);
        }
      });
    }
    mSignUp.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(AuthenticatorActivity.this, RegistrationActivity.class);
        // Sign-up sends "mode" 0 and forgot-password sends 1. Both share RequestCodes.SIGN_UP, so
        // onActivityResult refills the form after either flow.
        intent.putExtra("mode", 0);
        intent.putExtra("user", mTvUserName.getText().toString());
        intent.putExtra("pwd", mTvPassword.getText().toString());
        startActivityForResult(intent, RequestCodes.SIGN_UP);
      }
    });
    mForgotPassword.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(AuthenticatorActivity.this, RegistrationActivity.class);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, RequestCodes.SIGN_UP);
      }
    });
    // Zero for both animation resources turns off the transition when this screen opens.
    overridePendingTransition(0, 0);
  }

  /**
   * Only an OK result for SIGN_UP is handled. The "user" and "pwd" extras from the returned intent
   * overwrite both fields, and an absent extra leaves that field empty.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (Activity.RESULT_OK == resultCode
        && RequestCodes.SIGN_UP == requestCode) {
      mTvUserName.setText(data.getStringExtra("user"));
      mTvPassword.setText(data.getStringExtra("pwd"));
    }
  }

  @OnClick(R.id.aa_guest) void onGuestClick() {
    // Guest login goes through the same validation, hashing and request path as a typed login.
    attemptLogin("00000000000", "12345");
  }

  /**
   * Checks run password first, then username, so only one message shows and focus moves to the
   * first failing field. For example, an empty password together with a 10-digit phone number
   * shows only the password message.
   */
  public void attemptLogin(String username, String password) {
    View focusView = null;
    if (TextUtils.isEmpty(password)) {
      Snackbar.make(mScrollView, "请输入密码", Snackbar.LENGTH_SHORT).show();
      focusView = mTvPassword;
    } else if (!isPasswordValid(password)) {
      Snackbar.make(mScrollView, "密码不符合要求", Snackbar.LENGTH_SHORT).show();
      focusView = mTvPassword;
    } else if (TextUtils.isEmpty(username)) {
      Snackbar.make(mScrollView, "请输入手机号", Snackbar.LENGTH_SHORT).show();
      focusView = mTvUserName;
    } else if (!isUsernameValid(username)) {
      Snackbar.make(mScrollView, "手机号输入有误", Snackbar.LENGTH_SHORT).show();
      focusView = mTvUserName;
    }

    if (focusView != null) {
      focusView.requestFocus();
    } else {
      showProgress(true);



      // Kept final because both the map step and onNext write it into userContext.pwd, and the
      // existing-account branch stores it as the account password.
      final  String passwordMD5 = MD5.getMD5(password);

      mMainRepository.login(username, passwordMD5,0)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Func1<UserContext, UserContext>() {
            // Normalises the response: a null result or a missing companies list becomes null,
            // which onNext treats as a failed login. An empty companies list still counts as
            // success.
            @Override public UserContext call(UserContext userContext) {
              if (userContext == null){
                userContext = null;
              } else {
                userContext.pwd = passwordMD5;
                if(userContext.companies == null){
                  userContext = null;
                } else if (userContext.companies.size() == 0) {
                }
              }
              return userContext;
            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SimpleSubscriber<UserContext>(mLogger) {

            @Override public void onNext(final UserContext userContext) {
              boolean loginSuccess = false;
              if (userContext != null) {
                userContext.pwd = passwordMD5;
                final Intent res = new Intent();
                res.putExtra(AccountManager.KEY_ACCOUNT_NAME, userContext.phone);
                res.putExtra(AccountManager.KEY_ACCOUNT_TYPE, Authenticator.ACCOUNT_TYPE);

                if(getIntent().getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT, false)){
                  mUserDataStore.createUser(userContext);
                }else{
                  // update the stored password of the existing account
                  Account account = new Account(userContext.phone, Authenticator.ACCOUNT_TYPE);
                  mAccountManager.setPassword(account, passwordMD5);
                }

                // set controller current user data
                mUserDataStore.setUserContext(userContext);

                // Hands the account name and type to the waiting authenticator response, which
                // AccountAuthenticatorActivity delivers when finish() runs.
                setAccountAuthenticatorResult(res.getExtras());
                setResult(RESULT_OK, res);
                finish();
                loginSuccess = true;
              }
              if (!loginSuccess) {
                failed(null);
              }
            }

            @Override public void onError(Throwable e) {
              failed(e);
            }

            // Shared by the null-result and onError paths, so the user sees the incorrect-password
            // message either way; the throwable is only logged. It re-enables the form with
            // showProgress(false) and clears the password field.
            private void failed(Throwable e) {
              String error = getString(R.string.error_incorrect_password);
              if (e != null) {
                mLogger.error(e);
              }
              showProgress(false);
              mTvPassword.setText(null);
              Snackbar.make(mScrollView, error, Snackbar.LENGTH_SHORT).show();
            }
          });
    }
  }

  private boolean isUsernameValid(String username) {
    // The input must be exactly 11 characters and come back unchanged from Utils.parsePhoneNumber.
    // A 10-character input is rejected before parsing.
    if (username == null || username.length() != 11) {
      return false;
    }
    String account = Utils.parsePhoneNumber(username);
    return account.equals(username);
  }

  private boolean isPasswordValid(String password) {
    return password.length() > 0;
  }

  @Override
  public void onBackPressed() {
    // With a null result, AccountAuthenticatorActivity reports a cancellation to the waiting
    // response when finish runs.
    setAccountAuthenticatorResult(null);
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override public boolean onNavigateUp() {
    // Returning false means up navigation does not close this screen.
    return false;
  }

  /**
   * Called with true just before the login request and with false on failure. The success path
   * finishes the activity instead of resetting the form.
   */
  public void showProgress(final boolean show) {
    mTvUserName.setEnabled(!show);
    mTvPassword.setEnabled(!show);
    mBtnLogin.setEnabled(!show);
    mBtnLogin.setText(show ? R.string.login_signin_button_waiting : R.string.login_signin_button);
  }
}
