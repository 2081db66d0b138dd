/*
 * Bound service that hands callers the binder of the injected Authenticator; the field is injected
 * from the application component in onCreate, which Android runs before any call to onBind.
 */
package com.jalnolin.common.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalnolin.application.app.MainApplication;
import com.jalnolin.common.accounts.Authenticator;

import javax.inject.Inject;

public class AuthenticatorService extends Service {

    @Inject
    Authenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplication()).appComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
