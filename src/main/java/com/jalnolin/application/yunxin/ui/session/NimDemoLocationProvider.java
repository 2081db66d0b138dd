package com.jalnolin.application.yunxin.ui.session;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.netease.nim.uikit.LocationProvider;

/**
 * Gives the IM kit the newest location Android knows of (no address); without one, or without
 * the location permission, the callback is not called.
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        Location best = null;
        // Only enabled providers are asked, and the newest fix wins. For example, a network fix 5
        // s newer than a GPS fix is used.
        for (String provider : lm.getProviders(true)) {
            try {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // Without the location permission this stops with no callback, even if an earlier
                // provider already gave a fix.
                return;
            }
        }
        if (best != null) {
            // onSuccess takes longitude before latitude. The address is null.
            callback.onSuccess(best.getLongitude(), best.getLatitude(), null);
        }
    }
}
