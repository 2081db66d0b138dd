/*
 * Tests the monitor tab on a screen 1200 dp high: each test opens MonitorControlFragment through
 * Monitor.open with the same phone and taps its toolbar actions with Monitor.tap. They check the
 * child fragment shown, its texts, the map's overlays, or the intents the activity starts, which
 * are taken from Screens.nextActivity. clearStarted empties that queue before a step, so next()
 * returns only what the step started. Picker, scanner and station list results are fed back to the
 * activity with receiveResult. Some tests change the backend Store before opening or while open,
 * and the scanner helpers pass the scanner intent through the static field sScanner.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.google.gson.JsonObject;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaFragment;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListFragment;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapFragment;
import com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListFragment;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.station.stationlist.StationListActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.event.StationCountsEvent;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.common.widget.IosInputDialogFragment;
import com.zxing.activity.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.yokeyword.rxbus.RxBus;
import rx.Subscription;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.HostCamera;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monitor tab: the stations as a map and as lists, search, scan, check-in and refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MonitorTabTest {

    private static Intent next() {
        // Waits up to 10000 ms for Robolectric to report a started activity, then takes it with
        // Screens.nextActivity.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        return Screens.nextActivity();
    }

    private static boolean toastShown(String text) {
        // Returns whether the latest toast showed exactly this text within 10000 ms.
        return Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private static void clearStarted() {
        // The loop ends only once nextActivity returns null, so each call must take one intent off
        // the queue.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for before the step under test
        }
    }

    @Test
    public void stationListShowsEachStationWithItsNodeOnlineStatus() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        Monitor.tap(monitor, R.id.action_station_list);
        StationListFragment list = Monitor.child(monitor, StationListFragment.class);
        // Monitor.waitForText waits until "离线" is shown and returns every text of the list, one
        // per line.
        String shown = Monitor.waitForText(list.getView(), "离线");
        // Because texts come one per line, a station's name, address and status sit on consecutive
        // lines.
        assertTrue(shown, shown.contains("鼓楼开闭所\n南京市鼓楼区中山路10号\n在线"));
        assertTrue(shown, shown.contains("新街口配电房\n南京市秦淮区新街口\n离线"));
        // With no status line, this station's address is followed directly by the next station's
        // name.
        assertTrue("a station without a node shows no status: " + shown, shown.contains("河西变电站\n南京市建邺区江东中路\n观前配电室"));
    }

    @Test
    public void mapShowsTheStationsOpenWorkOrdersAndAStationsInfoWindow() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        MapFragment map = Monitor.child(monitor, MapFragment.class);
        // The banner's text begins with the count of open work orders, so the shown texts start
        // with "5" and a line break.
        String shown = Monitor.waitForText(map.getView(), "未完成工单：5");
        assertTrue(shown, shown.startsWith("5\n"));
        com.baidu.mapapi.map.MapView mapView = map.getView().findViewById(R.id.mapView);
        BaiduMap baiduMap = mapView.getMap();
        // Markers are added asynchronously, so the test polls for them for up to 5000 ms.
        assertTrue(Screens.waitFor(() -> !markers(baiduMap).isEmpty(), 5000));
        // Vehicles are told apart from stations by isVehicle, and exactly two must appear.
        assertTrue("the company's two vehicles", Screens.waitFor(() -> baiduMap.getOverlays().stream().filter(MonitorTabTest::isVehicle).count() == 2, 5000));
        map.getView().findViewById(R.id.vehicle_switcher_layout).performClick();
        // After the switcher tap, both vehicle overlays are visible.
        assertEquals(2, baiduMap.getOverlays().stream().filter(o -> isVehicle(o) && o.isVisible()).count());

        // a tap on a marker zooms in until one station is left, then shows its info window
        for (int i = 0; i < 6 && baiduMap.getInfoWindow() == null; i++) {
            // Each pass taps the first shown station marker and waits up to 1000 ms; after 6
            // passes without an info window the assertion below fails.
            tapOn(mapView, markers(baiduMap).get(0));
            Screens.waitFor(() -> baiduMap.getInfoWindow() != null, 1000);
        }
        assertNotNull("info window", baiduMap.getInfoWindow());

        // the heat map hides the station markers; the cluster mode shows them again
        map.getView().findViewById(R.id.station_heatmap_layout).performClick();
        // Each mode switch is followed by a poll, since markers are added or removed
        // asynchronously.
        assertTrue(Screens.waitFor(() -> markers(baiduMap).isEmpty(), 5000));
        map.getView().findViewById(R.id.area_cluster_layout).performClick();
        assertTrue(Screens.waitFor(() -> !markers(baiduMap).isEmpty(), 5000));
        map.getView().findViewById(R.id.classic_cluster_layout).performClick();
        assertTrue(Screens.waitFor(() -> !markers(baiduMap).isEmpty(), 5000));

        // the open work orders' banner closes by its picture
        View hide = map.getView().findViewById(R.id.iv_hide);
        // The picture is clicked only after layout has given it a width.
        assertTrue(Screens.waitFor(() -> hide.getWidth() > 0, 5000));
        hide.performClick();
        assertEquals(View.GONE, map.getView().findViewById(R.id.ll_order).getVisibility());
    }

    /** The shown station markers. */
    private static java.util.List<Marker> markers(BaiduMap map) {
        java.util.List<Marker> out = new java.util.ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            // Only visible markers that are not vehicles count, so hidden markers in heat map mode
            // give an empty list.
            if (o instanceof Marker && o.isVisible() && !isVehicle(o)) out.add((Marker) o);
        }
        return out;
    }

    private static boolean isVehicle(Overlay o) {
        // A vehicle overlay carries a "VEHICLE" key in its extra info; overlays without extra info
        // are not vehicles.
        return o.getExtraInfo() != null && o.getExtraInfo().containsKey("VEHICLE");
    }

    private static void tapOn(View mapView, Marker marker) {
        // The map's projection turns the marker's position into a screen point, where a down event
        // at time t and an up event at t+50 form a tap.
        android.graphics.Point p = ((com.baidu.mapapi.map.MapView) mapView).getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // Gives the map 50 ms to handle the tap.
        Screens.pass(50);
    }

    @Test
    public void groupsShowTheStationsByCompanyAndByAreaAndToggleBackToTheList() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        Monitor.tap(monitor, R.id.action_group);
        GroupStationListFragment group = Monitor.child(monitor, GroupStationListFragment.class);
        String shown = Monitor.waitForText(group.getView(), "华云电力运维二分公司");
        // Company groups show their station count in full-width parentheses, here 3 and 2.
        assertTrue(shown, shown.contains("华云电力运维（3）"));
        assertTrue(shown, shown.contains("华云电力运维二分公司（2）"));
        assertTrue(shown, shown.contains("鼓楼开闭所"));

        Monitor.tap(monitor, R.id.action_group_area);
        GroupStationAreaFragment area = Monitor.child(monitor, GroupStationAreaFragment.class);
        shown = Monitor.waitForText(area.getView(), "鼓楼区");
        assertTrue(shown, shown.contains("江苏省"));
        assertTrue(shown, shown.contains("南京市"));

        // A second tap on the area action goes back to the station list and stores "station_list"
        // under "last_shown_fragment" in the default shared preferences.
        Monitor.tap(monitor, R.id.action_group_area);
        assertTrue("a second tap goes back to the list", Monitor.child(monitor, StationListFragment.class) != null);
        assertEquals("station_list", android.preference.PreferenceManager.getDefaultSharedPreferences(monitor.getContext())
                .getString("last_shown_fragment", null));
    }

    /** Taps the tree's row of the area (its name's view, up to the row that takes the tap). */
    private static void openNode(View tree, String name) {
        Monitor.waitForText(tree, name);
        View v = viewWithText(tree, name);
        assertNotNull(Monitor.texts(tree), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Gives the tree 50 ms to expand the node.
        Screens.pass(50);
    }

    /** A copy of station 12 with the name and area is stored, then the monitor tab's area tree is opened. */
    private static View areaTreeWith(String name, long area) {
        Store store = HostApplication.backend().store;
        JsonObject station = Store.copy(store.byId("stations", 12));
        station.remove("id");
        station.addProperty("name", name);
        station.addProperty("area", area);
        // The station is stored before Monitor.open, so it is already in the backend when the tab
        // loads its stations.
        store.insert("stations", station);

        MonitorControlFragment monitor = Monitor.open("13800000001");
        Monitor.tap(monitor, R.id.action_group_area);
        return Monitor.child(monitor, GroupStationAreaFragment.class).getView();
    }

    @Test
    public void aStationAddedInADistrictOfTheAreaDictionaryShowsInTheAreaTree() {
        Store store = HostApplication.backend().store;
        // The area id is taken from the obj_area row named "玄武区", so the new station sits in a
        // district the dictionary knows.
        View tree = areaTreeWith("玄武门配电房", Store.num(store.first("obj_area", a -> "玄武区".equals(Store.str(a, "name"))), "id"));
        openNode(tree, "南京市");
        openNode(tree, "玄武区");
        String shown = Monitor.waitForText(tree, "玄武门配电房");
        assertTrue(shown, shown.contains("玄武门配电房"));
    }

    /** A station in a city the area dictionary lacks leaves the tree of the others shown (Mend StationTreeView). */
    @Test
    public void aStationInACityTheAreaDictionaryLacksLeavesTheAreaTreeShown() {
        // The area id given is the one this test's name calls a city the dictionary lacks.
        View tree = areaTreeWith("徐州配电房", 32030002);
        openNode(tree, "南京市");
        // Opening other areas still works, so the rest of the tree is shown.
        openNode(tree, "鼓楼区");
        String shown = Monitor.waitForText(tree, "鼓楼开闭所");
        assertTrue(shown, shown.contains("鼓楼开闭所"));
    }

    @Test
    public void searchHandsThePickedStationToTheShownView() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        Monitor.tap(monitor, R.id.action_station_list);
        Monitor.child(monitor, StationListFragment.class);
        // Empties the queue so next() returns the picker started by the search tap.
        clearStarted();
        Monitor.tap(monitor, R.id.action_search);
        Intent search = next();
        assertEquals(StationPickActivity2.class.getName(), search.getComponent().getClassName());

        Station picked = new Station();
        picked.id = 12;
        picked.name = "新街口配电房";
        // The picked station's id 12 comes back as SELECTED_STATION, and the activity then opens
        // StationActivityV2 with STATION_ID 12.
        shadowOf(monitor.getActivity()).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SELECTED_STATION", picked));
        Intent open = next();
        assertEquals(StationActivityV2.class.getName(), open.getComponent().getClassName());
        assertEquals(12L, open.getLongExtra(StationActivityV2.STATION_ID, 0));

        Monitor.tap(monitor, R.id.action_search);
        // An OK result with no station extra gives the "无效的电站" toast instead of opening a screen.
        shadowOf(monitor.getActivity()).receiveResult(next(), Activity.RESULT_OK, new Intent());
        assertTrue(toastShown("无效的电站"));
    }

    /** The view that shows the text (under the given view), or null. */
    private static View viewWithText(View view, String text) {
        // Searches depth-first, checking the view before its children, and compares with
        // contentEquals so styled text matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchShowsTheStationPickedBeforeInItsHistory() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        clearStarted();
        Monitor.tap(monitor, R.id.action_search);
        Intent search = next();
        // The real picker is launched from the search intent, and its list may take up to 20000 ms
        // to fill.
        StationPickActivity2 picker = Screens.launch(search);
        View root = picker.getWindow().getDecorView();
        assertTrue(Screens.describe(picker), Screens.waitFor(() -> viewWithText(root, "新街口配电房") != null, 20000));
        // Before any pick there is no history layout in the picker.
        assertNull("no history yet", picker.findViewById(R.id.history_flow_layout));
        viewWithText(root, "新街口配电房").performClick();
        assertTrue(picker.isFinishing());
        // The picker's own result intent is fed back, so the app records the pick as a user's pick
        // would be.
        shadowOf(monitor.getActivity()).receiveResult(search, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        clearStarted();

        Monitor.tap(monitor, R.id.action_search);
        StationPickActivity2 again = Screens.launch(next());
        // The second picker must show the earlier pick inside history_flow_layout.
        assertTrue(Screens.waitFor(() -> again.findViewById(R.id.history_flow_layout) != null
                && viewWithText(again.findViewById(R.id.history_flow_layout), "新街口配电房") != null, 20000));
    }

    /**
     * Set by openScanner and read by closed as the request to answer, so closed must run after
     * openScanner.
     */
    private static Intent sScanner;

    /** Taps scan: the scanner screen opens (the user allows the camera) and shows the mode it starts in. */
    private static ScannerActivity openScanner(MonitorControlFragment monitor) {
        clearStarted();
        // Camera permission is granted before the tap, so the scanner opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Monitor.tap(monitor, R.id.action_scan);
        sScanner = next();
        ScannerActivity scanner = Screens.launch(sScanner);
        RadioGroup modes = (RadioGroup) scanner.findViewById(R.id.radiogroup);
        // A checked radio button shows the scanner has picked its starting mode.
        assertTrue(Screens.waitFor(() -> modes.getCheckedRadioButtonId() != View.NO_ID, 10000));
        return scanner;
    }

    /** The scanner screen closes and its result goes back to the monitor tab. */
    private static void closed(MonitorControlFragment monitor, ScannerActivity scanner) {
        assertTrue(Screens.waitFor(scanner::isFinishing, 10000));
        // Whatever result code and intent the scanner set are handed back to the main activity
        // against sScanner.
        shadowOf(monitor.getActivity()).receiveResult(sScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** On the scanner screen: taps the mode and holds the code in front of the camera. */
    private static void scan(MonitorControlFragment monitor, int mode, String code) {
        ScannerActivity scanner = openScanner(monitor);
        scanner.findViewById(mode).performClick();
        // The camera shows the code until the scanner closes; finally clears it so a later scan
        // does not read the old code.
        HostCamera.show(code);
        try {
            closed(monitor, scanner);
        } finally {
            HostCamera.show(null);
        }
    }

    /** On the scanner screen: taps binding, then types the node id by hand. */
    private static void typeNodeId(MonitorControlFragment monitor, String id) {
        ScannerActivity scanner = openScanner(monitor);
        scanner.findViewById(R.id.radio_1).performClick();
        scanner.findViewById(R.id.input_by_hand).performClick();
        // Gives the input dialog 100 ms to appear before it is looked up in the scanner's fragment
        // manager.
        Screens.pass(100);
        IosInputDialogFragment input = Monitor.find(scanner.getSupportFragmentManager(), IosInputDialogFragment.class);
        ((EditText) input.getView().findViewById(R.id.text)).setText(id);
        input.getView().findViewById(R.id.yes).performClick();
        closed(monitor, scanner);
    }

    @Test
    public void scanningANodeOpensItsStationOrBindsItToAPickedStation() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        Store store = HostApplication.backend().store;

        // In binding mode a node that already belongs to a station leads to a toast naming the
        // station and opens that station, here id 11.
        scan(monitor, R.id.radio_1, "FR,1,1000,1001");
        assertTrue(toastShown(monitor.getString(R.string.dialog_qr_binding_3, "鼓楼开闭所")));
        Intent open = next();
        assertEquals(StationActivityV2.class.getName(), open.getComponent().getClassName());
        assertEquals(11L, open.getLongExtra("substation_info_id", 0));

        // a node without a station, its id typed by hand
        typeNodeId(monitor, "1003");
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pick = next();
        assertEquals(StationListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(monitor.getActivity()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("substation_info_id", 13L).putExtra("name", "河西变电站"));
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toastShown(monitor.getString(R.string.dialog_qr_binding_5)));
        // The binding is checked in the backend store: node 1003 now points to station 13.
        assertEquals(13L, Store.num(store.byId("phynodes", 1003), "substation"));
        open = next();
        assertEquals(13L, open.getLongExtra("substation_info_id", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingTheMainScreenRightAfterANodesToastOpensNoStation() throws Exception {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        scan(monitor, R.id.radio_1, "FR,1,1000,1001");
        assertTrue(toastShown(monitor.getString(R.string.dialog_qr_binding_3, "鼓楼开闭所")));
        // the user presses back at once; the system closes the main screen
        Activity main = monitor.getActivity();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Screens keeps the started activities' controllers in its private sStarted list, and the
        // main activity's controller is driven through pause, stop and destroy as the system would
        // after finish.
        Field started = Screens.class.getDeclaredField("sStarted");
        started.setAccessible(true);
        for (ActivityController<?> c : (List<ActivityController<?>>) started.get(null)) {
            if (c.get() == main) c.pause().stop().destroy();
        }
        clearStarted();
        // The 2500 ms wait gives any late request time to start a screen; none may appear.
        Screens.pass(2500);
        assertNull("nothing opens", Screens.nextActivity());
    }

    @Test
    public void codesThatAreNotForTheChosenModeAreRefused() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        // In binding mode this code is refused with the binding_4 toast.
        scan(monitor, R.id.radio_1, "FR,1,22,1011");
        assertTrue(toastShown(monitor.getString(R.string.dialog_qr_binding_4)));
        // Resets toasts so the next check cannot match the first refusal.
        ShadowToast.reset();
        // In device mode a web address is refused with the same toast.
        scan(monitor, R.id.radio_3, "http://example.com/1011");
        assertTrue(toastShown(monitor.getString(R.string.dialog_qr_binding_4)));

        // a node id typed by hand that is not a number
        typeNodeId(monitor, "12a");
        // A typed node id that is not a number gives the binding_7 toast and starts no screen.
        assertTrue(toastShown(monitor.getString(R.string.dialog_qr_binding_7)));
        assertNull("nothing opens", Screens.nextActivity());
    }

    @Test
    public void scanningADeviceCodeOpensTheDevice() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        // The same code refused in binding mode opens the device in device mode, with dev_id 1011
        // taken from its last field.
        scan(monitor, R.id.radio_3, "FR,1,22,1011");
        Intent open = next();
        assertNotNull("device screen", open);
        assertTrue(open.getComponent().getClassName(), open.getComponent().getClassName().endsWith("DeviceInfoActivity"));
        assertEquals(1011L, open.getLongExtra("dev_id", 0));
        assertEquals("进线断路器", open.getStringExtra("dev_name"));
    }

    private static void locateAt(double latitude, double longitude) {
        // Both permissions are granted and both providers enabled, and one fix with 10 m accuracy,
        // the current time and the current elapsed time is both stored as last known and sent.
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
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).simulateLocation(fix);
    }

    @Test
    public void checkInOpensTheRecordOfANearStationOrSaysNoneIsNear() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        clearStarted();
        // This position is near exactly one station, so the chooser lists one item.
        locateAt(32.0604, 118.7970);
        Monitor.tap(monitor, R.id.action_inspection);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, choose.getListView().getCount());
        assertEquals("鼓楼开闭所", choose.getListView().getAdapter().getItem(0).toString());
        // Choosing the item opens that station's inspection record with station_id 11.
        shadowOf(choose).clickOnItem(0);
        Intent record = next();
        assertEquals(InspectionStationRecordDetailsActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(11L, record.getLongExtra("station_id", 0));

        Screens.pass(3100);
        // A position far from all stations gives the "附近没有电站" toast instead of a chooser.
        locateAt(39.9, 116.4);
        Monitor.tap(monitor, R.id.action_inspection);
        assertTrue(toastShown("附近没有电站"));
    }

    @Test
    public void aNewStationCountAtTheNextLoginOffersToRefreshTheStations() {
        MonitorControlFragment monitor = Monitor.open("13800000001");
        MapFragment map = Monitor.child(monitor, MapFragment.class);
        assertTrue(Monitor.waitForText(map.getView(), "未完成工单").startsWith("5\n"));
        MenuItem refresh = ((CommToolbar) monitor.getView().findViewById(R.id.comm_toolbar)).getMenu().findItem(R.id.action_refresh);
        List<Integer> counts = new CopyOnWriteArrayList<>();
        // Records, for key 1, the station count of each StationCountsEvent posted on RxBus while
        // the test runs.
        Subscription heard = RxBus.getDefault().toObservable(StationCountsEvent.class).subscribe(e -> counts.add(e.getStationCount(1)));
        Store store = HostApplication.backend().store;
        try {
            // the server drops the push channel: the app logs in again; the count, with the sub-company's stations, is unchanged
            HostApplication.backend().dropSockets(1);
            // The first drop brings a count of 5, the same as before, so the refresh action stays
            // hidden even after 300 more ms.
            assertTrue(Screens.waitFor(() -> counts.size() == 1, 20000));
            assertEquals(5, (int) counts.get(0));
            Screens.waitFor(() -> false, 300);
            assertFalse(refresh.isVisible());

            // A copy of station 21 under a new name is stored, so the next login reports 6
            // stations.
            JsonObject added = Store.copy(store.byId("stations", 21));
            added.remove("id");
            added.addProperty("name", "观前二号配电室");
            store.insert("stations", added);
            HostApplication.backend().dropSockets(1);
            // With the changed count, the refresh action and the map's station_count_flag appear.
            assertTrue(Screens.waitFor(refresh::isVisible, 20000));
            assertEquals(6, (int) counts.get(1));
            assertTrue(Screens.waitFor(() -> map.getView().findViewById(R.id.station_count_flag).getVisibility() == View.VISIBLE, 5000));

            Monitor.tap(monitor, R.id.action_refresh);
            // After the refresh the action hides again and the map's count line starts with 6.
            assertTrue(Screens.waitFor(() -> !refresh.isVisible(), 10000));
            assertTrue(Screens.waitFor(() -> Monitor.texts(map.getView()).startsWith("6\n"), 10000));
        } finally {
            // Unsubscribing in finally stops the listener from outliving this test.
            heard.unsubscribe();
        }
    }
}
