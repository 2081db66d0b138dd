// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served): wraps bitmaps, resources and assets as icons.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap, 0, null);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(null, 0, assetName);
    }

    /** Same image as fromAsset; the stand-in draws nothing, so no density scaling applies. */
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(null, 0, assetName);
    }
}
