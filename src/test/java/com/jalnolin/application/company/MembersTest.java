/*
 * Adds members to company 1 through the structure screen's add_member choices: by hand, from
 * colleagues and from phone contacts, then checks the Store's members and team_members records.
 * Each path taps add_member, picks an item of its choice dialog, takes the started screen with
 * CompanySteps.open, confirms there and hands control back to the structure with CompanySteps.back
 * before reading its rows.
 */
package com.jalnolin.application.company;

import android.app.Activity;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.jalnolin.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static com.jalnolin.application.company.CompanySteps.back;
import static com.jalnolin.application.company.CompanySteps.find;
import static com.jalnolin.application.company.CompanySteps.pickItem;
import static com.jalnolin.application.company.CompanySteps.rows;
import static com.jalnolin.application.company.CompanySteps.tapRow;
import static com.jalnolin.application.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding members to a company or a team. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private static Store store() {
        return HostApplication.backend().store;
    }

    private static long userOfPhone(String phone) {
        // Finds the users record whose phone matches and returns its id, so records for users
        // created during the test can be looked up.
        return Store.num(store().first("users", u -> phone.equals(Store.str(u, "phone"))), "id");
    }

    @Test
    public void addAMemberByHandToTheCompany() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        structure.get().findViewById(R.id.add_member).performClick();
        // Item 0 of the add_member choice is the by-hand form; the other test uses item 1 for
        // phone contacts and item 2 for colleagues.
        pickItem(0);
        Activity byHand = CompanySteps.open().get();
        type(byHand, R.id.et_member_name, "孙磊");
        type(byHand, R.id.et_member_phone, "13900000011");
        shadowOf(byHand).clickMenuItem(R.id.action_confirm);
        back(structure, byHand);
        assertTrue(Screens.waitFor(() -> rows(structure.get()).contains("孙磊"), 15000));
        long user = userOfPhone("13900000011");
        // A member added by hand is a new users record linked to company 1 in members.
        assertNotNull(store().first("members", m -> Store.num(m, "company") == 1 && Store.num(m, "user") == user));
    }

    @Test
    public void addAColleagueAndAPhoneContactToATeam() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Activity s = structure.get();
        tapRow(s, "运维二班");
        // Tapping the team row shows that team's members on the same screen; it starts with one.
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("张伟")), 15000));

        s.findViewById(R.id.add_member).performClick();
        pickItem(2);
        Activity colleagues = CompanySteps.open().get();
        // Waits for exactly two colleague rows, then ticks only the one named, who is checked in
        // team_members below.
        assertTrue(Screens.waitFor(() -> find(colleagues.getWindow().getDecorView(), CheckedTextView.class).size() == 2, 15000));
        for (CheckedTextView row : find(colleagues.getWindow().getDecorView(), CheckedTextView.class)) {
            if ("王强".contentEquals(row.getText())) row.performClick();
        }
        shadowOf(colleagues).clickMenuItem(R.id.action_confirm);
        back(structure, colleagues);
        // Rows keep the team's order, with the added colleague after the existing member.
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("张伟", "王强")), 15000));
        // Team 102 is the team opened above and user 3 the colleague ticked.
        assertNotNull(store().first("team_members", m -> Store.num(m, "team") == 102 && Store.num(m, "user") == 3));

        // Puts two name and phone pairs into the phone contacts the picker reads.
        PhoneContacts.put("李娜", "13800000002", "周洁", "13900000012");
        s.findViewById(R.id.add_member).performClick();
        pickItem(1);
        assertTrue(Screens.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Activity picker = CompanySteps.open().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        // Only one of the two contacts is listed, shown as the name, two spaces and the phone.
        assertTrue(Screens.waitFor(() -> list.getCount() == 1, 15000));
        assertEquals("周洁  13900000012", list.getItemAtPosition(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The picker's first button confirms the row selected above.
        find(picker.getWindow().getDecorView(), android.widget.Button.class).get(0).performClick();
        back(structure, picker);
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("张伟", "王强", "周洁")), 15000));
        long user = userOfPhone("13900000012");
        assertNotNull(store().first("members", m -> Store.num(m, "company") == 1 && Store.num(m, "user") == user));
        // A contact added to the team becomes a new user who is a member of both company 1 and
        // team 102.
        assertNotNull(store().first("team_members", m -> Store.num(m, "team") == 102 && Store.num(m, "user") == user));
    }
}
