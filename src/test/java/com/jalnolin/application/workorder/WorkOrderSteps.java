package com.jalnolin.application.workorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.station.StationSteps;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.workorder.orderlist.OrderListFragment;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.common.model.SysUser;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test steps of the work-order screens: the manager from the Operation tile, taps, dialogs, pickers. */
public final class WorkOrderSteps {
    private WorkOrderSteps() {
    }

    public static Store store() {
        return HostApplication.backend().store;
    }

    /** Logs in as the user and opens the work-order manager from its Operation tile. */
    public static WorkorderManagerActivity openManager(String phone) {
        return openManager((FragmentActivity) AppHost.startAndLogin(phone, "123456"));
    }

    /** Opens the work-order manager from the Operation tile of the main screen. */
    public static WorkorderManagerActivity openManager(FragmentActivity main) {
        return OperationTileSteps.openTile(main, R.string.workordermanageractivity);
    }

    /** The manager's list page, shown, with its rows loaded. */
    public static OrderListFragment listPage(WorkorderManagerActivity manager) {
        ((android.support.v4.view.ViewPager) manager.findViewById(R.id.pager)).setCurrentItem(1);
        Screens.pass(100);
        OrderListFragment list = Tabs.find(manager.getSupportFragmentManager(), OrderListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.order_recycler_view);
        shows(manager, () -> rows.getAdapter().getItemCount() > 0, 15000);
        return list;
    }

    /** Lets the screen work until the condition holds; fails with what it shows. */
    public static void shows(Activity screen, java.util.function.BooleanSupplier condition, long ms) {
        boolean ok = Screens.waitFor(condition, ms);
        assertTrue(Screens.describe(screen), ok);
    }

    public static void click(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
        Screens.pass(600);
    }

    /** Taps the view as shown (see {@link #inSight}). */
    public static void tap(View view) {
        inSight(view);
        click(view);
    }

    /** The view as shown (see {@link Screens#assertShown}), and a text view shows a word. */
    public static void inSight(View view) {
        Screens.assertShown(view);
        if (view instanceof android.widget.TextView) {
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " shows a word", ((android.widget.TextView) view).getText().length() > 0);
        }
    }

    /** Waits for a new list dialog and picks the item with the text. */
    public static void pick(AlertDialog before, String text) {
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (text.contentEquals(items[i].toString())) {
                shadowOf(dialog).clickOnItem(i);
                Screens.pass(100);
                return;
            }
        }
        throw new AssertionError(text + " not among " + java.util.Arrays.toString(items));
    }

    /** A user as the user picker hands it back. */
    public static ArrayList<SysUser> users(long... ids) {
        ArrayList<SysUser> list = new ArrayList<>();
        for (long id : ids) {
            SysUser u = new SysUser();
            u.id = id;
            u.name = Store.str(store().byId("users", id), "name");
            u.phone = Store.str(store().byId("users", id), "phone");
            list.add(u);
        }
        return list;
    }

    /** Answers the screen the app asked for with the result, as the picker would. */
    public static Intent answer(Activity from, Intent extras) {
        Intent asked = Tabs.next();
        assertNotNull("no screen asked for", asked);
        shadowOf(from).receiveResult(asked, Activity.RESULT_OK, extras);
        Screens.pass(200);
        return asked;
    }
    /** Opens the station from the map and taps its work-order record: the station's own order list. */
    public static OrderListFragment stationOrderList(String name) {
        StationActivityV2 station = StationSteps.openFromMap(name);
        shows(station, () -> StationSteps.fragment(station.getSupportFragmentManager(), StationBasicFragment.class) != null, 5000);
        tap(StationSteps.fragment(station.getSupportFragmentManager(), StationBasicFragment.class).getView().findViewById(R.id.tv_work_order_record));
        FragmentActivity orders = Screens.launch(Tabs.next());
        return Tabs.find(orders.getSupportFragmentManager(), OrderListFragment.class);
    }

    /** Taps the list's row of the order and opens the details screen it asks for. */
    public static FragmentActivity openFromList(FragmentActivity manager, OrderListFragment list, long id) {
        RecyclerView rows = list.getView().findViewById(R.id.order_recycler_view);
        String content = Store.str(store().byId("work_orders", id), "task_content");
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            Screens.pass(20);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            android.widget.TextView text = holder.itemView.findViewById(R.id.order_content);
            if (text.getText().toString().startsWith(content)) {
                holder.itemView.performClick();
                Screens.pass(50);
                Intent next = Tabs.next();
                assertEquals(id, next.getLongExtra("id", -1));
                FragmentActivity details = Screens.launch(next);
                String code = Store.str(store().byId("work_orders", id), "code");
                boolean shown = Screens.waitFor(() -> Screens.describe(details).contains(code), 15000);
                assertTrue(Screens.describe(details), shown);
                return details;
            }
        }
        throw new AssertionError("no row of order " + id);
    }

    /** The contents of all the list's rows, scrolled through, one a line. */
    public static String rows(RecyclerView rows) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            Screens.pass(20);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            out.append(((android.widget.TextView) holder.itemView.findViewById(R.id.order_content)).getText()).append('\n');
        }
        return out.toString();
    }

    /** Confirms the latest confirmation dialog. */
    public static void confirm() {
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.pass(300);
    }

    /** Confirms the date/time picker shown (the stand-in's OK) with what it shows. */
    public static void pickShownDate() {
        assertTrue(Screens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5000));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.pass(100);
    }

    /** The records (history) of the stored order, as text. */
    public static String records(long id) {
        return String.valueOf(store().byId("work_orders", id).get("records"));
    }
    /** The first text view under the root whose text contains the words, or null. */
    public static android.widget.TextView text(View root, String words) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(words)
                && root.getVisibility() == View.VISIBLE) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = text(group.getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with the id in the same row (the nearest parent holding one) as the text. */
    public static View inRow(View text, int id) {
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
