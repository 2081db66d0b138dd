/*
 * Drives the company screens under Robolectric, starting from the Mine tab's structure of company
 * 1, and checks each change both on screen and in the backend's Store tables. A screen is reached
 * by tapping a row or button, waiting until the application has a started activity, taking it with
 * CompanySteps.open and waiting for its content; the helpers employee and asked chain these steps.
 * Each test then saves through a menu item and waits for the screen to finish or for a record, and
 * only then asserts. All tests rely on records the Store holds before they run, such as company 1,
 * user 3 and that user's roles.
 */
package com.jalnolin.application.company;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.jalnolin.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static com.jalnolin.application.company.CompanySteps.back;
import static com.jalnolin.application.company.CompanySteps.find;
import static com.jalnolin.application.company.CompanySteps.rows;
import static com.jalnolin.application.company.CompanySteps.tapRow;
import static com.jalnolin.application.company.CompanySteps.text;
import static com.jalnolin.application.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Employees, roles and a team seen from Mine. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeAndRolesTest {

    /**
     * Every check reads the Store held by HostApplication.backend(), so assertions see the records
     * changed by the screens' saves.
     */
    private static Store store() {
        return HostApplication.backend().store;
    }

    /**
     * Peeks at the next started activity rather than taking it, so waiting on this leaves the
     * intent in place for CompanySteps.open to pick up.
     */
    private static boolean asked() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Structure of company 1 → the member's row → the employee editor. */
    private static ActivityController<Activity> employee(String name) {
        // Passes the phone this member's editor shows, so it only fits a member whose stored phone
        // is that one; the three-argument overload waits on it.
        return employee(CompanySteps.structure(CompanySteps.mineTab(), 0), name, "13800000003");
    }

    /** The structure's row of the member → the employee editor, once it shows the phone. */
    private static ActivityController<Activity> employee(ActivityController<Activity> structure, String name, String phone) {
        tapRow(structure.get(), name);
        // Asserted so that a row which never starts a screen fails here instead of inside
        // CompanySteps.open.
        assertTrue(Screens.waitFor(EmployeeAndRolesTest::asked, 15000));
        ActivityController<Activity> edit = CompanySteps.open();
        // The wait's result is ignored: if the phone never appears, the editor is still returned
        // and the caller's own assertions fail.
        Screens.waitFor(() -> text(edit.get(), phone) != null, 15000);
        return edit;
    }

    private static java.util.List<Long> rolesOf(long user) {
        // Reads the "roles" number list of the first members record linking company 1 to the user.
        return Store.nums(store().first("members", m -> Store.num(m, "company") == 1 && Store.num(m, "user") == user), "roles");
    }

    @Test
    public void editAnEmployeesNameAndPhoneThenReadThemBack() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Activity edit = employee(structure, "王强", "13800000003").get();
        type(edit, R.id.employee_name, "王小强");
        type(edit, R.id.employee_phone, "13900000003");
        // The editor's action_add menu item saves; the screen finishing marks the save as done,
        // and only then is users record 3 checked.
        shadowOf(edit).clickMenuItem(R.id.action_add);
        assertTrue(Screens.waitFor(edit::isFinishing, 15000));
        assertEquals("王小强", Store.str(store().byId("users", 3), "name"));

        // opened again, the editor shows what the server read back
        structure.pause().resume();
        // Waits for the reloaded rows to carry the new name before tapping, since tapRow looks the
        // row up by that text.
        assertTrue(Screens.waitFor(() -> rows(structure.get()).contains("王小强"), 15000));
        // The new phone is passed so the helper waits until the editor shows the stored value
        // rather than the earlier one.
        Activity again = employee(structure, "王小强", "13900000003").get();
        assertNotNull(text(again, "13900000003"));
        assertNotNull(text(again, "王小强"));
    }

    @Test
    public void assignRolesToAnEmployee() {
        ActivityController<Activity> edit = employee("王强");
        edit.get().findViewById(R.id.user_role).performClick();
        Activity roles = CompanySteps.open().get();
        // Waits for exactly two role boxes before reading their state.
        assertTrue(Screens.waitFor(() -> find(roles.getWindow().getDecorView(), CheckBox.class).size() == 2, 15000));
        CheckBox admin = null;
        for (CheckBox box : find(roles.getWindow().getDecorView(), CheckBox.class)) {
            // The box labelled 管理员 is the one to add; every other box must already be ticked
            // because the employee holds that role.
            if ("管理员".contentEquals(box.getText())) admin = box;
            else assertTrue("the employee's role is ticked", box.isChecked());
        }
        assertNotNull(admin);
        admin.performClick();
        shadowOf(roles).clickMenuItem(R.id.action_confirm);
        assertTrue(Screens.waitFor(roles::isFinishing, 15000));
        // After confirming, the member holds two roles, one of them id 1, the role just ticked.
        assertEquals(2, rolesOf(3).size());
        assertTrue(rolesOf(3).contains(1L));
        back(edit, roles);
        // The editor shows the held role names joined by a comma in an order the test doesn't fix,
        // so both orders are accepted.
        assertTrue(Screens.waitFor(() -> text(edit.get(), "运维人员,管理员") != null || text(edit.get(), "管理员,运维人员") != null, 15000));
    }

    @Test
    public void createARoleFromTheRoleList() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        // Waits for the roles_manager button to show; the result of the wait is ignored.
        Screens.waitFor(() -> structure.get().findViewById(R.id.roles_manager).isShown(), 15000);
        structure.get().findViewById(R.id.roles_manager).performClick();
        ActivityController<Activity> list = CompanySteps.open();
        assertTrue(Screens.waitFor(() -> text(list.get(), "运维人员") != null, 15000));
        shadowOf(list.get()).clickMenuItem(R.id.action_add_role);
        Activity create = CompanySteps.open().get();

        // Creating with an empty name must only raise the role_name_empty toast and keep the
        // screen open.
        create.findViewById(R.id.btn_create_role).performClick();
        assertEquals(create.getString(R.string.role_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());

        type(create, R.id.et_role_name, "值班长");
        create.findViewById(R.id.btn_create_role).performClick();
        assertTrue(Screens.waitFor(create::isFinishing, 15000));
        // The new role is stored under company 1 with the typed name.
        assertNotNull(store().first("roles", r -> Store.num(r, "company") == 1 && "值班长".equals(Store.str(r, "name"))));
        // Pausing and resuming the list must make it show the new role without reopening it.
        list.pause().resume();
        assertTrue(Screens.waitFor(() -> text(list.get(), "值班长") != null, 15000));
    }

    @Test
    public void mineShowsTheMembersOfMyTeam() {
        Activity main = CompanySteps.mineTab();
        ExpandableListView companies = main.findViewById(R.id.companies);
        // The packed position of group 0, child 0 (the first team under the first company) is
        // turned into a flat list index, which getChildAt then uses as a child index.
        int flat = companies.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        assertEquals("运维二班", ((android.widget.TextView) companies.getChildAt(flat).findViewById(R.id.structure_name)).getText().toString());
        // Clicking the item at that flat index opens the team's screen, which must list exactly
        // one member.
        companies.performItemClick(companies.getChildAt(flat), flat, 0);
        Activity team = CompanySteps.open().get();
        assertTrue(Screens.waitFor(() -> rows(team).equals(Arrays.asList("张伟")), 15000));
    }

    @Test
    public void chooseTheAppSchemesAnEmployeeSees() {
        ActivityController<Activity> edit = employee("王强");
        edit.get().findViewById(R.id.tv_manager_role).performClick();
        Activity config = CompanySteps.open().get();
        android.widget.ListView list = config.findViewById(R.id.list_schemes);
        assertTrue(Screens.waitFor(() -> text(config, "客户APP") != null, 15000));
        // Tapping the first scheme row opens a choice dialog; pickItem(1) chooses its second
        // option, which the screen then shows as 简洁版.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(Screens.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null, 15000));
        CompanySteps.pickItem(1);
        assertNotNull(text(config, "简洁版"));
        shadowOf(config).clickMenuItem(R.id.action_save);
        // Saving writes a user_schemes record for company 1 and user 3 whose scheme is "simple";
        // the record is checked before the screen's finish.
        assertTrue(Screens.waitFor(() -> store().first("user_schemes", o -> Store.num(o, "company") == 1 && Store.num(o, "user") == 3
                && "simple".equals(Store.str(o, "scheme"))) != null, 15000));
        assertTrue(Screens.waitFor(config::isFinishing, 15000));
    }
}
