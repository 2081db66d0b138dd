/*
 * Edits role 2 of company 1 through the role editor and the authority screen, and checks the roles
 * record's name, permissions and pushevt in the Store. The editor is reached from the Mine tab's
 * structure, its role list and the row's roles_edit button (openRoleEditor); the authority screen
 * is launched straight from an intent after logging in. The editor has a permission tree, whose
 * group rows open and close through an arrow-drawn check box, and an event page on a second tab,
 * and one save stores both. Deleting a role that members hold must fail, leaving the screen open
 * and the record in place.
 */
package com.jalnolin.application.company;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.company.authority.AuthorityActivity;
import com.jalnolin.application.company.roleEdit.RoleEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static com.jalnolin.application.company.CompanySteps.confirm;
import static com.jalnolin.application.company.CompanySteps.find;
import static com.jalnolin.application.company.CompanySteps.text;
import static com.jalnolin.application.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing a role and the authority screen. */
@RunWith(RobolectricTestRunner.class)
public class RoleEditTest {

    private static Store store() {
        return HostApplication.backend().store;
    }

    @Test
    public void renameARoleKeepingItsPermissionsAndARoleInUseIsNotDeleted() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Screens.waitFor(() -> structure.get().findViewById(R.id.roles_manager).isShown(), 15000);
        structure.get().findViewById(R.id.roles_manager).performClick();
        Activity list = CompanySteps.open().get();
        assertTrue(Screens.waitFor(() -> text(list, "运维人员") != null, 15000));
        // The edit button sits in the same row as the role's name, so it is found through the name
        // view's parent.
        TextView name = text(list, "运维人员");
        ((android.view.View) name.getParent()).findViewById(R.id.roles_edit).performClick();
        Activity edit = CompanySteps.open().get();
        assertTrue(edit instanceof RoleEditActivity);
        // Permissions of role 2 before the edit, to show that a rename drops none of them.
        List<Long> before = Store.nums(store().byId("roles", 2), "permissions");
        // A fixed two-second pause: the condition never holds and the result is ignored.
        Screens.waitFor(() -> false, 2000);

        type(edit, R.id.et_role_name, "运维班员");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(Screens.waitFor(() -> "运维班员".equals(Store.str(store().byId("roles", 2), "name")), 15000));
        // containsAll lets the save add permissions but not drop any held before.
        assertTrue("the held permissions stay", Store.nums(store().byId("roles", 2), "permissions").containsAll(before));
        assertTrue(Screens.waitFor(edit::isFinishing, 15000));

        // A copy of the editor's intent opens a new editor for the same role.
        Activity again = Screens.launch(new Intent(edit.getIntent()));
        shadowOf(again).clickMenuItem(R.id.action_delete);
        // Delete asks first; confirm accepts that dialog.
        confirm();
        // A fixed one-second pause before the Store is read.
        Screens.waitFor(() -> false, 1000);
        assertNotNull("a role its members hold stays", store().byId("roles", 2));
        // The refusal shows the 删除失败 toast and the editor stays open.
        assertTrue(Screens.waitFor(() -> "删除失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(again.isFinishing());
    }

    @Test
    public void ticksOnThePermissionTreeAndTheEventPageAreSaved() {
        Activity edit = openRoleEditor();
        // Waits until both permission rows (rl_check) and event rows (root_layout) are on screen.
        assertTrue(Screens.waitFor(() -> !CompanySteps.shown(edit, R.id.rl_check).isEmpty()
                && !CompanySteps.shown(edit, R.id.root_layout).isEmpty(), 15000));

        // a group row shows one tick box: its expand control is an arrow, down while closed and up once opened
        CheckBox more = (CheckBox) CompanySteps.shown(edit, R.id.iv_more).get(0);
        // The arrow is compared pixel by pixel with the decoded drawable resource: the expand-more
        // image while closed, expand-less after the tap.
        assertTrue(arrow(edit, R.drawable.ic_expand_more_black_24dp).sameAs(drawn(more)));
        more.performClick();
        // Lets 100 ms pass before the arrow is compared again.
        Screens.pass(100);
        assertTrue(arrow(edit, R.drawable.ic_expand_less_black_24dp).sameAs(drawn(more)));

        // the first unticked permission row: its box is ticked by a tap on it, and the row is no higher than its content
        android.view.View row = null;
        for (android.view.View v : CompanySteps.shown(edit, R.id.rl_check)) {
            // The row == null test keeps the first unticked row, not the last.
            if (row == null && !((CheckBox) v.findViewById(R.id.checkbox)).isChecked()) row = v;
        }
        assertNotNull(row);
        // The row's container must be lower than the view holding it, so a permission row doesn't
        // stretch to that view's height.
        assertTrue(((android.view.View) row.getParent()).getHeight() < ((android.view.View) row.getParent().getParent()).getHeight());
        // The permission's title is read before the tap so the saved permission can be found by
        // name in the Store afterwards.
        String permission = textOf((android.view.View) row.getParent(), R.id.tv_title);
        row.performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());

        // the first unticked event type on the event page
        ((android.support.design.widget.TabLayout) edit.findViewById(R.id.role_edit_tabs)).getTabAt(1).select();
        Screens.pass(100);
        // pushevt is held as a string; Store.ids turns it into ids, read before the tap to compare
        // with the saved value.
        List<Long> events = Store.ids(Store.str(store().byId("roles", 2), "pushevt"));
        android.view.View type = null;
        for (android.view.View v : CompanySteps.shown(edit, R.id.root_layout)) {
            if (type == null && !((CheckBox) v.findViewById(R.id.roles_checkbox)).isChecked()) type = v;
        }
        assertNotNull(type);
        type.performClick();
        assertTrue(((CheckBox) type.findViewById(R.id.roles_checkbox)).isChecked());

        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(Screens.waitFor(edit::isFinishing, 15000));
        JsonObject perm = store().first("permissions", p -> permission.equals(Store.str(p, "name")));
        assertTrue(Store.nums(store().byId("roles", 2), "permissions").contains(Store.num(perm, "id")));
        List<Long> now = Store.ids(Store.str(store().byId("roles", 2), "pushevt"));
        // Exactly one event is added and none dropped: with 3 ids before, there must be 4 after,
        // including those 3.
        assertEquals(events.size() + 1, now.size());
        assertTrue(now.containsAll(events));
    }

    @Test
    public void aPermissionGroupOpenedOnTheTreeClosesAgain() {
        Activity edit = openRoleEditor();
        assertTrue(Screens.waitFor(() -> !CompanySteps.shown(edit, R.id.rl_check).isEmpty(), 15000));
        // Titles shown while all groups are closed, the baseline for both checks.
        List<String> closed = titles(edit);

        CompanySteps.shown(edit, R.id.iv_more).get(0).performClick();
        // Opening the first group changes the shown titles as its permissions appear.
        assertTrue(Screens.waitFor(() -> !titles(edit).equals(closed), 5000));
        CompanySteps.shown(edit, R.id.iv_more).get(0).performClick();
        // Closing must restore exactly the same titles in the same order.
        assertTrue("the group's permissions are hidden again", Screens.waitFor(() -> titles(edit).equals(closed), 5000));
    }

    /** The mine tab's company structure, its role list, then 运维人员's editor. */
    private static Activity openRoleEditor() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), 0);
        Screens.waitFor(() -> structure.get().findViewById(R.id.roles_manager).isShown(), 15000);
        structure.get().findViewById(R.id.roles_manager).performClick();
        Activity list = CompanySteps.open().get();
        assertTrue(Screens.waitFor(() -> text(list, "运维人员") != null, 15000));
        ((android.view.View) text(list, "运维人员").getParent()).findViewById(R.id.roles_edit).performClick();
        return CompanySteps.open().get();
    }

    private static List<String> titles(Activity edit) {
        List<String> out = new java.util.ArrayList<>();
        // Collects the shown tv_title texts in the order CompanySteps.shown returns them, so list
        // equality also compares order.
        for (android.view.View v : CompanySteps.shown(edit, R.id.tv_title)) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static Bitmap arrow(Activity activity, int drawable) {
        // Decodes the drawable resource into a bitmap so it can be compared with Bitmap.sameAs.
        return BitmapFactory.decodeResource(activity.getResources(), drawable);
    }

    private static Bitmap drawn(CheckBox box) {
        // getCurrent picks the drawable for the box's present state; the cast expects it to be a
        // BitmapDrawable.
        return ((BitmapDrawable) box.getButtonDrawable().getCurrent()).getBitmap();
    }

    private static String textOf(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAuthorityScreenTicksAndSavesARolesPermissions() {
        // The authority screen is launched directly, so the test logs in first instead of going
        // through Mine.
        AppHost.startAndLogin("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorityActivity.class);
        // MODE_EDIT together with role id 2 and its name opens the authority screen on that role's
        // permissions.
        intent.putExtra(AuthorityActivity.MODE, AuthorityActivity.MODE_EDIT);
        intent.putExtra(RoleEditActivity.ROLE_ID, 2);
        intent.putExtra(RoleEditActivity.ROLE_NAME, "运维人员");
        Activity authority = Screens.launch(intent);
        assertTrue(Screens.waitFor(() -> !find(authority.getWindow().getDecorView(), CheckBox.class).isEmpty(), 15000));
        CheckBox box = null;
        for (CheckBox b : find(authority.getWindow().getDecorView(), CheckBox.class)) {
            // Box labels are the permission name, a newline and further text; the 签到 permission is
            // held by role 2, so its box must be ticked.
            if (b.getText().toString().startsWith("签到\n")) assertTrue("held permissions are ticked", b.isChecked());
            if (box == null && !b.isChecked()) box = b;
        }
        assertNotNull(box);
        // The permission's name is the label's text before the first newline, used to find its
        // record.
        String added = box.getText().toString().split("\n")[0];
        box.performClick();
        shadowOf(authority).clickMenuItem(R.id.action_save);
        assertTrue(Screens.waitFor(authority::isFinishing, 15000));
        JsonObject perm = store().first("permissions", p -> added.equals(Store.str(p, "name")));
        List<Long> now = Store.nums(store().byId("roles", 2), "permissions");
        assertTrue(now.contains(Store.num(perm, "id")));
        // Permission 41 stays held after the save, alongside the one just added.
        assertTrue(now.contains(41L));

        // The same intent is reopened, with role 2 still held by members, to try a delete.
        Activity again = Screens.launch(intent);
        Screens.waitFor(() -> !find(again.getWindow().getDecorView(), CheckBox.class).isEmpty(), 15000);
        shadowOf(again).clickMenuItem(R.id.action_delete);
        // After delete a toast must appear while the screen stays open and role 2 stays in the
        // Store.
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 15000));
        assertFalse("a role in use is refused", again.isFinishing());
        assertNotNull(store().byId("roles", 2));
    }
}
