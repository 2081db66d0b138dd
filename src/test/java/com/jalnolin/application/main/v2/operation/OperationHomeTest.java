/*
 * Drives the logged-in app's tab at index 1 under Robolectric and checks what the operation home
 * shows and starts. Each test logs in through AppHost and opens the tab with Tabs.open. Because
 * titles, banners, tiles and badges arrive asynchronously, each test waits on them with
 * Screens.waitFor before clicking views. It then checks either the next started Intent, taken from
 * Tabs, or the latest toast. Which tiles open or are refused depends only on the account each test
 * logs in with.
 */
package com.jalnolin.application.main.v2.operation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.assets.AssetsManagerActivity;
import com.jalnolin.common.event.YunXinUnRead;
import com.jalnolin.common.model.LocalInspectionRecord;

import com.jalnolin.application.R;
import com.jalnolin.application.settings.about.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.rxbus.RxBus;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operation home (tab 1): company title, banners, the module grid and its permissions. */
@RunWith(RobolectricTestRunner.class)
public class OperationHomeTest {

    @Test
    public void homeShowsTheCompanyBannerAndGridAndABannerOpensItsPage() {
        // Login returns the main screen, and Tabs.open needs it as a FragmentActivity to find the
        // tab's fragment.
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        View root = operation.getView();
        // The company title loads after login, so the screen text is polled for up to 10 s instead
        // of read once.
        assertTrue(Screens.waitFor(() -> Screens.describe(main).contains("华云电力运维"), 10000));
        RecyclerView grid = root.findViewById(R.id.contentView);
        // For this account the grid holds exactly 15 entries, so adding or hiding a module changes
        // this count.
        assertEquals(15, grid.getAdapter().getItemCount());

        View banners = root.findViewById(R.id.rl_viewpager);
        // The banner area stays hidden until its data arrives, and only then does the pager have a
        // page to click.
        assertTrue(Screens.waitFor(() -> banners.getVisibility() == View.VISIBLE, 10000));
        assertTrue(Screens.describe(main).contains("安全生产月"));
        // The pager is the first child of the R.id.viewpager container, and its first child is the
        // first page view.
        ViewPager pages = (ViewPager) ((ViewGroup) root.findViewById(R.id.viewpager)).getChildAt(0);
        pages.getChildAt(0).performClick();
        // Tabs.next takes the started Intent off the queue, so each Intent is checked once; the
        // banner passes its title as name and a url ending in the release notes path.
        Intent page = Tabs.next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("安全生产月", page.getStringExtra("name"));
        assertTrue(page.getStringExtra("url").endsWith("/static/release_notes.html"));
    }

    @Test
    public void tilesOpenOnlyWithTheRolesPermissionAndShowTheirBadges() {
        // This account reaches the assets tile but is refused the schedule and more tiles.
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000003", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        RecyclerView grid = operation.getView().findViewById(R.id.contentView);
        // Tiles are looked up among the grid's child views, so nothing is clicked until the first
        // layout has added them.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));

        Tabs.tile(grid, main.getString(R.string.assetsmanageractivity)).performClick();
        // The assets screen is started after an asynchronous step, hence the wait for a queued
        // Intent before taking it.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        assertEquals(AssetsManagerActivity.class.getName(), Tabs.next().getComponent().getClassName());

        Tabs.tile(grid, main.getString(R.string.schedulereactivity)).performClick();
        // A refused tile shows a toast and starts nothing, which the assertNull on the queue
        // confirms.
        assertTrue(Screens.waitFor(() -> "未分配访问权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(Tabs.next());

        // The last toast is cleared so the next check cannot pass on the schedule tile's toast;
        // the more tile's toast is read at once, without a wait.
        ShadowToast.reset();
        Tabs.tile(grid, main.getString(R.string.moreactivity)).performClick();
        assertEquals("未分配访问权限", ShadowToast.getTextOfLatestToast());

        // the IM's unread count is stored as the remote-assistance tile's badge and shown on it
        RxBus.getDefault().post(new YunXinUnRead(3));
        // The count 3 travels over RxBus, so the badge's visibility and text are polled until both
        // match.
        View im = Tabs.tile(grid, main.getString(R.string.yunxinloginactivity));
        TextView badge = im.findViewById(R.id.tv_badge_dot);
        assertTrue(Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText()), 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void locallyStoredInspectionRecordsOfTheCompanyAreListed() throws Exception {
        // Login is done step by step rather than through startAndLogin, so the record can be
        // stored after login and before AppHost.mainScreen is taken.
        Activity startup = AppHost.launch();
        AppHost.intro(startup);
        AppHost.login(AppHost.loginScreen(startup), "13800000001", "123456");
        // The record is for user 1, company 1 and station 11, and its station name is what the
        // list must later show.
        LocalInspectionRecord record = new LocalInspectionRecord();
        record.id = 0;
        record.user = 1;
        record.company = 1;
        record.station = 11;
        record.station_name = "本地待传电站";
        // add_date is stored in seconds, not milliseconds, and date_id reuses the same value.
        record.add_date = System.currentTimeMillis() / 1000;
        record.date_id = record.add_date;
        record.data = "{\"station\":11,\"station_name\":\"本地待传电站\"}";
        // The DAO comes from the logged-in user's component, so it exists only after login; the
        // table is created first in case it does not exist yet.
        Dao<LocalInspectionRecord, Long> dao = ((MainApplication) RuntimeEnvironment.getApplication()).appComponent()
                .userManager().getUserComponent().userDatabaseHelper().getDao(LocalInspectionRecord.class);
        TableUtils.createTableIfNotExists(dao.getConnectionSource(), LocalInspectionRecord.class);
        dao.create(record);

        FragmentActivity main = (FragmentActivity) AppHost.mainScreen();
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        View button = operation.getView().findViewById(R.id.btn_local_inspection);
        // A zero width means the button is not laid out yet, so the wait needs both visibility and
        // a positive width before it is clicked.
        assertTrue(Screens.waitFor(() -> button.getVisibility() == View.VISIBLE && button.getWidth() > 0, 10000));
        button.performClick();
        assertTrue(Screens.waitFor(() -> Screens.describe(main).contains("本地待传电站"), 5000));
        // its back chevron, seen on the bar's colour, hides the list
        ViewGroup root = operation.getView().findViewById(R.id.root_coordinator);
        // The local list is taken as the coordinator's last child, the view the button added.
        LocalInspectionListView local = (LocalInspectionListView) root.getChildAt(root.getChildCount() - 1);
        Screens.tapBack(local.getToolBar());
        // Hidden means both that the view is no longer shown and that its station name has left
        // the screen text.
        assertTrue(Screens.waitFor(() -> !local.isShown() && !Screens.describe(main).contains("本地待传电站"), 5000));
    }

    /**
     * Opens the tab and returns its module grid once it has child views; both push-to-talk tests
     * use it.
     */
    private static RecyclerView grid(FragmentActivity main) {
        RecyclerView grid = Tabs.open(main, 1, OperationFragment.class).getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));
        return grid;
    }

    @Test
    public void pushToTalkTileOpensTheZelloAppAndSaysWhenItIsNotInstalled() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        // No launchable push-to-talk app is known yet, so the first tap gives only the
        // not-installed toast and queues no Intent.
        View tile = Tabs.tile(grid(main), main.getString(R.string.poc));
        tile.performClick();
        assertTrue(Screens.waitFor(() -> "未安装应用".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(Tabs.next());

        // Registering the app's activity with a MAIN and LAUNCHER filter in the shadow package
        // manager makes it resolvable as a launch target.
        ComponentName zello = new ComponentName("com.android.zello", "com.android.zello.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(zello);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(zello,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        // the tile takes a tap only 2 s after the one before
        assertTrue(Screens.waitFor(() -> tile.performClick() && Tabs.peekNext() != null, 10000));
        // performClick returns true while the tile has a listener, so the wait keeps tapping until
        // the 2 s gap has passed and an Intent is queued, which must name the registered
        // component.
        assertEquals(zello, Tabs.next().getComponent());
    }

    @Test
    public void pushToTalkIsRefusedWithoutThePermission() {
        // This account lacks the push-to-talk permission, so the tap gives the refusal toast
        // instead of the not-installed one.
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("00000000000", "12345");
        Tabs.tile(grid(main), main.getString(R.string.poc)).performClick();
        assertTrue(Screens.waitFor(() -> "未分配访问权限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(Tabs.next());
    }
}
