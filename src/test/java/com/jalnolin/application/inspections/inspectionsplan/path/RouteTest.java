/*
 * Robolectric tests of inspection routes. They cover listing a company's routes and opening one,
 * and creating a route through its form, the station picker and the ordering screen. They also
 * cover editing and deleting that route, a district filter on stations, and a small-screen layout
 * check. Navigation is observed through Tabs: drain clears queued intents before a click, so next
 * returns the intent that click started, and Screens.launch turns that intent into a running
 * activity. Results from child screens are fed back by hand with receiveResult. Saved routes are
 * read straight from the host backend's store, so assertions check what was saved, not only what
 * is shown.
 */
package com.jalnolin.application.inspections.inspectionsplan.path;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.addpath.AddPathActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionPlanTabsFragment;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.pathdetails.PathDetailsActivity;
import com.jalnolin.application.main.v2.operation.Tabs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationActivity;
import com.jalnolin.application.inspections.pathmaplist.PathListPagerAdapter;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationFragment;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.widget.TextInputView2;

import org.junit.Test;
import org.robolectric.annotation.Config;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inspection routes: the company's routes, browsed with their stations. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void theRoutesAreListedAndBrowsedWithTheirStations() {
        // The routes list is inner tab 2 of the plans page, and the plans page is itself bottom
        // tab 2.
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionPlanTabsFragment tabs = InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        PathFragment routes = Tabs.find(manager.getSupportFragmentManager(), PathFragment.class);
        RecyclerView list = routes.getView().findViewById(R.id.recycler_view);
        // Waits for exactly two rows, the logged-in company's routes, because the list fills after
        // the fragment shows.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        String rows = Shown.all(list);
        // company 1's routes with their area and station count; company 2's route is not among them
        assertTrue(rows, rows.contains("鼓楼片区日常巡检 | 鼓楼区 2 个电站") && rows.contains("河西变电站巡检 | 建邺区 1 个电站"));
        assertFalse(rows.contains("观前片区巡检"));

        // Clears earlier intents so that next returns the one started by the row click.
        Tabs.drain();
        Shown.row(list, "河西变电站巡检").performClick();
        Intent open = Tabs.next();
        assertEquals(PathDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details screen is expected to name the stations once it has loaded, so the test
        // polls for both names.
        Activity details = Screens.launch(open);
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("新街口配电房")
                && Screens.describe(details).contains("河西变电站"), 10000));

        // a new route starts from the add button
        Tabs.drain();
        routes.getView().findViewById(R.id.path_add).performClick();
        assertEquals(AddPathActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }

    @Test
    public void aRouteIsDefinedWithItsAreaAndStationsReadBackAndDeleted() {
        // The routes helper takes the same path as the first test: bottom tab 2, then inner tab 2.
        PathFragment routes = routes(InspectionsPlanManagerTest.openManager("13800000001"));
        Tabs.drain();
        routes.getView().findViewById(R.id.path_add).performClick();
        AddPathActivity add = Screens.launch(Tabs.next());
        String form = Screens.describe(add);
        // Each field title must appear at the start of a line indented two spaces in the describe
        // output. The whole form text is the failure message.
        for (String title : new String[]{"路线名称", "路线区域", "巡检站点", "创建人", "创建时间"}) assertTrue(form, form.contains("\n  " + title));
        // the checks of the form: a name first, then the stations, then the area
        tap(add.findViewById(R.id.tv_save));
        // With every field empty, the save is refused on the name first.
        assertEquals("路线名称不能为空", ShadowToast.getTextOfLatestToast());
        ((TextInputView2) add.findViewById(R.id.input_path_name)).setText("新街口环线");
        // Even with a name set, the stations cannot be picked before an area.
        tap(add.findViewById(R.id.tv_polling_station));
        assertEquals("请先选择路线区域", ShadowToast.getTextOfLatestToast());

        // the area: the whole country
        tap(add.findViewById(R.id.tv_path_area));
        // choose selects the list item whose text equals the given name.
        choose(ShadowDialog.getLatestDialog(), "全国");
        assertEquals("全国", ((com.jalnolin.common.widget.TextItemViewLeft) add.findViewById(R.id.tv_path_area)).getText().toString());

        // the stations: the picker in its multiple mode, then their order
        Tabs.drain();
        // Drains first because the stations tap now starts the picker instead of showing a toast.
        tap(add.findViewById(R.id.tv_polling_station));
        Intent pick = Tabs.next();
        assertEquals(StationPickActivity2.class.getName(), pick.getComponent().getClassName());
        Activity picker = Screens.launch(pick);
        // check waits until the station's CheckBox is shown before returning it for the click.
        check(picker, "河西变电站").performClick();
        check(picker, "观前配电室").performClick();
        picker.findViewById(R.id.checked_done).performClick();
        // Robolectric does not pass results between these activities by itself, so the picker's
        // result intent is handed to the form by hand. The form then starts the ordering screen,
        // read by the next line.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent order = Tabs.next();
        assertEquals(EditInspectionStationActivity.class.getName(), order.getComponent().getClassName());
        EditInspectionStationActivity editor = Screens.launch(order);
        // The editor's result after menu item 1 is what the form receives next, handed over the
        // same way.
        shadowOf(editor).clickMenuItem(1);
        shadowOf(add).receiveResult(order, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        Tabs.drain();
        tap(add.findViewById(R.id.tv_save));
        // Saving completes asynchronously, so the test polls the store for up to 10 seconds.
        assertTrue(Screens.waitFor(() -> stored("新街口环线") != null, 10000));
        JsonObject route = stored("新街口环线");
        // The whole-country choice is stored as area -1, and the route is saved under company 1.
        assertEquals(-1, route.get("area").getAsLong());
        assertEquals(1, route.get("company").getAsLong());
        assertEquals(2, route.getAsJsonArray("stations").size());
        // After saving, the form starts the manager again. peekNext is polled so the intent is
        // only consumed once it exists.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        Intent back = Tabs.next();
        assertEquals(InspectionsPlanManager.class.getName(), back.getComponent().getClassName());

        // read back in the company's routes; the browser opens at it; renamed, then deleted from its edit form
        routes = routes(Screens.launch(back));
        // The manager is relaunched from that intent and the routes page is reached again.
        RecyclerView list = routes.getView().findViewById(R.id.recycler_view);
        // Three rows now: the two seeded routes plus the new one.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        // The expected row has nothing between the separator and the station count, since no area
        // name is shown for the whole-country route.
        assertTrue(Shown.all(list), Shown.all(list).contains("新街口环线 |  2 个电站"));
        Tabs.drain();
        Shown.row(list, "新街口环线").performClick();
        // The row opens a route browser whose pager is expected to hold three pages, one per
        // route.
        ViewPager pages = Screens.launch(Tabs.next()).findViewById(R.id.contentView);
        PathListPagerAdapter shown = (PathListPagerAdapter) pages.getAdapter();
        // Waits for the current page's view as well as the count, because the name is read from
        // that view.
        assertTrue(Screens.waitFor(() -> shown.getCount() == 3 && shown.getItem(pages.getCurrentItem()).getView() != null, 10000));
        // The current item is the clicked route, so its page shows that route's name.
        PathStationFragment stations = (PathStationFragment) shown.getItem(pages.getCurrentItem());
        assertEquals("新街口环线", ((TextView) stations.getView().findViewById(R.id.tv_path_name)).getText().toString());
        Tabs.drain();
        stations.getView().findViewById(R.id.tv_edit).performClick();
        AddPathActivity edit = Screens.launch(Tabs.next());
        // The edit form opens with the stored name filled in.
        assertEquals("新街口环线", ((TextInputView2) edit.findViewById(R.id.input_path_name)).getText().toString());
        ((TextInputView2) edit.findViewById(R.id.input_path_name)).setText("新街口北环线");
        // the area's name is rebuilt from the area tree, where the whole country (-1) is not: chosen again
        tap(edit.findViewById(R.id.tv_save));
        // Saving without choosing the area again is refused with this toast.
        assertEquals("路线区域不能为空", ShadowToast.getTextOfLatestToast());
        tap(edit.findViewById(R.id.tv_path_area));
        choose(ShadowDialog.getLatestDialog(), "全国");
        tap(edit.findViewById(R.id.tv_save));
        // The same dialog helper picks the whole country again, and the save then goes through.
        assertTrue(Screens.waitFor(() -> stored("新街口北环线") != null, 10000));
        // the same record, its stations kept
        assertEquals(route.get("id"), stored("新街口北环线").get("id"));
        assertEquals(2, stored("新街口北环线").getAsJsonArray("stations").size());
        // The form finishes itself once the save has succeeded.
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));

        Tabs.drain();
        stations.getView().findViewById(R.id.tv_edit).performClick();
        edit = Screens.launch(Tabs.next());
        // Delete asks for confirmation. The looper pass lets the dialog show before its positive
        // button is pressed.
        tap(edit.findViewById(R.id.tv_delete));
        Screens.pass(100);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)).performClick();
        // stored() skips rows whose disabled flag is nonzero, so this null holds whether the row
        // is removed or marked disabled.
        assertTrue(Screens.waitFor(() -> stored("新街口北环线") == null, 10000));
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        // After deleting, the form returns to the manager.
        assertEquals(InspectionsPlanManager.class.getName(), Tabs.next().getComponent().getClassName());
    }

    @Test
    public void aRouteLimitedToADistrictOffersThatDistrictsStations() {
        PathFragment routes = routes(InspectionsPlanManagerTest.openManager("13800000001"));
        Tabs.drain();
        routes.getView().findViewById(R.id.path_add).performClick();
        AddPathActivity add = Screens.launch(Tabs.next());
        ((TextInputView2) add.findViewById(R.id.input_path_name)).setText("河西环线");
        tap(add.findViewById(R.id.tv_path_area));
        Dialog areas = ShadowDialog.getLatestDialog();
        // The same dialog object takes one choice per level, in order: province, then city, then
        // district.
        choose(areas, "江苏省");
        choose(areas, "南京市");
        choose(areas, "建邺区");

        Tabs.drain();
        tap(add.findViewById(R.id.tv_polling_station));
        Activity picker = Screens.launch(Tabs.next());
        // A station inside the chosen district is offered.
        assertNotNull(check(picker, "河西变电站"));
        CheckBox[] other = new CheckBox[1];
        // There is no wait here: the check above already waited for the list. find leaves other[0]
        // null when no shown CheckBox has that text.
        find(picker.findViewById(R.id.picker_recyclerView), "鼓楼开闭所", other);
        assertNull("only the district's stations", other[0]);
    }

    /** A click on a form button, then the main looper runs (the buttons take one click at a time). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withTheMapShownARoutesEditButtonsAreReached() {
        // Runs on a small-screen configuration, so the map and the route's buttons have to share
        // the page.
        PathFragment routes = routes(InspectionsPlanManagerTest.openManager("13800000001"));
        RecyclerView list = routes.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        Tabs.drain();
        Shown.row(list, "鼓楼片区日常巡检").performClick();
        Activity details = Screens.launch(Tabs.next());
        ViewPager pages = details.findViewById(R.id.contentView);
        PathListPagerAdapter shown = (PathListPagerAdapter) pages.getAdapter();
        // Waits for two pages, one per seeded route, and for the current page's view.
        assertTrue(Screens.waitFor(() -> shown.getCount() == 2 && shown.getItem(pages.getCurrentItem()).getView() != null, 10000));
        View page = shown.getItem(pages.getCurrentItem()).getView();
        View edit = page.findViewById(R.id.tv_edit);
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(Screens.waitFor(edit::isShown, 10000));
        // the map takes its half of the screen, the route's buttons stay on the page
        assertTrue(details.findViewById(R.id.fragment_map).isShown());
        Tabs.drain();
        // Each button is tapped through Screens.tapShown, and the intent it started is checked
        // right after.
        Screens.tapShown(edit);
        assertEquals(AddPathActivity.class.getName(), Tabs.next().getComponent().getClassName());
        Screens.tapShown(page.findViewById(R.id.tv_edit_inspection_plan));
        assertEquals(EditInspectionPlanActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }

    private static void tap(View button) {
        // Clicks the button, then runs the looper for 50 ms so the action settles before the next
        // step.
        button.performClick();
        Screens.pass(50);
    }

    private static PathFragment routes(InspectionsPlanManager manager) {
        // Reaches the routes page through bottom tab 2 and inner tab 2.
        InspectionPlanTabsFragment tabs = InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        return Tabs.find(manager.getSupportFragmentManager(), PathFragment.class);
    }

    /** The stored route of that name that is not disabled, or null. */
    private static JsonObject stored(String name) {
        // Scans every row of the table and returns the first match in the order the store gives.
        for (JsonObject r : HostApplication.backend().store.all("inspection_routes")) {
            // Rows with a nonzero disabled flag are skipped, so a deleted route reads as null.
            if (name.equals(r.get("name").getAsString()) && r.get("disabled").getAsLong() == 0) return r;
        }
        return null;
    }

    private static void choose(Dialog dialog, String name) {
        // The first ListView found in the dialog's window holds the choices.
        ListView list = first(dialog.getWindow().getDecorView(), ListView.class);
        // Waits because the items can load after the dialog opens. The name is used as the failure
        // message.
        assertTrue(name, Screens.waitFor(() -> position(list, name) >= 0, 10000));
        int at = position(list, name);
        // Clicks with a null view and passes the position as the id too.
        list.performItemClick(null, at, at);
    }

    private static int position(ListView list, String name) {
        // Matches on String.valueOf of each adapter item, so each item must print as its name.
        // Returns -1 when nothing matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    private static CheckBox check(Activity picker, String station) {
        CheckBox[] row = new CheckBox[1];
        // The slot is reset on each poll so an earlier match is not kept. waitFor's result is
        // ignored here; the assertion below reports a miss.
        Screens.waitFor(() -> {
            row[0] = null;
            find(picker.findViewById(R.id.picker_recyclerView), station, row);
            return row[0] != null;
        }, 10000);
        assertNotNull(station, row[0]);
        return row[0];
    }

    private static void find(View view, String text, CheckBox[] out) {
        // Only a shown CheckBox counts. The search keeps going after a match, so the last matching
        // box in tree order wins.
        if (view instanceof CheckBox && view.isShown() && text.contentEquals(((CheckBox) view).getText())) out[0] = (CheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View view, Class<T> type) {
        // Searches depth first: the view itself, then its children from first to last. Returns
        // null when no view of the type is found.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T inner = first(((ViewGroup) view).getChildAt(i), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
