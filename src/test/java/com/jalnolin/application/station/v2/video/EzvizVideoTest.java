/*
 * Drives a station's video tab under Robolectric against the in-process backend, and each test
 * waits for the StationVideoReadyFragment's status to reach 3 before checking anything. The
 * helpers share the lookups: videoTab waits for the ready fragment, cameras reads the field named
 * cameraList from the presenter's video bean, and toast matches the latest toast by substring. The
 * scenarios cover live view followed by replay, the panel swap on a 360dp phone, a day without
 * recordings, the viewing-time limit, and adding cameras to an empty station. Where the app writes
 * data, the tests also check the backend store.
 */
package com.jalnolin.application.station.v2.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyFragment;
import com.jalnolin.application.station.v2.video.ready.remoteplayback.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A station's Ezviz cameras on its video tab (live view, replay, the viewing-time limit, adding a camera). */
@RunWith(RobolectricTestRunner.class)
public class EzvizVideoTest {

    /**
     * Every test reaches the fragment through this wait, so later lookups run against the fragment
     * the activity actually shows and not a null one.
     */
    private static StationVideoReadyFragment videoTab(StationActivityV2 station) {
        return VideoSteps.waitForFragment(station, StationVideoReadyFragment.class);
    }

    /**
     * The list comes from the presenter's stored field, so the tests assert the order in which the
     * presenter stored the cameras.
     */
    private static List<VideoItem> cameras(StationVideoReadyFragment tab) {
        return VideoSteps.field(tab.getPresenter().getmVideoBean(), "cameraList");
    }

    /**
     * A null latest toast counts as no match instead of throwing. The match is by substring, so a
     * longer message that contains the text also passes.
     */
    private static boolean toast(String text) {
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text);
    }

    /**
     * Opens the tab of 鼓楼开闭所 and checks its three cameras and the single token row. After 1.5 s of
     * viewing it switches to replay and expects the time bar, then the end-of-recordings text.
     */
    @Test
    public void liveViewOfTheStationsCamerasThenReplayOfWhatWasWatched() {
        StationVideoReadyFragment tab = videoTab(VideoSteps.openVideoTab("鼓楼开闭所"));
        // Status 3 is the state these tests wait for after every load, and 10 s covers the first
        // start of the stream.
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 10000));
        StringBuilder names = new StringBuilder();
        for (VideoItem item : cameras(tab)) names.append(item.name).append(',');
        // Each name gets a trailing comma, so three cameras give three commas. A missing camera,
        // an extra camera or a changed order fails here.
        assertEquals("鼓楼高压室,鼓楼低压室,gulou,", names.toString());
        // Exactly one row in ezviz_tokens after playback starts: one token serves all three
        // cameras.
        assertEquals(1, HostApplication.backend().store.all("ezviz_tokens").size());

        // waitFor with a condition that never holds just lets the full 1500 ms pass, and its
        // result is ignored.
        Screens.waitFor(() -> false, 1500); // watched for a while: the camera keeps it
        tab.getView().findViewById(R.id.btn_replay).performClick();
        // Replay must bring the status back to 3 within 5 s.
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 5000));
        // The visible time bar container is what tells replay apart from live view here.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.remoteplayback_timebar_rl).getVisibility());
        // The recording is only as long as the viewing above, so replay reaches its end within 10
        // s and the loading text changes. contentEquals compares the CharSequence without calling
        // toString.
        assertTrue(Screens.waitFor(() -> "没有更多视频了".contentEquals(
                ((android.widget.TextView) tab.getView().findViewById(R.id.remoteplayback_loading_tv)).getText()), 10000));
    }

    /** On a 360dp-wide phone the picture and its controls show, and 回放 puts the date and time bar in place of the quality and channel rows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pictureAndControlsShowOnAPhoneAndReplaySwapsThePanels() {
        StationVideoReadyFragment tab = videoTab(VideoSteps.openVideoTab("鼓楼开闭所"));
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 10000));
        View view = tab.getView();
        // Live view at 360dp must show the picture, the play and replay buttons, the camera
        // arrows, both quality rows and the four action icons.
        VideoSteps.assertShown(view, R.id.realplay_sv, R.id.btn_play, R.id.btn_replay, R.id.video_pre, R.id.video_middle, R.id.video_next,
                R.id.video_1, R.id.video_3, R.id.iv_sqcto_ptz, R.id.iv_sqcto_replay, R.id.iv_sqcto_talk, R.id.iv_sqcto_download);
        view.findViewById(R.id.btn_replay).performClick();
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 5000));
        // After replay the date row, its arrows and the time bar are shown.
        VideoSteps.assertShown(view, R.id.iv_arrow_left, R.id.tv_date, R.id.iv_arrow_right, R.id.remoteplayback_timebar);
        // video_pre no longer shows, which proves the panels were swapped rather than stacked.
        assertFalse(view.findViewById(R.id.video_pre).isShown());
    }

    /** On a phone, 回放 on a day without a recording leaves the day arrows and 实时 in reach: another day replays, then live view. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aDayWithoutARecordingLeavesTheDayArrowsAndLiveInReach() {
        StationVideoReadyFragment tab = videoTab(VideoSteps.openVideoTab("鼓楼开闭所"));
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 10000));
        Screens.waitFor(() -> false, 1500); // watched for a while: today's recording
        View view = tab.getView();
        VideoSteps.tap(view, R.id.btn_replay);
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 5000));
        VideoSteps.tap(view, R.id.iv_arrow_left); // yesterday: nothing was recorded
        android.widget.TextView error = (android.widget.TextView) view.findViewById(R.id.errorView);
        // The error view must both be shown and carry the no-recording text. The status is not
        // part of this condition.
        assertTrue(Screens.waitFor(() -> error.isShown() && "没有查找到录像".contentEquals(error.getText()), 5000));
        VideoSteps.tap(view, R.id.iv_arrow_right); // back to today, which replays
        // Going back to today must replay and also hide the error view, so an error left over from
        // yesterday fails this.
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3 && !error.isShown(), 5000));
        VideoSteps.assertShown(view, R.id.realplay_sv, R.id.remoteplayback_timebar);
        // Play returns to live view, and video_pre showing again is the sign that the live panel
        // is back.
        VideoSteps.tap(view, R.id.btn_play);
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3 && view.findViewById(R.id.video_pre).isShown(), 5000));
        VideoSteps.assertShown(view, R.id.realplay_sv);
    }

    @Test
    public void viewingTimeLimitPausesLiveViewUntilPlayIsTapped() {
        // Changes the row in the store before the tab opens, so the tab loads a video_play_time of
        // 1 and the pause must come on its own.
        JsonObject video = HostApplication.backend().store.byId("videos", 1);
        video.addProperty("video_play_time", 1);
        StationVideoReadyFragment tab = videoTab(VideoSteps.openVideoTab("鼓楼开闭所"));
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 10000));
        assertTrue(Screens.waitFor(() -> toast("观看时间超过限制"), 5000));
        // Once the limit toast has appeared, the status is already 4, and the play_stop_start
        // control is visible.
        assertEquals(4, tab.getStatus());
        View play = tab.getView().findViewById(R.id.play_stop_start);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // The tap restarts playback, bringing the status back to 3 within 5 s.
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 5000));
    }

    /**
     * 河西变电站 starts without cameras. A camera is added from the menu by device id, then by QR
     * label: first with a rejected code, then with text that is no label, then with a valid label.
     */
    @Test
    public void emptyStationGetsCamerasByIdAndByQrCode() {
        StationActivityV2 station = VideoSteps.openVideoTab("河西变电站");
        StationVideoReadyFragment tab = videoTab(station);
        assertTrue(Screens.waitFor(() -> toast("电站没有摄像头"), 10000));
        Store store = HostApplication.backend().store;

        // the add menu: a camera known by its id, of the Ezviz kind
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.menu_write));
        // The add dialog is taken as the latest dialog Robolectric recorded, so nothing else may
        // open a dialog before this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_device_id)).setText("9002");
        ((RadioButton) dialog.findViewById(R.id.rb_yingshiyun)).setChecked(true);
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(() -> tab.getStatus() == 3, 10000));
        // Adding by id writes a videos row for station 13 with this video_name. The tab then lists
        // the camera under its own name.
        assertEquals("D0123456789", Store.str(store.first("videos", v -> Store.num(v, "substation_info_id") == 13), "video_name"));
        assertEquals("河西主控室", cameras(tab).get(0).name);

        // a QR label: "ys", the serial, the verification code
        tab.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan("ysC9876543210XXXXXXX\nCS-C1"));
        // The backend rejects this code with a toast. The later count of two proves nothing was
        // added here.
        assertTrue(Screens.waitFor(() -> toast("设备验证码错误"), 5000));
        tab.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan("not a camera label at all"));
        // Text without a label's form is rejected with the resource string and no wait, so the
        // toast is already there when checked.
        assertTrue(toast(station.getString(R.string.dialog_qr_binding_4)));
        tab.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan("ysC9876543210OPQRSTU\nCS-C1"));
        // The valid label adds a second camera, both on the tab and in the store.
        assertTrue(Screens.waitFor(() -> cameras(tab).size() == 2, 10000));
        assertEquals(2, store.where("videos", v -> Store.num(v, "substation_info_id") == 13).size());
        // The new camera comes after the one added by id.
        assertEquals("观前配电室", cameras(tab).get(1).name);
    }

    /**
     * Builds the result a scan returns: only the scanned text in the SCAN_RESULT extra, with no
     * action or component.
     */
    private static Intent scan(String text) {
        return new Intent().putExtra("SCAN_RESULT", text);
    }
}
