/*
 * Screen contract that the presenter drives: the check-in list arrives through the inherited
 * setData, and three setters take user info, company name and location.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import com.baidu.location.BDLocation;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckIn;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface CheckInDistView extends MvpLceView<List<TourCheckIn>> {

    void setUserInfo(SysUser user);

    void setCompanyName(String companyName);

    void setLocation(BDLocation bdLocation);


}
