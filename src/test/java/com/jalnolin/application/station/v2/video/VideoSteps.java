package com.jalnolin.application.station.v2.video;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.station.StationSteps;
import com.jalnolin.application.station.v2.StationActivityV2;

import java.lang.reflect.Field;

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
        StationActivityV2 station = StationSteps.openFromMap(stationName);
        ViewPager pager = (ViewPager) station.findViewById(R.id.station_pager);
        // Passing false skips the smooth scroll, so the video page is current at once.
        pager.setCurrentItem(3, false);
        Screens.pass(100);
        return station;
    }

    static <T extends android.support.v4.app.Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        // The wait is not asserted, so this returns null if no such fragment appears within 10 s.
        Screens.waitFor(() -> StationSteps.fragment(activity.getSupportFragmentManager(), type) != null, 10000);
        return StationSteps.fragment(activity.getSupportFragmentManager(), type);
    }

    /** After a layout pass, each view is on the screen with a size, whole within the window (or the scroll view it is scrolled into), and a text view shows a word (its text or hint), an image view a picture. */
    static void assertShown(View root, int... ids) {
        // Running the main looper's pending tasks lets posted layout passes finish before sizes
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            View v = root.findViewById(id);
            String name = v.getResources().getResourceEntryName(id);
            assertTrue(name + " is on the screen", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
            Rect seen = new Rect();
            // A visible rect smaller than the view means it is clipped by the window or a parent.
            assertTrue(name + " lies within the window", v.getGlobalVisibleRect(seen)
                    && seen.width() == v.getWidth() && seen.height() == v.getHeight());
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                // A hint counts, so an empty field with a hint still shows a word.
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
        // getDeclaredField sees only a class's own fields, so superclasses are searched too.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // This is needed because the fields are private.
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // This is reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }
}
