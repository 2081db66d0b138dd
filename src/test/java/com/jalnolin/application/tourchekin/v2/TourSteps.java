/*
 * Shared steps for the tour tests. openTile logs in with a fixed password through
 * OperationTileSteps and asserts which activity opened. checkInPage builds on openTile to find the
 * check-in fragment and wait for its view. locateAt grants location permissions and feeds a fix
 * through Robolectric's LocationManager shadow. text and shown read a view under a root for
 * assertions.
 */
package com.jalnolin.application.tourchekin.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddFragment;

import org.robolectric.RuntimeEnvironment;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the way to the tour and schedule screens, and the device's position. */
public final class TourSteps {
    /**
     * Only static helpers; no instances are made.
     */
    private TourSteps() {
    }

    /** Logs in, opens the Operation tab and taps the tile with the title; returns the screen it opened. */
    public static Activity openTile(String phone, int title, Class<? extends Activity> expected) {
        Activity screen = OperationTileSteps.openTile(phone, "123456", title);
        // The comparison is by class name, so a wrong screen fails with both names in the message.
        assertEquals(expected.getName(), screen.getClass().getName());
        return screen;
    }

    /** The check-in page of the tour check-in screen, opened from its tile. */
    public static CheckInAddFragment checkInPage(String phone) {
        TourCheckInActivity activity = (TourCheckInActivity) openTile(phone, R.string.tourcheckinactivity, TourCheckInActivity.class);
        CheckInAddFragment page = Tabs.find(activity.getSupportFragmentManager(), CheckInAddFragment.class);
        // The fragment can be found before its view exists. Callers use getView at once, so the
        // view is awaited for up to 5000 ms.
        assertTrue(Screens.waitFor(() -> page.getView() != null, 5000));
        return page;
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // view with that id is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the view and all its parents up to the root are visible. */
    public static boolean shown(View root, int id) {
        // Checks the view and each ancestor below root, but not root itself, because a visible
        // child of a hidden parent is still not on screen.
        for (View v = root.findViewById(id); v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** The device reports this position (WGS-84) through Android's LocationManager, with permission granted. */
    public static void locateAt(double latitude, double longitude) {
        // Both location permissions are granted, so the app is allowed to read the position being
        // set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched on, so code that asks either one finds it enabled.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix has 10 m accuracy and a current wall-clock and elapsed-realtime time.
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix is set as the last known location for code that reads it at once, and is also
        // simulated for listeners waiting on updates.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).simulateLocation(fix);
    }
}
