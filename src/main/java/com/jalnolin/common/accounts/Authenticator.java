/*
 * Registers this app's account type with Android's account framework and lets at most one account
 * of that type exist on the device. addAccount is the only callback that does any work: it asks
 * the AccountManager for accounts of ACCOUNT_TYPE and either replies with an error code, a message
 * and a toast, or returns an Intent for the sign-in screen that carries the caller's response
 * object. Every other callback returns null. The toast goes through a main-looper Handler because
 * addAccount may run on a thread that has no looper.
 */
package com.jalnolin.common.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.common.data.main.MainRepository;

import javax.inject.Inject;

import org.apache.log4j.Logger;

public class Authenticator extends AbstractAccountAuthenticator {
    /**
     * Account type this authenticator answers for; addAccount counts existing accounts of exactly
     * this type.
     */
    public static final String ACCOUNT_TYPE = "com.jalnolin.huayun";
    public static final String AUTH_TOKEN_TYPE = "uuid";
    /**
     * Keys for per-account user data kept alongside the account; none of them are read in this
     * class.
     */
    public static final String KEY_USR_DATA_MEMBER_ID = "member_id";
    public static final String KEY_USR_DATA_MEMBER_NAME = "member_name";
    public static final String KEY_USR_DATA_MEMBER_ACCOUNT = "member_account";
    public static final String KEY_USR_DATA_MEMBER_IMG_URL = "member_img_url";
    public static final String KEY_USR_DATA_MEMBER_COVER_IMG_URL = "member_cover_img_url";
    public static final String KEY_USR_DATA_LAST_COMPANY = "last_company";

    /**
     * Values placed under AccountManager.KEY_ERROR_CODE in a reply bundle; only the first is
     * produced in this class.
     */
    public static final int ERROR_CODE_ONLY_1_ACCOUNT_ALLOWED = 1;
    public static final int ERROR_CODE_LOG_IN_FAILURE = 2;

    private final Logger mLogger = Logger.getLogger(getClass());
    private final Context mContext;

    private final MainRepository mMainRepository;
    private final AccountManager mAccountManager;

    /**
     * Bound to the main looper so the toast in addAccount runs on the UI thread, whichever thread
     * the framework calls addAccount on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Inject
    public Authenticator(Context context,
                         MainRepository mainRepository,
                         AccountManager accountManager) {
        super(context);
        this.mContext = context;
        this.mMainRepository = mainRepository;
        this.mAccountManager = accountManager;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // The reply carries either the error code and message or KEY_INTENT, never both.
        Bundle reply = new Bundle();
        final Account[] accounts = mAccountManager.getAccountsByType(ACCOUNT_TYPE);

        // A single existing account is enough to refuse another: with 1 account of ACCOUNT_TYPE,
        // the reply holds error code 1 and the localized message, and no intent is built.
        if(accounts.length > 0){
          final String errorMessage = mContext.getString(R.string.only_1_account_allowed);
          reply.putInt(AccountManager.KEY_ERROR_CODE, ERROR_CODE_ONLY_1_ACCOUNT_ALLOWED);
          reply.putString(AccountManager.KEY_ERROR_MESSAGE, errorMessage);
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
          });
        }else{
          // With no account yet, sign-in happens in an activity rather than here; the framework or
          // caller starts the returned intent.
          final Intent i = new Intent(mContext, AuthenticatorActivityV2.class);
          i.putExtra(AuthenticatorActivity.ARG_IS_ADDING_NEW_ACCOUNT, true);
          // The response travels with the intent so the sign-in screen can report the new account,
          // or a failure, back to the original caller.
          i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
          reply.putParcelable(AccountManager.KEY_INTENT, i);
        }

        return reply;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        return null;
    }
}
