package com.jalnolin.application.company;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.roughike.bottombar.BottomBar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps to the company screens from the main screen, as a user takes them. */
public final class CompanySteps {
    private CompanySteps() {
    }

    /** Logs in as the admin and opens the Mine tab; waits for its company list. */
    static Activity mineTab() {
        Activity main = AppHost.startAndLogin("13800000001", "123456");
        // Empties the queue of started screens, so that a later open() gets the screen the step
        // asked for and not one left over from the main screen's start.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for at its start
        }
        selectMine(main);
        return main;
    }

    /** Opens the Mine tab of the main screen; waits for its company list. */
    static void selectMine(Activity main) {
        BottomBar bar = find(main.getWindow().getDecorView(), BottomBar.class).get(0);
        // Index 4 is taken to be the Mine tab; if the tabs of the bar change order, every company
        // test goes to the wrong tab.
        bar.selectTabAtPosition(4, false);
        // A shown company name is the only sign used that the list has loaded.
        assertTrue("companies on Mine", Screens.waitFor(() -> !shown(main, R.id.sub_name).isEmpty(), 15000));
    }

    /** Mine → the manage button of the company group at the position → the structure screen. */
    static ActivityController<Activity> structure(Activity main, int group) {
        // The index counts only the manage buttons now shown, in screen order; fewer shown buttons
        // than group + 1 throws IndexOutOfBoundsException.
        shown(main, R.id.sub_manager).get(group).performClick();
        ActivityController<Activity> structure = open();
        Screens.waitFor(() -> !rows(structure.get()).isEmpty(), 15000);
        return structure;
    }

    /** Mine → the manage button of the company with the name → the structure screen. */
    static ActivityController<Activity> structure(Activity main, String company) {
        // A ListView has child views only for the rows on screen, so each row is first scrolled to
        // and given time to lay out before its children are searched.
        android.widget.ListView list = main.findViewById(R.id.companies);
        for (int row = 0; row < list.getCount(); row++) {
            list.setSelection(row);
            Screens.pass(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.sub_name);
                // contentEquals compares against any CharSequence, so styled text from getText
                // still matches.
                if (name != null && company.contentEquals(name.getText())) {
                    View manage = list.getChildAt(i).findViewById(R.id.sub_manager);
                    // A company whose manage button is hidden fails here, with its name, instead
                    // of on a click that does nothing.
                    assertTrue("the manage button of " + company, manage.isShown());
                    manage.performClick();
                    ActivityController<Activity> structure = open();
                    Screens.waitFor(() -> !rows(structure.get()).isEmpty(), 15000);
                    return structure;
                }
            }
        }
        throw new AssertionError("no company " + company + " on Mine");
    }

    /** Starts the activity the app asked for last, as the system would; its controller. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open() {
        Intent next = Screens.nextActivity();
        assertNotNull("an activity was asked for", next);
        try {
            // Needs an explicit intent; an intent with no component throws NullPointerException. A
            // T that does not match the started class fails only where the activity is used.
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            // setup() runs the whole start of the activity, up to shown and resumed, as the system
            // would.
            return Robolectric.buildActivity(type, next).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that asked for a result gets back what the finished one set, and shows again. */
    static void back(ActivityController<? extends Activity> caller, Activity finished) {
        // The result code and data are read from the finished screen, so they must already be
        // final.
        assertTrue("finished", finished.isFinishing());
        // The caller's recorded request supplies the request code that the result has to carry to
        // be matched.
        Intent asked = shadowOf(caller.get()).getNextStartedActivityForResult().intent;
        shadowOf(caller.get()).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Pause and resume, so that whatever the caller refreshes when it shows again runs as it
        // would on a device.
        caller.pause().resume();
    }

    /** The names in the rows of the structure list. */
    static List<String> rows(Activity structure) {
        List<String> out = new ArrayList<>();
        for (View v : shown(structure, R.id.structure_name)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Taps the row of the structure list with the name. */
    static void tapRow(Activity structure, String name) {
        TextView text = text(structure, name);
        assertNotNull(name, text);
        ((View) text.getParent()).performClick();
        Screens.pass(100);
    }

    /** Types the text into the edit field inside the view with the id, the way a user focuses it first. */
    static void type(Activity activity, int id, String text) {
        EditText field = find(activity.findViewById(id), EditText.class).get(0);
        field.requestFocus();
        field.setText(text);
    }

    /** Picks the item of the list dialog shown last. */
    static void pickItem(int index) {
        assertTrue("a list dialog", Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        Screens.pass(100);
    }

    /** Confirms the dialog shown last. */
    static void confirm() {
        assertTrue("a confirmation dialog", Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.pass(100);
    }

    /** The visible views with the id, in order. */
    static List<View> shown(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        for (View v : find(activity.getWindow().getDecorView(), View.class)) {
            // isShown is false if the view or any ancestor is not visible, so rows scrolled off or
            // hidden are left out.
            if (v.getId() == id && v.isShown()) out.add(v);
        }
        return out;
    }

    /** The shown text view whose text is the given one, or null. */
    static TextView text(Activity activity, String text) {
        for (TextView v : find(activity.getWindow().getDecorView(), TextView.class)) {
            // The first match in depth-first order is returned; a duplicate text further down is
            // never found.
            if (v.isShown() && text.contentEquals(v.getText())) return v;
        }
        return null;
    }

    /**
     * Depth-first, parents before children; the root itself is included when it is of the type.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }
}
