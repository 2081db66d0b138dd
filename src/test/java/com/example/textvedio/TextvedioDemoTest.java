/*
 * Runs the video demo under Robolectric against a relay that is started before each test and
 * stopped after it. The test checks three things: the player streams the first device, a tap on
 * the screenshot button fills the grid with the login's two channels and writes the recording
 * file, and picking the second grid entry makes the relay stream that device. The relay's store
 * keeps relay_streams records with a device and a frame count, and streamed reads them. Teardown
 * stops the player first, then waits for the stream threads to end, and only then stops the relay.
 */
package com.example.textvedio;

import android.widget.GridView;

import com.common.view.MyRelativeLayout;
import com.jalnolin.application.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.Store;
import standin.host.DemoHost;
import standin.host.Screens;
import standin.host.ShadowH264PackageMP4;
import standin.video.VideoRelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The demo program textvedio (the player screen and its channel grid from the login). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowH264PackageMP4.class)
public class TextvedioDemoTest {
    private VideoRelay mRelay;

    @Before
    public void startRelay() {
        mRelay = DemoHost.startRelay();
    }

    /**
     * Set as soon as the layout is found, so teardown can stop playback even when a later
     * assertion fails. It stays null if the test fails before then, and teardown then skips
     * stopPlay.
     */
    private MyRelativeLayout mPlayer;

    /** Closes the player as leaving the demo does, then the relay: no stream thread outlives the test. */
    @After
    public void stopRelay() {
        if (mPlayer != null) mPlayer.stopPlay();
        // Waits up to 10000 ms until no live thread has a name starting with eliu-. The relay is
        // stopped only after this wait, so the stream threads end while it is still running.
        Screens.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(th -> th.getName().startsWith("eliu-")), 10000);
        mRelay.stop();
    }

    private boolean streamed(String device, int frames) {
        // True when some relay_streams record names the device and counts at least the given
        // frames. For example, streamed("1002", 25) needs a record for 1002 with 25 or more
        // frames.
        return mRelay.store.first("relay_streams", r -> device.equals(Store.str(r, "device")) && Store.num(r, "frames") >= frames) != null;
    }

    @Test
    public void playerShowsTheFirstDeviceAndTheGridSwitchesToAnother() {
        SqCtoPlayer player = DemoHost.textvedioStart("xinjiekou", "654321");
        MyRelativeLayout layout = (MyRelativeLayout) player.findViewById(R.id.fg_vedio_sqcto);
        mPlayer = layout;
        // Device 1002 must reach 25 frames within 15 s and the GL preview must report a width of
        // 320.
        assertTrue(Screens.waitFor(() -> layout.getGlLivePreview().getGLWidth() == 320 && streamed("1002", 25), 15000));

        // the screenshot (with the recording) tells the grid to load the channels of the login
        player.findViewById(R.id.iv_sqcto_download).performClick();
        GridView grid = (GridView) player.findViewById(R.id.pf_vediolist);
        java.io.File recording = new java.io.File(MyRelativeLayout.path_MP4);
        // Both must hold within 5 s: the adapter holds two entries and the file at path_MP4 is
        // non-empty.
        assertTrue(Screens.waitFor(() -> grid.getAdapter().getCount() == 2 && recording.length() > 0, 5000));
        player.findViewById(R.id.iv_sqcto_download).performClick();
        assertEquals("新街口门卫", ((cn.com.zalrifen.vedio.TerminalInfo) grid.getAdapter().getItem(1)).deviceName);

        // Clicks position 1, the entry whose name was just checked, so device 1003 must then reach
        // 25 frames. The failure message dumps every relay_streams record.
        grid.performItemClick(null, 1, 1);
        assertTrue(mRelay.store.all("relay_streams").toString(), Screens.waitFor(() -> streamed("1003", 25), 15000));
    }
}
