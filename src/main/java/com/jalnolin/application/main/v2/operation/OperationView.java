/*
 * View contract for the operation screen, built on Mosby's load, content and error pattern with an
 * array of Class objects as the loaded content. Beyond that it lets a presenter set the cover,
 * fill or hide the banner pager, set the title, toggle entries through Boolean flags, bind a
 * station node, show inspection records and report the binding result.
 */
package com.jalnolin.application.main.v2.operation;

import android.net.Uri;

import com.jalnolin.common.model.BannerInfo;
import com.jalnolin.common.model.LocalInspectionRecord;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

interface OperationView extends MvpLceView<Class[]> {

    /**
     * Overloaded with a String form, so a caller can pass either a parsed Uri or a raw address
     * string.
     */
    void setCover(Uri uri);

    void setCover(String uri);

    void setViewPagerData(List<BannerInfo> bannerInfoList);

    void goneViewPager();

    void skipStation(long uid, String name);

    void setTitle(String title);

    void canCheckInspectionManager(Boolean bInspection);

    void canCheckTroubleManager(Boolean bTrouble);

    void canCheckHistoryManager(Boolean bHistory);

    void canCheckVehicle(Boolean bVehicle);

    void canCheckDefectManager(Boolean bDefct);

    void canCheckAsset(Boolean bAsset);

    void canCheckWorkOrderManager(Boolean bOrder);

    void canCheckTourCheckInManager(Boolean bManager);

    void canCheckScheduleManager(Boolean bSchedule);

    void canCheckToolsInspection(Boolean bTtools);

    void canCheckElectricalTest(Boolean bTest);

    void canCheckPoc(Boolean bCheckPoc);

    void canYunXinLogin(Boolean bYunXin);

    void canMangerStatistics(Boolean can);

    void camCheckStatistics(Boolean can);

    void bindingStationNode(int nodeId);


    void setInspectionRecords(List<LocalInspectionRecord> localInspectionRecords);


    void resetScheduleMemory();


    void bindingSuccess(boolean flag);
}
