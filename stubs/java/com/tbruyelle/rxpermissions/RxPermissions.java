// Stand-in for tbruyelle's RxPermissions (not served): asks Android for runtime permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.functions.Func0;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    /** Fragments added but maybe not attached yet, by activity. */
    private static final Map<FragmentActivity, PermissionRequestFragment> sAdding = new WeakHashMap<>();

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Emits true once every permission is granted, false if any is refused. Permissions not yet
     * granted are asked for through the activity; a context that is not an activity cannot ask,
     * so it only reports the current state.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (isGranted(permissions)) {
                    return Observable.just(true);
                }
                if (!(mContext instanceof FragmentActivity)) {
                    return Observable.just(false);
                }
                return requestFragment((FragmentActivity) mContext).request(permissions);
            }
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The activity's request fragment; a new one is added without waiting, since a request may come
     * while the activity's fragments are being set up, and asks once it is attached.
     */
    private static PermissionRequestFragment requestFragment(FragmentActivity activity) {
        PermissionRequestFragment fragment = sAdding.get(activity);
        if (fragment != null) {
            return fragment;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        fragment = (PermissionRequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            sAdding.put(activity, fragment);
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
