package com.jalnolin.application.trouble;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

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
import static org.junit.Assert.assertTrue;

/** The trouble manager (Operation tile) and a trouble's details (issue 16, jobs 7 and 10). */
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
}
