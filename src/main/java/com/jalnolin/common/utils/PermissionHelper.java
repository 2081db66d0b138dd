/*
 * Returns true when the permission is already granted. Otherwise it starts the system permission
 * request and returns false, and the answer arrives later through the activity's result callback
 * under requestCode.
 */
package com.jalnolin.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        boolean permit = true;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] { permission }, requestCode);
            permit = false;
        }
        return permit;
    }

}
