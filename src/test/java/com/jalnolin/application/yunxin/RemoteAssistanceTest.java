/*
 * Checks the remote-assistance tile. Opening it as a logged-in user brings up the login screen,
 * which gets an IM token from the backend and keeps the token and account in Preferences. It then
 * starts the IM main activity and finishes. The tests read the started intent from Tabs.next() and
 * compare Preferences with the backend's im_tokens row. The failure test first changes the user's
 * phone so that the token comes back empty.
 */
package com.jalnolin.application.yunxin;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.yunxin.ui.activity.YunXinMainActivity;
import com.jalnolin.application.yunxin.ui.config.preference.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Remote assistance: the operation tile, the IM token from the server, the IM login and its main screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAssistanceTest {

    private static YunXinLoginActivity openFromTheTile(FragmentActivity main) {
        return OperationTileSteps.openTile(main, R.string.yunxinloginactivity);
    }

    @Test
    public void theTileLogsIntoTheImWithTheServersTokenAndOpensItsMainScreen() {
        YunXinLoginActivity login = openFromTheTile((FragmentActivity) AppHost.startAndLogin("13800000002", "123456"));
        // Finishing marks the end of the IM login; only after it is the started intent read.
        assertTrue(Screens.waitFor(login::isFinishing, 10000));
        Intent next = Tabs.next();
        assertEquals(YunXinMainActivity.class.getName(), next.getComponent().getClassName());
        // The expected token is whatever the backend stores for this phone, so no literal token
        // appears in the test.
        JsonObject token = HostApplication.backend().store.first("im_tokens", t -> "13800000002".equals(t.get("phone").getAsString()));
        assertEquals(token.get("token").getAsString(), Preferences.getUserToken());
        assertEquals("13800000002", Preferences.getUserAccount());
        // The main activity is launched from the captured intent, and its text must show the
        // account through the yunxin_account format string.
        YunXinMainActivity im = Screens.launch(next);
        assertTrue(Screens.describe(im).contains(im.getString(R.string.yunxin_account, "13800000002")));
    }

    @Test
    public void anEmptyTokenIsToldAndNoImLoginFollows() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000003", "123456");
        // the server no longer knows the user's phone: it answers an empty token
        JsonObject renamed = new JsonObject();
        renamed.addProperty("id", 3);
        renamed.addProperty("phone", "13899999999");
        // Matches user 3 by id and gives that row a different phone, so the token lookup for the
        // logged-in phone finds nothing.
        HostApplication.backend().store.update("users", renamed);
        YunXinLoginActivity login = openFromTheTile(main);
        // The toast is the only sign of failure. The activity must stay open, start nothing and
        // leave no token in Preferences.
        assertTrue(Screens.waitFor(() -> login.getString(R.string.token_get_failed).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(login.isFinishing());
        assertNull(Tabs.next());
        assertNull(Preferences.getUserToken());
    }
}
