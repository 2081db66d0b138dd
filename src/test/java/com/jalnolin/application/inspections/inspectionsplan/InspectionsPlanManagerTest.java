/*
 * Helpers that drive the app from login to the inspection manager and its bottom-bar pages, plus
 * one test that checks the four tabs move the pager. openManager logs in and opens the manager's
 * tile. bar waits until the bar has children, because the tabs appear only once the permission
 * check has filled it. page builds on bar: it clicks a tab, then polls the fragment manager until
 * that page's fragment has a view. The other test classes call these static helpers, so every test
 * that opens the manager uses their waits and timeouts.
 */
package com.jalnolin.application.inspections.inspectionsplan;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.manager.InspectionManagerFragmentKt;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayFragment;
import com.jalnolin.application.inspections.statistic.InspectionStatisticFragmentKt;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordFragment;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The inspection manager: the Operation tile opens it, its bottom bar chooses its pages. */
@RunWith(RobolectricTestRunner.class)
public class InspectionsPlanManagerTest {

    /** Logs in and opens the inspection manager from its Operation tile. */
    public static InspectionsPlanManager openManager(String phone) {
        // startAndLogin returns the activity it launched, and openTile takes it as a
        // FragmentActivity.
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin(phone, "123456");
        return OperationTileSteps.openTile(main, R.string.inspectionsplanmanager);
    }

    /** The manager's bottom bar, once the permission check has filled it. */
    public static BottomBar bar(InspectionsPlanManager manager) {
        // The manager's root fragment is looked up by the content container id. If it were absent,
        // the lambda below would throw instead of waiting.
        InspectionManagerFragmentKt host = (InspectionManagerFragmentKt) manager.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The poll lasts up to 10 seconds. It needs both a non-null bar and at least one child,
        // because an empty bar means the tabs are not filled yet.
        assertTrue(Screens.waitFor(() -> host.getMBottomBar() != null && host.getMBottomBar().getChildCount() > 0, 10000));
        return host.getMBottomBar();
    }

    /** Taps the bottom-bar tab at the position and returns its page. */
    public static <T extends android.support.v4.app.Fragment> T page(InspectionsPlanManager manager, int tab, Class<T> type) {
        // The tab index is the child position in the bar. An index past the last child gives null,
        // and the click then throws.
        bar(manager).getChildAt(tab).performClick();
        // Lets the main looper run the tab change before polling starts.
        Screens.pass(100);
        // Waits for both the fragment and its view, because a fragment can be found before its
        // view exists. find is called on every poll so each check reads a fresh result.
        assertTrue(Screens.waitFor(() -> Tabs.find(manager.getSupportFragmentManager(), type) != null
                && Tabs.find(manager.getSupportFragmentManager(), type).getView() != null, 5000));
        return Tabs.find(manager.getSupportFragmentManager(), type);
    }

    @Test
    public void theTileOpensTheManagerWhoseFourTabsShowTheirPages() {
        InspectionsPlanManager manager = openManager("13800000002");
        BottomBar bar = bar(manager);
        // Four tabs in the bar and four pages in the pager must match, so tab index i selects page
        // i.
        assertEquals(4, bar.getChildCount());
        assertTrue(Screens.describe(manager).contains("我的巡检"));
        ViewPager pages = (ViewPager) manager.findViewById(R.id.contentView);
        assertEquals(4, pages.getAdapter().getCount());
        // The first page is selected when the manager opens, and it is the day-plan fragment.
        assertEquals(0, pages.getCurrentItem());
        assertNotNull(Tabs.find(manager.getSupportFragmentManager(), InspectionPlanByDayFragment.class));

        // A direct click checks that the pager moves to item 1 at once. page() then clicks again
        // and waits for the fragment's view.
        bar.getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(page(manager, 1, InspectionStatisticFragmentKt.class));
        // For tab 2 the looper runs before the current item is checked.
        bar.getChildAt(2).performClick();
        Screens.pass(100);
        assertEquals(2, pages.getCurrentItem());
        assertNotNull(page(manager, 2, InspectionPlanTabsFragment.class));
        // page() does the click for tab 3 itself, so the pager position is checked after it
        // returns.
        assertNotNull(page(manager, 3, InspectionRecordFragment.class));
        assertEquals(3, pages.getCurrentItem());
    }
}
