/*
 * Links stations to team 102 through the station picker opened from the structure screen's
 * add_station_to_team button, and checks the team_stations records in the Store. pickerOfTeam2
 * opens the picker, while row and duty find a station's check box and duty text by waiting for the
 * visible box labelled with the station's name. After done, a dialog offers to set the team's
 * stations now: confirming opens the team's station list, and the negative button just closes the
 * picker.
 */
package com.jalnolin.application.company;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.station.picker2.StationPickActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static com.jalnolin.application.company.CompanySteps.confirm;
import static com.jalnolin.application.company.CompanySteps.find;
import static com.jalnolin.application.company.CompanySteps.shown;
import static com.jalnolin.application.company.CompanySteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Linking stations to a team from the company structure. */
@RunWith(RobolectricTestRunner.class)
public class TeamStationsTest {

    private static Store store() {
        return HostApplication.backend().store;
    }

    private static Set<Long> stationsOf(long team) {
        // Collects the station ids of the team's team_stations records into a set, so order and
        // duplicates don't affect the comparisons.
        Set<Long> out = new HashSet<>();
        for (com.google.gson.JsonObject rel : store().where("team_stations", o -> Store.num(o, "team") == team)) {
            out.add(Store.num(rel, "station"));
        }
        return out;
    }

    /** The picker's check box of the station, once it shows in the list on the screen. */
    static CheckBox row(Activity picker, String station) {
        // One-slot array so the lambda can store the box it finds.
        CheckBox[] row = new CheckBox[1];
        assertTrue(station + " in the list", Screens.waitFor(() -> {
            for (CheckBox box : find(picker.findViewById(R.id.picker_recyclerView), CheckBox.class)) {
                // Only boxes that are shown and have a height above zero count, which leaves out
                // rows not laid out on screen; the last match wins.
                if (box.isShown() && box.getHeight() > 0 && station.contentEquals(box.getText())) row[0] = box;
            }
            return row[0] != null;
        }, 10000));
        return row[0];
    }

    /** The duty shown beside the station's row. */
    static String duty(Activity picker, String station) {
        // The duty text lives in the same parent as the station's check box.
        return ((TextView) ((View) row(picker, station).getParent()).findViewById(R.id.tv_duty)).getText().toString();
    }

    /** Mine → the first company's structure → the team 运维二班 → its link-stations button → the picker. */
    private static Activity pickerOfTeam2(ActivityController<Activity> structure) {
        Activity s = structure.get();
        tapRow(s, "运维二班");
        // Waits for the team's add_station_to_team button to show after the team row is tapped.
        assertTrue(Screens.waitFor(() -> !shown(s, R.id.add_station_to_team).isEmpty(), 15000));
        s.findViewById(R.id.add_station_to_team).performClick();
        Activity picker = CompanySteps.open().get();
        assertTrue(picker instanceof StationPickActivity2);
        return picker;
    }

    @Test
    public void aStationLinkedToATeamIsStoredAndTheTeamsStationsShowIt() {
        Activity picker = pickerOfTeam2(CompanySteps.structure(CompanySteps.mineTab(), 0));
        // A station already linked to team 102 starts ticked; the other one starts unticked.
        assertTrue("the team's station is ticked", Screens.waitFor(() -> row(picker, "河西变电站").isChecked(), 10000));
        assertFalse(row(picker, "新街口配电房").isChecked());
        TextView done = picker.findViewById(R.id.checked_done);
        assertTrue("the done button has a word", done.isShown() && done.getText().length() > 0);

        row(picker, "新街口配电房").performClick();
        // The counter counts ticked stations: the one linked before plus the one just tapped gives
        // 2.
        assertEquals("2", ((TextView) picker.findViewById(R.id.checked_station_num)).getText().toString());
        done.performClick();
        assertTrue(Screens.waitFor(() -> stationsOf(102).equals(new HashSet<>(Arrays.asList(12L, 13L))), 10000));
        // The new link for station 12 is stored with duty 0.
        assertEquals(0, Store.num(store().first("team_stations", o -> Store.num(o, "team") == 102 && Store.num(o, "station") == 12), "duty"));

        // "set the team's stations now?" → the team's stations, with their duties
        confirm();
        assertTrue(picker.isFinishing());
        Activity stations = CompanySteps.open().get();
        // The team's station list is the same picker class, opened with PICK_MODE 9.
        assertEquals(9, stations.getIntent().getIntExtra(StationPickActivity2.PICK_MODE, 0));
        // The new link's duty 0 shows as 未设置, while the station linked before shows its own duty.
        assertEquals("未设置", duty(stations, "新街口配电房"));
        assertEquals("巡检", duty(stations, "河西变电站"));
    }

    @Test
    public void checkAllLinksTheStationsOfTheCompanyAndItsSubCompaniesAndShowsAsAllNextTime() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Activity picker = pickerOfTeam2(structure);
        row(picker, "河西变电站");
        // Before ticking all, the menu item carries the check_all title.
        assertEquals(picker.getString(R.string.check_all), shadowOf(picker).getOptionsMenu().findItem(R.id.station_check_all).getTitle().toString());
        shadowOf(picker).clickMenuItem(R.id.station_check_all);
        // Check all ticks the 5 stations of the company and its sub-companies, stored as ids 11,
        // 12, 13, 21 and 146800004.
        assertEquals("5", ((TextView) picker.findViewById(R.id.checked_station_num)).getText().toString());
        picker.findViewById(R.id.checked_done).performClick();
        assertTrue(Screens.waitFor(() -> stationsOf(102).equals(new HashSet<>(Arrays.asList(11L, 12L, 13L, 21L, 146800004L))), 10000));
        // not now: the picker closes
        assertTrue(Screens.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // The dialog's negative button declines setting the stations now.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.pass(100);
        assertTrue(picker.isFinishing());
        // Declining starts no further screen.
        assertEquals(null, Screens.nextActivity());

        // The structure still shows the team, so its button opens the picker again.
        structure.get().findViewById(R.id.add_station_to_team).performClick();
        Activity again = CompanySteps.open().get();
        assertTrue(Screens.waitFor(() -> row(again, "鼓楼开闭所").isChecked(), 10000));
        assertTrue("all linked: the menu offers to untick all", Screens.waitFor(() -> {
            // The menu is rebuilt on each try, so its title reflects the links loaded since the
            // picker opened.
            again.invalidateOptionsMenu();
            Screens.pass(10);
            return again.getString(R.string.uncheck_all).equals(
                    shadowOf(again).getOptionsMenu().findItem(R.id.station_check_all).getTitle().toString());
        }, 5000));
        // A second station among the 5 is ticked as well.
        assertTrue(row(again, "观前配电室").isChecked());
    }
}
