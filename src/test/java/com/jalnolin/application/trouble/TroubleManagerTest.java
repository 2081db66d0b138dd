/*
 * Tests the trouble manager's history list: company scoping, opening a trouble's details,
 * filtering by station and status, and the station picker that the filter panel opens. filterPanel
 * opens the popup from a list's filter bar. pickStation and pick answer the picker by tapping a
 * row and handing its result intent back through Robolectric. The last test holds a
 * SharedPreferences lock to force the picker's two background tasks to finish in a set order.
 */
package com.jalnolin.application.trouble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.station.AssetsManagerTest;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.trouble.details.TroubleDetailsActivity;
import com.jalnolin.application.trouble.details.TroubleDetailsFragment;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trouble manager (Operation tile), its history search and a trouble's details; the station picker its filter opens; the filter bar that opens it. */
@RunWith(RobolectricTestRunner.class)
public class TroubleManagerTest {

    @Test
    public void theManagerListsTheCompanysTroublesAndOneOpensItsDetails() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        TroubleManagerActivity manager = OperationTileSteps.openTile(main, R.string.troublemanageractivity);

        TroubleHistoryFragment history = Tabs.find(manager.getSupportFragmentManager(), TroubleHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0
                && Screens.describe(manager).contains("断路器外壳锈蚀"), 15000));
        // another company's trouble is not among them
        assertFalse(Screens.describe(manager).contains("2#出线下方树木生长过高"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.pass(50);
        Intent details = Tabs.next();
        assertEquals(TroubleDetailsActivity.class.getName(), details.getComponent().getClassName());
        // -1 is the default when the extra is missing, so the id > 0 check also catches an absent
        // id.
        long id = details.getLongExtra(TroubleDetailsFragment.TROUBLE_ID, -1);
        assertTrue(id > 0);
        Activity shown = Screens.launch(details);
        // The expected text is the trouble's stored remark, whichever trouble row 0 turns out to
        // be.
        String info = Store.str(HostApplication.backend().store.byId("troubles", id), "more_info");
        assertTrue(Screens.waitFor(() -> Screens.describe(shown).contains(info), 15000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHistoryIsSearchedByStationAndStatus() throws Exception {
        FragmentActivity manager = TroubleStatisticTest.openManager();
        RecyclerView list = Tabs.find(manager.getSupportFragmentManager(), TroubleHistoryFragment.class).getView().findViewById(R.id.contentView);
        // the filter panel opens on the list with no status chosen (statuses 0, 1 and 3: 5001 of station 11
        // and 5003 of station 13, not 5002 of status 2); only station 13's
        View panel = filterPanel(manager);
        pickStation(manager, panel, Store.str(HostApplication.backend().store.byId("stations", 13), "name"));
        // Only one of the two unfiltered troubles belongs to station 13.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1
                && Screens.describe(manager).contains("断路器外壳锈蚀"), 10000));

        // and only relieved ones of it: none (5001 is relieved, of station 11)
        ViewGroup states = panel.findViewById(R.id.rg_state);
        String relieved = "已排除";
        // The status boxes are matched by label rather than by index. contentEquals compares
        // against the CharSequence text directly.
        for (int i = 0; i < states.getChildCount(); i++) {
            if (relieved.contentEquals(((CheckBox) states.getChildAt(i)).getText())) ((CheckBox) states.getChildAt(i)).setChecked(true);
        }
        // Confirm applies station and status together, which leaves no rows.
        panel.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> Screens.describe(manager).contains(manager.getString(R.string.exception_no_data)), 10000));
    }

    /** The station field of the history's filter panel, the panel opened. */
    private static TextView stationFilter(FragmentActivity manager) throws Exception {
        return filterPanel(manager).findViewById(R.id.tv_station);
    }

    /** The history's filter panel, opened once the list holds its two troubles. */
    private static View filterPanel(FragmentActivity manager) throws Exception {
        TroubleHistoryFragment history = Tabs.find(manager.getSupportFragmentManager(), TroubleHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.contentView);
        // Waits for exactly two rows, the unfiltered list, before the bar is tapped.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 15000));
        return filterPanel(history.getView().findViewById(R.id.trouble_dropdown));
    }

    /** Taps 筛选 on a list's filter bar, which shows it with its picture, and hands back the panel it opens. */
    public static View filterPanel(View dropdown) {
        View filter = dropdown.findViewById(R.id.filter_lay);
        TextView word = filter.findViewById(R.id.filter_bottom);
        // The bar, its word and its icon must all be laid out with a real size, not merely present
        // in the tree.
        assertTrue(filter.isShown() && filter.getWidth() > 0 && filter.getHeight() > 0 && word.getWidth() > 0
                && filter.findViewById(R.id.ic_filter).getWidth() > 0);
        assertEquals("筛选", word.getText().toString());
        filter.performClick();
        Screens.pass(50);
        // Robolectric keeps the app's most recently shown popup window; its content view is the
        // panel.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the panel's station and picks the named one in the station picker it opens. */
    public static void pickStation(FragmentActivity screen, View panel, String name) {
        panel.findViewById(R.id.tv_station).performClick();
        // The picker intent is taken here and launched by hand on the next line.
        Intent pick = Tabs.next();
        assertEquals(StationPickActivity2.class.getName(), pick.getComponent().getClassName());
        pick(screen, pick, Screens.launch(pick), name);
        // The panel must show the picked name once the answer has been delivered.
        assertEquals(name, ((TextView) panel.findViewById(R.id.tv_station)).getText().toString());
    }

    /** Taps the station in the picker the filter opened, and hands its answer back as the system does. */
    private static void pick(FragmentActivity manager, Intent pick, Activity picker, String name) {
        // pickerRow finds the row showing the name; a null here means the station is not listed.
        TextView row = AssetsManagerTest.pickerRow(picker, name);
        assertNotNull(name, row);
        // the 全部 row above the stations is as high as its word, not the whole list
        View all = (View) OperationTileSteps.text(picker.findViewById(R.id.picker_recyclerView), "全部").getParent();
        // The 全部 row must end at or above the top of the chosen station's row. A header stretched
        // to the whole list's height fails this check.
        assertTrue(all.getBottom() <= ((View) row.getParent()).getTop());
        row.performClick();
        // The picker finishes on the tap, so its result intent has been set.
        assertTrue(picker.isFinishing());
        // Passing the started intent lets Robolectric match its request code and call the
        // manager's onActivityResult.
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void theHistorysStationFilterOpensThePickerAndPicksAStationTenTimes() throws Exception {
        FragmentActivity manager = TroubleStatisticTest.openManager();
        TextView station = stationFilter(manager);
        for (int i = 0; i < 10; i++) {
            // Even rounds pick 新街口配电房 and odd rounds pick 鼓楼开闭所, so every pick changes the shown
            // name, and a label that failed to update would fail the assert.
            String name = i % 2 == 0 ? "新街口配电房" : "鼓楼开闭所";
            station.performClick();
            Intent pick = Tabs.next();
            assertEquals(StationPickActivity2.class.getName(), pick.getComponent().getClassName());
            pick(manager, pick, Screens.launch(pick), name);
            assertEquals(name, station.getText().toString());
        }
    }

    /**
     * The picker fills its index list on one background thread and makes its 全部 header on another
     * (after reading the picking history): here the header is held back until the stations show.
     */
    @Test
    public void thePickerBearsItsAllHeaderMadeAfterTheStationsShow() throws Exception {
        FragmentActivity manager = TroubleStatisticTest.openManager();
        TextView station = stationFilter(manager);
        SharedPreferences history = manager.getApplicationContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // Reading once ensures the preferences are loaded before their lock is taken below.
        history.getAll();
        // mLock is a private field of the preferences object, reached by reflection. Its monitor
        // is the one the preferences' reads synchronize on.
        Field lock = history.getClass().getDeclaredField("mLock");
        lock.setAccessible(true);
        Intent pick;
        Activity picker;
        // While this monitor is held, the picker's read of its history waits, so the 全部 header
        // cannot be made yet. The station rows must still appear inside the block.
        synchronized (lock.get(history)) {
            station.performClick();
            pick = Tabs.next();
            picker = Screens.launch(pick);
            assertNotNull(AssetsManagerTest.pickerRow(picker, "新街口配电房"));
        }
        RecyclerView list = picker.findViewById(R.id.picker_recyclerView);
        // Once the lock is released, the header must appear after the stations are already shown.
        assertTrue(Screens.waitFor(() -> OperationTileSteps.text(list, "全部") != null, 10000));
        pick(manager, pick, picker, "新街口配电房");
        assertEquals("新街口配电房", station.getText().toString());
    }
}
