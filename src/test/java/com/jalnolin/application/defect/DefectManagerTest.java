/*
 * Covers the defect manager opened from its Operation tile. The tests check that its list shows
 * only company 1's defects and that a row opens the details. They also check that the filter panel
 * narrows the list to one station, that history rows show formatted times, and that ending a
 * repair work order adds an elimination row to its defect's history. openManager is the entry
 * point that the other defect tests reuse.
 */
package com.jalnolin.application.defect;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.trouble.TroubleManagerTest;
import com.jalnolin.application.workorder.WorkOrderSteps;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The defect manager (Operation tile) and a defect's details; its filter panel. */
@RunWith(RobolectricTestRunner.class)
public class DefectManagerTest {

    /** Logs in as the admin and opens the defect manager from its Operation tile. */
    static FragmentActivity openManager() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        // The tile is found by its label string resource, and the activity it opens is returned as
        // a DefectManagerActivity.
        return OperationTileSteps.<DefectManagerActivity>openTile(main, R.string.defectmanageractivity);
    }

    @Test
    public void theManagerListsTheCompanysDefectsAndOneOpensItsDetails() {
        FragmentActivity manager = openManager();
        DefectQueryFragment query = Tabs.find(manager.getSupportFragmentManager(), DefectQueryFragment.class);
        RecyclerView list = query.getView().findViewById(R.id.contentView);
        boolean ok = Screens.waitFor(() -> list.getAdapter().getItemCount() > 0
                && Screens.describe(manager).contains("进线电能表黑屏"), 15000);
        // On failure the message carries the row count and the screen text.
        assertTrue(list.getAdapter().getItemCount() + " " + Screens.describe(manager), ok);
        // another company's defect is not among them
        assertFalse(Screens.describe(manager).contains("配电室北门密封条老化"));

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        // The pass lets the click start the details intent before Tabs.next takes it.
        Screens.pass(50);
        Intent details = Tabs.next();
        assertEquals(DefectDetatilsActivity.class.getName(), details.getComponent().getClassName());
        long id = details.getLongExtra(DefectDetailsFragment.DEFECT_ID, -1);
        // A positive id rules out the default of -1, which means the extra was missing.
        assertTrue(id > 0);
        Activity shown = Screens.launch(details);
        String info = standin.backend.Store.str(standin.host.HostApplication.backend().store.byId("defects", id), "more_info");
        assertTrue(Screens.waitFor(() -> Screens.describe(shown).contains(info), 15000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theListIsFilteredByAStationPickedInItsFilterPanel() {
        FragmentActivity manager = openManager();
        DefectQueryFragment query = Tabs.find(manager.getSupportFragmentManager(), DefectQueryFragment.class);
        RecyclerView list = query.getView().findViewById(R.id.contentView);
        // More than one row is required, so that the filtered count of one shows a real change.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 1, 15000));
        View panel = TroubleManagerTest.filterPanel(query.getView().findViewById(R.id.defect_dropdown));
        TroubleManagerTest.pickStation(manager, panel, "新街口配电房");
        // only station 12's defect
        assertTrue(Screens.describe(manager), Screens.waitFor(() -> list.getAdapter().getItemCount() == 1
                && Screens.describe(manager).contains("进线电能表黑屏"), 10000));
    }

    @Test
    public void aDefectsHistoryShowsTheDateAndTimeOfEachStep() {
        FragmentActivity details = DefectEditTest.openDetails(4003);
        // The first record of the defect's history holds its update_date in epoch seconds and the
        // name of the user who made it.
        JsonObject found = HostApplication.backend().store.byId("defects", 4003).getAsJsonArray("records").get(0).getAsJsonObject();
        long seconds = Store.num(found, "update_date");
        // Formatted in the system default zone, which the screen must also use for the texts to
        // match.
        String when = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss").format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
        assertTrue(Screens.describe(details), Screens.waitFor(() -> Screens.describe(details).contains(when + "  " + Store.str(found, "update_username")), 10000));
        // The raw seconds must not appear anywhere, so the screen cannot be showing the
        // unformatted value.
        assertFalse(Screens.describe(details).contains(String.valueOf(seconds)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aDefectWhoseRepairOrderEndsShowsItsEliminationInItsHistory() {
        WorkorderManagerActivity manager = WorkOrderSteps.openManager("13800000001");
        // Work order 3001 is opened from the list of the manager opened for the same user as
        // openManager.
        FragmentActivity order = WorkOrderSteps.openFromList(manager, WorkOrderSteps.listPage(manager), 3001);
        Screens.tapShown(order.findViewById(R.id.tv_dispose));
        Intent asked = Tabs.next();
        FragmentActivity dispose = Screens.launch(asked);
        // The end button is enabled only once the disposal screen has loaded. The fields are
        // filled after that.
        assertTrue(Screens.waitFor(() -> dispose.findViewById(R.id.order_end_btn).isEnabled(), 10000));
        ((android.widget.EditText) dispose.findViewById(R.id.work_accept_edit)).setText("验收合格");
        ((android.widget.EditText) dispose.findViewById(R.id.work_info_edit)).setText("更换温控器，绕组温度恢复正常");
        Screens.tapShown(dispose.findViewById(R.id.work_accept_hint));
        // An acceptance date is picked from the date picker that the hint tap opens.
        WorkOrderSteps.pickShownDate();
        Screens.tapShown(dispose.findViewById(R.id.order_end_btn));
        // If the screen does not finish, the failure message is the latest toast, which carries
        // the reason.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Screens.waitFor(dispose::isFinishing, 10000));

        // its defect, opened from the order, reads the elimination in its history
        Screens.tapShown(((android.widget.ListView) order.findViewById(R.id.list_defect_record)).getChildAt(0));
        Intent next = Tabs.next();
        // The order's first defect record is defect 4002.
        assertEquals(4002, next.getLongExtra(DefectDetailsFragment.DEFECT_ID, -1));
        FragmentActivity details = Screens.launch(next);
        assertTrue(Screens.describe(details), Screens.waitFor(() -> DefectEditTest.historyShows(details, "张伟", "消缺"), 10000));
    }
}
