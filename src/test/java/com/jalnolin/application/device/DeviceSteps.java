package com.jalnolin.application.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.widget.treeview.TreeNodeView;

import standin.host.AppHost;
import standin.host.Screens;

/** Steps of the device tests: a station's screen, and a node of its circuit or MCU tree. */
final class DeviceSteps {
    private DeviceSteps() {
    }

    /** Logs in as the admin and opens the station's screen as the app does. */
    static StationActivityV2 station(long stationId, String name) {
        Activity main = AppHost.startAndLogin("13800000001", "123456");
        // Drains the started-activity queue, so the nextActivity below is the station screen and
        // not something the main screen asked for.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for is not this test's
        }
        StationActivityV2.startStationActivity(main, stationId, name);
        // Under Robolectric, starting an activity only records the intent; Screens.launch creates
        // the screen from it.
        return Screens.launch(Screens.nextActivity());
    }

    /** Taps the tree node (circuit or MCU tab) of the given id and starts the screen it asks for. */
    static <T extends Activity> T tapNode(Activity station, long id) {
        // Tree nodes appear once the station's data has loaded. The lookup is repeated after the
        // wait, so a timeout ends in an error that includes the screen's description.
        Screens.waitFor(() -> node(station.getWindow().getDecorView(), id) != null, 15000);
        TreeNodeView node = node(station.getWindow().getDecorView(), id);
        if (node == null) throw new AssertionError("no tree node " + id + "\n" + Screens.describe(station));
        node.performClick();
        Intent next = Screens.nextActivity();
        if (next == null) throw new AssertionError("node " + id + " opened nothing");
        return Screens.launch(next);
    }

    /**
     * Depth-first search in child order, so the first match wins. Nodes that hold no value are
     * skipped.
     */
    static TreeNodeView node(View view, long id) {
        if (view instanceof TreeNodeView && ((TreeNodeView) view).getValue() != null
                && ((TreeNodeView) view).getValue().id() == id) {
            return (TreeNodeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TreeNodeView found = node(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
