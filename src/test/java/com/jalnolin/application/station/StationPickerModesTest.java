package com.jalnolin.application.station;

import android.app.Activity;
import android.content.Intent;

import com.jalnolin.application.station.picker2.StationPickActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The station picker in the modes other screens open it with (issue 12, job 11). */
@RunWith(RobolectricTestRunner.class)
public class StationPickerModesTest {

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
}
