/*
 * Exercises the vehicle scheduling tile from two roles. A user with access should see exactly the
 * two vehicles of their own company, each with its driver's name, phone and state, and never
 * company 2's vehicle. A role without the permission should get a refusal toast and no new screen.
 */
package com.jalnolin.application.vehicle;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.host.AppHost;
import standin.host.Screens;

import static com.jalnolin.application.statisticsreport.OperationTileSteps.openTile;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The company's vehicles. */
@RunWith(RobolectricTestRunner.class)
public class VehicleSchedulingTest {

    @Test
    public void theCurrentCompanysVehiclesAreListedWithDriverPhoneAndState() {
        FragmentActivity screen = openTile("13800000001", "123456", R.string.vehicleschedulingactivity);
        RecyclerView list = screen.findViewById(R.id.contentView);
        // Waits for an adapter holding exactly two items, so an extra vehicle from another company
        // fails here before any text is checked.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        // Waits until the first plate is rendered, so that describe reads bound rows rather than
        // an empty list.
        waitShown(screen, "苏A12345");
        // describe gathers the screen's text, which also serves as the failure message of the
        // checks that follow.
        String shown = Screens.describe(screen);
        assertTrue(shown, shown.contains("赵刚") && shown.contains("13900000011") && shown.contains("待命"));
        assertTrue(shown, shown.contains("苏A67890") && shown.contains("钱进") && shown.contains("离线"));
        // company 2's vehicle is not this company's
        assertFalse(shown.contains("苏E24680"));
    }

    @Test
    public void aRoleWithoutThePermissionCannotOpenTheTile() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000003", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        RecyclerView grid = operation.getView().findViewById(R.id.contentView);
        // Tiles load asynchronously, so the grid needs children before a tile can be looked up by
        // its title.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));
        Tabs.tile(grid, main.getString(R.string.vehicleschedulingactivity)).performClick();
        // The toast text must equal the refusal message exactly; the wait allows up to 10 s.
        assertTrue(Screens.waitFor(() -> "未分配访问权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // No intent pending after the tap shows the app started no screen for the refused tile.
        assertNull(Tabs.next());
    }
}
