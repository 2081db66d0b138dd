/*
 * Logs in, launches CheckInDetailActivity directly with a check_id extra, waits until the loaded
 * record's user is shown, then checks that its station, address and check-on label appear.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertTrue;

/** One check-in, loaded by its id (opened from a list it is shown from the list's record). */
@RunWith(RobolectricTestRunner.class)
public class CheckInDetailTest {

    @Test
    public void aCheckInIsLoadedByItsIdWithItsUserPlaceAndRemark() {
        AppHost.startAndLogin("13800000001", "123456");
        CheckInDetailActivity screen = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), CheckInDetailActivity.class)
                .putExtra("check_id", 8003));
        // The user's name appears only after the record is loaded, so it is awaited before the
        // other fields are read.
        assertTrue(Screens.waitFor(() -> Screens.describe(screen).contains("王强"), 10000));
        String shown = Screens.describe(screen);
        assertTrue(shown, shown.contains("鼓楼开闭所") && shown.contains("南京市鼓楼区中山路10号") && shown.contains("上班签到"));
    }
}
