/*
 * Robolectric tests against a local video relay that is launched from a seeded store before each
 * test and stopped after it. Login goes through the player library's own HTTP request, and
 * playback is driven through a MyRelativeLayout configured via the DataForSqcto singleton.
 * Assertions read both the player's views (GL preview width, visible status text) and the relay's
 * recorded stream rows (kind, result, frames, audio). Playback is asynchronous, so each
 * expectation is polled with Screens.waitFor under a timeout.
 */
package cn.com.zalrifen.vedio;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.view.MyRelativeLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.com.zalrifen.vedio.utils.CommonFunc;
import cn.com.zalrifen.vedio.utils.Const;
import cn.com.zalrifen.vedio.utils.Response;
import standin.backend.Store;
import standin.host.Screens;
import standin.video.VideoRelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The player library against the stand-in relay: its login, and how its parser takes the stream's header and frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamPlayerTest {
    /**
     * A fresh relay for each test keeps stream rows from one test out of the next.
     */
    private VideoRelay mRelay;

    @Before
    public void startRelay() throws IOException {
        mRelay = VideoRelay.launch(Store.seed());
    }

    @After
    public void stopRelay() {
        mRelay.stop();
    }

    private LoginInfo login(String member, String password) {
        // Points the library's login URL at the relay's loopback port.
        Response res = new Response("http://127.0.0.1:" + mRelay.port() + "/" + Const.LOGIN_URL, true);
        res.httpRespose(String.format(Const.LOGIN_REQ, member, password), "test", "1", "0");
        // Null when the login is refused, as the wrong-password assertion expects.
        return CommonFunc.getLoginInfo(res);
    }

    private JsonObject stream(String kind) {
        // The first relay stream row of the given kind, or null before such a stream has started.
        return mRelay.store.first("relay_streams", r -> kind.equals(Store.str(r, "kind")));
    }

    /**
     * The text of the first visible TextView child, used to read status codes such as 1010; null
     * when none is visible.
     */
    private static String status(MyRelativeLayout player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            View v = player.getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) return ((TextView) v).getText().toString();
        }
        return null;
    }

    /**
     * The player takes the login, device index and channel 0 from the DataForSqcto singleton, so
     * these are set before construction. Adding it to an activity's content view puts it in a real
     * view tree.
     */
    private MyRelativeLayout player(LoginInfo info, int device) {
        DataForSqcto.getInstance().setmLoginInfo(info);
        DataForSqcto.getInstance().setIndex(device);
        DataForSqcto.getInstance().setChannalNum(0);
        MyRelativeLayout player = new MyRelativeLayout(RuntimeEnvironment.getApplication());
        ((ViewGroup) org.robolectric.Robolectric.setupActivity(android.app.Activity.class).findViewById(android.R.id.content)).addView(player);
        return player;
    }

    @Test
    public void loginGivesTheMembersDevicesAndChannelsAndAWrongPasswordNothing() {
        // Device index 1 reports the relay's own ip and port, so playback on it connects back to
        // the relay.
        LoginInfo info = login("xinjiekou", "654321");
        assertEquals("200", info.result);
        assertEquals(2, info.devices.size());
        DeviceInfo gate = info.devices.get(1);
        assertEquals("1003", gate.id);
        assertEquals("127.0.0.1", gate.ip);
        assertEquals(String.valueOf(mRelay.port()), gate.port);
        assertTrue(gate.store);
        assertTrue(!gate.cantalk);
        assertEquals("大门", gate.channels.get(0).name);
        assertTrue(gate.channels.get(0).hasptz);
        assertEquals("1003-1.jpg", gate.channels.get(0).thumbsName);
        // A wrong password yields null rather than a login info with an error result.
        assertNull(login("xinjiekou", "123"));
    }

    @Test
    public void headerResultDecidesWhetherFramesArePlayedAndCloudReplayFramesHaveLongHeaders() {
        LoginInfo info = login("xinjiekou", "654321");
        MyRelativeLayout player = player(info, 1);
        player.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
        player.startPlay();
        // A preview width of 352 shows that the header was accepted and frames were decoded.
        assertTrue(Screens.waitFor(() -> player.getGlLivePreview().getGLWidth() == 352, 10000));
        assertTrue(Store.num(stream("live"), "audio") > 0);
        player.stopPlay();

        // a replay from the cloud store: frames come with 23-byte headers
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // A two-second window starting an hour ago; the relay has to count exactly 50 delivered
        // frames for it.
        long hourAgo = System.currentTimeMillis() - 3600 * 1000L;
        player.setPlay(CamProperty.TYPE_PLAY.REPLAY_COLUD);
        player.setStartTime(f.format(new Date(hourAgo)));
        player.setEndTime(f.format(new Date(hourAgo + 2000)));
        player.startPlay();
        // The failure message carries every stream row and the player's status to help diagnosis.
        assertTrue(mRelay.store.all("relay_streams") + status(player), Screens.waitFor(() -> stream("cloud") != null && Store.num(stream("cloud"), "frames") == 50, 10000));
        assertEquals(200, Store.num(stream("cloud"), "result"));
        // the recording ends: the player shows the stream is over (code 1010)
        assertTrue(status(player), Screens.waitFor(() -> "1010".equals(status(player)), 10000));

        // the wrong verification code: the header's result is not 200 and no frame follows
        info.devices.get(1).code = "c9999";
        // A new player built with the altered code: the relay records result 403, the player shows
        // 1010 and its preview never gets a width.
        MyRelativeLayout refused = player(info, 1);
        refused.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
        refused.startPlay();
        assertTrue(Screens.waitFor(() -> mRelay.store.first("relay_streams", r -> Store.num(r, "result") == 403) != null, 10000));
        assertTrue(Screens.waitFor(() -> "1010".equals(status(refused)), 10000));
        assertEquals(0, refused.getGlLivePreview().getGLWidth());

        // a device that keeps no recordings refuses a replay
        MyRelativeLayout noStore = player(info, 0);
        // Device 0 keeps no recordings, so the relay records result 406 for the replay.
        noStore.setPlay(CamProperty.TYPE_PLAY.REPLAY_SHARE);
        noStore.setStartTime(f.format(new Date(hourAgo)));
        noStore.setEndTime(f.format(new Date(hourAgo + 2000)));
        noStore.startPlay();
        assertTrue(Screens.waitFor(() -> mRelay.store.first("relay_streams", r -> Store.num(r, "result") == 406) != null, 10000));
    }
}
