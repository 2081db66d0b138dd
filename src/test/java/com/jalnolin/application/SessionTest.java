/*
 * Checks the logged-in main screen under Robolectric: the five tabs and their badges, pushed
 * notify messages, recovery after the server forgets the client id, switching the company, and
 * logging out. Tests log in through AppHost and reach tab fragments by tapping the bottom bar,
 * then searching the fragment tree. They drive the backend directly through its store and push.
 * Badges are read as BottomBarBadge children of a tab cell, and stored messages come from the
 * logged-in user's Notify DAO. Each test waits on these observable results, because the main
 * screen loads its data after it opens.
 */
package com.jalnolin.application;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.main.v2.energy.EnergyControlFragment;
import com.jalnolin.application.main.v2.events.EventManagerFragment;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.settings.profile.ProfileActivity;
import com.jalnolin.common.model.msg.Notify;
import com.jalnolin.common.user.UserManager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarBadge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the pushed messages, switching the company and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Searches the view tree depth-first and returns the first BottomBar found, or null when there
     * is none.
     */
    private static BottomBar bottomBar(View view) {
        if (view instanceof BottomBar) return (BottomBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomBar found = bottomBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the bottom-bar tab at the position; the fragment of that tab. */
    private static <T extends Fragment> T openTab(FragmentActivity main, int position, Class<T> type) {
        // The tab cell is the bar's child at the given index, so positions run from 0 to 4 in the
        // bar's order.
        bottomBar(main.getWindow().getDecorView()).getChildAt(position).performClick();
        Screens.pass(100);
        return find(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // A fragment is checked before its children, so the outermost match wins. A manager with
        // no fragment list gives null.
        if (manager.getFragments() == null) return null;
        for (Fragment f : manager.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The badge over the tab at the position, or null when it has none. */
    private static BottomBarBadge badge(Activity main, int tab) {
        // Looks only at the direct children of the tab cell.
        ViewGroup cell = (ViewGroup) bottomBar(main.getWindow().getDecorView()).getChildAt(tab);
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i) instanceof BottomBarBadge) return (BottomBarBadge) cell.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(BottomBarBadge badge, int count) {
        // A badge only counts as showing when it is visible and holds the exact count.
        return badge.getVisibility() == View.VISIBLE && badge.getCount() == count;
    }

    private static String toolbarTitle(Fragment tab) {
        return ((TextView) tab.getView().findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Notify> storedNotifies(MainActivity main) throws Exception {
        // Every Notify row in the logged-in user's database. Throws when the DAO cannot be built
        // or queried.
        return main.getUserComponent().userDatabaseHelper().getDao(Notify.class).queryForAll();
    }

    /**
     * Builds a push of type notify with an id and a data object holding the given type and info
     * plus the current time. For example, notifyMessage(7001, "new_inspection", text) is pushed
     * below.
     */
    private static JsonObject notifyMessage(long id, String type, String info) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("info", info);
        data.addProperty("time", System.currentTimeMillis());
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("type", "notify");
        message.add("data", data);
        return message;
    }

    /** Taps the view and lets the main thread go on (a tap handler takes the next tap only after that). */
    private static void click(View view) {
        assertTrue(view.performClick());
        Screens.pass(50);
    }

    @Test
    public void mainScreenShowsFiveTabsTheCompanyAndTheBadgesOfTheStoredMessages() {
        MainActivity main = (MainActivity) AppHost.startAndLogin("13800000001", "123456");
        BottomBar bar = bottomBar(main.getWindow().getDecorView());
        // One child per tab, so exactly five.
        assertEquals(5, bar.getChildCount());
        String[] titles = {main.getString(R.string.bottom_main_monitor), main.getString(R.string.bottom_main_operation),
                main.getString(R.string.bottom_main_energy), main.getString(R.string.bottom_main_event),
                main.getString(R.string.bottom_main_mine)};
        Class<?>[] pages = {MonitorControlFragment.class, OperationFragment.class, EnergyControlFragment.class,
                EventManagerFragment.class, MineFragment.class};
        for (int i = 0; i < 5; i++) {
            assertTrue(Screens.describe(main).contains(titles[i]));
            // Each tab's title must appear somewhere on the screen, and tapping that tab must
            // produce its fragment.
            assertNotNull(pages[i].getSimpleName(), openTab(main, i, pages[i].asSubclass(Fragment.class)));
        }
        MonitorControlFragment monitor = openTab(main, 0, MonitorControlFragment.class);
        // The first company's name must reach the monitor tab's toolbar within 10 s.
        assertTrue(Screens.waitFor(() -> "华云电力运维".equals(toolbarTitle(monitor)), 10000));
        // the seeded new work order and new defect for this user count on the operation tab, and among the events tab's
        assertTrue(Screens.waitFor(() -> shows(badge(main, 1), 2) && badge(main, 3).getVisibility() == View.VISIBLE
                && badge(main, 3).getCount() >= 2, 15000));
    }

    @Test
    public void aPushedMessageIsStoredNotifiedAndCounted() throws Exception {
        MainActivity main = (MainActivity) AppHost.startAndLogin("13800000001", "123456");
        // The operation badge starts at 2 from the seeded data, and the later count of 3 builds on
        // that.
        assertTrue(Screens.waitFor(() -> shows(badge(main, 1), 2), 15000));

        // a message without its id is dropped; the next one still lands
        JsonObject broken = notifyMessage(7000, "new_wo", "无编号的消息");
        // Without its id the message is dropped, so it must add nothing to any count.
        broken.remove("id");
        HostApplication.backend().push(1, broken);
        HostApplication.backend().push(1, notifyMessage(7001, "new_inspection", "新巡检：河西变电站月度巡检"));
        // a push the socket misses (it reconnects now and then) comes with the resumed messages
        assertTrue(Screens.waitFor(() -> shows(badge(main, 1), 3), 20000));
        // the notices' count, one part of the events tab's badge
        assertEquals(3, main.getUserComponent().badgeNumberManager().getBadgeNumberByType(196610).toBlocking().first().intValue());
        List<String> stored = new ArrayList<>();
        for (Notify n : storedNotifies(main)) stored.add(n.id + " " + n.info);
        assertTrue(stored.contains("7001 新巡检：河西变电站月度巡检"));
        // Three rows are stored: the 7001 message plus two others, and nothing for the message
        // without an id.
        assertEquals(3, stored.size());
        // Notification 2 must carry the new message's info as its content text.
        assertTrue(Screens.waitFor(() -> shadowOf(notifications()).getNotification(2) != null && "新巡检：河西变电站月度巡检"
                .contentEquals(shadowOf(shadowOf(notifications()).getNotification(2)).getContentText()), 10000));
        Notification shown = shadowOf(notifications()).getNotification(2);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The notification opens MainActivity with page 3, the position of the events tab.
        assertEquals(3, opens.getIntExtra("page", -1));
    }

    @Test
    public void aRejectedClientIdLogsInAgainAndReconnects() throws Exception {
        Activity startup = AppHost.launch();
        AppHost.intro(startup);
        AppHost.login(AppHost.loginScreen(startup), "13800000001", "123456");
        Store store = HostApplication.backend().store;
        // The client id registered at login for user 1, kept to compare with the one issued after
        // reconnecting.
        long stale = Store.num(store.first("clients", c -> Store.num(c, "user") == 1), "clientid");
        // the server forgets the client id the login gave before the service connects with it
        store.delete("clients", c -> Store.num(c, "user") == 1);
        MainActivity main = (MainActivity) AppHost.mainScreen();

        // The app must register again, which shows as a new clients record for user 1.
        assertTrue(Screens.waitFor(() -> store.first("clients", c -> Store.num(c, "user") == 1) != null, 15000));
        long fresh = Store.num(store.first("clients", c -> Store.num(c, "user") == 1), "clientid");
        // The new record must hold a different client id from the one that was deleted.
        assertNotEquals(stale, fresh);
        assertTrue("the reconnected socket resumes the stored messages", Screens.waitFor(() -> {
            try {
                // DAO errors while the session is still settling count as not yet done, so polling
                // goes on.
                return storedNotifies(main).size() == 2;
            } catch (Exception e) {
                return false;
            }
        }, 15000));
        assertTrue("the app keeps a client id the server gave it", Screens.waitFor(() -> {
            // The id saved under ws_client_id_1 must equal the client id of a current server
            // record for user 1.
            long saved = PreferenceManager.getDefaultSharedPreferences(main).getLong("ws_client_id_1", 0);
            return store.first("clients", c -> Store.num(c, "user") == 1 && Store.num(c, "clientid") == saved) != null;
        }, 15000));
    }

    @Test
    public void switchingTheCompanyReloadsTheListeningTabs() {
        MainActivity main = (MainActivity) AppHost.startAndLogin("13800000001", "123456");
        MonitorControlFragment monitor = openTab(main, 0, MonitorControlFragment.class);
        assertTrue(Screens.waitFor(() -> "华云电力运维".equals(toolbarTitle(monitor)), 10000));

        // Tapping the toolbar title opens the dialog listing the user's companies.
        click(monitor.getView().findViewById(R.id.toolbar_title));
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) items.add(item);
        // This user belongs to two companies, so the dialog lists two items.
        assertEquals(2, items.size());
        // Picks the item by its text, so the order of the list does not matter.
        shadowOf(dialog).clickOnItem(items.indexOf("华云电力运维二分公司"));

        assertTrue(Screens.waitFor(() -> "华云电力运维二分公司".equals(toolbarTitle(monitor)), 10000));
        MineFragment mine = openTab(main, 4, MineFragment.class);
        // The mine tab is opened only after the switch and must also show the new company.
        assertTrue(Screens.waitFor(() -> "华云电力运维二分公司".equals(toolbarTitle(mine)), 10000));
        // Company id 2 is now the current company.
        assertEquals(2L, main.getUserComponent().userCompanyManager().currentCompanyId().toBlocking().first().longValue());
    }

    @Test
    public void aUserOfOneCompanyGetsNoChoiceOfCompany() {
        MainActivity main = (MainActivity) AppHost.startAndLogin("13800000003", "123456");
        MineFragment mine = openTab(main, 4, MineFragment.class);
        assertTrue(Screens.waitFor(() -> "华云电力运维".equals(toolbarTitle(mine)), 10000));
        click(mine.getView().findViewById(R.id.toolbar_title));
        // The condition is never true, so this waits the full 1.5 s to give a dialog time to
        // appear.
        Screens.waitFor(() -> false, 1500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With a single company the tap opens no dialog, and company 1 stays current.
        assertEquals(1L, main.getUserComponent().userCompanyManager().currentCompanyId().toBlocking().first().longValue());
    }

    @Test
    public void logoutClosesTheSessionRemovesTheAccountAndReturnsToLogin() {
        MainActivity main = (MainActivity) AppHost.startAndLogin("13800000001", "123456");
        click(openTab(main, 4, MineFragment.class).getView().findViewById(R.id.linear_layout_head));
        Intent next = Screens.nextActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        Activity profile = Screens.launch(next);

        click(profile.findViewById(R.id.btn_log_out));
        Screens.pass(100);
        // Confirms the logout through the positive button of the dialog that just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(main::isFinishing, 10000));
        assertTrue(profile.isFinishing());
        UserManager users = ((MainApplication) RuntimeEnvironment.getApplication()).appComponent().userManager();
        // Logout drops the user component and removes every account of the app's type.
        assertNull(users.getUserComponent());
        assertEquals(0, AccountManager.get(main).getAccountsByType(BuildConfig.ACCOUNT_TYPE).length);

        // the main screen restarts the start screen (besides what its tabs asked the system for)
        Intent startup = null;
        // Drains every queued start and keeps the last StartupActivity intent among them.
        for (Intent i = Screens.nextActivity(); i != null; i = Screens.nextActivity()) {
            if (i.getComponent() != null && StartupActivity.class.getName().equals(i.getComponent().getClassName())) startup = i;
        }
        assertNotNull(startup);
        Activity again = Screens.launch(startup);
        // The restarted start screen must lead to the login, since no account remains.
        assertNotNull("back to the login screen", AppHost.loginScreen(again));
    }
}
