/*
 * Covers creating, editing and deleting companies from the mine tab, through the add-company form
 * and the structure screen's settings. A new company's administrator is chosen from a two-item
 * list: entered by hand, or picked from phone contacts that PhoneContacts seeds. Saving is checked
 * in the backend store's companies, users and members tables. A new company gets pid 1 and user 1
 * as owner member, next to the administrator. Empty names are refused, and deletion is refused
 * while another company has this one as its pid.
 */
package com.jalnolin.application.company;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static com.jalnolin.application.company.CompanySteps.back;
import static com.jalnolin.application.company.CompanySteps.confirm;
import static com.jalnolin.application.company.CompanySteps.pickItem;
import static com.jalnolin.application.company.CompanySteps.text;
import static com.jalnolin.application.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, editing and deleting a company. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    private static Store store() {
        return HostApplication.backend().store;
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void createACompanyWithAnAdministratorEnteredByHand() {
        Activity main = CompanySteps.mineTab();
        main.findViewById(R.id.create_company).performClick();
        ActivityController<Activity> add = CompanySteps.open();
        // Runs pending main-looper work so the form is laid out and its views have real heights.
        shadowOf(Looper.getMainLooper()).idle();
        // each field and row shows its title, none squeezed out of a short phone's screen (the form scrolls)
        for (String title : new String[]{"公司名称", "公司地址", "联系电话", "联系人", "管理员", "公司类型"}) {
            // A height above zero shows the title was laid out on the 480dp-tall screen.
            assertTrue(title, text(add.get(), title) != null && text(add.get(), title).getHeight() > 0);
        }
        type(add.get(), R.id.company_name, "华云储能");
        type(add.get(), R.id.company_addr, "江苏省无锡市");

        add.get().findViewById(R.id.tv_add_manager_user).performClick();
        // The first item enters the administrator by hand.
        pickItem(0);
        Activity byHand = CompanySteps.open().get();
        type(byHand, R.id.et_member_name, "赵敏");
        // A seven-digit phone is refused with a toast, and the screen stays open.
        type(byHand, R.id.et_member_phone, "1390000");
        shadowOf(byHand).clickMenuItem(R.id.action_confirm);
        assertEquals(byHand.getString(R.string.add_member_phone_invalid), ShadowToast.getTextOfLatestToast());
        type(byHand, R.id.et_member_phone, "13900000009");
        shadowOf(byHand).clickMenuItem(R.id.action_confirm);
        // Returning from the by-hand screen delivers the administrator to the form, which shows
        // the name and phone on two lines.
        back(add, byHand);
        assertNotNull(text(add.get(), "赵敏\n13900000009"));

        type(add.get(), R.id.company_name, "华云储能");
        shadowOf(add.get()).clickMenuItem(R.id.add_company_save);
        assertTrue(Screens.waitFor(() -> add.get().isFinishing(), 15000));
        JsonObject company = store().first("companies", c -> "华云储能".equals(Store.str(c, "name")));
        // pid 1: the new company is created under company 1.
        assertEquals(1, Store.num(company, "pid"));
        assertEquals("江苏省无锡市", Store.str(company, "addr"));
        JsonObject admin = store().first("users", u -> "13900000009".equals(Store.str(u, "phone")));
        assertEquals("赵敏", Store.str(admin, "name"));
        // The administrator becomes a member of the new company, and user 1 joins it with isowner
        // 1.
        assertNotNull(store().first("members", m -> Store.num(m, "company") == Store.num(company, "id") && Store.num(m, "user") == Store.num(admin, "id")));
        JsonObject owner = store().first("members", m -> Store.num(m, "company") == Store.num(company, "id") && Store.num(m, "user") == 1);
        assertEquals(1, Store.num(owner, "isowner"));
    }

    @Test
    public void aCompanyWithoutANameIsNotCreated() {
        Activity main = CompanySteps.mineTab();
        main.findViewById(R.id.create_company).performClick();
        Activity add = CompanySteps.open().get();
        // An empty name is refused: the form stays open and the seeded three companies stay three.
        type(add, R.id.company_name, "");
        shadowOf(add).clickMenuItem(R.id.add_company_save);
        Screens.pass(500);
        assertFalse(add.isFinishing());
        assertEquals(3, store().all("companies").size());
    }

    @Test
    public void editACompanyAndItsTitleFollows() {
        // This overload picks the company by its name.
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), "华云电力运维");
        structure.get().findViewById(R.id.add_structure_setting).performClick();
        Activity edit = CompanySteps.open().get();
        // Waits for the stored address to load, so the edits below are not overwritten by it.
        assertTrue(Screens.waitFor(() -> text(edit, "江苏省南京市鼓楼区中山路1号") != null, 15000));
        type(edit, R.id.company_name, "华云电力");
        type(edit, R.id.company_tel, "02588888888");
        shadowOf(edit).clickMenuItem(R.id.add_company_save);
        assertTrue(Screens.waitFor(edit::isFinishing, 15000));
        JsonObject company = store().byId("companies", 1);
        assertEquals("华云电力", Store.str(company, "name"));
        assertEquals("02588888888", Store.str(company, "tel"));
        // The address was not touched, so it keeps its stored value.
        assertEquals("江苏省南京市鼓楼区中山路1号", Store.str(company, "addr"));
        back(structure, edit);
        // Back on the structure screen, the title shows the new name.
        assertEquals("华云电力", ((android.support.v7.app.AppCompatActivity) structure.get()).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theOwnerDeletesACompanyOnceItHasNoSubCompany() {
        ActivityController<Activity> structure = CompanySteps.structure(CompanySteps.mineTab(), "华云电力运维");
        structure.get().findViewById(R.id.add_structure_setting).performClick();
        Activity edit = CompanySteps.open().get();
        // The delete button shows only after the company has loaded.
        assertTrue(Screens.waitFor(() -> edit.findViewById(R.id.delete_company).isShown(), 15000));
        edit.findViewById(R.id.delete_company).performClick();
        confirm();
        // The condition never holds, so this only gives the refusal time to arrive.
        Screens.waitFor(() -> false, 1000);
        assertFalse("a company with a sub-company stays", edit.isFinishing());
        // A refused delete leaves the deleted flag at 0. A delete sets it to 1 instead of removing
        // the row.
        assertEquals(0, Store.num(store().byId("companies", 1), "deleted"));

        // Moves company 2 from under company 1 to pid 0, so company 1 has no sub-company left.
        store().byId("companies", 2).addProperty("pid", 0);
        edit.findViewById(R.id.delete_company).performClick();
        confirm();
        assertTrue(Screens.waitFor(edit::isFinishing, 15000));
        assertEquals(1, Store.num(store().byId("companies", 1), "deleted"));
        back(structure, edit);
        // The structure screen closes once the company it shows is deleted.
        assertTrue(structure.get().isFinishing());
    }

    @Test
    public void theAdministratorComesFromThePhonesContacts() {
        // Seeds the single contact the picker below must list.
        PhoneContacts.put("钱进", "13900000021");
        Activity main = CompanySteps.mineTab();
        main.findViewById(R.id.create_company).performClick();
        ActivityController<Activity> add = CompanySteps.open();
        add.get().findViewById(R.id.tv_add_manager_user).performClick();
        // The second item picks the administrator from the phone's contacts.
        pickItem(1);
        Activity picker = CompanySteps.open().get();
        android.widget.ListView list = CompanySteps.find(picker.getWindow().getDecorView(), android.widget.ListView.class).get(0);
        // Waits for the contacts to load; only the seeded one is listed.
        assertTrue(Screens.waitFor(() -> list.getCount() == 1, 15000));
        // Picking the row returns that contact to the form.
        list.performItemClick(list.getChildAt(0), 0, 0);
        back(add, picker);
        assertNotNull(text(add.get(), "钱进\n13900000021"));
        type(add.get(), R.id.company_name, "华云光伏");
        shadowOf(add.get()).clickMenuItem(R.id.add_company_save);
        assertTrue(Screens.waitFor(() -> add.get().isFinishing(), 15000));
        JsonObject company = store().first("companies", c -> "华云光伏".equals(Store.str(c, "name")));
        JsonObject admin = store().first("users", u -> "13900000021".equals(Store.str(u, "phone")));
        assertNotNull(store().first("members", m -> Store.num(m, "company") == Store.num(company, "id") && Store.num(m, "user") == Store.num(admin, "id")));
    }
}
