/*
 * Both public methods read the path list from the picker's result Intent and map each path through
 * compress; one emits each file as it is done, the other collects them into a single list. Nothing
 * runs until subscription. A path that is not a decodable image, or a failed write, ends the
 * stream with an error, so later paths are not compressed.
 */
package com.jalnolin.common.app.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnolin.common.app.imageselector.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Makes upload-sized copies of the images the picker returned: each is scaled down to at most
 * MAX_SIDE_PX on its longer side and written as JPEG into the app's cache (compress/). The work runs
 * on an io thread; the results arrive on the main thread.
 */
public final class FileUtils {

    private static final int MAX_SIDE_PX = 1280;
    private static final int JPEG_QUALITY = 80;

    private FileUtils() {
    }

    /**
     * One compressed file per picked image.
     */
    public static Observable<File> compressFile(Intent data, Activity activity) {
        // Only the cache directory is needed, which the application context gives without the
        // background work holding the activity.
        final Context context = activity.getApplicationContext();
        return Observable.from(pickedPaths(data))
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String path) {
                        return compress(context, path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All picked images compressed, as one list.
     */
    public static Observable<List<File>> compressFileList(Intent data, Activity activity) {
        final Context context = activity.getApplicationContext();
        // toList emits once, after every path is done; an error on any path means no list at all,
        // and no paths give an empty list.
        return Observable.from(pickedPaths(data))
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String path) {
                        return compress(context, path);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<String> pickedPaths(Intent data) {
        // A null Intent and a missing extra both give an empty list, so the observables just
        // complete.
        List<String> paths = data == null ? null : data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
        return paths == null ? new ArrayList<String>() : paths;
    }

    private static File compress(Context context, String path) {
        // This first pass reads only the size, without allocating pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        int sample = 1;
        // Doubles the sample while halving once more still leaves the longer side at least
        // MAX_SIDE_PX, so decoding never drops below the target. Example: 4000x3000 gives
        // 4000/2=2000, which is at least 1280, so sample 2; then 4000/4=1000 stops the loop, and
        // the decode is 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE_PX) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode: " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling follows: 2000x1500 becomes 1280x960 with a scale of 0.64.
        if (longer > MAX_SIDE_PX) {
            float scale = (float) MAX_SIDE_PX / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same bitmap, which must not be recycled then.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // The time prefix keeps two picks with the same file name apart; the extension becomes
        // .jpg, so IMG_1.png turns into <millis>_IMG_1.jpg, and a name whose only dot is the first
        // character is kept whole.
        File out = new File(dir, System.currentTimeMillis() + "_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + out, e);
        } finally {
            // Recycled on success and failure alike, once the JPEG write is over.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // the file is complete or the error was already raised
                }
            }
        }
        return out;
    }
}
