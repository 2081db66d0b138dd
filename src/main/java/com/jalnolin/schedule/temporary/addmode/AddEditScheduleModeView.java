/*
 * Extends the load-content-error view for duty-mode lists with a toast message and a way to hide a
 * button.
 */
package com.jalnolin.schedule.temporary.addmode;

import com.jalnolin.common.model.ScheduleDutyMode;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface AddEditScheduleModeView extends MvpLceView<List<ScheduleDutyMode>> {
    void showToast(String msg);

    void setButtonGone();
}
