// Stand-in for the Android system's account service under Robolectric: adding an account binds the app's
// authenticator service, as the system does, and starts the activity that its authenticator hands back.
package standin.host;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures,
                                                      Bundle options, Activity activity,
                                                      AccountManagerCallback<Bundle> callback, Handler handler) {
        Result result = new Result(activity, callback, handler);
        try {
            Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(bind, 0);
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            Service service = Robolectric.buildService(type, bind).create().get();
            IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(bind));
            // the system's account service holds this permission when it calls an authenticator
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
            authenticator.addAccount(result.response, accountType, authTokenType, requiredFeatures,
                    options == null ? new Bundle() : options);
        } catch (Exception e) {
            result.fail(new AuthenticatorException(e));
        }
        return result;
    }

    /** The future the caller holds; the authenticator (or its activity) completes it through the response. */
    private static class Result implements AccountManagerFuture<Bundle> {
        private final CountDownLatch mDone = new CountDownLatch(1);
        private final Activity mActivity;
        private final AccountManagerCallback<Bundle> mCallback;
        private final Handler mHandler;
        private Bundle mBundle;
        private Exception mError;

        final IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle bundle) {
                Intent intent = bundle == null ? null : bundle.getParcelable(AccountManager.KEY_INTENT);
                if (intent != null && mActivity != null) {
                    mActivity.startActivity(intent);
                } else {
                    complete(bundle, null);
                }
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int code, String message) {
                complete(null, code == AccountManager.ERROR_CODE_CANCELED
                        ? new OperationCanceledException(message) : new AuthenticatorException(message));
            }
        };

        Result(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            mActivity = activity;
            mCallback = callback;
            mHandler = handler;
        }

        void fail(Exception e) {
            complete(null, e);
        }

        private void complete(Bundle bundle, Exception error) {
            mBundle = bundle;
            mError = error;
            mDone.countDown();
            if (mCallback != null) {
                Handler h = mHandler != null ? mHandler : new Handler(Looper.getMainLooper());
                h.post(() -> mCallback.run(this));
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancelling does nothing in this stub, which always returns false, unlike the Android
            // future, which can cancel a request that is still pending.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return mDone.getCount() == 0;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
            // Before completion this stub throws IllegalStateException, unlike Android, whose
            // getResult blocks off the main thread until the result arrives.
            if (!isDone()) throw new IllegalStateException("not done");
            if (mError instanceof OperationCanceledException) throw (OperationCanceledException) mError;
            if (mError != null) throw new AuthenticatorException(mError);
            return mBundle;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
            // This stub ignores the timeout and just calls getResult, unlike Android, which waits
            // at most that long and throws OperationCanceledException when time runs out.
            return getResult();
        }
    }
}
