/*
 * Drives the operation statistics screen under Robolectric. open logs in, calls Tabs.drain and
 * launches StatisticsActivity directly. rows reads the item count of the table's adapter. One test
 * checks the team spinner against the member rows. The other steps the date window by month and
 * compares the start and end labels with dates formatted through DAY.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.host.AppHost;
import standin.host.Screens;

import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Operation statistics by company and team; no present screen opens it, so it is started as the tile would. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * The date assertions compare strings, so this pattern (four-digit year, then month and day,
     * joined by dots) must match what the screen prints.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private static FragmentActivity open() {
        AppHost.startAndLogin("13800000001", "123456");
        // Tabs.drain runs between login and launch, so whatever it holds is emptied before the
        // statistics screen opens.
        Tabs.drain();
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class));
    }

    private static int rows(FragmentActivity screen) {
        RecyclerView table = screen.findViewById(R.id.table_recyclerView);
        // -1 marks a table that has no adapter yet, so a wait for a row count can't pass before
        // data is bound; 0 would mean a real, empty table.
        return table.getAdapter() == null ? -1 : table.getAdapter().getItemCount();
    }

    @Test
    public void theCompanysPeopleAreCountedAndATeamNarrowsThem() {
        FragmentActivity screen = open();
        Spinner teams = screen.findViewById(R.id.team_spinner);
        // The spinner must hold three entries before rows are counted, so the team list has
        // loaded.
        assertTrue(Screens.waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 3, 10000));
        // a header row and the company's three members
        assertTrue(Screens.waitFor(() -> rows(screen) == 4, 10000));
        waitShown(screen, "张伟");
        assertTrue(Screens.describe(screen).contains("王强"));

        // Position 1 selects a single team. The table drops to a header plus two members, and a
        // member outside that team must no longer be shown.
        teams.setSelection(1);
        assertTrue(Screens.waitFor(() -> rows(screen) == 3, 10000));
        assertTrue(Screens.describe(screen), Screens.waitFor(() -> Screens.describe(screen).contains("李娜"), 10000));
        assertFalse(Screens.describe(screen).contains("张伟"));
    }

    @Test
    public void theMonthWindowStepsBackAWholeMonthAndForwardOnlyToToday() {
        FragmentActivity screen = open();
        TextView start = screen.findViewById(R.id.start_date_text);
        TextView end = screen.findViewById(R.id.end_date_text);
        LocalDate today = LocalDate.now();
        // The window opens as a single day, today to today; contentEquals compares against the
        // CharSequence from getText without converting it.
        assertTrue(Screens.waitFor(() -> today.format(DAY).contentEquals(start.getText()), 10000));
        assertEquals(today.format(DAY), end.getText().toString());

        screen.findViewById(R.id.month).performClick();
        Screens.pass(100);
        // The month button keeps today as the end and moves the start back to the first of the
        // current month.
        assertEquals(today.withDayOfMonth(1).format(DAY), start.getText().toString());
        assertEquals(today.format(DAY), end.getText().toString());

        screen.findViewById(R.id.start_date_button).performClick();
        Screens.pass(700);
        // Stepping back shows the whole previous month: with today in March, start is the first of
        // February and end is its last day, taken from lengthOfMonth so a leap year gives the
        // 29th.
        LocalDate last = today.withDayOfMonth(1).minusMonths(1);
        assertEquals(last.format(DAY), start.getText().toString());
        assertEquals(last.withDayOfMonth(last.lengthOfMonth()).format(DAY), end.getText().toString());

        // Stepping forward returns to the current month, ending at today rather than at the
        // month's last day, and the table must again show a header plus three members.
        screen.findViewById(R.id.end_date_button).performClick();
        Screens.pass(700);
        assertEquals(today.withDayOfMonth(1).format(DAY), start.getText().toString());
        assertEquals(today.format(DAY), end.getText().toString());
        assertTrue(Screens.waitFor(() -> rows(screen) == 4, 10000));
    }
}
