/*
 * Runs, under Robolectric, the whole flow of adding a maintenance log entry with a photo. It goes
 * from the MCU screen's business rows to the maintenance log and then to the add form, and
 * afterwards checks what the backend's Store and upload area hold. Robolectric only records
 * started activities, so each step takes the queued intent and either launches it or answers it by
 * hand. The image selector and crop results are built here, and png() writes noisy images large
 * enough to force a chunked upload. After saving, the add screen's result must be handed back to
 * the log through the same intent that started the add screen, or the log is never told to reload.
 */
package com.jalnolin.application.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceActivity;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceFragment;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddsActivity;
import com.jalnolin.application.mcu.v2.McuInfoActivity;
import com.jalnolin.application.mcu.v2.business.McuBusinessFragment;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A maintenance entry with a photo: picked, cropped, uploaded, stored with its key, shown in the log. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaintenancePhotoTest {

    /**
     * Reads the Store from the host application's backend on every call, so it reflects whatever
     * the app wrote during the test.
     */
    private static Store store() {
        return HostApplication.backend().store;
    }

    /** A photo as a phone's camera gives it: its noise keeps the file large (above the SDK's 512 KB for one form upload). */
    private static void png(File file, int seed) throws Exception {
        // A fixed seed gives the same picture on every run; seeds 1 and 2 below give the picked
        // and cropped files different bytes.
        java.util.Random random = new java.util.Random(seed);
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        // nextInt(0x1000000) yields any 24-bit RGB value, so neighbouring pixels share nothing for
        // PNG to compress: 640×480 pixels at 3 bytes is 921,600 bytes raw, well over 512 × 1024 =
        // 524,288.
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) image.setRGB(x, y, random.nextInt(0x1000000));
        ImageIO.write(image, "png", file);
    }

    private static Intent nextStarted() {
        // Polls up to 5000 ms until some activity start is queued, so a launch posted after the
        // click is still caught; a missing launch fails with the message below.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent next = Screens.nextActivity();
        assertNotNull("a screen was asked for", next);
        return next;
    }

    @Test
    public void aPhotoIsUploadedWithTheEntryAndTheLogShowsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // DeviceSteps opens station 11's node 801 as an McuInfoActivity whose business rows hold
        // the defect-management entry.
        McuInfoActivity mcu = DeviceSteps.tapNode(DeviceSteps.station(11, "鼓楼开闭所"), 801);
        Rows.rowView(McuAndMaintenanceTest.waitForRows(mcu, McuBusinessFragment.class), "缺陷管理").performClick();
        // The row click only queues an intent, and Screens.launch builds the maintenance log
        // activity from it.
        DeviceMaintenanceActivity log = Screens.launch(Screens.nextActivity());
        RecyclerView list = McuAndMaintenanceTest.waitForRows(log, DeviceMaintenanceFragment.class);
        // Menu item 1 on the log opens the add form; addIntent is kept so the add screen's result
        // can later be delivered to the log under it.
        shadowOf(log).clickMenuItem(1);
        Intent addIntent = Screens.nextActivity();
        DeviceMaintenanceAddsActivity add = Screens.launch(addIntent);
        // A condition that is never true simply lets 300 ms of pending work run before the form is
        // touched.
        Screens.waitFor(() -> false, 300);

        // the photo: picked from the gallery, then cropped; it can be removed once there is one
        assertEquals(View.GONE, add.findViewById(R.id.maintenance_image_remove).getVisibility());
        // With no photo the remove button is GONE; tapping the image asks for the selector
        // activity, whose intent nextStarted returns.
        add.findViewById(R.id.maintenance_image).performClick();
        Intent selector = nextStarted();
        File photo = new File(add.getCacheDir(), "photo.png");
        png(photo, 1);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The selector's answer is built by hand as RESULT_OK with the single picked path in
        // EXTRA_RESULT; the screen then asks for a UCrop crop of that file.
        shadowOf(add).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, picked));
        Intent crop = nextStarted();
        // The crop request names the file the screen expects back, and a different noisy image is
        // written there so the uploaded bytes can only match the cropped file.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        png(new File(output.getPath()), 2);
        // Confirms the premise of the chunk check below: the cropped file must be larger than
        // 524,288 bytes.
        assertTrue(new File(output.getPath()).length() > 512 * 1024);
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertEquals(View.VISIBLE, add.findViewById(R.id.maintenance_image_remove).getVisibility());

        ((EditText) add.findViewById(R.id.maintenance_content)).setText("更换柜门锁具");
        // Menu item 1 on the add screen saves; up to 20 s is allowed for the activity to finish.
        shadowOf(add).clickMenuItem(1);
        assertTrue("saved", Screens.waitFor(add::isFinishing, 20000));
        // The saved log is found by its content text in dev_maint_logs, and exactly one must
        // match, so a double save fails here.
        List<JsonObject> stored = store().where("dev_maint_logs", o -> "更换柜门锁具".equals(Store.str(o, "content")));
        assertEquals(1, stored.size());
        String key = Store.str(stored.get(0), "img_key");
        assertNotNull("the photo's key is stored", key);
        assertTrue("the photo is on the server", HostApplication.backend().uploaded(key).isFile());
        // Byte equality between the cropped file and the uploaded one shows that every chunk
        // arrived and was joined in order.
        assertArrayEquals("the photo went up whole (in chunks: it is above 512 KB)",
                Files.readAllBytes(new File(output.getPath()).toPath()), Files.readAllBytes(HostApplication.backend().uploaded(key).toPath()));

        // The add screen's result code and intent are delivered to the log by hand, under the
        // intent that started it.
        shadowOf(log).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue("read back", Screens.waitFor(() -> Rows.joined(list).contains("更换柜门锁具"), 10000));
        View row = Rows.rowView(list, "更换柜门锁具");
        // A row whose entry has an image shows its maintenance_image view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.maintenance_image).getVisibility());
        row.performClick();
        Intent item = Screens.nextActivity();
        assertEquals(DeviceMaintenanceItemActivity.class.getName(), item.getComponent().getClassName());
        // Tapping the row opens DeviceMaintenanceItemActivity carrying the stored key under
        // image_key.
        assertEquals(key, item.getStringExtra("image_key"));
    }
}
