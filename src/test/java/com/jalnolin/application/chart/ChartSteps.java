package com.jalnolin.application.chart;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataFragment;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.widget.treeview.TreeNodeView;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertTrue;

/** Steps of the chart tests: a device's real-time row tapped, as a user opens a point's history, and the day before it shows. */
final class ChartSteps {
    private ChartSteps() {
    }

    /** Logs in, opens station 11, its device 1011 (or 1012) and taps the real-time row of the point; the chart screen. */
    static <T extends Activity> T history(long deviceId, String point) {
        return history(11, "鼓楼开闭所", deviceId, point);
    }

    static <T extends Activity> T history(long stationId, String stationName, long deviceId, String point) {
        Activity main = AppHost.startAndLogin("13800000001", "123456");
        // Drains the starts that the main screen asked for, so the next intent is the station's.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for is not this test's
        }
        StationActivityV2.startStationActivity(main, stationId, stationName);
        StationActivityV2 station = Screens.launch(Screens.nextActivity());
        // The device tree loads asynchronously. If the node never appears, the click below fails
        // with a NullPointerException.
        Screens.waitFor(() -> node(station.getWindow().getDecorView(), deviceId) != null, 15000);
        node(station.getWindow().getDecorView(), deviceId).performClick();
        DeviceInfoActivity device = Screens.launch(Screens.nextActivity());
        // The page, its view and the point's row show up at different times, so all three are
        // checked in one condition.
        Screens.waitFor(() -> Rows.page(device, DeviceRealDataFragment.class) != null
                && Rows.page(device, DeviceRealDataFragment.class).getView() != null
                && Rows.joined(Rows.list(Rows.page(device, DeviceRealDataFragment.class).getView())).contains(point), 15000);
        RecyclerView list = Rows.list(Rows.page(device, DeviceRealDataFragment.class).getView());
        Rows.rowView(list, point).performClick();
        Intent next = Screens.nextActivity();
        // A real-time row without a chart starts nothing.
        if (next == null) throw new AssertionError("the row " + point + " opened nothing");
        return Screens.launch(next);
    }

    /** Once the chart has loaded (its point named), taps its arrow to the day before, whole at any hour, and waits for it. */
    static void dayBefore(Activity chart) {
        TextView title = chart.findViewById(R.id.text_title);
        View loading = chart.findViewById(R.id.loadingView);
        // A filled title together with a hidden loading view marks the first load as done.
        assertTrue("the chart loaded", Screens.waitFor(() -> title.length() > 0 && loading.getVisibility() != View.VISIBLE, 15000));
        Screens.tapShown(chart.findViewById(R.id.img_last));
        assertTrue("the day before loaded", Screens.waitFor(() -> loading.getVisibility() != View.VISIBLE, 15000));
    }

    static TreeNodeView node(View view, long id) {
        // Nodes without a value are skipped, not compared.
        if (view instanceof TreeNodeView && ((TreeNodeView) view).getValue() != null
                && ((TreeNodeView) view).getValue().id() == id) {
            return (TreeNodeView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TreeNodeView found = node(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
