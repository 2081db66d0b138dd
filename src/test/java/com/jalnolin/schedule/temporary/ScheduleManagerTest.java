/*
 * Exercises the duty-schedule manager, opened from its tile as a seeded member of team 102. The
 * tests cover the default team and views, adding a duty mode, switching teams, clearing a day,
 * adding tomorrow's shift from the edit popup, and the four tab views. Most steps wait on onToday,
 * which scrolls every day grid that exists to today's column before describing the screen. Cells
 * off screen are not bound and would be missing from that text. Store rows inserted before open()
 * decide which teams the user has, and results are checked both in the store and on screen.
 */
package com.jalnolin.schedule.temporary;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModeActivity;
import com.jalnolin.schedule.temporary.edit.ScheduleEditFragment;
import com.jalnolin.schedule.temporary.station.ScheduleStationFragment;
import com.jalnolin.schedule.temporary.team.ScheduleTeamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jalnolin.schedule.temporary.edit.content.EditContentFragment;
import com.jalnolin.schedule.temporary.team.content.TeamContentFragment;
import com.jalnolin.schedule.temporary.time.content.TimeContentFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The duty-schedule manager. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleManagerTest {

    private static ScheduleReActivity open() {
        // Every test opens the manager here. Rows a test inserts into the store must be in place
        // before this call.
        return (ScheduleReActivity) TourSteps.openTile("13800000001", R.string.schedulereactivity, ScheduleReActivity.class);
    }

    @Test
    public void theManagerOpensOnTheUsersTeamAndShowsItsSchedule() {
        ScheduleReActivity activity = open();
        // the user is a member of one team: it is the team shown, and today's duty of it is listed
        assertTrue(Screens.waitFor(() -> onToday(activity).contains("张伟 白班"), 10000));
        // With one team, the shown team is that team and the user has change access.
        assertEquals(1, activity.getTeamItems().length);
        assertEquals("运维二班", activity.getTeamItems()[0]);
        String screen = Screens.describe(activity);
        assertTrue(screen, screen.contains("河西变电站") && screen.contains("电站") && screen.contains("个人"));
        assertTrue(activity.getChangeAccess());
    }

    @Test
    public void aDutyModeIsAddedFromTheEditorAndListed() {
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> onToday(activity).contains("张伟 白班"), 10000));
        ScheduleEditFragment edit = Tabs.find(activity.getSupportFragmentManager(), ScheduleEditFragment.class);
        assertNotNull(edit);
        // Emptied just before the tap, so the next intent read is the one the add-mode tap starts.
        Tabs.drain();
        edit.getView().findViewById(R.id.add_mode).performClick();
        Intent next = Tabs.next();
        assertEquals(AddEditScheduleModeActivity.class.getName(), next.getComponent().getClassName());
        AddEditScheduleModeActivity modes = (AddEditScheduleModeActivity) Screens.launch(next);
        RecyclerView list = (RecyclerView) modes.findViewById(R.id.schedule_mode_list);
        // The team starts with one mode. The add button must also lie in the visible area before
        // it is clicked.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
        assertTrue("the add button is on the screen", Screens.waitFor(() -> modes.findViewById(R.id.schedule_mode_add).getGlobalVisibleRect(new Rect()), 5000));

        modes.findViewById(R.id.schedule_mode_add).performClick();
        // With an empty name, saving only shows the empty-name toast.
        assertEquals(modes.getString(R.string.schedule_mode_name_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) (android.view.View) modes.findViewById(R.id.schedule_mode_name)).setText("中班");
        modes.findViewById(R.id.schedule_mode_add).performClick();
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The new mode must belong to team 102 with start_hms 900. The test never enters 900, so
        // that value comes from what the screen fills in by default.
        assertNotNull(HostApplication.backend().store.first("duty_modes",
                d -> Store.num(d, "team") == 102 && "中班".equals(Store.str(d, "name")) && Store.num(d, "start_hms") == 900));
        // The list reloads to two modes after the save.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        assertTrue(Screens.describe(modes).contains("中班"));
    }

    @Test
    public void aMemberOfTwoTeamsSwitchesTheTeamViewToTheSecond() {
        // the user is also a member of 运维一班: his dialog lists his two teams, without an all-teams entry
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        member.addProperty("team", 101);
        member.addProperty("user", 1);
        HostApplication.backend().store.insert("team_members", member);
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> onToday(activity).contains("张伟 白班"), 10000));
        assertEquals(2, activity.getTeamItems().length);
        ScheduleTeamFragment team = Tabs.find(activity.getSupportFragmentManager(), ScheduleTeamFragment.class);
        android.widget.TextView title = (android.widget.TextView) team.getView().findViewById(R.id.title_team);
        assertEquals(activity.getTeamItems()[0], title.getText().toString());
        title.performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // Picks position 1 in the dialog; the title must then read the second team item.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertTrue(Screens.waitFor(() -> activity.getTeamItems()[1].equals(title.getText().toString()), 10000));
    }

    @Test
    public void aTeamWithoutDutyStationsShowsNoneOfTheLastTeamsStations() {
        // the user is also a member of a new team that has no duty station yet
        Store store = HostApplication.backend().store;
        com.google.gson.JsonObject team = new com.google.gson.JsonObject();
        team.addProperty("company", 1);
        team.addProperty("name", "运维三班");
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        // insert returns the stored row with its id, which links the new membership to the new
        // team.
        member.addProperty("team", Store.num(store.insert("teams", team), "id"));
        member.addProperty("user", 1);
        store.insert("team_members", member);
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> onToday(activity).contains("张伟 白班"), 10000));
        ScheduleStationFragment page = Tabs.find(activity.getSupportFragmentManager(), ScheduleStationFragment.class);
        android.widget.TextView station = (android.widget.TextView) page.getView().findViewById(R.id.title_station);
        // The station title must first be filled from the current team, so that any leftover text
        // after the switch would show.
        assertTrue(Screens.waitFor(() -> station.getText().length() > 0, 10000));
        page.getView().findViewById(R.id.title_team).performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // Position 1 is the new team, which has no stations. The page must show the no-station
        // text, and the title must be emptied rather than keep the previous team's station.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertTrue(texts(page.getView()), Screens.waitFor(() -> texts(page.getView()).contains("没有值守电站"), 10000));
        assertEquals("", station.getText().toString());
    }

    /** The editor's cell whose tag reads the text, or null. */
    private static android.view.View cell(RecyclerView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.TextView tag = (android.widget.TextView) grid.getChildAt(i).findViewById(R.id.gv_tv_tag);
            if (tag != null && tag.getVisibility() == android.view.View.VISIBLE && tag.getText().toString().contains(text)) return grid.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aDayOfTheScheduleIsClearedInTheEditorAndSaved() {
        // Today as a yyyyMMdd number, the form of the ymd field.
        long today = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> onToday(activity).contains("张伟 白班"), 10000));
        ScheduleEditFragment edit = Tabs.find(activity.getSupportFragmentManager(), ScheduleEditFragment.class);
        // This tap switches the manager into edit mode, as getIsEdit confirms.
        edit.getView().findViewById(R.id.tv_save).performClick();
        assertTrue(activity.getIsEdit());
        EditContentFragment content = Tabs.find(activity.getSupportFragmentManager(), EditContentFragment.class);
        RecyclerView grid = (RecyclerView) content.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> onToday(activity) != null && cell(grid, "白班") != null, 10000));
        cell(grid, "白班").performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        android.widget.ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Item 2 of the cell's choice list clears the day. Member 1's row for today in team 102
        // must then be gone from the store.
        choices.performItemClick(null, 2, 2);
        assertTrue(Screens.waitFor(() -> HostApplication.backend().store.first("schedules", r -> Store.num(r, "team") == 102
                && Store.num(r, "member") == 1 && Store.num(r, "ymd") == today) == null, 10000));
        // the editor leaves edit mode and the cleared day shows no duty
        assertTrue(Screens.waitFor(() -> !activity.getIsEdit(), 10000));
        assertTrue(Screens.waitFor(() -> onToday(activity) != null && cell(grid, "白班") == null, 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tomorrowGetsTheDayShiftFromTheEditPopupAndIsSaved() {
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        // Builds yyyyMMdd from parts: month 3 and day 9 add 300 + 9 = 309 to year × 10000.
        long ymd = tomorrow.getYear() * 10000L + tomorrow.getMonthValue() * 100 + tomorrow.getDayOfMonth();
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> onToday(activity).contains("张伟 白班"), 10000));
        ScheduleEditFragment edit = Tabs.find(activity.getSupportFragmentManager(), ScheduleEditFragment.class);
        edit.getView().findViewById(R.id.tv_save).performClick();
        EditContentFragment content = Tabs.find(activity.getSupportFragmentManager(), EditContentFragment.class);
        RecyclerView grid = (RecyclerView) content.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> onToday(activity) != null && cell(grid, "白班") != null, 10000));
        cell(grid, "白班").performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // Item 0 opens the edit popup. It is a PopupWindow, so it is reached through the
        // application's shadow instead of a dialog.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        android.view.View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the start and end hours are the custom mode's, shown only while 自定义 is on
        android.view.View hours = popup.findViewById(R.id.tv_start_hms);
        // The hour fields stay hidden until 自定义 is toggled on, and a second toggle hides them
        // again.
        assertFalse(hours.isShown());
        popup.findViewById(R.id.tv_custom).performClick();
        assertTrue(hours.isShown() && popup.findViewById(R.id.tv_end_hms).isShown());
        popup.findViewById(R.id.tv_custom).performClick();
        assertFalse(hours.isShown());

        // the start date is tomorrow, the mode one single day, the duty 白班
        popup.findViewById(R.id.tv_start_year).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one.
        day.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        popup.findViewById(R.id.tv_module3).performClick();
        android.widget.ListView duties = (android.widget.ListView) popup.findViewById(R.id.listview_duty);
        int row = 0;
        while (!duties.getAdapter().getItem(row).toString().startsWith("白班")) row++;
        // ListView children cover only the rows on screen, so the child index is the row minus the
        // first visible position.
        duties.performItemClick(duties.getChildAt(row - duties.getFirstVisiblePosition()), row, row);
        popup.findViewById(R.id.button_sure).performClick();

        Store store = HostApplication.backend().store;
        // The shift's duty code is read from team 102's modes, so the saved schedule row can be
        // matched on it.
        long dayShift = Store.num(store.first("duty_modes", d -> Store.num(d, "team") == 102 && "白班".equals(Store.str(d, "name"))), "duty");
        assertTrue(Screens.waitFor(() -> store.first("schedules", r -> Store.num(r, "team") == 102 && Store.num(r, "member") == 1
                && Store.num(r, "ymd") == ymd && Store.num(r, "duty") == dayShift) != null, 10000));
        assertTrue(Screens.waitFor(() -> !activity.getIsEdit(), 10000));
    }

    /** The texts shown under a view, one a line. */
    private static String texts(android.view.View view) {
        // Views that are not VISIBLE add nothing, and neither do their children. Otherwise each
        // TextView adds its text and a newline, depth-first.
        if (view == null || view.getVisibility() != android.view.View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** The screen after the user scrolls the day grids of the team, time and edit views to today's column. */
    private static String onToday(ScheduleReActivity activity) {
        // Day of the month, with no leading zero.
        int day = Integer.parseInt(new SimpleDateFormat("d", Locale.US).format(new Date()));
        for (Class<? extends android.support.v4.app.Fragment> view : java.util.Arrays.asList(TeamContentFragment.class, TimeContentFragment.class, EditContentFragment.class)) {
            android.support.v4.app.Fragment page = Tabs.find(activity.getSupportFragmentManager(), view);
            if (page == null || page.getView() == null) continue;
            RecyclerView grid = (RecyclerView) page.getView().findViewById(R.id.contentView);
            // Each day is a column of span-count cells. With 4 rows on day 15, the scroll target
            // is position 4 × 15 − 1 = 59, and it is scrolled to only if the adapter has that many
            // items.
            int rows = ((android.support.v7.widget.StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount();
            if (grid.getAdapter().getItemCount() >= rows * day) grid.scrollToPosition(rows * day - 1);
        }
        return Screens.describe(activity);
    }

    /** The day labels of the shown month's cells (station or personal view) whose first line is the name. */
    private static String daysOf(android.view.View page, String name) {
        android.view.ViewGroup months = (android.view.ViewGroup) page.findViewById(R.id.contentView);
        StringBuilder out = new StringBuilder();
        for (int m = 0; m < months.getChildCount(); m++) {
            // Only the month page whose left edge equals the container's scroll offset, the one in
            // view, is read.
            if (months.getChildAt(m).getLeft() != months.getScrollX()) continue;
            RecyclerView grid = (RecyclerView) months.getChildAt(m).findViewById(R.id.contentView);
            for (int i = 0; i < grid.getChildCount(); i++) {
                android.view.View cell = grid.getChildAt(i);
                // Cells whose first line equals the name add their day label, joined with no
                // separator.
                if (name.equals(((android.widget.TextView) cell.findViewById(R.id.schedule_persion_gridview_tv1)).getText().toString())) {
                    out.append(((android.widget.TextView) cell.findViewById(R.id.schedule_persion_gridview_date)).getText());
                }
            }
        }
        return out.toString();
    }

    @Test
    public void theScheduleIsViewedByStationTeamTimeAndPerson() {
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> onToday(activity).contains("张伟 白班"), 10000));
        // the user's seeded duty today, as stored
        Store store = HostApplication.backend().store;
        com.google.gson.JsonObject duty = store.first("schedules", r -> Store.num(r, "team") == 102 && Store.num(r, "member") == 1);
        String user = Store.str(store.byId("users", 1), "name");
        String station = Store.str(store.byId("stations", Store.num(duty, "station")), "name");
        String mode = Store.str(store.first("duty_modes", d -> Store.num(d, "team") == 102 && Store.num(d, "duty") == Store.num(duty, "duty")), "name");
        long start = Store.num(duty, "start_hms"), end = Store.num(duty, "end_hms");
        // Turns the hmm hours into minutes and divides by 60. Start 800 and end 1700 give (1020 −
        // 480) / 60 = 9.0, written "9.0".
        String hours = String.valueOf((end / 100 * 60 + end % 100 - start / 100 * 60 - start % 100) / 60.0);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.schedule_pager);
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) activity.findViewById(R.id.schedule_tabs);
        // by station: who is on duty; by team: who and which mode; by time: the hours worked; by person: the station;
        // each in today's column or cell
        String[] expected = {"\n" + user + "\n", user + " " + mode + "\n", "\n" + hours + "\n", "\n" + station + "\n"};
        for (int i = 0; i < expected.length; i++) {
            tabs.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
            // Pages are looked up by the tag FragmentPagerAdapter gives them: "android:switcher:",
            // the pager id and the index.
            android.support.v4.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            String want = expected[i];
            assertTrue(texts(page.getView()), Screens.waitFor(() -> onToday(activity) != null && texts(page.getView()).contains(want), 10000));
            // In the station and person views, the only day labelled with the name must be the
            // duty's day, ymd % 100, with no leading zero.
            if (i == 0 || i == 3) assertEquals(String.valueOf(Store.num(duty, "ymd") % 100), daysOf(page.getView(), i == 0 ? user : station));
        }
    }
}
