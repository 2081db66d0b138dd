package com.jalnolin.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture of a whole scroll view's content and stores it for sharing.
 */
public class ScreenShot {

    /**
     * Upper bound of the compressed JPEG, in kilobytes.
     */
    private static final int MAX_KB = 500;

    private ScreenShot() {
    }

    /**
     * Draws all of the scroll view's children, not only the visible part, on a white background.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // Sums the children's laid-out heights so the bitmap covers the whole content, not only
        // the scroll view's visible height. Before layout this is 0.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Each side is at least 1 because createBitmap rejects a zero size, as before layout.
        // RGB_565 has no alpha and uses half the memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first because a new RGB_565 bitmap starts black, and any area the
        // views leave transparent would stay black.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Lowers the JPEG quality until the image is at most MAX_KB, then decodes it again.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division: the loop stops once the data is under 501 KB (513,024 bytes). Quality
        // goes 100, 90, … 10, so there are at most nine re-encodings, and the result can still be
        // larger than MAX_KB.
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            // Without reset, each attempt would be appended to the previous encoding instead of
            // replacing it.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Returns a new bitmap decoded from the JPEG, so it carries the compression loss. The
        // input bitmap is not changed.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * Writes the bitmap as a JPEG into the app's external files (its cache when there are none)
     * and returns the file; the file does not exist when writing failed.
     */
    public static File savePic(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir("share");
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = new File(context.getCacheDir(), "share");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps successive screenshots from replacing each other.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            // Deleting the partial file makes exists() the failure signal that sharePicture
            // checks.
            file.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
