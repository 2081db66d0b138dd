/*
 * Wipes the app's local storage mostly by emptying folders rather than removing them:
 * cleanApplicationData runs each step in a fixed order, then empties any extra folders given, and
 * failed deletions are ignored throughout.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the app's local data: caches, databases, shared preferences and files.
 */
public class DataClearManager {

    private DataClearManager() {
    }

    public static void cleanApplicationData(Context context, String... filePaths) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanDatabases(context);
        cleanSharedPreference(context);
        cleanFiles(context);
        // A null or empty varargs list just skips this step; each path is emptied but the folder
        // itself is kept.
        if (filePaths != null) {
            for (String path : filePaths) {
                deleteChildren(new File(path));
            }
        }
    }

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    public static void cleanSharedPreference(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (name.endsWith(".xml")) {
                    // Clearing through the editor also empties any SharedPreferences object the
                    // framework already holds for this name, which deleting only the file would
                    // leave with its old values; commit writes synchronously before the delete.
                    context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE)
                            .edit().clear().commit();
                }
                f.delete();
            }
        }
    }

    public static void cleanFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied depth first because File.delete fails on a non-empty directory.
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            f.delete();
        }
    }
}
