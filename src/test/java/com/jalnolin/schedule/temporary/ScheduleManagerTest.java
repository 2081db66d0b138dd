package com.jalnolin.schedule.temporary;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModeActivity;
import com.jalnolin.schedule.temporary.edit.ScheduleEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.jalnolin.schedule.temporary.edit.content.EditContentFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The duty-schedule manager (issue 19, jobs 10, 12 and 13). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleManagerTest {

    private static ScheduleReActivity open() {
        return (ScheduleReActivity) TourSteps.openTile("13800000001", R.string.schedulereactivity, ScheduleReActivity.class);
    }

    @Test
    public void theManagerOpensOnTheUsersTeamAndShowsItsSchedule() {
        ScheduleReActivity activity = open();
        // the user is a member of one team: it is the team shown, and today's duty of it is listed
        assertTrue(Screens.waitFor(() -> Screens.describe(activity).contains("张伟 白班"), 10000));
        assertEquals(1, activity.getTeamItems().length);
        assertEquals("运维二班", activity.getTeamItems()[0]);
        String screen = Screens.describe(activity);
        assertTrue(screen, screen.contains("河西变电站") && screen.contains("电站") && screen.contains("个人"));
        assertTrue(activity.getChangeAccess());
    }

    @Test
    public void aDutyModeIsAddedFromTheEditorAndListed() {
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> Screens.describe(activity).contains("张伟 白班"), 10000));
        ScheduleEditFragment edit = Tabs.find(activity.getSupportFragmentManager(), ScheduleEditFragment.class);
        assertNotNull(edit);
        Tabs.drain();
        edit.getView().findViewById(R.id.add_mode).performClick();
        Intent next = Tabs.next();
        assertEquals(AddEditScheduleModeActivity.class.getName(), next.getComponent().getClassName());
        AddEditScheduleModeActivity modes = (AddEditScheduleModeActivity) Screens.launch(next);
        RecyclerView list = (RecyclerView) modes.findViewById(R.id.schedule_mode_list);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));

        modes.findViewById(R.id.schedule_mode_add).performClick();
        assertEquals(modes.getString(R.string.schedule_mode_name_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) (android.view.View) modes.findViewById(R.id.schedule_mode_name)).setText("中班");
        modes.findViewById(R.id.schedule_mode_add).performClick();
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNotNull(HostApplication.backend().store.first("duty_modes",
                d -> Store.num(d, "team") == 102 && "中班".equals(Store.str(d, "name")) && Store.num(d, "start_hms") == 900));
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        assertTrue(Screens.describe(modes).contains("中班"));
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
        long today = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        ScheduleReActivity activity = open();
        assertTrue(Screens.waitFor(() -> Screens.describe(activity).contains("张伟 白班"), 10000));
        ScheduleEditFragment edit = Tabs.find(activity.getSupportFragmentManager(), ScheduleEditFragment.class);
        edit.getView().findViewById(R.id.tv_save).performClick();
        assertTrue(activity.getIsEdit());
        EditContentFragment content = Tabs.find(activity.getSupportFragmentManager(), EditContentFragment.class);
        RecyclerView grid = (RecyclerView) content.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> cell(grid, "白班") != null, 10000));
        cell(grid, "白班").performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        android.widget.ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        choices.performItemClick(null, 2, 2);
        assertTrue(Screens.waitFor(() -> HostApplication.backend().store.first("schedules", r -> Store.num(r, "team") == 102
                && Store.num(r, "member") == 1 && Store.num(r, "ymd") == today) == null, 10000));
    }
}
