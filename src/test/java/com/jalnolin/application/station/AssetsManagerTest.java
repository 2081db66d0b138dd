/*
 * Exercises the asset manager reached from the Operation tab, and the station picker it opens from
 * its toolbar search action. tapOperationTile logs in, drains the Intents queued at start-up, and
 * finds the grid by its adapter's class name. It then clicks the tile whose bound row shows the
 * title. pickerRow measures and lays out the picker list itself and polls for a row by name;
 * StationPickerModesTest reuses it. The tests check the station title and circuit tree, hand the
 * picker's result back to the asset screen, and follow favourite toggles into the backend Store.
 */
package com.jalnolin.application.station;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.assets.AssetsManagerActivity;
import com.jalnolin.application.assets.StationAssetsFragment;
import com.jalnolin.application.assets.circuit.StationCircuitFragment;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.treeview.TreeNodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The asset manager (Operation tile) and the station picker it switches stations with. */
@RunWith(RobolectricTestRunner.class)
public class AssetsManagerTest {

    /** Logs in and taps the Operation tab's tile with the given title. */
    static Activity tapOperationTile(String title) {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        // Draining the queue keeps StationSteps.next from returning an Activity the main screen
        // started before the tile tap.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for at its start
        }
        OperationFragment operation = StationSteps.waitForFragment(main, OperationFragment.class);
        RecyclerView grid = null;
        // The grid is chosen by an adapter class name ending in EntriesAdapter, and when several
        // match, the last one found wins.
        for (View v : StationSteps.views(operation.getView(), RecyclerView.class)) {
            RecyclerView rv = (RecyclerView) v;
            if (rv.getAdapter() != null && rv.getAdapter().getClass().getName().endsWith("EntriesAdapter")) grid = rv;
        }
        assertNotNull(grid);
        RecyclerView entries = grid;
        // This wait is not asserted, and an adapter that stays empty falls through to the
        // AssertionError below.
        Screens.waitFor(() -> entries.getAdapter().getItemCount() > 0, 5000);
        // Each position gets a fresh holder that is created and bound by hand instead of read from
        // the RecyclerView's children, so a tile that is not laid out can still be clicked.
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) entries.getAdapter();
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(entries, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // The title is matched against StationSteps.texts first, and otherwise against the
            // joined text of every TextView in the row.
            if (StationSteps.texts(holder.itemView).contains(title) || textOf(holder.itemView).contains(title)) {
                holder.itemView.performClick();
                // Only the first matching tile is clicked, and the Activity it started is
                // returned.
                return StationSteps.next();
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** The picker's row (its name view) of the station, once the list shows it; null when it does not within the time. */
    public static TextView pickerRow(Activity picker, String station, long timeoutMs) {
        // Each poll measures and lays out the list at exactly 480x2000 px so its rows exist as
        // child views; rows that would fall below that height are never created.
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.picker_recyclerView);
        // A one-element array lets the lambda hand the found row back out.
        TextView[] row = new TextView[1];
        Screens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (View v : StationSteps.views(list, TextView.class)) {
                // Only R.id.text1 views whose whole text equals the name count, and a later match
                // replaces an earlier one.
                if (v.getId() == R.id.text1 && station.equals(((TextView) v).getText().toString())) row[0] = (TextView) v;
            }
            return row[0] != null;
        }, timeoutMs);
        // Callers pass a timeout of 0 where they expect the row to be absent and want no wait.
        return row[0];
    }

    public static TextView pickerRow(Activity picker, String station) {
        return pickerRow(picker, station, 10000);
    }

    private static String textOf(View root) {
        StringBuilder out = new StringBuilder();
        // Each text is followed by a newline, so a name is found with contains across all the
        // row's views.
        for (View v : StationSteps.views(root, TextView.class)) out.append(((TextView) v).getText()).append('\n');
        return out.toString();
    }

    private static TreeNodeView node(View root, String name) {
        for (View v : StationSteps.views(root, TreeNodeView.class)) {
            // Returns the first node whose text contains the name, so a longer name that includes
            // it also matches.
            if (textOf(v).contains(name)) return (TreeNodeView) v;
        }
        return null;
    }

    @Test
    public void assetTileShowsAStationsCircuitsAndThePickerSwitchesStation() {
        // The asset screen opens on a default station, whose name and circuit tree must be shown
        // before the test switches station.
        Activity assets = tapOperationTile("资产管理");
        assertTrue(assets instanceof AssetsManagerActivity);
        StationAssetsFragment page = StationSteps.waitForFragment((FragmentActivity) assets, StationAssetsFragment.class);
        TextView title = (TextView) page.getView().findViewById(R.id.tv_station_name);
        assertTrue(Screens.waitFor(() -> "鼓楼开闭所".equals(title.getText().toString()), 10000));
        StationCircuitFragment circuits = StationSteps.waitForFragment((FragmentActivity) assets, StationCircuitFragment.class);
        assertTrue(Screens.waitFor(() -> node(circuits.getView(), "1#主变回路") != null, 10000));

        Toolbar toolbar = (Toolbar) page.getView().findViewById(R.id.toolbar);
        // The search action is the one that starts the picker.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Activity picker = StationSteps.next();
        assertTrue(picker instanceof StationPickActivity2);
        TextView row = pickerRow(picker, "新街口配电房");
        assertNotNull("the picker lists the user's stations", row);
        row.performClick();
        // Tapping a row finishes the picker with a result whose SELECTED_STATION holds station 12.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        Station chosen = result.getParcelableExtra("SELECTED_STATION");
        assertEquals(12L, chosen.id);
        // Robolectric does not deliver activity results by itself, so the result is handed back
        // with the request Intent StationSteps recorded. The title and tree must then switch, and
        // the old circuit must be gone.
        shadowOf(assets).receiveResult(StationSteps.lastIntent, Activity.RESULT_OK, result);
        assertTrue(Screens.waitFor(() -> "新街口配电房".equals(title.getText().toString()), 5000));
        assertTrue(Screens.waitFor(() -> node(circuits.getView(), "变压器回路") != null
                && node(circuits.getView(), "1#主变回路") == null, 10000));
    }

    @Test
    public void pickerStarsAndUnstarsAFavouriteStation() {
        Activity assets = tapOperationTile("资产管理");
        StationAssetsFragment page = StationSteps.waitForFragment((FragmentActivity) assets, StationAssetsFragment.class);
        Screens.waitFor(() -> "鼓楼开闭所".equals(((TextView) page.getView().findViewById(R.id.tv_station_name)).getText().toString()), 10000);
        ((Toolbar) page.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        Activity picker = StationSteps.next();
        TextView row = pickerRow(picker, "新街口配电房");
        assertNotNull(row);
        // The star is looked up in the row's parent, the view that holds the whole list item.
        View star = ((View) row.getParent()).findViewById(R.id.iv_fav);
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        Store store = HostApplication.backend().store;
        // Starring must write a favorites record for station 12 and user 1 to the backend Store.
        assertTrue(Screens.waitFor(() -> store.first("favorites", f -> Store.num(f, "rel_id") == 12 && Store.num(f, "user") == 1) != null, 10000));
        // The row is looked up again on each poll because the list may rebind and replace the old
        // view.
        assertTrue(Screens.waitFor(() -> pickerRow(picker, "新街口配电房", 0) != null
                && ((View) pickerRow(picker, "新街口配电房", 0).getParent()).findViewById(R.id.iv_fav).isSelected(), 5000));

        ((View) pickerRow(picker, "新街口配电房").getParent()).findViewById(R.id.iv_fav).performClick();
        // A second tap must delete that record and clear the star's selected state.
        assertTrue(Screens.waitFor(() -> store.first("favorites", f -> Store.num(f, "rel_id") == 12 && Store.num(f, "user") == 1) == null, 10000));
        assertTrue(Screens.waitFor(() -> pickerRow(picker, "新街口配电房", 0) != null
                && !((View) pickerRow(picker, "新街口配电房", 0).getParent()).findViewById(R.id.iv_fav).isSelected(), 5000));
    }
}
