package com.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code pictures, optionally with a logo in the middle (high error correction keeps them
 * readable).
 */
public class QRCodeUtil {

    /**
     * Where the QR picture of the share popup is stored.
     */
    public static final String QrPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "qr_code.jpg";

    /**
     * Side in pixels of the square from createCode.
     */
    private static final int DEFAULT_SIZE = 800;

    private QRCodeUtil() {
    }

    /**
     * A QR code of DEFAULT_SIZE square with the logo (a fifth of the side at most) in the middle.
     */
    public static Bitmap createCode(String content, Bitmap logo) throws WriterException {
        // Empty or null content throws WriterException from here. createQRImage returns null
        // instead.
        Bitmap code = encode(content, DEFAULT_SIZE, DEFAULT_SIZE);
        return addLogo(code, logo);
    }

    /**
     * The logo drawn in the middle of the background picture, inset by a tenth of its side, so
     * the logo gets a frame.
     */
    public static Bitmap modifyLogo(Bitmap background, Bitmap logo) {
        // Either picture missing gives back the other one unchanged. Both missing gives null.
        if (background == null) {
            return logo;
        }
        if (logo == null) {
            return background;
        }
        // A non-square background is stretched to a square of its longer side, e.g. 300x200
        // becomes 300x300.
        int size = Math.max(background.getWidth(), background.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, null, new Rect(0, 0, size, size), null);
        // For size 300 the inset is 30, so the logo fills 30..270 on both axes and is stretched to
        // that square whatever its shape.
        int inset = size / 10;
        canvas.drawBitmap(logo, null, new Rect(inset, inset, size - inset, size - inset), null);
        return result;
    }

    /**
     * A width x height QR code with the logo (null for none) in the middle; also written as a
     * JPEG to filePath when that is given. Null when the content cannot be encoded.
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        try {
            Bitmap bitmap = addLogo(encode(content, width, height), logo);
            // Save errors are ignored: the bitmap is returned even when nothing was written.
            if (filePath != null) {
                save(bitmap, filePath);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    private static Bitmap encode(String content, int width, int height) throws WriterException {
        if (content == null || content.isEmpty()) {
            throw new WriterException("empty content");
        }
        // UTF-8 lets non-ASCII text encode. Level H can rebuild roughly 30% of damaged modules,
        // which the centred logo relies on.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // One module of quiet zone instead of the writer's default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        // The matrix can be larger than width x height when those are too small for the content,
        // so the size is read back from it.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are row-major: index y * w + x.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        // A zero-sized logo would make the scale below infinite, so it is skipped.
        if (code == null || logo == null || logo.getWidth() == 0 || logo.getHeight() == 0) {
            return code;
        }
        int w = code.getWidth();
        int h = code.getHeight();
        // The logo keeps its shape and fits within a fifth of each side, e.g. a 400x200 logo on
        // 800x800 gives scale min(0.4, 0.8) = 0.4, so 160x80.
        float scale = Math.min(w / 5f / logo.getWidth(), h / 5f / logo.getHeight());
        int lw = Math.round(logo.getWidth() * scale);
        int lh = Math.round(logo.getHeight() * scale);
        // A Canvas needs a mutable bitmap. The copy also leaves the caller's code untouched.
        Bitmap result = code.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Centred: (800 - 160) / 2 = 320 and (800 - 80) / 2 = 360.
        int left = (w - lw) / 2;
        int top = (h - lh) / 2;
        canvas.drawBitmap(logo, null, new Rect(left, top, left + lw, top + lh), null);
        return result;
    }

    private static void save(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The mkdirs result is not checked. If the folder is still missing, opening the stream
        // throws and that is swallowed below.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException ignored) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
