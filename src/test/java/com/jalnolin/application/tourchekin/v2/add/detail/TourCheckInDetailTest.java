/*
 * Follows a patrol check-in from the check-in page through the detail form to the backend.
 * patrolForm taps the patrol button, picks an entry from the nearby-station list and launches the
 * form from the queued intent. The first test adds a photo through hand-delivered picker and crop
 * results, plus a remark and an SMS contact. It submits, then passes the form's result back to the
 * page. The second test checks that a bad phone number blocks the submit and that choosing no
 * station saves station 0. newCheckIns reads the check-ins created during the test.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddFragment;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.model.TourChecKInAdd;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filling in a patrol check-in: the station, a photo, a remark and an SMS to a contact. */
@RunWith(RobolectricTestRunner.class)
public class TourCheckInDetailTest {

    private static List<JsonObject> newCheckIns() {
        // An id above 100000 is what separates records made by the test from the others.
        return HostApplication.backend().store.where("checkins", c -> Store.num(c, "id") > 100000);
    }

    /** From the check-in page: a patrol check-in at the station picked among those near. */
    static TourCheckInDetailActivity patrolForm(CheckInAddFragment page, int pick) {
        page.getView().findViewById(R.id.action_track).performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // At this position, item 0 is the nearby station and the last item is the "none" entry;
        // the second test's pick 1 lands on that entry.
        assertEquals("鼓楼开闭所", choose.getListView().getAdapter().getItem(0).toString());
        assertEquals("无", choose.getListView().getAdapter().getItem(choose.getListView().getCount() - 1).toString());
        shadowOf(choose).clickOnItem(pick);
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        Intent form = Tabs.next();
        assertEquals(TourCheckInDetailActivity.class.getName(), form.getComponent().getClassName());
        // The form is launched by hand from the intent the choice queued.
        return Screens.launch(form);
    }

    @Test
    public void aPatrolCheckInIsStoredWithPhotoRemarkAndSms() throws Exception {
        // Storage and camera permissions are granted and a camera activity is registered, so the
        // form's photo flow has what it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Registers an activity for ACTION_IMAGE_CAPTURE, so a lookup for a camera app finds one.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        TourSteps.locateAt(32.0604, 118.7970);
        CheckInAddFragment page = TourSteps.checkInPage("13800000002");
        assertTrue(Screens.waitFor(() -> "1".contentEquals(TourSteps.text(page.getView(), R.id.sign_in_count)), 10000));
        TourCheckInDetailActivity form = patrolForm(page, 0);
        assertTrue(Screens.describe(form).contains("鼓楼开闭所"));

        GridView photos = (GridView) form.findViewById(R.id.check_in_photos);
        // The grid starts with one cell; tapping it queues the image picker's intent.
        assertEquals(1, photos.getAdapter().getCount());
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        Intent picker = Tabs.next();
        // The picked photo is written into the form's cache directory, so its path can be returned
        // as the picker's result.
        File photo = new File(form.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picker's result is delivered by hand as a list of paths under
        // ImageSelector.EXTRA_RESULT; the form answers by queuing a crop intent.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, picked));
        Intent crop = Tabs.next();
        // The cropped file is written at the output URI the form chose and then returned, as a
        // crop activity would do.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5});
        }
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // Once the cropped photo is added, the grid holds two cells.
        assertTrue(Screens.waitFor(() -> photos.getAdapter().getCount() == 2, 15000));

        ((EditText) form.findViewById(R.id.edit_text_remark)).setText("巡视正常");
        ((CheckBox) form.findViewById(R.id.checkin_checkbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900001111");
        // Remark, SMS checkbox and an 11-digit phone are filled before submitting; the form
        // finishes once the check-in is saved.
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(Screens.waitFor(form::isFinishing, 10000));
        // The stored check-in has type 0 here, while the duty check-on in CheckInAddTest stores
        // type 1.
        JsonObject stored = newCheckIns().get(0);
        assertEquals("巡视正常", Store.str(stored, "remark"));
        assertEquals(11, Store.num(stored, "station"));
        assertEquals(0, Store.num(stored, "type"));
        // imgurl must name a file the backend received as an upload.
        assertTrue(HostApplication.backend().uploaded(Store.str(stored, "imgurl")).isFile());
        // The SMS sent for the notification must carry the phone entered and the station's name.
        JsonObject sms = HostApplication.backend().store.first("sms_sent", o -> "sms/notification_address".equals(Store.str(o, "kind")));
        assertTrue(sms.toString(), sms.toString().contains("13900001111") && sms.toString().contains("鼓楼开闭所"));

        // the check-in page hears the result: the patrol check-in is counted and shown as done
        shadowOf(page.getActivity()).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The form's result code and intent are replayed to the page's activity by hand. The page
        // then counts 2 and shows a success dialog, whose texts are gathered with describe.
        assertTrue(Screens.waitFor(() -> "2".contentEquals(TourSteps.text(page.getView(), R.id.sign_in_count)), 10000));
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
                && describe(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).contains("轨迹签到成功"), 5000));
    }

    @Test
    public void aWrongPhoneStopsTheSubmitAndNoStationIsSaidWhenNoneIsChosen() {
        TourSteps.locateAt(32.0604, 118.7970);
        CheckInAddFragment page = TourSteps.checkInPage("13800000002");
        TourCheckInDetailActivity form = patrolForm(page, 1);
        // With the "none" choice the form says no station is near, and the parcelled
        // TourChecKInAdd carries station 0.
        assertTrue(Screens.describe(form).contains("附近无电站"));
        TourChecKInAdd data = form.getIntent().getParcelableExtra(TourCheckInDetailFragment.CHECK_IN_ADD_DATA);
        assertEquals(0, data.station);

        ((CheckBox) form.findViewById(R.id.checkin_checkbox)).setChecked(true);
        // Ticking the SMS box reveals the phone field.
        assertTrue(form.findViewById(R.id.linear_phone).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.edit_phone)).setText("12345");
        // A five-digit number is refused with a toast; after 500 ms nothing is stored and the form
        // is still open.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("手机号码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        Screens.pass(500);
        assertTrue(newCheckIns().isEmpty());
        assertFalse(form.isFinishing());

        ((CheckBox) form.findViewById(R.id.checkin_checkbox)).setChecked(false);
        // With the box unticked, the same form submits and saves one check-in with station 0.
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(Screens.waitFor(form::isFinishing, 10000));
        assertEquals(1, newCheckIns().size());
        assertEquals(0, Store.num(newCheckIns().get(0), "station"));
    }

    private static String describe(View view) {
        // Collects the text of every TextView in a depth-first walk, one per line. It is used on a
        // dialog's decor view rather than on an activity.
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(describe(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
