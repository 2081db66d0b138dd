/*
 * Checks the station screen's pages after StationSteps.openFromMap opens a station by name: the
 * circuit and MCU trees, the diagram WebView and its JavaScript bridge, a full-screen diagram
 * started for an event, and the smart node status screen. The tree tests wait for TreeNodeView
 * rows by text, click them, and read the extras of the next started Intent. The diagram test
 * fetches the loaded URL over HTTP, then drives the bridge by reflection and the fragment's
 * context menu. The smart node test follows the backend Store's subscription records through the
 * status screen's lifetime.
 */
package com.jalnolin.application.station;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.station.smartnode.SmartNodeStateActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitFragment;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuFragment;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.application.station.v2.graph.StationGraphFragment;
import com.jalnolin.common.widget.treeview.TreeNodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station screen's diagram, circuit and MCU pages and its smart node status. */
@RunWith(RobolectricTestRunner.class)
public class StationPagesTest {

    /**
     * Returns the first tree node whose texts contain the name, or null; partial names match too.
     */
    private static TreeNodeView node(View root, String name) {
        for (View v : StationSteps.views(root, TreeNodeView.class)) {
            if (StationSteps.texts(v).contains(name)) return (TreeNodeView) v;
        }
        return null;
    }

    @Test
    public void circuitTreeOpensADevice() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationCircuitFragment circuits = StationSteps.waitForFragment(station, StationCircuitFragment.class);
        // The tree loads asynchronously, and its first circuit's row showing means it has loaded.
        assertTrue(Screens.waitFor(() -> node(circuits.getView(), "1#主变回路") != null, 10000));
        assertNotNull("the station heads the tree", node(circuits.getView(), "鼓楼开闭所"));
        // The circuit row is clicked before its device row is looked up and clicked.
        node(circuits.getView(), "1#主变回路").performClick();
        node(circuits.getView(), "1#变压器").performClick();
        Intent device = Screens.nextActivity();
        assertEquals("com.jalnolin.application.device.v2.DeviceInfoActivity", device.getComponent().getClassName());
        // dev_id is read as a Number, so the check holds whether the extra was put as an int or a
        // long.
        assertEquals(1021, ((Number) device.getExtras().get("dev_id")).longValue());
        assertEquals(11L, device.getLongExtra("station_id", 0));
    }

    @Test
    public void mcuTreeListsTheContainersAndOpensAnMcu() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationMcuFragment mcus = StationSteps.waitForFragment(station, StationMcuFragment.class);
        // Both containers appear as tree rows, and the device inside them is found by name and
        // opened.
        assertTrue(Screens.waitFor(() -> node(mcus.getView(), "1#通讯柜") != null, 10000));
        assertNotNull(node(mcus.getView(), "2#通讯柜"));
        TreeNodeView mcu = node(mcus.getView(), "进线保护测控装置");
        assertNotNull(mcu);
        mcu.performClick();
        Intent opened = Screens.nextActivity();
        assertTrue(opened.getComponent().getClassName().endsWith(".McuInfoActivity"));
        // The opened McuInfoActivity must receive MCU id 801, read the same way as dev_id above.
        assertEquals(801, ((Number) opened.getExtras().get("mcu_info_id")).longValue());
    }

    @Test
    public void diagramPageLoadsInTheWebViewAndItsBridgeOpensTheClickedObject() throws Exception {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationGraphFragment graph = StationSteps.waitForFragment(station, StationGraphFragment.class);
        // The first WebView among the fragment's views hosts the diagram.
        WebView web = (WebView) StationSteps.views(graph.getView(), WebView.class).get(0);
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 10000));
        String url = shadowOf(web).getLastLoadedUrl();
        // Graph 1 is the station's diagram, and further query parameters follow its id in the URL.
        assertTrue(url, url.contains("graph.html?graphid=1&"));
        // The served page must call Android.onJsCommand, the bridge name fetched below.
        assertTrue("the stand-in serves the page", get(url).contains("Android.onJsCommand"));
        // Rewriting the path turns the page URL into the graph info request; for example,
        // static/graph.html?graphid=1&... becomes api/graph?act=graph_info&graphid=1&..., and its
        // body must carry the diagram's name.
        assertTrue(get(url.replaceAll("static/graph\\.html\\?graphid=", "api/graph?act=graph_info&graphid="))
                .contains("鼓楼开闭所主接线图"));

        // The object registered under the name Android is the bridge that the page's script calls.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method command = bridge.getClass().getMethod("onJsCommand", String.class, String.class);
        // setAccessible lets reflection call the method even when the bridge class is not public.
        command.setAccessible(true);
        // loadComplete passes JSON whose name sets the diagram's title view.
        command.invoke(bridge, "loadComplete", "{\"name\":\"鼓楼开闭所主接线图\"}");
        TextView title = graph.getView().findViewById(R.id.graph_title);
        assertTrue(Screens.waitFor(() -> "鼓楼开闭所主接线图".equals(title.getText().toString()), 5000));

        // showObjectProps selects measurement 50111 of type 500, and the Store lookup gives the
        // device that point belongs to.
        command.invoke(bridge, "showObjectProps", "{\"measurementdatatype\":500,\"measurementid\":50111}");
        JsonObject point = HostApplication.backend().store.first("points", p -> Store.num(p, "id") == 50111 && Store.num(p, "type") == 500);
        // The menu item is retried on each poll until the selection has been taken in and an
        // Activity is queued.
        assertTrue(Screens.waitFor(() -> {
            graph.onContextItemSelected(new RoboMenuItem(R.id.device_properties));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 10000));
        Intent device = Screens.nextActivity();
        assertEquals(Store.num(point, "devid"), ((Number) device.getExtras().get("dev_id")).longValue());
        // The history screen gets the measurement id and type rather than the device id.
        graph.onContextItemSelected(new RoboMenuItem(R.id.device_das_history));
        Intent history = Screens.nextActivity();
        assertEquals(50111L, history.getLongExtra("history_line_chart_id", 0));
        assertEquals(500, history.getIntExtra("dasType", 0));

        // A condition that is never true makes waitFor simply let 1.2 s pass, so the next command
        // clears that limit.
        Screens.waitFor(() -> false, 1200); // the bridge takes one command a second
        // openGraph takes the graph id as plain text, not JSON, and the WebView must reload with
        // graphid=2.
        command.invoke(bridge, "openGraph", "2");
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("graphid=2&"), 5000));
    }

    @Test
    public void fullScreenDiagramOfAnEventShowsItsGraphWithTheElementMarked() {
        Activity main = standin.host.AppHost.startAndLogin("13800000001", "123456");
        // Emptying the queue makes StationSteps.next below return the diagram screen.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for at its start
        }
        // as the event details screen starts it for an event shown on the 400V diagram
        com.jalnolin.application.station.v2.graph.StationGraphActivity.skipToStationGraphActivity(
                main, 11, "鼓楼开闭所", 0, 2, 22);
        // The call passes station 11 with graph 2 and element 22, so the loaded URL must carry
        // graphid=2 and elementid=22.
        android.support.v4.app.FragmentActivity full = (android.support.v4.app.FragmentActivity) StationSteps.next();
        StationGraphFragment graph = StationSteps.waitForFragment(full, StationGraphFragment.class);
        WebView web = (WebView) StationSteps.views(graph.getView(), WebView.class).get(0);
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 10000));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("graph.html?graphid=2&elementid=22&"));
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) graph.getView().findViewById(R.id.tool_bar);
        // The toolbar title must read as the name of graph 2, not the station's main diagram.
        assertEquals("鼓楼开闭所400V配电图", String.valueOf(toolbar.getTitle()));
    }

    /**
     * Reads the whole response as UTF-8: the \A delimiter turns the stream into one token, and an
     * empty body gives an empty string.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smartNodeStatusSubscribesWhileShownAndCancelsOnClose() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        TextView node = basic.getView().findViewById(R.id.tv_smart_node);
        assertTrue(Screens.waitFor(() -> node.getText().length() > 0, 10000));
        Store store = HostApplication.backend().store;
        // Clearing subscriptions first means any phynode record found later was made by the status
        // screen.
        store.delete("subscriptions", o -> true);
        node.performClick();
        Activity smart = StationSteps.next();
        assertTrue(smart instanceof SmartNodeStateActivity);
        // The node's data text appears only after it loads, so it is polled for before the station
        // name is checked.
        assertTrue(Screens.waitFor(() -> StationSteps.texts(smart.getWindow().getDecorView()).contains("192.168.11.10"), 10000));
        assertTrue(StationSteps.texts(smart.getWindow().getDecorView()).contains("鼓楼开闭所"));
        // the node's and the SIM card's headings
        assertEquals("节点信息", ((TextView) smart.findViewById(R.id.tv_node_info_title)).getText().toString());
        // assertShown checks that each heading is actually visible, not just that its text is set.
        Screens.assertShown(smart.findViewById(R.id.tv_node_info_title));
        assertEquals("SIM卡信息", ((TextView) smart.findViewById(R.id.tv_sim_info_title)).getText().toString());
        Screens.assertShown(smart.findViewById(R.id.tv_sim_info_title));
        assertTrue(Screens.waitFor(() -> store.first("subscriptions", o -> "phynode".equals(Store.str(o, "table"))) != null, 10000));
        // Under Robolectric, finish alone does not run the destroy lifecycle, so
        // StationSteps.destroy does; the subscription must then disappear.
        smart.finish();
        StationSteps.destroy(smart);
        assertTrue(Screens.waitFor(() -> store.first("subscriptions", o -> "phynode".equals(Store.str(o, "table"))) == null, 10000));
    }
}
