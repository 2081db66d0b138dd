/*
 * Robolectric tests of one station's electrical-test details screen, reached from the manager's
 * reminders. The first test edits the test period through an input dialog and checks the stations
 * record, a history entry and the result handed back to the reminders. The second raises a work
 * order for the test through the work-order builder and checks that the details then offer to
 * dispose of it. details() waits for the fragment and its loading; setPeriod() drives the period
 * row's dialog. WorkOrderSteps' helpers pick the team and answer the member picker.
 */
package com.jalnolin.application.electricaltest.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.ElectricalTestManagerActivity;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.widget.IosInputDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.host.Screens;

import static com.jalnolin.application.electricaltest.ElecSteps.openDetails;
import static com.jalnolin.application.electricaltest.ElecSteps.openManager;
import static com.jalnolin.application.electricaltest.ElecSteps.station;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.store;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;
import static com.jalnolin.application.workorder.WorkOrderSteps.answer;
import static com.jalnolin.application.workorder.WorkOrderSteps.pick;
import static com.jalnolin.application.workorder.WorkOrderSteps.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

/** A station's electrical-test period, set from its details, and the work order raised for its test. */
@RunWith(RobolectricTestRunner.class)
public class ElectricalTestDetailsTest {

    private static ElectricalTestDetailsFragment details(FragmentActivity screen) {
        // Waits up to 5 s for the fragment to be found, then up to 10 s for its loadingView to
        // stop being VISIBLE.
        assertTrue(Screens.waitFor(() -> Tabs.find(screen.getSupportFragmentManager(), ElectricalTestDetailsFragment.class) != null, 5000));
        ElectricalTestDetailsFragment shown = Tabs.find(screen.getSupportFragmentManager(), ElectricalTestDetailsFragment.class);
        assertTrue(Screens.waitFor(() -> shown.getView() != null && shown.getView().findViewById(R.id.loadingView).getVisibility() != View.VISIBLE, 10000));
        return shown;
    }

    /** Taps the period row and answers the input dialog with the text, each as shown. */
    private static void setPeriod(ElectricalTestDetailsFragment shown, String text) {
        ListView info = shown.getView().findViewById(R.id.lv_info);
        // The period is the third row of lv_info; getChildAt reaches only rows that are laid out,
        // so the tests fix the screen at w360dp-h640dp.
        Screens.tapShown(info.getChildAt(2).findViewById(R.id.text));
        // The input dialog is a child fragment of the details fragment, not of the activity.
        IosInputDialogFragment input = Tabs.find(shown.getChildFragmentManager(), IosInputDialogFragment.class);
        assertNotNull(input);
        ((EditText) input.getView().findViewById(R.id.text)).setText(text);
        Screens.tapShown(input.getView().findViewById(R.id.yes));
        // Gives the answer 200 ms to be checked, or saved, before the caller looks.
        Screens.pass(200);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePeriodIsSetFromTheDetailsAndAnInvalidOneRefused() {
        // Seeds station 12 with a six-month period so the details open showing 6个月.
        station(12, 6, LocalDate.now().withDayOfMonth(1).minusMonths(5));
        ElectricalTestManagerActivity manager = openManager("13800000001");
        FragmentActivity screen = openDetails(manager, "新街口配电房");
        ElectricalTestDetailsFragment shown = details(screen);
        waitShown(screen, "新街口配电房");
        waitShown(screen, "6个月");

        // Non-numeric text is refused with a toast and leaves the stored period at 6.
        setPeriod(shown, "abc");
        assertEquals("请输入有效的电试周期", ShadowToast.getTextOfLatestToast());
        assertEquals(6, num(store().byId("stations", 12), "electtest_period"));

        // 24 is saved within 10 s and shown as 2年, and the station's history entry mentions the
        // new value in its remark.
        setPeriod(shown, "24");
        assertTrue(Screens.waitFor(() -> num(store().byId("stations", 12), "electtest_period") == 24, 10000));
        waitShown(screen, "2年");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject history = store().first("electest_history", h -> num(h, "station") == 12);
        assertTrue(str(history, "remark"), str(history, "remark").contains("24"));

        // leaving hands the changed test back to the reminders
        shown.onBackPressed();
        assertTrue(screen.isFinishing());
        // The result intent carries the changed StationElectricalTest under
        // CHANGE_ELECTRICALTEST_DATA, already holding the new period.
        Intent result = shadowOf(screen).getResultIntent();
        StationElectricalTest changed = result.getParcelableExtra(ElectricalTestDetailsFragment.CHANGE_ELECTRICALTEST_DATA);
        assertEquals(24, changed.electtest_period);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aWorkOrderIsRaisedForTheTestAndThenOffered() {
        ElectricalTestManagerActivity manager = openManager("13800000001");
        FragmentActivity screen = openDetails(manager, "鼓楼开闭所");
        ElectricalTestDetailsFragment shown = details(screen);
        View create = shown.getView().findViewById(R.id.tv_create_work_order);
        assertTrue(Screens.waitFor(() -> create.isShown(), 10000));
        // its word reads on the fill the code set, as shown and as pressed
        assertEquals("创建工单", ((TextView) create).getText().toString());
        // For the pressed and the unpressed state in turn, the current background drawable's fill
        // must differ from the text colour.
        for (boolean pressed : new boolean[]{true, false}) {
            create.setPressed(pressed);
            int fill = ((GradientDrawable) create.getBackground().getCurrent()).getColor().getDefaultColor();
            assertNotEquals(fill, ((TextView) create).getCurrentTextColor());
        }
        Screens.tapShown(create);
        // 600 ms lets the tap's launch be queued before Tabs.next takes it.
        Screens.pass(600);
        Intent raise = Tabs.next();
        assertEquals(WorkOrderBuilderActivity.class.getName(), raise.getComponent().getClassName());
        assertEquals(8, raise.getIntExtra("create_mode", -1));
        // The builder is asked for with station 11, the station whose details are shown.
        assertEquals(11, raise.getLongExtra("stationid", -1));

        FragmentActivity builder = Screens.launch(raise);
        waitShown(builder, "鼓楼开闭所");
        // The dialog that was latest before the team field is tapped is passed to pick along with
        // the team's name.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        builder.findViewById(R.id.tv_execute_team).performClick();
        Screens.pass(600);
        pick(before, "运维一班");
        builder.findViewById(R.id.tv_execute_user).performClick();
        Screens.pass(600);
        // The member picker is answered with two users under member_list_bean.
        answer(builder, new Intent().putParcelableArrayListExtra("member_list_bean", users(2)));
        View submit = builder.findViewById(R.id.tv_submit);
        // Submit is waited on until it becomes enabled after the team and members are set.
        assertTrue(Screens.waitFor(submit::isEnabled, 5000));
        submit.performClick();
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        // The new order's id is stored on station 11 as electest_work_order, and that order's
        // task_type must be 5.
        long order = num(store().byId("stations", 11), "electest_work_order");
        assertTrue(order > 0);
        assertEquals(5, num(store().byId("work_orders", order), "task_type"));

        // back on the details: the order is the station's, so disposing it is offered instead
        shadowOf(screen).receiveResult(raise, Activity.RESULT_OK, shadowOf(builder).getResultIntent());
        // After the builder's result arrives, tv_dispose is shown and tv_create_work_order is
        // hidden.
        View dispose = shown.getView().findViewById(R.id.tv_dispose);
        assertTrue(Screens.waitFor(dispose::isShown, 10000));
        assertTrue(!create.isShown());
    }
}
