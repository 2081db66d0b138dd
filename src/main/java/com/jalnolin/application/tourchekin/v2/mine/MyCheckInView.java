/*
 * Screen contract for the check-in presenter: a loading, content and error view for a check-in
 * list, plus setters for profile, company name and map location.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import com.baidu.location.BDLocation;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckIn;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface MyCheckInView extends MvpLceView<List<TourCheckIn>> {
    void setUserInfo(SysUser sysUser);

    void setCompanyName(String s);

    void setLocation(BDLocation location);
}
