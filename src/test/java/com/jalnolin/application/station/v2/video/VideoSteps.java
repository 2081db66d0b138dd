package com.jalnolin.application.station.v2.video;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapFragment;
import com.jalnolin.application.station.v2.StationActivityV2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the video tests: a station's screen from the monitor tab's map, its video tab, fragments and fields. */
final class VideoSteps {
    private VideoSteps() {
    }

    /** Logs in as the admin of companies 1 and 2, opens the station from its map marker and selects its video tab. */
    static StationActivityV2 openVideoTab(String stationName) {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        while (Screens.nextActivity() != null) {
            // what the main screen asked for at its start
        }
        MapFragment map = fragment(main.getSupportFragmentManager(), MapFragment.class);
        BaiduMap baidu = ((MapView) find(map.getView(), MapView.class)).getMap();
        Screens.waitFor(() -> markers(baidu).size() > 0, 10000);
        for (int round = 0; round < 8; round++) {
            for (Marker marker : markers(baidu)) {
                baidu.hideInfoWindow();
                map.onMarkerClick(marker);
                if (!Screens.waitFor(() -> baidu.getInfoWindow() != null, 1500)) continue;
                tap(baidu.getInfoWindow());
                Intent next = Screens.nextActivity();
                if (next != null && stationName.equals(next.getStringExtra(StationActivityV2.STATION_NAME))) {
                    StationActivityV2 station = Screens.launch(next);
                    ViewPager pager = (ViewPager) station.findViewById(R.id.station_pager);
                    pager.setCurrentItem(3, false);
                    Screens.pass(100);
                    return station;
                }
            }
            Screens.pass(1000);
        }
        throw new AssertionError("no info window opens " + stationName);
    }

    private static List<Marker> markers(BaiduMap baidu) {
        List<Marker> list = new ArrayList<>();
        for (Overlay o : baidu.getOverlays()) if (o instanceof Marker && o.isVisible()) list.add((Marker) o);
        return list;
    }

    private static void tap(InfoWindow window) {
        try {
            Field f = InfoWindow.class.getDeclaredField("listener");
            f.setAccessible(true);
            ((InfoWindow.OnInfoWindowClickListener) f.get(window)).onInfoWindowClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first fragment of the type among the manager's fragments and their children. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        if (fm == null || fm.getFragments() == null) return null;
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        Screens.waitFor(() -> fragment(activity.getSupportFragmentManager(), type) != null, 10000);
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The first view of the type under the view. */
    static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** After a layout pass, each view is on the screen with a size, whole within the window (or the scroll view it is scrolled into), and a text view shows a word (its text or hint), an image view a picture. */
    static void assertShown(View root, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            View v = root.findViewById(id);
            String name = v.getResources().getResourceEntryName(id);
            assertTrue(name + " is on the screen", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
            Rect seen = new Rect();
            assertTrue(name + " lies within the window", v.getGlobalVisibleRect(seen)
                    && seen.width() == v.getWidth() && seen.height() == v.getHeight());
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                assertTrue(name + " shows a word", text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0);
            }
            if (v instanceof ImageView) assertNotNull(name + " shows a picture", ((ImageView) v).getDrawable());
        }
    }

    /** Taps the view as a user does: it is on the screen first. */
    static void tap(View root, int id) {
        assertShown(root, id);
        Screens.tapShown(root.findViewById(id));
    }

    /** A field of the object (the screens keep their state in private fields). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
