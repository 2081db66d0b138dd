/*
 * Opens a breaker device, node 1011 of station 11, from its station's circuit tree and checks its
 * pages. The real-time page must show points and follow changes made to the stored point 1101, and
 * leaving the page must cancel its subscription. Further tests check the accelerate menu item, the
 * properties page with its QR code, and the business page's counts and the screens they open.
 * waitForRows is the shared wait that every page test uses before reading rows.
 */
package com.jalnolin.application.device;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.StationActivityV2;

import com.google.gson.JsonObject;
import com.jalnolin.application.defect.defectlist.DefectListActivity;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.device.v2.business.DeviceBusinessFragment;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceActivity;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceFragment;
import com.jalnolin.application.device.v2.properties.DevicePropertiesFragment;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataFragment;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** A device opened from its station's circuit tree: real-time data, properties, business page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static Store store() {
        return HostApplication.backend().store;
    }

    /** The live subscriptions that ask for the breaker's digital point 1101 (only its real-time page does). */
    private static List<JsonObject> breakerSubscriptions() {
        // Selects stored subscriptions of type 501 whose ids include 1101.
        return store().where("subscriptions", o -> Store.num(o, "type") == 501 && Store.nums(o, "ids").contains(1101L));
    }

    private static DeviceInfoActivity breaker() {
        return DeviceSteps.tapNode(DeviceSteps.station(11, "鼓楼开闭所"), 1011);
    }

    private static RecyclerView waitForRows(DeviceInfoActivity device, Class<? extends android.support.v4.app.Fragment> page) {
        // The result of the wait is not asserted. After a timeout the list is returned anyway, and
        // the caller's own assertions report the failure.
        Screens.waitFor(() -> Rows.page(device, page) != null && Rows.page(device, page).getView() != null
                && Rows.list(Rows.page(device, page).getView()).getAdapter().getItemCount() > 0, 15000);
        return Rows.list(Rows.page(device, page).getView());
    }

    @Test
    public void realDataShowsThePointsAndFollowsTheirChangesUntilLeft() {
        DeviceInfoActivity device = breaker();
        RecyclerView list = waitForRows(device, DeviceRealDataFragment.class);
        String shown = Rows.joined(list);
        assertTrue(shown, shown.contains("总有功功率") && shown.contains("kW"));
        // On the first load the breaker point shows its status description, and the power value
        // sits under its group heading.
        assertTrue(shown, shown.contains("电气量\n总有功功率") && shown.contains("断路器合位 | 合位"));
        assertTrue("subscribed", Screens.waitFor(() -> !breakerSubscriptions().isEmpty(), 5000));

        // Changing the stored point's value is how a live change is made. The page must pick it up
        // through its subscription.
        store().first("points", p -> Store.num(p, "id") == 1101).addProperty("value", 0);
        // Value 0 is expected to show as "0.00".
        assertTrue("the change arrives", Screens.waitFor(() -> Rows.joined(list).contains("断路器合位 | 0.00"), 15000));
        // a change to a value that has a status description shows the description, as the first load does
        store().first("points", p -> Store.num(p, "id") == 1101).addProperty("value", 1);
        assertTrue("the status arrives", Screens.waitFor(() -> Rows.joined(list).contains("断路器合位 | 合位"), 15000));

        // leaving the page cancels the subscription whose changes it polls (one whose answer has not reached the page
        // yet is cancelled before its handle is known, as the repository's comment says, and stays on the stand-in)
        List<JsonObject> held = breakerSubscriptions();
        DeviceRealDataFragment page = Rows.page(device, DeviceRealDataFragment.class);
        // commitNow removes the fragment at once, so its teardown runs before the wait starts.
        device.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertTrue("cancelled", Screens.waitFor(() -> !breakerSubscriptions().containsAll(held), 15000));
    }

    @Test
    public void accelerateIsOfferedOnlyForAStationWhoseNodeCanDoIt() {
        StationActivityV2 station = DeviceSteps.station(11, "鼓楼开闭所");
        DeviceInfoActivity standard = DeviceSteps.tapNode(station, 1011);
        waitForRows(standard, DeviceRealDataFragment.class);
        Screens.pass(500);
        // Menu item 1 is the accelerate item. It must be missing while the node has its original
        // subtype.
        assertNull("subtype 1 node: no accelerate", shadowOf(standard).getOptionsMenu().findItem(1));

        // Changing the subtype of station 11's first physical node to 4 makes a newly opened
        // device screen offer the item.
        store().first("phynodes", n -> Store.num(n, "substation") == 11).addProperty("subtype", 4);
        DeviceInfoActivity fast = DeviceSteps.tapNode(station, 1011);
        waitForRows(fast, DeviceRealDataFragment.class);
        assertTrue(Screens.waitFor(() -> shadowOf(fast).getOptionsMenu().findItem(1) != null, 5000));
        shadowOf(fast).clickMenuItem(1);
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message is expected to be the success text shown.
        assertEquals("加速成功", message.getText().toString());
    }

    @Test
    public void propertiesShowTheDeviceRecord() {
        DeviceInfoActivity device = breaker();
        String shown = Rows.joined(waitForRows(device, DevicePropertiesFragment.class));
        assertTrue(shown, shown.contains("名称 | 进线断路器") && shown.contains("设备编号 | D1011"));
        // The QR row is found by its title, and its image must be both visible and drawn.
        View qr = Rows.rowView(Rows.list(Rows.page(device, DevicePropertiesFragment.class).getView()), "二维码");
        ImageView avatar = (ImageView) qr.findViewById(R.id.avatar);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertNotNull("the QR code is drawn", avatar.getDrawable());
        // no row shows a value without its title
        assertEquals("[]", Rows.untitled(Rows.page(device, DevicePropertiesFragment.class).getView()).toString());
    }

    @Test
    public void businessPageCountsTheDefectsAndOpensTheirList() {
        DeviceInfoActivity device = breaker();
        RecyclerView list = waitForRows(device, DeviceBusinessFragment.class);
        String shown = Rows.joined(list);
        // The defect count on the business page is expected to be 1.
        assertTrue(shown, shown.contains("缺陷管理 | 1"));
        Rows.rowView(list, "缺陷管理").performClick();
        Intent next = Screens.nextActivity();
        assertNotNull(next);
        assertEquals(DefectListActivity.class.getName(), next.getComponent().getClassName());
        // The defect list is opened for this device, with its node id 1011 as objid.
        assertEquals(1011L, next.getLongExtra("objid", 0));
    }

    @Test
    public void businessPageCountsTheMaintenanceLogsAndOpensThem() {
        DeviceInfoActivity device = breaker();
        RecyclerView list = waitForRows(device, DeviceBusinessFragment.class);
        assertTrue(Rows.joined(list), Rows.joined(list).contains("维护日志 | 2"));
        Rows.rowView(list, "维护日志").performClick();
        Intent next = Screens.nextActivity();
        assertEquals(DeviceMaintenanceActivity.class.getName(), next.getComponent().getClassName());
        // The maintenance screen is opened with maintain_type 120.
        assertEquals(120, next.getIntExtra("maintain_type", 0));
        // Launches the maintenance screen and waits for its rows with the helper from
        // McuAndMaintenanceTest.
        String shown = Rows.joined(McuAndMaintenanceTest.waitForRows(Screens.launch(next), DeviceMaintenanceFragment.class));
        assertTrue(shown, shown.contains("更换分闸线圈") && shown.contains("断路器机构润滑，分合闸试验正常"));
    }
}
