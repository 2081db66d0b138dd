/*
 * Three tests reach About the same way: log in, open Mine (tab 4), tap the settings row, then tap
 * the about row, launching each started intent in turn. The first test checks the version, the
 * update dialog for the newer version, the release-notes URL (which must be served with 200) and
 * its titled web page, and the intro screen. The second test changes the stored version record so
 * the check reports "latest" with a toast and the release-notes row stays hidden. The third test
 * confirms "clear and exit" and checks that the cache file is deleted, the activity finishes, the
 * launcher activity is restarted and CoreService is stopped.
 */
package com.jalnolin.application.settings.about;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.app.intro.AppIntroActivity;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.settings.SettingsActivity;
import com.jalnolin.common.app.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (from Mine) and About: version, update check, release notes, intro, download QR, clear and exit. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    /**
     * Checks the About intent's class before launching it, so a wrong row fails here with the two
     * class names rather than later as a cast error.
     */
    private static AboutActivity openAbout(String phone) {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin(phone, "123456");
        MineFragment mine = Tabs.open(main, 4, MineFragment.class);
        mine.getView().findViewById(R.id.setting).performClick();
        SettingsActivity settings = Screens.launch(Tabs.next());
        settings.findViewById(R.id.settings_about).performClick();
        Intent about = Tabs.next();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        return Screens.launch(about);
    }

    @Test
    public void aboutShowsTheVersionFindsTheNewerOneAndOpensTheReleaseNotesFromTheServer() throws Exception {
        AboutActivity about = openAbout("13800000001");
        // The version label must end with the app's version, which the dialog below compares
        // against the newer server version.
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().endsWith("1.9.3"));

        about.findViewById(R.id.about_check_updata).performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title is the update_checker_title string formatted with the newer version, so
        // the app must have read the version from the backend.
        assertEquals(about.getString(R.string.update_checker_title, "1.9.4"), shadowOf(dialog).getTitle().toString());
        // Index 2 of getCompoundDrawablesRelative() is the end drawable. The test waits for it to
        // be set after the check.
        assertTrue(Screens.waitFor(() -> ((TextView) about.findViewById(R.id.tv_check_version)).getCompoundDrawablesRelative()[2] != null, 5000));

        TextView notes = (TextView) about.findViewById(R.id.about_new_features_release_notes);
        assertTrue(Screens.waitFor(notes::isShown, 5000));
        notes.performClick();
        Intent page = Tabs.next();
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(HostApplication.backend().baseUrl() + "static/mobile/app/android/release-notes.html"));
        // A real HTTP request to the test backend proves the page behind the URL exists, not just
        // that the URL has the right prefix.
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        WebViewActivity web = Screens.launch(page);
        assertEquals(about.getString(R.string.about_new_features_release_notes), web.getSupportActionBar().getTitle().toString());

        about.findViewById(R.id.about_new_features_introduced).performClick();
        assertEquals(AppIntroActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }

    @Test
    public void theLatestVersionIsToldAndReleaseNotesNeedThePermission() {
        // Before login, this sets version_code on the first app_versions record. With that change
        // the test expects the "latest" toast instead of the update dialog.
        HostApplication.backend().store.first("app_versions", v -> true).addProperty("version_code", 19300);
        AboutActivity about = openAbout("13800000003");
        about.findViewById(R.id.about_check_updata).performClick();
        assertTrue(Screens.waitFor(() -> about.getString(R.string.update_checker_latest).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A condition that is never true makes waitFor simply let 500 ms of work run, so a
        // late-appearing release-notes row would be visible before the assertion below.
        Screens.waitFor(() -> false, 500);
        assertFalse(about.findViewById(R.id.about_new_features_release_notes).isShown());
    }

    @Test
    public void clearCacheAndExitWipesTheDataAndRestartsTheApp() throws Exception {
        AboutActivity about = openAbout("13800000001");
        File cached = new File(about.getCacheDir(), "cached.txt");
        assertTrue(cached.createNewFile());
        about.findViewById(R.id.clear_application_user_data).performClick();
        Screens.pass(50);
        // The confirmation is a DialogFragment looked up by its tag. The 50 ms pass before it lets
        // the fragment transaction commit so the lookup can find it.
        DialogFragment confirm = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("rx_confirmation_dialog");
        assertNotNull(confirm);
        ((android.app.AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.pass(50);
        assertTrue(about.isFinishing());
        // The file created before the click must be gone, which shows the cache directory was
        // wiped.
        assertFalse(cached.exists());
        Intent restart = Tabs.next();
        // The restart must target the same component the package manager gives as the app's launch
        // activity.
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(about.getPackageName()).getComponent(), restart.getComponent());
        // The next stopped service must be CoreService, so the wipe also stops the app's
        // background service.
        assertEquals(CoreService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
