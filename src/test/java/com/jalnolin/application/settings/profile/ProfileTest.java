/*
 * Tests the profile editor, reached by logging in, opening Mine (tab 4) and tapping its head row.
 * Screens that return a result are driven by hand: openForResult() launches the started intent but
 * leaves it queued, the test acts on that screen, and answer() then takes the intent and passes
 * the screen's result code and data back to the profile through receiveResult. Server state is
 * checked by reading the backend store's users records, which is where a saved nickname or avatar
 * key shows up. The avatar test skips the picker and crop screens, feeding their results straight
 * back, and then checks both the uploaded bytes and the Mine tab's avatar.
 */
package com.jalnolin.application.settings.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile: the nickname and the avatar, saved with sysman upd_user; the avatar then shows on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Returns the store's live record, so reads see what the server saved and writes change server
     * data directly (the empty-name test relies on this).
     */
    private static JsonObject user(long id) {
        return HostApplication.backend().store.byId("users", id);
    }

    private static ProfileActivity openProfile(String phone) {
        return openProfile((FragmentActivity) AppHost.startAndLogin(phone, "123456"));
    }

    /**
     * This overload keeps the caller's main activity, which the avatar test needs so it can resume
     * Mine afterwards.
     */
    private static ProfileActivity openProfile(FragmentActivity main) {
        MineFragment mine = Tabs.open(main, 4, MineFragment.class);
        mine.getView().findViewById(R.id.linear_layout_head).performClick();
        Intent next = Tabs.next();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        return Screens.launch(next);
    }

    /** Taps a row that asks for a result, lets the test act on the screen it opened, and hands the result back. */
    private static Activity openForResult(Activity from, int row) {
        from.findViewById(row).performClick();
        // Waits up to 5 s for a started intent. peekNext() leaves it in the queue so that answer()
        // can later take it as the request the result belongs to.
        Screens.waitFor(() -> Tabs.peekNext() != null, 5000);
        return Screens.launch(Tabs.peekNext());
    }

    private static void answer(Activity from, Activity opened) {
        Intent asked = Tabs.next();
        // receiveResult pairs the result with the taken intent, so the profile gets it as the
        // answer to its own request. It uses the result code and data that the opened screen set
        // before finishing.
        shadowOf(from).receiveResult(asked, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShown() {
        ProfileActivity profile = openProfile("13800000002");
        TextView nickname = (TextView) profile.findViewById(R.id.nickname);
        // Before editing, the profile must show the server's current name for user 2.
        assertEquals("李娜", nickname.getText().toString());
        assertEquals("13800000002", ((TextView) profile.findViewById(R.id.username)).getText().toString());

        ProfileNameActivity name = (ProfileNameActivity) openForResult(profile, R.id.profile_item_nickname);
        EditText field = (EditText) name.findViewById(R.id.et_nickname);
        assertEquals("李娜", field.getText().toString());
        field.setText("李娜娜");
        // Saving through the menu must finish the screen. Only then is its result passed back.
        shadowOf(name).clickMenuItem(R.id.action_save);
        assertTrue(name.isFinishing());
        answer(profile, name);

        // Waits until the server record holds the new name, then checks that the profile shows it
        // as well.
        assertTrue(Screens.waitFor(() -> "李娜娜".equals(user(2).get("name").getAsString()), 10000));
        assertEquals("李娜娜", nickname.getText().toString());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndAnUnchangedOneIsNotSent() {
        ProfileActivity profile = openProfile("13800000002");
        ProfileNameActivity name = (ProfileNameActivity) openForResult(profile, R.id.profile_item_nickname);
        ((EditText) name.findViewById(R.id.et_nickname)).setText("  ");
        // A name of spaces only is refused: the empty-name toast appears and the screen stays
        // open.
        shadowOf(name).clickMenuItem(R.id.action_save);
        assertEquals(name.getString(R.string.profile_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        // backing out hands the unchanged name back: nothing is sent
        user(2).addProperty("name", "服务器上的名字");
        // The screen finishes without a save, and answer() returns whatever result it had set.
        name.finish();
        answer(profile, name);
        // Lets a second pass so any request the profile might send has time to reach the server.
        Screens.waitFor(() -> false, 1000);
        // The server name is still the value written directly to the store, so no update request
        // was sent. The profile keeps its old text.
        assertEquals("服务器上的名字", user(2).get("name").getAsString());
        assertEquals("李娜", ((TextView) profile.findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedSavedAndShownOnMine() throws Exception {
        // The storage read permission is granted before login and before the avatar row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000003", "123456");
        ProfileActivity profile = openProfile(main);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();

        profile.findViewById(R.id.profile_item_avatar).performClick();
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        Intent picker = Tabs.next();
        // The class is named by string, and the intent is taken from the queue here, so it is
        // never launched.
        assertEquals("com.jalnolin.common.app.imageselector.ImageSelectorActivity", picker.getComponent().getClassName());
        File photo = new File(profile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The profile receives the picker's result directly: RESULT_OK with a one-path list under
        // ImageSelector.EXTRA_RESULT.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, picked));

        // After the picked image arrives, the profile must start the crop screen. Its
        // EXTRA_OUTPUT_URI is the file the profile will read back.
        Intent crop = Tabs.next();
        assertNotNull("the crop screen", crop);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen never runs. The test itself writes a 48×48 RGB PNG at the requested
        // output path and returns that URI with RESULT_OK.
        java.awt.image.BufferedImage cropped = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(cropped, "png", new File(output.getPath()));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        // Waits up to 15 s for the user's imgurl to become non-empty, which happens once the
        // upload has finished and the new key is saved on the user.
        assertTrue(Screens.waitFor(() -> !user(3).get("imgurl").getAsString().isEmpty(), 15000));
        String key = user(3).get("imgurl").getAsString();
        // The file the backend stored under that key must match the cropped file byte for byte.
        assertArrayEquals("the cropped image is stored", Files.readAllBytes(new File(output.getPath()).toPath()),
                Files.readAllBytes(HostApplication.backend().uploaded(key).toPath()));

        // back on the Mine tab, the avatar is the stored image
        profile.finish();
        // Pausing and resuming the main activity sends Mine through its resume path again. The
        // avatar view is then expected to get a drawable within 15 s.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ImageView avatar = Tabs.find(main.getSupportFragmentManager(), MineFragment.class).getView().findViewById(R.id.user_avatar);
        assertTrue("the avatar shows", Screens.waitFor(() -> avatar.getDrawable() != null, 15000));
    }
}
