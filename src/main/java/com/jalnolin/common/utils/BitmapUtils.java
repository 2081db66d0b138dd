package com.jalnolin.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Draws the drawable at its intrinsic size (1 x 1 when it has none) into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returned as is and shared with the drawable, so a caller must not recycle it while the
        // drawable is in use.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic size is -1 for drawables without one, and createBitmap rejects sizes below 1.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the drawable to cover width x height and crops the centre to that size.
     */
    public static Bitmap centerCropDrawable(Drawable drawable, int width, int height) {
        Bitmap src = drawableToBitmap(drawable);
        if (src == null) {
            return null;
        }
        // Scales to cover: 200 x 100 into 50 x 50 gives scale 0.5 and 100 x 50, cropped from x 25,
        // y 0. width and height must be at least 1, or createBitmap throws.
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        // max() keeps rounding from leaving a side below the target, which would make the crop
        // fail.
        int sw = Math.max(width, Math.round(src.getWidth() * scale));
        int sh = Math.max(height, Math.round(src.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(src, sw, sh, true);
        return Bitmap.createBitmap(scaled, (sw - width) / 2, (sh - height) / 2, width, height);
    }
}
