package com.jalnolin.application.tourchekin.v2.detail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckInDetails;

/**
 * One check-in: its details, plus the user who made it and that user's company.
 */
public interface CheckInDetailView extends MvpLceView<TourCheckInDetails> {
    /**
     * The check-in's author, delivered separately from the loaded details.
     */
    void setUserInfo(SysUser user);

    void setCompanyName(String name);
}
