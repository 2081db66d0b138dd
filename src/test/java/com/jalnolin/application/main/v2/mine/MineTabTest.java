/*
 * Logs in, opens bottom-bar tab 4 and checks what the Mine fragment shows: the user's name, phone,
 * roles, company and only the user's own teams. It then taps the rows one by one and compares the
 * next started activity's class with the screen each row should open. Last, it taps a team in the
 * companies list and checks the team id and name the team screen receives.
 */
package com.jalnolin.application.main.v2.mine;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.company.ownerTeam.OwnerTeamActivity;
import com.jalnolin.application.feedback.add.FeedbackActivity;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.settings.SettingsActivity;
import com.jalnolin.application.settings.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab (tab 4): profile summary, companies and teams, roles, and the rows that open the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Clicks the row, lets 50 ms pass, then takes the next started intent through Tabs.next(),
     * which skips permission requests. It returns null when nothing was started, so the
     * assertEquals calls that use it fail and show the expected class. Each call consumes one
     * intent.
     */
    private static String opened(View row) {
        row.performClick();
        Screens.pass(50);
        Intent next = Tabs.next();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mineShowsTheProfileCompanyTeamsAndRolesAndItsRowsOpenTheirScreens() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        MineFragment mine = Tabs.open(main, 4, MineFragment.class);
        View root = mine.getView();
        // The company and team data arrive asynchronously, so the test waits up to 10 s for a team
        // name to appear before reading any field.
        assertTrue(Screens.waitFor(() -> Screens.describe(main).contains("运维二班"), 10000));
        assertEquals("张伟", ((TextView) root.findViewById(R.id.user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) root.findViewById(R.id.tv_user_phone)).getText().toString());
        // The roles text fills in on its own schedule, so it gets a separate wait.
        assertTrue(Screens.waitFor(() -> "管理员".contentEquals(((TextView) root.findViewById(R.id.roles)).getText()), 10000));
        String shown = Screens.describe(main);
        assertTrue(shown, shown.contains("华云电力运维"));
        assertTrue("only the user's own teams", !shown.contains("运维一班"));

        assertEquals(ProfileActivity.class.getName(), opened(root.findViewById(R.id.linear_layout_head)));
        assertEquals(FeedbackActivity.class.getName(), opened(root.findViewById(R.id.feedback)));
        assertEquals(SettingsActivity.class.getName(), opened(root.findViewById(R.id.setting)));
        assertEquals(FileManagerActivity.class.getName(), opened(root.findViewById(R.id.file_manager)));

        ExpandableListView companies = root.findViewById(R.id.companies);
        // This clicks flat position 1 of the expandable list. The assertions below expect that row
        // to be the team with id 102.
        companies.performItemClick(companies.getChildAt(1), 1, companies.getItemIdAtPosition(1));
        Intent team = Tabs.next();
        assertEquals(OwnerTeamActivity.class.getName(), team.getComponent().getClassName());
        // The extra is read as a Number, so the assertion holds whether the app put an int or a
        // long.
        assertEquals(102L, ((Number) team.getExtras().get("child_id")).longValue());
        assertEquals("运维二班", team.getStringExtra("child_name"));
    }
}
