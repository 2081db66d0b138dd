/*
 * Exercises a company's structure screen. CompanySteps opens it from the mine tab; its rows list
 * teams first, then members. Tapping a team narrows the rows to that team's members, and back
 * returns to the company's rows. Screens it starts are launched with CompanySteps.open and left
 * with back, and each result is checked in the backend store's teams, team_members and members
 * tables. Every test starts from the same seed: company 1, with two teams and three members.
 */
package com.jalnolin.application.company;

import android.app.Activity;

import com.google.gson.JsonObject;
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
import static com.jalnolin.application.company.CompanySteps.confirm;
import static com.jalnolin.application.company.CompanySteps.rows;
import static com.jalnolin.application.company.CompanySteps.shown;
import static com.jalnolin.application.company.CompanySteps.tapRow;
import static com.jalnolin.application.company.CompanySteps.text;
import static com.jalnolin.application.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company structure, teams and removing members. */
@RunWith(RobolectricTestRunner.class)
public class CompanyStructureTest {

    private static Store store() {
        return HostApplication.backend().store;
    }

    @Test
    public void structureShowsTeamsAndMembersAndATeamItsMembers() {
        // Opens the structure of the first company listed on the mine tab.
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Activity s = structure.get();
        assertEquals(Arrays.asList("运维一班", "运维二班", "张伟", "李娜", "王强"), rows(s));
        // 创建者 marks the owner's row.
        assertNotNull("the owner is marked", text(s, "创建者"));

        tapRow(s, "运维一班");
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("李娜", "王强")), 15000));
        s.onBackPressed();
        // Back leaves the team view and restores the five rows rather than closing the screen.
        assertTrue(Screens.waitFor(() -> rows(s).size() == 5, 15000));
    }

    @Test
    public void aTeamShownStaysShownWhenTheScreenTurns() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        String company = title(structure.get());
        tapRow(structure.get(), "运维一班");
        assertTrue(Screens.waitFor(() -> rows(structure.get()).equals(Arrays.asList("李娜", "王强")), 15000));
        // recreate stands in for a turn of the screen. The team shown and its title must survive
        // it.
        structure.recreate();
        Activity s = structure.get();
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("李娜", "王强")), 15000));
        assertEquals("运维一班", title(s));
        s.onBackPressed();
        assertTrue(Screens.waitFor(() -> rows(s).size() == 5, 15000));
        // Back after recreating still returns to the company and its title.
        assertEquals(company, title(s));
    }

    private static String title(Activity structure) {
        return ((android.support.v7.app.AppCompatActivity) structure).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void addRenameAndDeleteATeam() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Activity s = structure.get();
        // add_team starts the add-team screen, which open launches.
        s.findViewById(R.id.add_team).performClick();
        Activity add = CompanySteps.open().get();
        assertNotNull("the field's title", text(add, "团队名称"));
        type(add, R.id.team_name, "运维三班");
        shadowOf(add).clickMenuItem(R.id.add_company_save);
        assertTrue(Screens.waitFor(add::isFinishing, 15000));
        // The new team is saved under company 1, the one whose structure is shown.
        JsonObject team = store().first("teams", t -> "运维三班".equals(Store.str(t, "name")));
        assertEquals(1, Store.num(team, "company"));
        // Pausing and resuming makes the structure reload its rows on return.
        structure.pause().resume();
        assertTrue(Screens.waitFor(() -> rows(s).contains("运维三班"), 15000));

        tapRow(s, "运维三班");
        // The settings button shows only once the team view is up.
        Screens.waitFor(() -> !shown(s, R.id.add_structure_setting).isEmpty(), 15000);
        s.findViewById(R.id.add_structure_setting).performClick();
        Activity edit = CompanySteps.open().get();
        // The name field's tag is set once the team has loaded, so typing after it is not
        // overwritten.
        assertTrue(Screens.waitFor(() -> edit.findViewById(R.id.team_name).getTag() != null, 15000));
        type(edit, R.id.team_name, "抢修班");
        shadowOf(edit).clickMenuItem(R.id.add_company_save);
        assertTrue(Screens.waitFor(edit::isFinishing, 15000));
        assertEquals("抢修班", Store.str(store().byId("teams", Store.num(team, "id")), "name"));
        back(structure, edit);

        // Back from the edit screen leaves the renamed team still shown.
        s.findViewById(R.id.add_structure_setting).performClick();
        Activity delete = CompanySteps.open().get();
        delete.findViewById(R.id.delete_team).performClick();
        // Deleting asks first; confirm accepts.
        confirm();
        assertTrue(Screens.waitFor(delete::isFinishing, 15000));
        assertNull(store().byId("teams", Store.num(team, "id")));
        back(structure, delete);
        // With the team gone, the company's seeded rows are back.
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("运维一班", "运维二班", "张伟", "李娜", "王强")), 15000));
    }

    @Test
    public void emptyTeamNameIsRefused() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        structure.get().findViewById(R.id.add_team).performClick();
        Activity add = CompanySteps.open().get();
        // An empty name is refused: the screen stays open and the seeded four teams stay four.
        type(add, R.id.team_name, "");
        shadowOf(add).clickMenuItem(R.id.add_company_save);
        Screens.pass(500);
        assertTrue("still open", !add.isFinishing());
        assertEquals(4, store().all("teams").size());
    }

    @Test
    public void removeAMemberFromATeamAndFromTheCompany() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Activity s = structure.get();
        tapRow(s, "运维一班");
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("李娜", "王强")), 15000));
        // Delete buttons follow the member rows. Index 1 in this team is its second member, user 3
        // of team 101 in the store check.
        shown(s, R.id.structure_del_user).get(1).performClick();
        confirm();
        assertTrue(Screens.waitFor(() -> store().first("team_members", m -> Store.num(m, "team") == 101 && Store.num(m, "user") == 3) == null, 15000));
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("李娜")), 15000));

        s.onBackPressed();
        assertTrue(Screens.waitFor(() -> rows(s).size() == 5, 15000));
        // At company level index 0 is the owner's row, so index 2 is the third member, the same
        // user 3.
        shown(s, R.id.structure_del_user).get(2).performClick();
        confirm();
        assertTrue(Screens.waitFor(() -> store().first("members", m -> Store.num(m, "company") == 1 && Store.num(m, "user") == 3) == null, 15000));
        assertTrue(Screens.waitFor(() -> rows(s).equals(Arrays.asList("运维一班", "运维二班", "张伟", "李娜")), 15000));

        // the owner cannot be removed: the backend refuses and the row stays
        shown(s, R.id.structure_del_user).get(0).performClick();
        confirm();
        // The condition never holds, so this only gives the backend's refusal time to arrive
        // before the checks.
        Screens.waitFor(() -> false, 1000);
        assertTrue(rows(s).contains("张伟"));
        assertNotNull(store().first("members", m -> Store.num(m, "company") == 1 && Store.num(m, "user") == 1));
    }
}
