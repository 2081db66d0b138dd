/*
 * Covers the app's start under Robolectric: the introduction shown once for each stored version
 * name, and a login that refuses a missing phone and a wrong password. It also covers the guest
 * login and a later start that goes straight to the main screen. Outcomes are read from the
 * AccountManager accounts of the app's type, from the default preferences and from the activities
 * that AppHost and Screens return.
 */
package com.jalnolin.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jalnolin.application.main.v2.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the introduction and logging in. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static Account[] accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(BuildConfig.ACCOUNT_TYPE);
    }

    @Test
    public void firstStartShowsTheIntroductionOnceThenTheLogin() {
        Activity startup = AppHost.launch();
        assertNotNull("intro on the first start", AppHost.intro(startup));
        // The version name stored on the first start is what lets the next launch skip the
        // introduction.
        assertEquals(BuildConfig.VERSION_NAME, PreferenceManager.getDefaultSharedPreferences(startup)
                .getString("version_name", null));
        assertNotNull(AppHost.loginScreen(startup));

        Activity again = AppHost.launch();
        assertNull("no intro once its version is stored", AppHost.intro(again));
        assertNotNull(AppHost.loginScreen(again));
    }

    @Test
    public void loginWithPhoneAndPasswordStoresTheAccountAndOpensTheMainScreen() {
        Activity main = AppHost.startAndLogin("13800000001", "123456");
        assertTrue(main instanceof MainActivity);
        // Exactly one account is stored, and it is named by the phone.
        assertEquals(1, accounts().length);
        assertEquals("13800000001", accounts()[0].name);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefusedOnTheLoginScreen() {
        Activity startup = AppHost.launch();
        AppHost.intro(startup);
        Activity login = AppHost.loginScreen(startup);
        ActionProcessButton go = login.findViewById(R.id.bt_go);

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // With the phone field empty, the button shows the missing-phone error text instead of
        // logging in.
        go.performClick();
        assertEquals(login.getString(R.string.please_input_phone_number), go.getErrorText());

        AppHost.login(login, "13800000001", "654321");
        assertFalse("a wrong password keeps the login screen", login.isFinishing());
        assertEquals(0, accounts().length);
    }

    @Test
    public void guestLoginUsesTheVisitorAccount() {
        Activity startup = AppHost.launch();
        AppHost.intro(startup);
        Activity login = AppHost.loginScreen(startup);
        TextView guest = login.findViewById(R.id.aa_guest);
        assertEquals(login.getString(R.string.authenticator_guest), guest.getText().toString());
        // A width above zero means the link was laid out where a user could tap it.
        assertTrue("the link is laid out where a user can tap it", guest.getWidth() > 0);
        guest.performClick();
        // The outcome of the wait is not asserted here. The main-screen check that follows fails
        // if the login never finished.
        Screens.waitFor(login::isFinishing, 15000);
        assertTrue(AppHost.mainScreen() instanceof MainActivity);
        // Guest login stores an account named by eleven zeros.
        assertEquals("00000000000", accounts()[0].name);
    }

    @Test
    public void nextStartGoesStraightToTheMainScreen() {
        AppHost.startAndLogin("13800000002", "123456");
        // Loops until nextActivity returns null, so only the second launch's starts remain.
        while (Screens.nextActivity() != null) {
            // what the first main screen asked for is not this start's
        }
        Activity startup = AppHost.launch();
        assertNull(AppHost.intro(startup));
        // Within 15 s the second launch must queue a start of MainActivity, with no introduction
        // and no login in between.
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Intent next = Screens.nextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
