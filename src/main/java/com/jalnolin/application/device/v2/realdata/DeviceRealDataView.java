/*
 * Mosby loading-content-error view whose content is the list of real-data rows, plus hooks for
 * dialogs, context and refresh visibility.
 */
package com.jalnolin.application.device.v2.realdata;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface DeviceRealDataView extends MvpLceView<List<DeviceRealDataItem>> {

    void dialog(String title);
    Context getContent();
    void setHideFresh(boolean hideFresh);

}
