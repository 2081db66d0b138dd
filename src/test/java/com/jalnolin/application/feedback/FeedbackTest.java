/*
 * Robolectric tests of feedback reached from the Mine tab: the test logs in by phone, opens tab 4
 * and taps the feedback entry to launch FeedbackActivity. They check that text is stored in the
 * backend's "feedback" collection with the sender's ids, that an empty text is refused, and that a
 * photo goes through picker and crop before being uploaded. Picker, crop and viewer results are
 * fed back by hand with receiveResult, and each started Intent is taken from Tabs.next. Further
 * tests cover deleting a photo in the viewer across a recreate, and the record list and details.
 */
package com.jalnolin.application.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.feedback.add.FeedbackActivity;
import com.jalnolin.application.feedback.add.FeedbackFragment;
import com.jalnolin.application.feedback.details.FeedBackDetailsActivity;
import com.jalnolin.application.feedback.list.FeedBackListActivity;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from Mine: sending text and photos, and the list and details of the records. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * All stored feedback records; the tests take the last element as the one just sent.
     */
    private static List<JsonObject> stored() {
        return HostApplication.backend().store.all("feedback");
    }

    /**
     * Logs in as the given phone, opens the Mine tab (index 4) and taps its feedback entry, which
     * must start FeedbackActivity.
     */
    private static FeedbackActivity openFeedback(String phone) {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin(phone, "123456");
        MineFragment mine = Tabs.open(main, 4, MineFragment.class);
        mine.getView().findViewById(R.id.feedback).performClick();
        Intent next = Tabs.next();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        return Screens.launch(next);
    }

    @Test
    public void feedbackTextIsSentAndTheResultShown() {
        FeedbackActivity feedback = openFeedback("13800000003");
        // The count before sending proves that exactly one record is added.
        int before = stored().size();
        ((EditText) feedback.findViewById(R.id.feedback_describe)).setText("告警推送延迟较大");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertTrue(Screens.waitFor(() -> Screens.describe(feedback).contains(feedback.getString(R.string.feedback_result_text)), 10000));
        assertEquals(before + 1, stored().size());
        JsonObject sent = stored().get(stored().size() - 1);
        assertEquals("告警推送延迟较大", sent.get("content").getAsString());
        // The record carries user 3 and company 1, set from the logged-in account of 13800000003;
        // the form has no field for either.
        assertEquals(3, sent.get("user").getAsLong());
        assertEquals(1, sent.get("company").getAsLong());
        // The done button on the result view closes the screen.
        feedback.findViewById(R.id.btn_feedback_done).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void anEmptyTextIsRefused() {
        FeedbackActivity feedback = openFeedback("13800000003");
        int before = stored().size();
        feedback.findViewById(R.id.feedback_submit).performClick();
        // A short pass lets the validation message appear before the screen is read.
        Screens.pass(100);
        assertTrue(Screens.describe(feedback).contains(feedback.getString(R.string.toast_feedback_describe_error)));
        // Nothing may be stored and the result text must not show.
        assertEquals(before, stored().size());
        assertFalse(Screens.describe(feedback).contains(feedback.getString(R.string.feedback_result_text)));
    }

    @Test
    public void aPhotoIsUploadedAndSentWithTheText() throws Exception {
        // Both permissions are granted up front so tapping the add cell goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        FeedbackActivity feedback = openFeedback("13800000002");
        GridView photos = (GridView) feedback.findViewById(R.id.feedback_photos);
        addPhoto(feedback, photos);

        ((EditText) feedback.findViewById(R.id.feedback_describe)).setText("附上截图");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The stored content is awaited first, then the result text; the stored record's imgurl
        // must name a file the backend received as an upload.
        assertTrue(Screens.waitFor(() -> "附上截图".equals(stored().get(stored().size() - 1).get("content").getAsString()), 10000));
        assertTrue(Screens.waitFor(() -> Screens.describe(feedback).contains(feedback.getString(R.string.feedback_result_text)), 10000));
        String key = stored().get(stored().size() - 1).get("imgurl").getAsString();
        assertFalse(key.isEmpty());
        assertTrue(HostApplication.backend().uploaded(key).isFile());
    }

    /** Taps the grid's add cell, picks a photo and crops it, as a user does; the grid then shows one more. */
    private static void addPhoto(FeedbackActivity feedback, GridView photos) throws Exception {
        // The last cell is the add cell, so with no photos yet the count is 1 and position 0 is
        // tapped.
        int cells = photos.getAdapter().getCount();
        photos.performItemClick(photos.getChildAt(cells - 1), cells - 1, 0);
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        Intent picker = Tabs.next();
        // A small file in the cache dir serves as the picked photo; its path is returned the way
        // ImageSelector returns a selection.
        File photo = new File(feedback.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Accepting the pick makes the app start the crop screen, whose Intent is taken next.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, picked));
        Intent crop = Tabs.next();
        // The app chooses the crop output URI; the test writes the cropped bytes there and returns
        // the same URI as UCrop would.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5});
        }
        shadowOf(feedback).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The grid gains one cell once the cropped photo is added.
        assertTrue(Screens.waitFor(() -> photos.getAdapter().getCount() == cells + 1, 15000));
    }

    @Test
    public void aPhotoDeletedInTheViewerStaysDeletedWhenTheViewerTurns() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        FeedbackActivity feedback = openFeedback("13800000002");
        GridView photos = (GridView) feedback.findViewById(R.id.feedback_photos);
        addPhoto(feedback, photos);
        addPhoto(feedback, photos);
        // Tapping the first photo opens the viewer on it.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent browse = Tabs.next();
        // setup runs create, start and resume with the browse Intent.
        ActivityController<ImageDetailsActivity> viewer = Robolectric.buildActivity(ImageDetailsActivity.class, browse).setup();
        ArrayList<View> delete = new ArrayList<>();
        viewer.get().getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        // Deleting one of two photos leaves the viewer at "1/1".
        delete.get(0).performClick();
        assertTrue(Screens.describe(viewer.get()).contains("1/1"));
        // recreate destroys and rebuilds the viewer as a rotation would; "1/1" again shows the
        // deletion survived the restored state.
        viewer.recreate();
        assertTrue(Screens.describe(viewer.get()), Screens.describe(viewer.get()).contains("1/1"));
        viewer.get().finish();
        // The viewer's result goes back to the form, which must end with 2 cells: the remaining
        // photo plus the add cell.
        shadowOf(feedback).receiveResult(browse, shadowOf(viewer.get()).getResultCode(), shadowOf(viewer.get()).getResultIntent());
        assertTrue(Screens.waitFor(() -> photos.getAdapter().getCount() == 2, 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRecordsAreListedNewestFirstAndOneOpensItsDetails() {
        FeedbackActivity feedback = openFeedback("13800000001");
        FeedbackFragment fragment = (FeedbackFragment) feedback.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The record menu item is polled by invalidating the menu each round until the item is
        // visible.
        assertTrue(Screens.waitFor(() -> {
            feedback.invalidateOptionsMenu();
            Screens.pass(10);
            return shadowOf(feedback).getOptionsMenu() != null && shadowOf(feedback).getOptionsMenu().findItem(R.id.feedback_record).isVisible();
        }, 10000));
        shadowOf(feedback).clickMenuItem(R.id.feedback_record);
        Intent listIntent = Tabs.next();
        assertEquals(FeedBackListActivity.class.getName(), listIntent.getComponent().getClassName());
        FeedBackListActivity list = Screens.launch(listIntent);
        assertTrue(Screens.waitFor(() -> Screens.describe(list).contains("巡检记录上传偶尔失败"), 10000));
        String shown = Screens.describe(list);
        // Newest first: "巡检记录上传偶尔失败" is listed above "事件详情页希望能直接拨打运维电话".
        assertTrue(shown.indexOf("巡检记录上传偶尔失败") < shown.indexOf("事件详情页希望能直接拨打运维电话"));

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.contentView);
        // Tapping the first row must start FeedBackDetailsActivity for that record.
        rows.getChildAt(0).performClick();
        Intent details = Tabs.next();
        assertEquals(FeedBackDetailsActivity.class.getName(), details.getComponent().getClassName());
        FeedBackDetailsActivity opened = Screens.launch(details);
        assertTrue(Screens.waitFor(() -> Screens.describe(opened).contains("巡检记录上传偶尔失败"), 10000));
        // The details show the record's text and its sender's name.
        assertTrue(Screens.describe(opened).contains("王强"));
        // its photos under their heading
        TextView photos = (TextView) opened.findViewById(R.id.photo_text);
        Screens.assertShown(photos);
        assertEquals("反馈图片", photos.getText().toString());
    }
}
