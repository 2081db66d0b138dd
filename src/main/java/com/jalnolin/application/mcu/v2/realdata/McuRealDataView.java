/*
 * List view of McuRealDataItem rows, plus a tip dialog and a Context accessor.
 */
package com.jalnolin.application.mcu.v2.realdata;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface McuRealDataView extends MvpLceView<List<McuRealDataItem>> {
    void dialog(String tip);

    Context getContent();
}
