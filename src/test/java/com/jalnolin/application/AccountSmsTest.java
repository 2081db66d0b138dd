/*
 * Drives the app's SMS-code account flows under Robolectric: try-out login, wrong or missing
 * input, password reset, password change from the profile, and sign-up from both the login menu
 * and the registration broadcast. Each test opens a screen through AppHost, fills fields by view
 * id and taps through click, so the main thread runs between taps. Results are read from toasts,
 * finishing activities, the AccountManager accounts of the app's type and the backend store.
 * requestCode is the shared step: it asks for a code, waits for the sent toast, then reads the
 * code back from the store's sms_codes table so it can be typed in. Passwords are checked as their
 * MD5 in the users table.
 */
package com.jalnolin.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassFragment;
import com.jalnolin.application.authenticator.login.LoginFragment;
import com.jalnolin.application.authenticator.tryout.TryOutFragment;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.registration.RegistrationActivity;
import com.jalnolin.application.settings.profile.ProfileActivity;
import com.jalnolin.common.utils.MD5;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs through SMS codes: try-out, forgotten password, change password, register. */
@RunWith(RobolectricTestRunner.class)
public class AccountSmsTest {

    /**
     * The backend store that the app's server calls write to and that the checks here read.
     */
    private static Store store() {
        return HostApplication.backend().store;
    }

    /**
     * Accounts of the app's type. The array is empty until a login succeeds, and tests read index
     * 0 as the logged-in account.
     */
    private static Account[] accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(BuildConfig.ACCOUNT_TYPE);
    }

    private static String storedPassword(String phone) {
        // The pwd of the first users record with this phone. Tests compare it with the MD5 of the
        // expected password.
        return Store.str(store().first("users", u -> phone.equals(Store.str(u, "phone"))), "pwd");
    }

    /** The login screen of a fresh start. */
    private static Activity loginScreen() {
        Activity startup = AppHost.launch();
        AppHost.intro(startup);
        return AppHost.loginScreen(startup);
    }

    /** Chooses the entry with the given title in the screen's options menu. */
    private static void chooseMenu(Activity activity, int title) {
        // A PopupMenu supplies an empty Menu for the activity's own onCreateOptionsMenu to fill,
        // so the entries come from the screen's real menu code.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Matches on the title text rather than the item id. The first matching entry is
            // selected, then the main thread gets 100 ms to act on it.
            if (activity.getString(title).contentEquals(item.getTitle())) {
                activity.onOptionsItemSelected(item);
                Screens.pass(100);
                return;
            }
        }
        // Reached only when no entry carries the title, so a renamed or removed menu action fails
        // here with the title in the message.
        throw new AssertionError("no menu entry " + activity.getString(title));
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the phone and asks for a code (the button's id is given); the code the SMS brings, as the stand-in sent it. */
    private static String requestCode(View screen, int phoneField, int button, String phone) {
        // Cleared so that the toast awaited below can only come from this request.
        ShadowToast.reset();
        type(screen, phoneField, phone);
        click(screen.findViewById(button));
        assertTrue(Screens.waitFor(() -> "短信已发出，请稍候".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The code of the first sms_codes record for the phone, or null if the server stored none.
        // A later code for the same phone is only seen if that record is first.
        return Store.str(store().first("sms_codes", o -> phone.equals(Store.str(o, "phone"))), "code");
    }

    private static View content(FragmentActivity activity) {
        // The view of the fragment in content_frame, the container where the authenticator screens
        // swap their forms.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** Taps the view and lets the main thread go on (a tap handler takes the next tap only after that). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap that reaches no
        // handler fails the test here.
        assertTrue(view.performClick());
        Screens.pass(50);
    }

    @Test
    public void tryOutWithAnSmsCodeLogsInWithTheVisitorAccount() {
        FragmentActivity login = (FragmentActivity) loginScreen();
        chooseMenu(login, R.string.authenticator_menu_try_out);
        // The try-out entry must replace the login form in content_frame with TryOutFragment.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TryOutFragment);
        View tryOut = content(login);
        String code = requestCode(tryOut, R.id.et_username, R.id.su_get_sms_code, "13912345678");

        type(tryOut, R.id.et_sms_code, code);
        click(tryOut.findViewById(R.id.bt_go));
        assertTrue(Screens.waitFor(login::isFinishing, 15000));
        assertTrue(AppHost.mainScreen() instanceof MainActivity);
        // The try-out login stores an account named by the visitor phone, not by the phone that
        // received the code.
        assertEquals(LoginFragment.VISITOR_PHONE, accounts()[0].name);
    }

    @Test
    public void aWrongSmsCodeOrAMissingFieldIsRefused() {
        FragmentActivity login = (FragmentActivity) loginScreen();
        chooseMenu(login, R.string.authenticator_menu_try_out);
        View tryOut = content(login);
        String code = requestCode(tryOut, R.id.et_username, R.id.su_get_sms_code, "13912345678");
        // The first tap is made with the code field still empty, which must give the missing-code
        // toast.
        click(tryOut.findViewById(R.id.bt_go));
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that surely differs from the real one: 000001 when the real code
        // is 000000, otherwise 000000.
        type(tryOut, R.id.et_sms_code, code.equals("000000") ? "000001" : "000000");
        click(tryOut.findViewById(R.id.bt_go));
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Neither refusal may finish the login screen or add an account.
        assertEquals(0, accounts().length);

        // a phone that is not 11 digits gets no code
        ShadowToast.reset();
        // Seven digits fail the format check before any request is sent, as the missing sms_codes
        // record for this phone shows.
        type(tryOut, R.id.et_username, "1391234");
        click(tryOut.findViewById(R.id.su_get_sms_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(store().first("sms_codes", o -> "1391234".equals(Store.str(o, "phone"))));
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCodeAndOnlyTheNewOneLogsIn() {
        FragmentActivity login = (FragmentActivity) loginScreen();
        // A zero width would mean the link was never laid out, and performClick alone would not
        // catch that.
        assertTrue("the link is laid out where a user can tap it", login.findViewById(R.id.aa_forgot_password).getWidth() > 0);
        click(login.findViewById(R.id.aa_forgot_password));
        Screens.pass(100);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ForgetPassFragment);
        View forget = content(login);
        String code = requestCode(forget, R.id.et_username, R.id.su_get_sms_code, "13800000002");
        type(forget, R.id.et_password, "654321");
        type(forget, R.id.et_sms_code, code);
        click(forget.findViewById(R.id.bt_go));
        assertTrue(Screens.waitFor(login::isFinishing, 15000));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // After the reset the server holds the MD5 of the new password for this phone.
        assertEquals(MD5.getMD5("654321"), storedPassword("13800000002"));

        Activity next = loginScreen();
        // The old password must no longer log in: the screen stays open and no account is added.
        AppHost.login(next, "13800000002", "123456");
        assertFalse("the old password fails", next.isFinishing());
        assertEquals(0, accounts().length);
        AppHost.login(next, "13800000002", "654321");
        assertTrue(AppHost.mainScreen() instanceof MainActivity);
        assertEquals("13800000002", accounts()[0].name);
    }

    @Test
    public void theLoggedInUserChangesThePasswordFromTheProfile() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000003", "123456");
        // Tab index 4 of the bottom bar is the mine tab, whose head row leads to the profile.
        BottomBar bar = bottomBar(main.getWindow().getDecorView());
        bar.getChildAt(4).performClick();
        Screens.pass(100);
        // The local find only looks one level into child fragments, and never at the top-level
        // fragments themselves.
        View mine = find(main, MineFragment.class).getView();
        click(mine.findViewById(R.id.linear_layout_head));
        Intent next = Screens.nextActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        Activity profile = Screens.launch(next);

        click(profile.findViewById(R.id.profile_item_change_pwd));
        // The change screen is started for a result, so it is taken from the next activity started
        // for result.
        Intent change = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(AuthenticatorActivityV2.class.getName(), change.getComponent().getClassName());
        AuthenticatorActivityV2 screen = Screens.launch(change);
        assertEquals(screen.getString(R.string.authenticator_title_change_password), screen.getSupportActionBar().getTitle());
        View form = content(screen);
        String code = requestCode(form, R.id.et_username, R.id.su_get_sms_code, "13800000003");
        type(form, R.id.et_password, "abcdef");
        type(form, R.id.et_sms_code, code);
        click(form.findViewById(R.id.bt_go));

        assertTrue(Screens.waitFor(screen::isFinishing, 15000));
        // Success must return RESULT_OK and set both the server's pwd and the password saved on
        // the account to the MD5 of abcdef.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(MD5.getMD5("abcdef"), storedPassword("13800000003"));
        assertEquals(MD5.getMD5("abcdef"), AccountManager.get(main).getPassword(accounts()[0]));
    }

    @Test
    public void aNewAccountSignsUpFromTheLoginScreenThenLogsIn() {
        FragmentActivity login = (FragmentActivity) loginScreen();
        chooseMenu(login, R.string.authenticator_menu_sign_up);
        Intent signUp = shadowOf(login).getNextStartedActivityForResult().intent;
        // Sign-up reuses the authenticator screen, so the mode extra must be MODE_REGISTER. The
        // fallback of -1 makes a missing extra fail.
        assertEquals(ForgetPassFragment.MODE_REGISTER, signUp.getIntExtra(AuthenticatorActivityV2.KEY_MODE, -1));
        FragmentActivity form = Screens.launch(signUp);
        View view = content(form);
        String code = requestCode(view, R.id.et_username, R.id.su_get_sms_code, "13900000001");
        type(view, R.id.et_password, "pass01");
        type(view, R.id.et_sms_code, code);
        click(view.findViewById(R.id.bt_go));
        assertTrue(Screens.waitFor(form::isFinishing, 15000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5.getMD5("pass01"), storedPassword("13900000001"));

        // the login form takes the new account back and logs in with it
        shadowOf(login).receiveResult(signUp, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("13900000001", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        click(login.findViewById(R.id.bt_go));
        assertTrue(Screens.waitFor(login::isFinishing, 15000));
        // Logging in must create a clients record whose user matches the id of the new users
        // record.
        assertNotNull(store().first("clients", c -> Store.num(c, "user") == Store.num(
                store().first("users", u -> "13900000001".equals(Store.str(u, "phone"))), "id")));
        // a new account belongs to no company yet: the start says so and asks for a login again
        Intent again = waitForActivity();
        assertEquals(AuthenticatorActivityV2.class.getName(), again.getComponent().getClassName());
        Activity relogin = Screens.launch(again);
        assertEquals("您尚未关联任何公司,请与管理员联系", ((ActionProcessButton) relogin.findViewById(R.id.bt_go)).getText().toString());
    }

    @Test
    public void theRegistrationScreenOfTheBroadcastSignsUpAndRefusesWhatItChecks() {
        // The broadcast is limited to the app's own package. Its receiver must start
        // RegistrationActivity, as checked next.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.jalnolin.application.utils.START_REGISTRATION_ACTIVITY")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Intent next = waitForActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Screens.launch(next);
        // This screen has no content_frame fragment, so its fields are looked up from the decor
        // view by their su_ ids.
        View form = screen.getWindow().getDecorView();
        assertEquals(screen.getString(R.string.action_sign_up), ((android.widget.Button) form.findViewById(R.id.su_submit)).getText().toString());

        String code = requestCode(form, R.id.su_username, R.id.su_get_sms_code, "13900000002");
        type(form, R.id.su_password, "pass02");
        type(form, R.id.su_password_again, "pass03");
        type(form, R.id.su_sms_code, code);
        click(form.findViewById(R.id.su_submit));
        // Mismatched passwords are refused on the device, and the same code is reused for the
        // corrected tap.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(form, R.id.su_password_again, "pass02");
        click(form.findViewById(R.id.su_submit));
        assertTrue(Screens.waitFor(screen::isFinishing, 15000));
        assertEquals(MD5.getMD5("pass02"), storedPassword("13900000002"));
        // The result intent carries the registered phone under the user extra.
        assertEquals("13900000002", shadowOf(screen).getResultIntent().getStringExtra("user"));

        // the same phone again is refused by the server
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.jalnolin.application.utils.START_REGISTRATION_ACTIVITY")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity second = Screens.launch(waitForActivity());
        View again = second.getWindow().getDecorView();
        // A fresh code is requested for the same phone, so the refusal must come from the server
        // rather than the code check.
        String code2 = requestCode(again, R.id.su_username, R.id.su_get_sms_code, "13900000002");
        type(again, R.id.su_password, "pass04");
        type(again, R.id.su_password_again, "pass04");
        type(again, R.id.su_sms_code, code2);
        click(again.findViewById(R.id.su_submit));
        // String.valueOf turns a null toast text into "null", so polling does not throw before the
        // toast appears.
        assertTrue(Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("注册失败"), 15000));
        assertFalse(second.isFinishing());
        // The refused attempt leaves the first password in place.
        assertEquals(MD5.getMD5("pass02"), storedPassword("13900000002"));
    }

    private static Intent waitForActivity() {
        // The outcome of the wait is not checked here. If nothing started within 10 s, the caller
        // fails when it reads the returned intent.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        return Screens.nextActivity();
    }

    private static BottomBar bottomBar(View view) {
        // Searches the view tree depth-first and returns the first BottomBar found, or null when
        // there is none.
        if (view instanceof BottomBar) return (BottomBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomBar found = bottomBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Skips null entries and fragments without a child list. Only child fragments are
            // matched.
            if (f == null || f.getChildFragmentManager().getFragments() == null) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }
}
