/*
 * Shares a file through an ACTION_SEND image intent. The file reaches the receiving app as a
 * FileProvider content URI rather than a file path.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands a picture file to the system share chooser.
 */
public class ShareUtil {

    private ShareUtil() {
    }

    public static void sharePicture(File file, Context context) {
        // A null or missing file is ignored silently.
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared for the app, or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        // Lets the chosen app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // Needed so the chooser can also be started from a non-activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
