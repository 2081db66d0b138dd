// Stand-in for the device's screen and the system's activity launcher under Robolectric: starts the
// activities and services the app asks for, lets time pass, and reads what a screen shows.
package standin.host;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class Screens {
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    private Screens() {
    }

    /** Runs the main thread's work, letting its clock and the background threads go on, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            pass(20);
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets the given time pass on the main thread's clock. */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** The next activity the app asked the system to start, or null. */
    public static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity of the intent, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            sStarted.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the services the app asked for. */
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Each start builds and creates a new service instance, with start id 1; the
                // system would reuse a running service, calling only onStartCommand with a rising
                // start id.
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Scrolls the view's scrolling parents to it; it is then shown, with a width and a height, whole within the window. */
    public static void assertShown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        pass(50);
        assertTrue(view + " is shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        Rect seen = new Rect();
        boolean seenWhole = view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " lies within the window: " + seen + " of " + view.getWidth() + "x" + view.getHeight(),
                seenWhole && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    /** Taps the view as a user does: as shown (see {@link #assertShown}). */
    public static void tapShown(View view) {
        assertShown(view);
        // performClick skips the touch events a real tap sends, so touch listeners and pressed
        // states are not exercised.
        view.performClick();
        pass(100);
    }

    /** The bar's colour sets a white icon and the bar's title apart (contrast 3:1 or more). */
    public static void assertReadable(Toolbar bar) {
        assertTrue("the bar has a colour", bar.getBackground() instanceof ColorDrawable);
        int colour = ((ColorDrawable) bar.getBackground()).getColor();
        assertTrue("white on the bar", ColorUtils.calculateContrast(Color.WHITE, colour) >= 3);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(String.valueOf(bar.getTitle())))
                assertTrue("title on the bar", ColorUtils.calculateContrast(((TextView) child).getCurrentTextColor(), colour) >= 3);
        }
    }

    /** Taps the bar's back control as a user does, once the bar is readable. */
    public static void tapBack(Toolbar bar) {
        assertReadable(bar);
        View back = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == bar.getNavigationIcon()) back = child;
        }
        tapShown(back);
    }

    /** The texts a screen shows, one a line, in the order of its views. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName());
        if (activity.getTitle() != null) out.append(" (").append(activity.getTitle()).append(')');
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if ((shown == null || shown.length() == 0) && view instanceof EditText) shown = text.getHint();
            if (shown != null && shown.length() > 0) out.append("\n  ").append(shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
