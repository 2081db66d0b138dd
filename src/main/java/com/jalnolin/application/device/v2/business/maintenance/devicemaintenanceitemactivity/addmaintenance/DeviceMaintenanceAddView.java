/*
 * Contract the presenter drives: load, content and error states over a String, plus the
 * cropped-image preview, leaving the screen, and toasts.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface DeviceMaintenanceAddView extends MvpLceView<String> {

    void setImage(Uri croppedFileUri);
    void back();
    void toast(String msg);
}
