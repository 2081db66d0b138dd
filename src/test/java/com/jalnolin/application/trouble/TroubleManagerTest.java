package com.jalnolin.application.trouble;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.screenview.defectscreen.DefectDropdownLayout;

import java.lang.reflect.Field;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.trouble.details.TroubleDetailsActivity;
import com.jalnolin.application.trouble.details.TroubleDetailsFragment;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trouble manager (Operation tile), its history search and a trouble's details (issue 16, jobs 7 and 10). */
@RunWith(RobolectricTestRunner.class)
public class TroubleManagerTest {

    @Test
    public void theManagerListsTheCompanysTroublesAndOneOpensItsDetails() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        RecyclerView grid = operation.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));
        Tabs.tile(grid, main.getString(R.string.troublemanageractivity)).performClick();
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        Intent next = Tabs.next();
        assertEquals(TroubleManagerActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity manager = (FragmentActivity) Screens.launch(next);

        TroubleHistoryFragment history = Tabs.find(manager.getSupportFragmentManager(), TroubleHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0
                && Screens.describe(manager).contains("断路器外壳锈蚀"), 15000));
        // another company's trouble is not among them
        assertFalse(Screens.describe(manager).contains("2#出线下方树木生长过高"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.pass(50);
        Intent details = Tabs.next();
        assertEquals(TroubleDetailsActivity.class.getName(), details.getComponent().getClassName());
        long id = details.getLongExtra(TroubleDetailsFragment.TROUBLE_ID, -1);
        assertTrue(id > 0);
        Activity shown = Screens.launch(details);
        String info = Store.str(HostApplication.backend().store.byId("troubles", id), "more_info");
        assertTrue(Screens.waitFor(() -> Screens.describe(shown).contains(info), 15000));
    }

    @Test
    public void theHistoryIsSearchedByStatusAndStation() throws Exception {
        FragmentActivity manager = TroubleStatisticTest.openManager();
        TroubleHistoryFragment history = Tabs.find(manager.getSupportFragmentManager(), TroubleHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.contentView);
        // with no status chosen the list holds statuses 0, 1 and 3: 5001 and 5003, not 5002 (status 2)
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 15000));

        // the filter panel: only relieved ones
        DefectDropdownLayout dropdown = history.getView().findViewById(R.id.trouble_dropdown);
        dropdown.findViewById(R.id.filter_lay).performClick();
        Screens.pass(50);
        Field field = DefectDropdownLayout.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        View panel = ((PopupWindow) field.get(dropdown)).getContentView();
        ViewGroup states = panel.findViewById(R.id.rg_state);
        String relieved = "已排除";
        for (int i = 0; i < states.getChildCount(); i++) {
            if (relieved.contentEquals(((CheckBox) states.getChildAt(i)).getText())) ((CheckBox) states.getChildAt(i)).setChecked(true);
        }
        panel.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1
                && Screens.describe(manager).contains("电缆沟雨后积水约10cm"), 10000));

        // and of another station: none
        panel.findViewById(R.id.tv_station).performClick();
        Intent pick = Tabs.next();
        assertNotNull(pick);
        Station station = new Station();
        station.id = 12;
        station.name = Store.str(HostApplication.backend().store.byId("stations", 12), "name");
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_STATION", station));
        assertTrue(Screens.waitFor(() -> Screens.describe(manager).contains(manager.getString(R.string.exception_no_data)), 10000));
    }
}
