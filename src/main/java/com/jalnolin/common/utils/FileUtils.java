package com.jalnolin.common.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the file at srcPath to dstPath, creating the target's folders; true on success.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        // An existing file at dstPath is overwritten. A missing source returns before anything is
        // created.
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Streams in 8 KB chunks, so the file size is not bounded by memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * The local file a content or file uri points at, or null when it has no path.
     */
    public static File getFile(Context context, Uri uri) {
        // Path resolution is left to uCrop's helper; a null uri gives null without calling it.
        String path = uri == null ? null : com.yalantis.ucrop.util.FileUtils.getPath(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * The MIME type of the file by its extension (any type when unknown), for an ACTION_VIEW intent.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Looks up the lower-cased text after the last dot. "Report.PDF" looks up pdf, and
        // "a.tar.gz" looks up gz.
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
