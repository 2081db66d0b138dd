/*
 * Mosby MVP view contract that the add-check-in presenter drives. Through it the presenter reports
 * results, toasts and check-in success or failure, and fills the user, company, time, date,
 * location and distance fields. It also sets enable flags and the station list, and switches
 * between a single schedule check view and a schedule list.
 */
package com.jalnolin.application.tourchekin.v2.add;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.baidu.location.BDLocation;
import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface CheckInAddView extends MvpView {



    void setIntent(Intent data,int resultCode);

    void toast(String str);

    FragmentManager getViewFragmentManager();

    /**
     * 打卡成功接口
     */
    void showChecInState(Integer mCheckInState);

    /**
     * 打卡失败接口
     */
    void showCheckInFailed();

    /**
     * 当前打卡次数
     */
    void setCheckInCount(int count);

    /**
     * <h3>设置用户所属公司</h3>
     */
    void setCompanyName(String companyName);

    void setUserImg();

    void setUserName(CharSequence userName);

    void setTime(CharSequence time);

    void setDate(CharSequence date);

    void setLocation(BDLocation location);

    void setDistance(ScheduleCheck mScheduleCheck,BDLocation bdLocation);

    void setEnableScheduleCheck(boolean enable);

    void setChanged(boolean enable);

    void setStations(List<Station> stationList);

    void showScheduleCheckView(ScheduleCheck mScheduleCheck);

    void showScheduleListView();
}
