/*
 * Robolectric tests that open an MCU (node 801) and a device (node 1011) of station 11 and check
 * their real-data, properties and business pages, the maintenance list and its add form, and the
 * operation history. Each step taps a row or menu item, takes the Intent it started from
 * Screens.nextActivity and launches it with Screens.launch, so the steps must run in that order.
 * Data arrives asynchronously, so lists are polled with waitForRows before they are read. Saves
 * are checked in the rows shown and in the backend Store reached through HostApplication.
 */
package com.jalnolin.application.device;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.device.v2.business.DeviceBusinessFragment;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceActivity;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceFragment;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordFragment;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddsActivity;
import com.jalnolin.application.mcu.v2.McuInfoActivity;
import com.jalnolin.application.mcu.v2.business.McuBusinessFragment;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesFragment;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An MCU opened from its station's MCU tab; its maintenance log (with a new entry) and its operation history. */
@RunWith(RobolectricTestRunner.class)
public class McuAndMaintenanceTest {

    /**
     * The backend's record store; tests query it to see what a save actually wrote.
     */
    private static Store store() {
        return HostApplication.backend().store;
    }

    /**
     * Polls for up to 15 s until the fragment of class page is attached to screen, has a view, and
     * its list's adapter has at least one item, then returns that list. Rows.page is called again
     * on each poll because the fragment may not exist yet on early polls.
     */
    static RecyclerView waitForRows(FragmentActivity screen, Class<? extends Fragment> page) {
        Screens.waitFor(() -> Rows.page(screen, page) != null && Rows.page(screen, page).getView() != null
                && Rows.list(Rows.page(screen, page).getView()).getAdapter().getItemCount() > 0, 15000);
        return Rows.list(Rows.page(screen, page).getView());
    }

    /**
     * Opens station 11 and taps node 801, which lands on its McuInfoActivity; every MCU test
     * starts here.
     */
    private static McuInfoActivity mcu() {
        return DeviceSteps.tapNode(DeviceSteps.station(11, "鼓楼开闭所"), 801);
    }

    @Test
    public void mcuShowsItsPointsPropertiesAndBusinessPage() {
        McuInfoActivity mcu = mcu();
        // The joined row text is also the assertion message, so a failure shows what the page
        // held.
        String real = Rows.joined(waitForRows(mcu, McuRealDataFragment.class));
        assertTrue(real, real.contains("总有功功率") && real.contains("总有功电量"));
        // The header text fills in after the page opens, so the model text is awaited before
        // describe is read.
        Screens.waitFor(() -> Screens.describe(mcu).contains("PMC-53M"), 10000);
        String shown = Screens.describe(mcu);
        assertTrue(shown, shown.contains("PMC-53M") && shown.contains("9600,N,8,1"));
        // The properties page must have no rows that Rows.untitled reports; "[]" is the string of
        // an empty list.
        assertEquals("[]", Rows.untitled(Rows.page(mcu, McuPropertiesFragment.class).getView()).toString());
        String business = Rows.joined(waitForRows(mcu, McuBusinessFragment.class));
        assertTrue(business, business.contains("缺陷管理"));
    }

    @Test
    public void maintenanceLogOfAnMcuTakesANewEntryAndShowsIt() {
        McuInfoActivity mcu = mcu();
        RecyclerView business = waitForRows(mcu, McuBusinessFragment.class);
        Rows.rowView(business, "缺陷管理").performClick();
        Intent open = Screens.nextActivity();
        // On the MCU business page the "缺陷管理" row must start DeviceMaintenanceActivity.
        assertEquals(DeviceMaintenanceActivity.class.getName(), open.getComponent().getClassName());
        DeviceMaintenanceActivity log = Screens.launch(open);
        RecyclerView list = waitForRows(log, DeviceMaintenanceFragment.class);
        assertTrue(Rows.joined(list), Rows.joined(list).contains("保护测控装置定值核对"));

        // Menu item 1 of the maintenance list starts the add form.
        shadowOf(log).clickMenuItem(1);
        Intent addIntent = Screens.nextActivity();
        assertEquals(DeviceMaintenanceAddsActivity.class.getName(), addIntent.getComponent().getClassName());
        DeviceMaintenanceAddsActivity add = Screens.launch(addIntent);
        // The condition never holds, so this spends the whole 500 ms timeout, letting the form
        // settle before save is tapped.
        Screens.waitFor(() -> false, 500);
        int save = 1;
        shadowOf(add).clickMenuItem(save);
        // Saving with empty content is refused with the maintenance_content_empty toast and the
        // form stays open.
        assertEquals(add.getString(R.string.maintenance_content_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.maintenance_content)).setText("更换通讯模块");
        shadowOf(add).clickMenuItem(save);
        // With content filled in, saving must finish the add screen within 15 s.
        assertTrue("saved", Screens.waitFor(add::isFinishing, 15000));
        // Exactly one stored log has this content, and it is tied to the MCU that was opened:
        // dev_id 801 and dev_type 200.
        List<JsonObject> stored = store().where("dev_maint_logs", o -> "更换通讯模块".equals(Store.str(o, "content")));
        assertEquals(1, stored.size());
        assertEquals(801, Store.num(stored.get(0), "dev_id"));
        assertEquals(200, Store.num(stored.get(0), "dev_type"));

        // Robolectric does not hand a finished activity's result to its caller, so it is passed to
        // the log by hand; the list must then reload and show the new entry.
        shadowOf(log).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue("read back", Screens.waitFor(() -> Rows.joined(list).contains("更换通讯模块"), 10000));
    }

    @Test
    public void maintenanceLogOfADeviceListsANewEntryAtOnceAndWhenReopened() {
        // The same flow for a device: node 1011 opens a DeviceInfoActivity, whose "维护日志" row leads
        // to the maintenance list.
        DeviceInfoActivity breaker = DeviceSteps.tapNode(DeviceSteps.station(11, "鼓楼开闭所"), 1011);
        RecyclerView business = waitForRows(breaker, DeviceBusinessFragment.class);
        Rows.rowView(business, "维护日志").performClick();
        Intent open = Screens.nextActivity();
        DeviceMaintenanceActivity log = Screens.launch(open);
        RecyclerView list = waitForRows(log, DeviceMaintenanceFragment.class);
        shadowOf(log).clickMenuItem(1);
        Intent addIntent = Screens.nextActivity();
        DeviceMaintenanceAddsActivity add = Screens.launch(addIntent);
        Screens.waitFor(() -> false, 500);
        ((EditText) add.findViewById(R.id.maintenance_content)).setText("紧固进线母排螺栓");
        shadowOf(add).clickMenuItem(1);
        assertTrue("saved", Screens.waitFor(add::isFinishing, 15000));

        shadowOf(log).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(Rows.joined(list), Screens.waitFor(() -> Rows.joined(list).contains("紧固进线母排螺栓"), 10000));
        // Opening the log again from the business row must read the entry back, not only show the
        // one added in place.
        Rows.rowView(business, "维护日志").performClick();
        RecyclerView again = waitForRows(Screens.launch(Screens.nextActivity()), DeviceMaintenanceFragment.class);
        assertTrue(Rows.joined(again), Screens.waitFor(() -> Rows.joined(again).contains("紧固进线母排螺栓"), 10000));
    }

    @Test
    public void maintenanceLogRowCountsTheLogsAndOpensTheOperationHistoryNewestFirst() {
        McuInfoActivity mcu = mcu();
        RecyclerView business = waitForRows(mcu, McuBusinessFragment.class);
        // The business row shows the number of logs next to its label, here 1.
        assertTrue(Rows.joined(business), Rows.joined(business).contains("维护日志 | 1"));
        Rows.rowView(business, "维护日志").performClick();
        Intent open = Screens.nextActivity();
        assertEquals(DeviceMaintainRecordActivity.class.getName(), open.getComponent().getClassName());
        DeviceMaintainRecordActivity record = Screens.launch(open);
        String shown = Rows.joined(waitForRows(record, DeviceMaintainRecordFragment.class));
        // Newest first: "装置通讯恢复" must appear and come before "装置通讯中断"; if the latter were missing
        // its index would be -1 and the comparison would fail.
        assertTrue(shown, shown.indexOf("装置通讯恢复") >= 0 && shown.indexOf("装置通讯恢复") < shown.indexOf("装置通讯中断"));
    }

    @Test
    public void maintenanceLogLeftBeforeItsEntriesArriveKeepsTheAppRunning() {
        McuInfoActivity mcu = mcu();
        RecyclerView business = waitForRows(mcu, McuBusinessFragment.class);
        Rows.rowView(business, "缺陷管理").performClick();
        Intent open = Screens.nextActivity();
        // what the phone does with an exception the app leaves uncaught on its main thread
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler phone = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the user goes back before the log has come, then opens it again
            Robolectric.buildActivity(DeviceMaintenanceActivity.class, open).create().start().resume().pause().stop().destroy();
            RecyclerView list = waitForRows(Screens.launch(open), DeviceMaintenanceFragment.class);
            assertTrue(Rows.joined(list), Rows.joined(list).contains("保护测控装置定值核对"));
        } finally {
            // Restoring the original handler in finally keeps later tests from inheriting this
            // one.
            main.setUncaughtExceptionHandler(phone);
        }
        // "[]" means no exception was recorded.
        assertEquals("[]", crashes.toString());
    }
}
