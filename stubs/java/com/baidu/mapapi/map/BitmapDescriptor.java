// Stand-in for the Baidu map SDK's BitmapDescriptor (not served): an icon image, from a bitmap, a drawable resource or an asset.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.BMapManager;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;
    private final String assetName;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String assetName) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    /** The image; a resource or asset is decoded on first use (null if it cannot be read). */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            Context context = BMapManager.getContext();
            if (context != null && resourceId != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            } else if (context != null && assetName != null) {
                try {
                    InputStream in = context.getAssets().open(assetName);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
