/*
 * Makes the emulated device report a position. It grants the location permissions, enables the GPS
 * and network providers, then gives the shadow LocationManager a fresh GPS fix both as the last
 * known location and as a live update.
 */
package com.jalnolin.application.inspections;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the device reports a position (WGS-84) through Android's LocationManager. */
public final class Place {
    private Place() {
    }

    /**
     * Permissions and providers are set before the fix, so code that checks them first then finds
     * the fix. The fix uses the current wall time and elapsed realtime, with 10 m accuracy, so a
     * check on its age sees it as new.
     */
    public static void at(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The last known location serves getLastKnownLocation reads, and simulateLocation serves
        // registered listeners, so either way of reading sees the same fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).simulateLocation(fix);
    }
}
