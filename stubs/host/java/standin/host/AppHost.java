// Stand-in for the phone the app runs on: starts the stand-in backend, points the app at it (HostApplication),
// launches the manifest's launcher activity under Robolectric and goes from screen to screen as a user would
// (intro, login with a seeded user, main screen), printing what each screen shows. Not a test; the tests
// take the same steps through its static methods.
package standin.host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalnolin.application.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity startup = launch();
        System.out.println(Screens.describe(startup));
        Activity intro = intro(startup);
        if (intro != null) System.out.println(Screens.describe(intro));
        Activity login = loginScreen(startup);
        if (login != null) {
            System.out.println(Screens.describe(login));
            String phone = System.getProperty("phone", "13800000001");
            login(login, phone, System.getProperty("password", "123456"));
            System.out.println("== login " + (login.isFinishing() ? "done" : "not done") + " for " + phone);
        }
        Activity main = mainScreen();
        System.out.println(main == null ? "== no main screen" : Screens.describe(main));
    }

    /** Taps the launcher icon: the manifest's launcher activity, with storage permission granted by the user. */
    public static Activity launch() {
        // Granted up front, so no permission dialog shows; on a phone from Android 6.0 on, the
        // user is asked at run time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Screens.launch(launcher);
    }

    /** When the start screen asked for the introduction: shows it and presses Done; null when it did not. */
    public static Activity intro(Activity startup) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().endsWith("AppIntroActivity")) return null;
        Activity intro = Screens.launch(Screens.nextActivity());
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        // Robolectric does not return an activity's result to its caller by itself, as a phone
        // does; it is handed back here.
        shadowOf(startup).receiveResult(next, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        return intro;
    }

    /** After the splash: the login screen that adding an account opened, or null. */
    public static Activity loginScreen(Activity startup) {
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || startup.isFinishing(), 5000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().endsWith("AuthenticatorActivityV2")) return null;
        return Screens.launch(Screens.nextActivity());
    }

    /** Types the phone and password on the login screen and taps the login button; waits for the answer. */
    public static void login(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_go).performClick();
        Screens.waitFor(login::isFinishing, 15000);
    }

    /** The main screen the app opened after login (its services started too), or null. */
    public static Activity mainScreen() {
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        // Robolectric only records the services an activity starts, where a phone would already be
        // running them.
        Screens.runServices();
        Intent main = Screens.nextActivity();
        if (main == null) return null;
        Activity activity = Screens.launch(main);
        Screens.waitFor(() -> false, 2000);
        return activity;
    }

    /** From the launcher icon to the main screen, logged in as the given user. */
    public static Activity startAndLogin(String phone, String password) {
        Activity startup = launch();
        intro(startup);
        login(loginScreen(startup), phone, password);
        return mainScreen();
    }
}
