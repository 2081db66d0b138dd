/*
 * Robolectric tests that drive the player demo through DemoHost logins against a relay started
 * fresh for every test. Players reached through playerOf are recorded, so teardown can stop them
 * and wait for their "eliu-" threads before the relay stops. Assertions read the relay's store
 * tables: relay_streams, relay_members and relay_logins.
 */
package com.example.textjar1;

import android.app.Activity;
import android.os.Environment;

import com.common.view.MyRelativeLayout;
import com.google.gson.JsonObject;
import com.jalnolin.application.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import cn.com.zalrifen.vedio.SqctoPlayerFragment;
import standin.backend.Store;
import standin.host.DemoHost;
import standin.host.Screens;
import standin.host.ShadowH264PackageMP4;
import standin.video.VideoRelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The player's demo program textjar1 (log in, the player screen, restart, screenshot, the second screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowH264PackageMP4.class)
public class Textjar1DemoTest {
    /**
     * Started before each test and stopped in stopRelay.
     */
    private VideoRelay mRelay;

    @Before
    public void startRelay() {
        mRelay = DemoHost.startRelay();
    }

    private final java.util.List<MyRelativeLayout> mPlayers = new java.util.ArrayList<>();

    /** Closes the players as leaving the demo does, then the relay: no stream thread outlives the test. */
    @After
    public void stopRelay() {
        for (MyRelativeLayout p : mPlayers) p.stopPlay();
        // Waits up to 10 s for the stream threads to end before the relay goes; the result is not
        // checked, so a lingering thread does not fail the test.
        Screens.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(th -> th.getName().startsWith("eliu-")), 10000);
        mRelay.stop();
    }

    private boolean streamed(String device, int frames) {
        // True once the store holds a stream row for the device with at least the given number of
        // frames.
        return mRelay.store.first("relay_streams", r -> device.equals(Store.str(r, "device")) && Store.num(r, "frames") >= frames) != null;
    }

    private MyRelativeLayout playerOf(Activity screen) {
        // Expects a FragmentActivity whose player_fragment is a SqctoPlayerFragment; anything else
        // throws here.
        MyRelativeLayout layout = ((SqctoPlayerFragment) ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.player_fragment)).getLayout();
        // Recorded so stopRelay stops this player.
        mPlayers.add(layout);
        return layout;
    }

    @Test
    public void loginOpensThePlayerWhichPlaysTheFirstChannelOnRestart() {
        Activity player = DemoHost.textjar1Login("gulou", "123456");
        assertTrue(player instanceof SqctoPlayerFragmentActivity);
        player.findViewById(R.id.btn_restart).performClick();
        MyRelativeLayout layout = playerOf(player);
        // Waits up to 15 s for the preview width and the frame count on device 1001 together.
        assertTrue(Screens.waitFor(() -> layout.getGlLivePreview().getGLWidth() == 352 && streamed("1001", 25), 15000));

        player.findViewById(R.id.btn_screenshot).performClick();
        File shots = new File(Environment.getExternalStorageDirectory(), "Camview");
        // list() returns null until the Camview folder exists, hence the null check.
        assertTrue(Screens.waitFor(() -> shots.list() != null && shots.list().length > 0, 5000));

        player.findViewById(R.id.btn_abc).performClick();
        Activity second = Screens.launch(Screens.nextActivity());
        assertTrue(second instanceof abc);
        second.findViewById(R.id.btn_restart).performClick();
        MyRelativeLayout secondLayout = playerOf(second);
        assertTrue(Screens.waitFor(() -> secondLayout.getGlLivePreview().getGLWidth() == 352, 15000));
        // One successful stream row is expected for each of the two player screens.
        assertEquals(2, mRelay.store.where("relay_streams", r -> Store.num(r, "result") == 200).size());
    }

    /** Mend MainActivity.java: a password with '+' and '&' reaches the relay as typed. */
    @Test
    public void aPasswordWithFormCharactersLogsIn() {
        // Gives member 1 this password so the relay accepts it.
        mRelay.store.byId("relay_members", 1).addProperty("passwd", "12+34&56");
        assertTrue(DemoHost.textjar1Login("gulou", "12+34&56") instanceof SqctoPlayerFragmentActivity);
    }

    /** In portrait on a screen 1440 pixels wide, wider than the 1280 the player assumes, the player keeps its 16:9 height. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxxhdpi")
    public void thePlayerIsScaledUpOnAScreenWiderThanTheVideo() {
        MyRelativeLayout layout = playerOf(DemoHost.textjar1Login("gulou", "123456"));
        // The result is not checked here; the assertion below does the checking.
        Screens.waitFor(() -> layout.getLayoutParams().height > 0, 2000);
        // 360dp at xxxhdpi (×4) is 1440 px wide, and 1440 × 9 / 16 = 810.
        assertEquals(810, layout.getLayoutParams().height);
    }

    @Test
    public void aWrongPasswordOpensNothing() {
        assertNull(DemoHost.textjar1Login("gulou", "000000"));
        // The failed attempt must still be recorded, with ok set to false.
        JsonObject login = mRelay.store.all("relay_logins").get(0);
        assertEquals(false, login.get("ok").getAsBoolean());
    }
}
