/*
 * Exercises the monthly report screen opened from the Operation tile. It covers the report list
 * grouped by station, a report opened as a web page on the details screen, sharing that page's
 * link, filtering by a picked customer, the inspection-records tab, and a visitor account. Month
 * labels come from ym, counted back from today, so the expected rows follow the seed data on
 * whatever day the run falls. Every click that starts a screen only queues an intent: the test
 * takes it with Tabs.next, checks it and launches it itself with Screens.launch. The page content
 * is read by fetching the URL the WebView last loaded from the local server.
 */
package com.jalnolin.application.statisticsreport;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordFragment;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsActivity;
import com.jalnolin.application.station.AssetsManagerTest;
import com.jalnolin.common.model.MonthReportGroup;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.ProgressX5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.net.URL;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Scanner;

import standin.host.Screens;

import static com.jalnolin.application.statisticsreport.OperationTileSteps.openTile;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.text;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monthly operation reports: listed by station, each opened as its own page, and shared. */
@RunWith(RobolectricTestRunner.class)
public class MonthReportsTest {

    /**
     * Formats the month monthsAgo before today as the list shows it. In month 3 of year Y, ym(1)
     * gives Y年02月; in month 1, ym(1) gives (Y-1)年12月, because minusMonths rolls the year.
     */
    private static String ym(int monthsAgo) {
        LocalDate d = LocalDate.now().minusMonths(monthsAgo);
        return String.format(Locale.US, "%d年%02d月", d.getYear(), d.getMonthValue());
    }

    /**
     * Builds a fresh menu and runs the activity's own onCreateOptionsMenu, so the result reflects
     * the state at the moment of the call. Callers poll it, because the answer can change while
     * the details screen loads.
     */
    private static boolean shareShown(FragmentActivity details) {
        RoboMenu menu = new RoboMenu(details);
        details.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_share_report).isVisible();
    }

    /**
     * The operator account sees three station groups and not 观前配电室. Last month's report of the
     * first group opens the details screen with its page from the local server, and sharing sends
     * that page's URL through a chooser.
     */
    @Test
    public void theCompanysReportsAreListedByStationAndOneOpensAsItsPageToShare() {
        MonthReportManagerActivity manager = openTile("13800000001", "123456", R.string.monthreportmanageractivity);
        ExpandableListView list = (ExpandableListView) manager.findViewById(R.id.swipe_list);
        // The wait also covers the adapter still being null before the first load.
        assertTrue(Screens.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3, 10000));
        waitShown(manager, "鼓楼开闭所");
        assertTrue(Screens.describe(manager).contains("新街口配电房"));
        assertTrue(Screens.describe(manager).contains("河西变电站"));
        // 观前配电室 belongs to the second customer, as the picked-customer test shows.
        assertFalse(Screens.describe(manager).contains("观前配电室"));

        // Expanding group 0 should show last month and the month three months back.
        list.expandGroup(0);
        waitShown(manager, ym(1));
        assertTrue(Screens.describe(manager).contains(ym(3)));
        ((View) text(list, ym(1)).getParent()).performClick();
        // The click only queued the intent, so the test checks its target before starting it.
        Intent open = Tabs.next();
        assertEquals(MonthReportDetailsActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity details = Screens.launch(open);
        waitShown(details, "鼓楼开闭所 " + ym(1));
        WebView page = (WebView) ((ProgressX5WebView) details.findViewById(R.id.web_view)).getView();
        // The URL must be the static month_report.html on the local host, on any port, with
        // report=1. The URL itself is the failure message.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().matches("http://127\\.0\\.0\\.1:\\d+/static/report/month_report\\.html\\?report=1"));

        // The wait stops as soon as the share item turns visible.
        assertTrue(Screens.waitFor(() -> shareShown(details), 10000));
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_report));
        Intent chooser = Tabs.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the exact page URL, so a different report id or host
        // fails.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(shadowOf(page).getLastLoadedUrl()));
    }

    /** Expands the station's group alone, scrolled to its top, taps its report of the month and reads the page the details screen loads. */
    private static String reportPage(MonthReportManagerActivity manager, ExpandableListView list, String station, int monthsAgo) throws Exception {
        // Collapses every other group so that only the wanted station's months are on screen.
        // Otherwise the ym(monthsAgo) row of another station could match first.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (station.equals(((MonthReportGroup) list.getExpandableListAdapter().getGroup(g)).name)) {
                list.expandGroup(g);
                // setSelectedGroup scrolls the expanded group to the top so its child rows are
                // laid out and shown.
                list.setSelectedGroup(g);
            } else list.collapseGroup(g);
        }
        waitShown(manager, ym(monthsAgo));
        ((View) text(list, ym(monthsAgo)).getParent()).performClick();
        // Takes the intent queued by the click and starts the details screen.
        FragmentActivity details = Screens.launch(Tabs.next());
        WebView page = (WebView) ((ProgressX5WebView) details.findViewById(R.id.web_view)).getView();
        // The loaded URL is set only after the details screen has loaded, so the test waits for it
        // before reading.
        assertTrue(Screens.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 10000));
        // Fetches the page body over HTTP. The \A delimiter makes the whole stream one token, and
        // an empty body returns "" instead of throwing.
        try (Scanner in = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /**
     * Two reports must each show only their own station and month.
     */
    @Test
    public void twoReportsShowPagesOfTheirOwnStationAndMonth() throws Exception {
        MonthReportManagerActivity manager = openTile("13800000001", "123456", R.string.monthreportmanageractivity);
        ExpandableListView list = (ExpandableListView) manager.findViewById(R.id.swipe_list);
        assertTrue(Screens.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3, 10000));
        String first = reportPage(manager, list, "鼓楼开闭所", 1);
        assertTrue(first, first.contains("鼓楼开闭所") && first.contains(ym(1)));
        // 河西变电站 has no customer: its page leaves the customer empty
        String second = reportPage(manager, list, "河西变电站", 2);
        assertTrue(second, second.contains("河西变电站") && second.contains(ym(2)) && second.contains("客户：</p>"));
        // Fails if the second page reuses the first report's station or month, or prints null for
        // a missing field.
        assertFalse(second, second.contains("鼓楼开闭所") || second.contains(ym(1)) || second.contains("null"));
    }

    /**
     * Picking the second customer narrows the list to its single station, 观前配电室, and shows that
     * customer's name.
     */
    @Test
    public void aPickedCustomerShowsItsOwnStationsReports() {
        MonthReportManagerActivity manager = openTile("13800000001", "123456", R.string.monthreportmanageractivity);
        ExpandableListView list = (ExpandableListView) manager.findViewById(R.id.swipe_list);
        assertTrue(Screens.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3, 10000));
        // Drops the intents queued while loading, so the next one taken is the picker's.
        Tabs.drain();
        manager.findViewById(R.id.linear_customer).performClick();
        // Lets 700 ms pass for the click to queue the picker intent.
        Screens.pass(700);
        Intent pick = Tabs.next();
        // The picker must be asked for PICK_MODE 7; a missing extra reads as -1 and fails.
        assertEquals(7, pick.getIntExtra("PICK_MODE", -1));
        // the picker lists the customers: the company and the companies below it
        Activity picker = Screens.launch(pick);
        assertNotNull(AssetsManagerTest.pickerRow(picker, "华云电力运维"));
        TextView customer = AssetsManagerTest.pickerRow(picker, "华云电力运维二分公司");
        assertNotNull(customer);
        customer.performClick();
        // The picker finishes itself on the row click.
        assertTrue(picker.isFinishing());
        // The picker was launched by hand, so the manager receives its result by hand too, through
        // receiveResult.
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // One group after the filter: only the second customer's station remains.
        assertTrue(Screens.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1, 10000));
        waitShown(manager, "观前配电室");
        // the reports tab's own list: the records tab beside it reloads for the customer on its own
        assertNull(text(list, "鼓楼开闭所"));
        assertEquals("华云电力运维二分公司", ((TextView) manager.findViewById(R.id.tv_customer)).getText().toString());
    }

    @Test
    public void theSecondTabListsTheMonthsInspectionRecordsByStation() {
        MonthReportManagerActivity manager = openTile("13800000001", "123456", R.string.monthreportmanageractivity);
        TabLayout tabs = (TabLayout) manager.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Lets 100 ms pass before the fragment is looked up.
        Screens.pass(100);
        InspectionRecordFragment records = Tabs.find(manager.getSupportFragmentManager(), InspectionRecordFragment.class);
        ExpandableListView list = records.getView().findViewById(R.id.swipe_list);
        // today's finished round of the seed data at 鼓楼开闭所
        assertTrue(Screens.waitFor(() -> text(list, "鼓楼开闭所") != null, 10000));
    }

    /**
     * The visitor sees one station, 体验电站, and can open its report from two months ago. The share
     * item stays hidden and no further intent is queued.
     */
    @Test
    public void aVisitorSeesOnlyItsCompanysStationAndCannotShare() {
        MonthReportManagerActivity manager = openTile("00000000000", "12345", R.string.monthreportmanageractivity);
        ExpandableListView list = (ExpandableListView) manager.findViewById(R.id.swipe_list);
        assertTrue(Screens.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1, 10000));
        waitShown(manager, "体验电站");
        list.expandGroup(0);
        waitShown(manager, ym(2));
        ((View) text(list, ym(2)).getParent()).performClick();
        FragmentActivity details = Screens.launch(Tabs.next());
        waitShown(details, "体验电站 " + ym(2));
        // A fixed 1.5 s wait, so a share item that appeared late would be visible before the
        // negative check.
        Screens.waitFor(() -> false, 1500);
        assertFalse(shareShown(details));
        // Nothing was shared or started after the details screen opened.
        assertNull(Tabs.next());
    }
}
