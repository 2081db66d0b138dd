package com.jalnolin.application.station;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapFragment;
import com.jalnolin.application.station.v2.StationActivityV2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.host.AppHost;
import standin.host.Screens;

/** Steps the station tests share: reaching a station's screen as a user does, finding its pages and views. */
public final class StationSteps {
    private StationSteps() {
    }

    /** The main screen the last openFromMap went through. */
    static FragmentActivity lastMain;

    /** Logs in as the admin of companies 1 and 2, taps the station's marker on the monitor tab's map and then its info window. */
    public static StationActivityV2 openFromMap(String stationName) {
        // Logs in with the admin account of companies 1 and 2.
        return openFromMap((FragmentActivity) AppHost.startAndLogin("13800000001", "123456"), stationName);
    }

    /** From the main screen: taps the station's marker on the monitor tab's map and then its info window. */
    static StationActivityV2 openFromMap(FragmentActivity main, String stationName) {
        lastMain = main;
        // Drains the starts the main screen queued, so the start read after the info-window tap is
        // that tap's.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for at its start
        }
        MapFragment map = fragment(main.getSupportFragmentManager(), MapFragment.class);
        BaiduMap baidu = ((MapView) views(map.getView(), MapView.class).get(0)).getMap();
        // The wait is not asserted; with no markers the loop below ends in the AssertionError.
        Screens.waitFor(() -> markers(baidu).size() > 0, 10000);
        // Up to 8 rounds of all markers, with 1 s between rounds, for markers or windows that come
        // late.
        for (int round = 0; round < 8; round++) {
            for (Marker marker : markers(baidu)) {
                // The window is hidden first, so the wait below sees the window of this click and
                // not the last one.
                baidu.hideInfoWindow();
                map.onMarkerClick(marker);
                // A marker whose window does not open within 1.5 s is skipped.
                if (!Screens.waitFor(() -> baidu.getInfoWindow() != null, 1500)) continue;
                tapInfoWindow(baidu.getInfoWindow());
                // A start for another station is taken from the queue and dropped here, so it
                // never reaches a later next().
                Intent next = Screens.nextActivity();
                if (next != null && stationName.equals(next.getStringExtra(StationActivityV2.STATION_NAME))) {
                    StationActivityV2 station = Screens.launch(next);
                    // The condition is never true, so this always runs the full 1.5 s and lets the
                    // screen load.
                    Screens.waitFor(() -> false, 1500);
                    return station;
                }
            }
            Screens.pass(1000);
        }
        throw new AssertionError("no info window opens " + stationName);
    }

    private static List<Marker> markers(BaiduMap baidu) {
        List<Marker> list = new ArrayList<>();
        // Hidden markers are left out.
        for (Overlay o : baidu.getOverlays()) if (o instanceof Marker && o.isVisible()) list.add((Marker) o);
        return list;
    }

    private static void tapInfoWindow(InfoWindow window) {
        try {
            // The listener is read from a private field of the map library, and the field's name
            // must match it. If the field is missing, the test fails with IllegalStateException.
            Field f = InfoWindow.class.getDeclaredField("listener");
            f.setAccessible(true);
            ((InfoWindow.OnInfoWindowClickListener) f.get(window)).onInfoWindowClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first fragment of the type among the manager's fragments and their children. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // A null manager or list gives null.
        if (fm == null || fm.getFragments() == null) return null;
        for (Fragment f : fm.getFragments()) {
            // The fragment list can hold null entries, which are skipped.
            if (f == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            // Depth first: a fragment is checked before its children, and the first match in that
            // order is returned.
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        // After 5 s with no match this returns null; callers must handle it.
        Screens.waitFor(() -> fragment(activity.getSupportFragmentManager(), type) != null, 5000);
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The views of the type under the given view, in order. */
    static List<View> views(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static void collect(View v, Class<?> type, List<View> out) {
        // The root itself counts if it is of the type.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The texts shown under the view. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View v : views(root, android.widget.TextView.class)) {
            // Only shown texts count, each followed by a newline.
            if (v.isShown()) out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        return out.toString();
    }

    /**
     * Controllers are kept so destroy() can drive an activity's later lifecycle.
     */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> sKept = new java.util.HashMap<>();

    static Intent lastIntent;

    /** Starts the next activity the app asked for (as the system does), keeping it to close later. */
    @SuppressWarnings("unchecked")
    static Activity next() {
        // Waits up to 5 s for a start request.
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null, 5000);
        Intent intent = Screens.nextActivity();
        lastIntent = intent;
        // Null when the app asked for no activity. lastIntent is then null too.
        if (intent == null) return null;
        try {
            org.robolectric.android.controller.ActivityController<?> c = org.robolectric.Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            sKept.put(c.get(), c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes an activity that next() started, as the system does after finish(). */
    static void destroy(Activity activity) {
        // Only activities that next() started are kept. For any other activity, or one already
        // destroyed, remove gives null and this throws NullPointerException.
        sKept.remove(activity).pause().stop().destroy();
    }
}
