package com.jalnolin.common.utils;

import android.content.Context;
import android.os.Environment;

import com.jalnolin.application.BuildConfig;

import java.io.File;

/**
 * The folders the app keeps its files in.
 */
public final class FolderUtils {

    private FolderUtils() {
    }

    /**
     * The app's own folder on external storage (it holds config.json and the documents folder).
     */
    public static String getExternalAppFolder() {
        // Unlike the other getters, this one does not create the folder.
        File folder = new File(Environment.getExternalStorageDirectory(), BuildConfig.APPLICATION_ID);
        return folder.getPath();
    }

    /**
     * Where downloaded documents are kept; created when missing.
     */
    public static String getExternalDocumentsFolder() {
        return ensure(new File(getExternalAppFolder(), "documents")).getPath();
    }

    /**
     * The app's private files folder (databases live under it).
     */
    public static String getFilesDirectory(Context context) {
        return ensure(context.getFilesDir()).getPath();
    }

    /**
     * A private folder for temporary files (upload records); created when missing.
     */
    public static String getTempDirectory(Context context) {
        return ensure(new File(context.getCacheDir(), "temp")).getPath();
    }

    /**
     * The mkdirs result is ignored, so the returned path may not exist; callers see that only when
     * they write.
     */
    private static File ensure(File folder) {
        if (!folder.isDirectory()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        return folder;
    }
}
