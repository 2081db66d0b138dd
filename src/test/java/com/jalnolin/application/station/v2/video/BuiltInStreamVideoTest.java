/*
 * Exercises the station video tab's player for cameras that use the built-in stream protocol, with
 * ShadowH264PackageMP4 shadowing the MP4 packager. The backend logs each relay call in Store
 * tables, which the helpers read. records filters a table by kind, streamed tells whether a stream
 * of one kind answered 200 with enough frames, and relay dumps every table as a failure message.
 * Each test opens the tab with VideoSteps and then either moves to the stream camera or waits for
 * StationVideoFragment. It acts on a control, then polls the picture's size or the logged rows.
 */
package com.jalnolin.application.station.v2.video;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.common.view.GLLivePreview;
import com.common.view.MyRelativeLayout;
import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;
import standin.host.ShadowH264PackageMP4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A station's cameras over the built-in stream protocol (login, live view, PTZ, talk-back, recording, replay). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowH264PackageMP4.class)
public class BuiltInStreamVideoTest {

    /** The video tab of the station, moved on to its third camera (the stream server's) as a user taps "next" twice. */
    private static StationVideoFragment streamCamera(StationActivityV2 station) {
        StationVideoReadyFragment tab = VideoSteps.waitForFragment(station, StationVideoReadyFragment.class);
        // Status 3 is awaited before any camera button is tapped. The short pass between the two
        // taps lets the first switch settle before the second one.
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 10000));
        tab.getView().findViewById(R.id.video_3).performClick();
        Screens.pass(100);
        tab.getView().findViewById(R.id.video_3).performClick();
        // After the second tap, a StationVideoFragment is in the activity; it is awaited and
        // returned.
        return VideoSteps.waitForFragment(station, StationVideoFragment.class);
    }

    private static List<JsonObject> records(String table, String kind) {
        // A null kind matches every row, which is how the relay_ptz and relay_talk lookups use it.
        return HostApplication.backend().store.where(table, r -> kind == null || kind.equals(Store.str(r, "kind")));
    }

    private static String relay() {
        Store s = HostApplication.backend().store;
        // The four tables are joined into one string for failure messages, so a failed wait shows
        // every logged login, stream, PTZ and talk call.
        return s.all("relay_logins") + "\n" + s.all("relay_streams") + "\n" + s.all("relay_ptz") + "\n" + s.all("relay_talk");
    }

    private static boolean streamed(String kind, int frames) {
        for (JsonObject r : records("relay_streams", kind)) {
            // Only a row with result 200 and at least the asked number of frames counts. A row
            // with 20 frames when 25 are asked is passed over.
            if (Store.num(r, "result") == 200 && Store.num(r, "frames") >= frames) return true;
        }
        return false;
    }

    @Test
    public void liveViewOfTheStationsStreamCamera() {
        StationVideoFragment video = streamCamera(VideoSteps.openVideoTab("鼓楼开闭所"));
        MyRelativeLayout player = (MyRelativeLayout) video.getView().findViewById(R.id.fg_vedio_sqcto);
        GLLivePreview picture = player.getGlLivePreview();
        // The picture must reach the channel's size of 352×288, and then the live stream must have
        // logged at least 25 frames.
        assertTrue(Screens.waitFor(() -> picture.getGLWidth() == 352 && picture.getGLHeight() == 288, 15000));
        assertTrue(relay(), Screens.waitFor(() -> streamed("live", 25), 5000));
        // The first live stream went to device 1001 on channel 1, with audio.
        JsonObject live = records("relay_streams", "live").get(0);
        assertEquals("1001", Store.str(live, "device"));
        assertEquals(1, Store.num(live, "channel"));
        assertTrue(Store.num(live, "audio") > 0);
        // The first login's member id is looked up in relay_members, and that member's account
        // must be gulou.
        assertEquals("gulou", Store.str(HostApplication.backend().store.byId("relay_members",
                Store.num(HostApplication.backend().store.all("relay_logins").get(0), "member")), "account"));
    }

    /** The next channel of the device streams 640×480 after the first one's 352×288. */
    @Test
    public void aChannelOfAnotherSizeIsShownAtItsOwnSize() {
        StationVideoFragment video = streamCamera(VideoSteps.openVideoTab("鼓楼开闭所"));
        GLLivePreview picture = ((MyRelativeLayout) video.getView().findViewById(R.id.fg_vedio_sqcto)).getGlLivePreview();
        assertTrue(Screens.waitFor(() -> picture.getGLWidth() == 352 && picture.getGLHeight() == 288, 15000));
        // Tapping video_3 once more must resize the picture to 640×480. The last live row is the
        // one checked, because the earlier rows belong to channel 1.
        video.getView().findViewById(R.id.video_3).performClick();
        assertTrue(relay(), Screens.waitFor(() -> picture.getGLWidth() == 640 && picture.getGLHeight() == 480, 15000));
        assertEquals(2, Store.num(records("relay_streams", "live").get(records("relay_streams", "live").size() - 1), "channel"));
    }

    /** "next" on a station with two stream devices plays the second device's channel. */
    @Test
    public void nextPlaysTheSecondDevicesChannel() {
        StationVideoFragment video = VideoSteps.waitForFragment(VideoSteps.openVideoTab("新街口配电房"), StationVideoFragment.class);
        // The first device's stream is awaited before next is tapped, so the switch happens while
        // a stream is playing.
        assertTrue(relay(), Screens.waitFor(() -> streamed("live", 10), 15000));
        video.getView().findViewById(R.id.video_3).performClick();
        assertTrue(relay(), Screens.waitFor(() -> records("relay_streams", "live").stream()
                .anyMatch(r -> "1003".equals(Store.str(r, "device")) && Store.num(r, "result") == 200 && Store.num(r, "frames") >= 10), 15000));
    }

    /** Mend StationVideoFragment.java: the "next" arrow, too, reaches the second device's channel. */
    @Test
    public void nextArrowPlaysTheSecondDevicesChannel() {
        StationVideoFragment video = VideoSteps.waitForFragment(VideoSteps.openVideoTab("新街口配电房"), StationVideoFragment.class);
        assertTrue(relay(), Screens.waitFor(() -> streamed("live", 10), 15000));
        // For the arrow, only a 200 answer from device 1003 is required; its frame count is not
        // checked.
        video.getView().findViewById(R.id.video_next).performClick();
        assertTrue(relay(), Screens.waitFor(() -> records("relay_streams", "live").stream()
                .anyMatch(r -> "1003".equals(Store.str(r, "device")) && Store.num(r, "result") == 200), 15000));
    }

    /** On a 360dp-wide phone the picture and its controls show, and 回放 puts the replay panel in place of the live one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pictureAndControlsShowOnAPhoneAndReplaySwapsThePanels() {
        StationVideoFragment video = streamCamera(VideoSteps.openVideoTab("鼓楼开闭所"));
        GLLivePreview picture = ((MyRelativeLayout) video.getView().findViewById(R.id.fg_vedio_sqcto)).getGlLivePreview();
        assertTrue(Screens.waitFor(() -> picture.getGLWidth() > 0, 15000));
        View view = video.getView();
        VideoSteps.assertShown(view, R.id.fg_vedio_sqcto, R.id.btn_play, R.id.btn_replay, R.id.video_pre, R.id.video_next, R.id.video_1, R.id.video_3,
                R.id.channal_pre, R.id.channal_next, R.id.iv_sqcto_ptz, R.id.iv_sqcto_replay, R.id.iv_sqcto_talk, R.id.iv_sqcto_download);
        // Replay shows the start and end selectors and the replay button, and the channel arrows
        // are no longer shown.
        view.findViewById(R.id.btn_replay).performClick();
        VideoSteps.assertShown(view, R.id.startselect, R.id.endselect, R.id.videoreplay);
        assertFalse(view.findViewById(R.id.channal_pre).isShown());
    }

    /** On a phone the stream player is the panel laid over the Ezviz one, at the top of the tab, with its controls right under it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStreamPlayersControlsSitRightUnderIt() {
        StationActivityV2 station = VideoSteps.openVideoTab("鼓楼开闭所");
        StationVideoFragment video = streamCamera(station);
        View player = video.getView().findViewById(R.id.fg_vedio_sqcto);
        assertTrue(Screens.waitFor(() -> ((MyRelativeLayout) player).getGlLivePreview().getGLWidth() > 0, 15000));
        VideoSteps.assertShown(video.getView(), R.id.fg_vedio_sqcto, R.id.iv_sqcto_ptz, R.id.iv_sqcto_download);
        // Each location array holds x and then y, so index 1 is the view's top in the window. For
        // example, a player at top 100 that is 300 tall must put the controls at 400.
        int[] tab = new int[2], at = new int[2], controls = new int[2];
        VideoSteps.waitForFragment(station, StationVideoReadyFragment.class).getView().getLocationInWindow(tab);
        player.getLocationInWindow(at);
        video.getView().findViewById(R.id.iv_sqcto_ptz).getLocationInWindow(controls);
        assertEquals(tab[1], at[1]);
        assertEquals(at[1] + player.getHeight(), controls[1]);
    }

    @Test
    public void presetTalkBackAndRecordingOnTheLiveChannel() {
        StationVideoFragment video = streamCamera(VideoSteps.openVideoTab("鼓楼开闭所"));
        assertTrue(relay(), Screens.waitFor(() -> streamed("live", 10), 15000));
        // channal_next on the live channel sends a preset PTZ command with value 300, and it must
        // be answered with 200.
        video.getView().findViewById(R.id.channal_next).performClick();
        assertTrue(Screens.waitFor(() -> !records("relay_ptz", null).isEmpty(), 5000));
        JsonObject ptz = records("relay_ptz", null).get(0);
        assertEquals("preset", Store.str(ptz, "command"));
        assertEquals(300, Store.num(ptz, "value"));
        assertEquals(200, Store.num(ptz, "result"));

        // The first talk tap must lead to a talk row that has heard something above zero. The
        // second tap on the same button comes before recording starts.
        video.getView().findViewById(R.id.iv_sqcto_talk).performClick();
        assertTrue(Screens.waitFor(() -> !records("relay_talk", null).isEmpty()
                && Store.num(records("relay_talk", null).get(0), "heard") > 0, 10000));
        video.getView().findViewById(R.id.iv_sqcto_talk).performClick();

        // The live stream must still be delivering frames before the download button is tapped.
        assertTrue(relay(), Screens.waitFor(() -> streamed("live", 10), 15000));
        video.getView().findViewById(R.id.iv_sqcto_download).performClick();
        // path_MP4 is read after the first download tap. A fixed wait of 1.5 seconds then passes
        // before the second tap.
        String file = MyRelativeLayout.path_MP4;
        Screens.waitFor(() -> false, 1500);
        video.getView().findViewById(R.id.iv_sqcto_download).performClick();
        // The file must lie under Camview on external storage and must grow above zero bytes.
        assertTrue(file.startsWith(new File(Environment.getExternalStorageDirectory(), "Camview").getPath()));
        assertTrue(file + " " + new File(file).length() + relay(), Screens.waitFor(() -> new File(file).length() > 0, 5000));
    }

    @Test
    public void replayOfAnHourPickedByDateAndTime() {
        StationActivityV2 station = VideoSteps.openVideoTab("鼓楼开闭所");
        StationVideoFragment video = streamCamera(station);
        video.getView().findViewById(R.id.btn_replay).performClick();
        video.getView().findViewById(R.id.videoreplay).performClick(); // no times picked yet: nothing is asked
        Calendar from = Calendar.getInstance();
        // from is two hours ago, and to is one minute after it.
        from.add(Calendar.HOUR_OF_DAY, -2);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MINUTE, 1);
        // Each field opens the date screen with its own type, which also serves as the request
        // code for its result.
        pickTime(video, R.id.startselect, 10012, from);
        pickTime(video, R.id.endselect, 10013, to);
        // Calendar months start at zero, which is why the start field's yyyy-MM-dd prefix is built
        // with month plus one.
        assertTrue(((TextView) video.getView().findViewById(R.id.startselect)).getText().toString()
                .startsWith(String.format("%04d-%02d-%02d", from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, from.get(Calendar.DAY_OF_MONTH))));
        video.getView().findViewById(R.id.videoreplay).performClick();
        assertTrue(relay(), Screens.waitFor(() -> streamed("replay", 25), 15000));
        JsonObject replay = records("relay_streams", "replay").get(0);
        // The begin and end values are yyyyMMddHHmm with seconds fixed at 00, so a pick at 09:05
        // ends in 090500.
        assertEquals(String.format("%1$tY%1$tm%1$td%1$tH%1$tM00", from), Store.str(replay, "begin"));
        assertEquals(String.format("%1$tY%1$tm%1$td%1$tH%1$tM00", to), Store.str(replay, "end"));
    }

    /** Taps the date field, picks the day and time in the date screen it opens, and hands its result back. */
    private static void pickTime(StationVideoFragment video, int field, int type, Calendar when) {
        video.getView().findViewById(field).performClick();
        Intent next = Screens.nextActivity();
        // The field's tap must ask for the date screen with the given type in its extra, and
        // Screens.launch then starts that screen.
        assertEquals(type, next.getIntExtra("type", 0));
        Activity dates = Screens.launch(next);
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date dialog is confirmed first, and it opens the time dialog. The pass after each
        // button gives the next dialog or result time to appear.
        day.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.pass(50);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.pass(50);
        // The date screen finishes once both values are picked. Its result code and intent are
        // passed to onActivityResult with type as the request code, as happens when an activity
        // returns.
        assertTrue(dates.isFinishing());
        video.onActivityResult(type, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
    }

    @Test
    public void loginRefusalsAreShownAndAChannelWithoutAudioStreamsPictureOnly() {
        Store store = HostApplication.backend().store;
        JsonObject account = store.byId("videos", 3);
        // The password of videos row 3 is changed in the store, so the next login attempt sends
        // it.
        account.addProperty("video_passwd", "wrong");
        StationActivityV2 station = VideoSteps.openVideoTab("新街口配电房");
        StationVideoFragment video = VideoSteps.waitForFragment(station, StationVideoFragment.class);
        TextView error = (TextView) video.getView().findViewById(R.id.errorView);
        // A wrong password produces the wrong-account message in the error view.
        assertTrue(Screens.waitFor(() -> "账号和密码有误".contentEquals(error.getText()), 15000));

        account.addProperty("video_passwd", "");
        // Tapping the error view retries the login. With an empty password it now shows a
        // different message.
        error.performClick();
        assertTrue(Screens.waitFor(() -> "未设置视频登陆密码".contentEquals(error.getText()), 10000));

        account.addProperty("video_passwd", "654321");
        // With the new password the live stream plays from device 1002, and its audio is 0, so
        // only the picture is streamed.
        error.performClick();
        assertTrue(relay(), Screens.waitFor(() -> streamed("live", 25), 15000));
        JsonObject live = records("relay_streams", "live").get(0);
        assertEquals("1002", Store.str(live, "device"));
        assertEquals(0, Store.num(live, "audio"));
    }
}
