/*
 * Callbacks the presenter uses to drive the schedule edit screen, on top of Mosby's
 * load/content/error contract with ScheduleEditMode as the content.
 */
package com.jalnolin.schedule.temporary.edit;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ScheduleEditView extends MvpLceView<ScheduleEditMode> {

    void setDays(int days, int endMouth, int year);

    void setTitle(String title);

    void setDateText(Integer year, int mouth);

    void showLoading();

    void closeLoading();

    void onSaveSuccess();

    void notifyChildDuty();

    void noTifyChildData();

    void reFresh();

    void changeEdit(Boolean isEdit);

    void setTitleStation(String title);
}
