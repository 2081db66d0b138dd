/*
 * Opens the station picker directly with the Intent extras its callers use, and checks which
 * stations each mode lists and what it returns. The picker helper builds company or team Intents,
 * checkRow finds visible CheckBox rows in multiple-choice lists, and ids turns a multiple result
 * into station ids. Tests log in through main(), which drains the start-up Intents so
 * StationSteps.next returns the picker. Results are read from the finished picker, and the team
 * setting test follows its change into the backend Store.
 */
package com.jalnolin.application.station;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station picker in the modes other screens open it with. */
@RunWith(RobolectricTestRunner.class)
public class StationPickerModesTest {

    /**
     * A positive team adds the team filter with sub-companies and station_of_team_type 2, while 0
     * opens the mode with no team filter.
     */
    private static Activity picker(Activity from, int mode, long team) {
        Intent intent = new Intent(from, StationPickActivity2.class);
        intent.putExtra("PICK_MODE", mode);
        intent.putExtra("All_STATION_ENABLE", false);
        if (team > 0) {
            intent.putExtra("include_sub", true);
            intent.putExtra("station_of_team_type", 2);
            intent.putExtra("TEAM_ID", team);
        }
        from.startActivity(intent);
        return StationSteps.next();
    }

    @Test
    public void companyTeamAndCustomerModesListWhatTheirCallersAskFor() {
        Activity main = AppHost.startAndLogin("13800000001", "123456");
        while (Screens.nextActivity() != null) {
            // what the main screen asked for at its start
        }
        // 4: the stations of the current company (company 1)
        Activity company = picker(main, 4, 0);
        assertNotNull(AssetsManagerTest.pickerRow(company, "河西变电站"));
        // A timeout of 0 makes the absence check immediate, which is sound because the listed
        // station already proves the list has loaded.
        assertNull(AssetsManagerTest.pickerRow(company, "体验电站", 0));
        // 2: the stations a team is on duty for (team 102 has 河西变电站 only)
        Activity team = picker(main, 2, 102);
        assertNotNull(AssetsManagerTest.pickerRow(team, "河西变电站"));
        assertNull(AssetsManagerTest.pickerRow(team, "鼓楼开闭所", 0));
        // 7: customers: the company and the companies below it
        Activity customers = picker(main, 7, 0);
        assertNotNull(AssetsManagerTest.pickerRow(customers, "华云电力运维二分公司"));
        assertNull(AssetsManagerTest.pickerRow(customers, "体验公司", 0));
    }

    /**
     * Logs in and drains the Intents queued at start-up, so that the next picker started is what
     * StationSteps.next returns.
     */
    private static Activity main() {
        Activity main = AppHost.startAndLogin("13800000001", "123456");
        while (Screens.nextActivity() != null) {
            // what the main screen asked for at its start
        }
        return main;
    }

    /** The check box of the station in a multiple-choice picker, once it shows in the list on the screen; null if it does not. */
    private static CheckBox checkRow(Activity picker, String station, long timeoutMs) {
        // Only boxes that are shown and have a height count, so rows that are not laid out or are
        // off screen are skipped; the box's own text is the station name.
        CheckBox[] row = new CheckBox[1];
        Screens.waitFor(() -> {
            for (View v : StationSteps.views(picker.findViewById(R.id.picker_recyclerView), CheckBox.class)) {
                if (v.isShown() && v.getHeight() > 0 && station.contentEquals(((CheckBox) v).getText())) row[0] = (CheckBox) v;
            }
            return row[0] != null;
        }, timeoutMs);
        return row[0];
    }

    private static CheckBox checkRow(Activity picker, String station) {
        // This form waits up to 10 s and fails the test when the row never shows.
        CheckBox row = checkRow(picker, station, 10000);
        assertNotNull(station + " in the list", row);
        return row;
    }

    /**
     * The ids keep the order of the result list, so assertArrayEquals checks the order too.
     */
    private static long[] ids(Intent result) {
        ArrayList<Station> stations = result.getParcelableArrayListExtra("SELECTED_STATION");
        long[] ids = new long[stations.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = stations.get(i).id;
        return ids;
    }

    @Test
    public void userCompanyModeListsTheUsersStationsOrThoseOfItsTeamsDutyAndRefusesAnEmptyChoice() {
        Activity main = main();
        // as the defect and trouble forms open it: the user's stations of the current company, one tapped
        main.startActivity(new Intent(main, StationPickActivity2.class).putExtra("PICK_MODE", 6));
        Activity single = StationSteps.next();
        assertNotNull(AssetsManagerTest.pickerRow(single, "新街口配电房"));
        assertNull(AssetsManagerTest.pickerRow(single, "观前配电室", 0));
        AssetsManagerTest.pickerRow(single, "新街口配电房").performClick();
        assertTrue(single.isFinishing());
        // A single choice returns one Station parcel under SELECTED_STATION, while the multiple
        // choice below returns a list under the same key.
        assertEquals(12L, ((Station) shadowOf(single).getResultIntent().getParcelableExtra("SELECTED_STATION")).id);

        // as the inspection route form opens it: several, of the company and those below it, where the
        // user's teams inspect (duty 1), the route's stations already ticked
        ArrayList<Station> route = new ArrayList<>();
        // Only the id and name are set on the station passed in as already ticked.
        Station hexi = new Station();
        hexi.id = 13;
        hexi.name = "河西变电站";
        route.add(hexi);
        main.startActivity(new Intent(main, StationPickActivity2.class).putExtra("PICK_MODE", 6)
                .putExtra("STATION_MULTIPLE", true).putExtra("include_sub", true).putExtra("station_of_team_type", 1)
                .putExtra("STATION_FIELDS", "id, name, area,logitude,latitude")
                .putParcelableArrayListExtra("MULTIPLE_STATION_STATIONS", route));
        Activity multiple = StationSteps.next();
        // The route's station is shown ticked, another is listed unticked, and one outside the
        // duty filter is absent.
        assertTrue(checkRow(multiple, "河西变电站").isChecked());
        assertFalse(checkRow(multiple, "观前配电室").isChecked());
        assertNull(checkRow(multiple, "鼓楼开闭所", 0));
        checkRow(multiple, "观前配电室").performClick();
        multiple.findViewById(R.id.checked_done).performClick();
        assertTrue(multiple.isFinishing());
        // The result holds the pre-ticked 13 followed by the newly ticked 21, in that order.
        assertArrayEquals(new long[]{13, 21}, ids(shadowOf(multiple).getResultIntent()));

        // no station where the user's teams watch (duty 3): the code's message, and done is refused
        main.startActivity(new Intent(main, StationPickActivity2.class).putExtra("PICK_MODE", 6)
                .putExtra("STATION_MULTIPLE", true).putExtra("include_sub", true).putExtra("station_of_team_type", 3));
        Activity none = StationSteps.next();
        // With no stations to list, the error view shows the team-empty message from the string
        // resources.
        TextView error = (TextView) none.findViewById(R.id.errorView);
        assertTrue(Screens.waitFor(() -> error.isShown(), 10000));
        assertEquals(none.getString(R.string.team_empty_inspection_station), error.getText().toString());
        none.findViewById(R.id.checked_done).performClick();
        // Done with nothing ticked only shows a toast, and the picker stays open.
        assertEquals("没有选择电站！", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());
    }

    @Test
    public void teamStationSettingSetsTheDutyOfThePickedStations() {
        Activity main = main();
        // the link-stations picker of a team (mode 8) → its "setting" menu → the team's stations (mode 9)
        StationPickActivity2.skipToPickStationByCompany(main, false, 8, 101);
        Activity link = StationSteps.next();
        // Waiting for a row makes sure the list has loaded before the menu is used.
        checkRow(link, "鼓楼开闭所");
        // The setting menu item finishes this picker and starts the mode 9 picker for the same
        // team.
        shadowOf(link).clickMenuItem(R.id.setting_station_of_team);
        assertTrue(link.isFinishing());
        Activity setting = StationSteps.next();
        assertEquals(9, setting.getIntent().getIntExtra("PICK_MODE", 0));
        assertNotNull(checkRow(setting, "新街口配电房"));
        assertNull(checkRow(setting, "河西变电站", 0));
        TextView done = (TextView) setting.findViewById(R.id.checked_done);
        // In mode 9 the done button shows the setting label instead of its usual text.
        assertEquals(setting.getString(R.string.setting), done.getText().toString());

        checkRow(setting, "鼓楼开闭所").performClick();
        done.performClick();
        assertTrue("the duty dialog", Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog duties = ShadowAlertDialog.getLatestAlertDialog();
        // The item at index 3 is checked by its label, and choosing it must store duty 3.
        assertEquals("监控", duties.getListView().getAdapter().getItem(3).toString());
        shadowOf(duties).clickOnItem(3);
        Store store = HostApplication.backend().store;
        assertTrue(Screens.waitFor(() -> {
            // Exactly one record must link team 101 and station 11, with duty 3, so setting a duty
            // replaces the record rather than adding a second one.
            List<JsonObject> rels = store.where("team_stations", r -> Store.num(r, "team") == 101 && Store.num(r, "station") == 11);
            return rels.size() == 1 && Store.num(rels.get(0), "duty") == 3;
        }, 10000));
        assertTrue(Screens.waitFor(() -> setting.getString(R.string.setting_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After saving, the list reloads: the row is unticked and its duty column shows the chosen
        // label.
        assertTrue("read back", Screens.waitFor(() -> {
            CheckBox row = checkRow(setting, "鼓楼开闭所", 0);
            return row != null && !row.isChecked()
                    && "监控".contentEquals(((TextView) ((View) row.getParent()).findViewById(R.id.tv_duty)).getText());
        }, 10000));
        // Station 12's link to the team must remain, so setting one station leaves the team's
        // other stations alone.
        assertNotNull(store.first("team_stations", r -> Store.num(r, "team") == 101 && Store.num(r, "station") == 12));
    }
}
