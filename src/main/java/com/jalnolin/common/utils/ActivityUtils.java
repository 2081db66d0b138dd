package com.jalnolin.common.utils;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Helpers for hosting fragments in activities and fragments.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Adds the fragment to the container frameId in one committed transaction.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, @IdRes int frameId) {
        // @NonNull is not enforced at run time, hence the explicit check.
        if (fragmentManager == null || fragment == null) {
            throw new NullPointerException("fragmentManager and fragment must not be null");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() takes effect later, not at once, and throws IllegalStateException after the
        // host's state is saved.
        transaction.commit();
    }
}
