/*
 * Mosby MVP view contract for adding a defect. Through it the caller pushes lookup lists
 * (descriptions, types, parts, sources, devices), default source and station, the current user and
 * device detail into the screen. It also reports the outcome of adding, station binding and
 * deletion, and asks the screen to show messages and errors.
 */
package com.jalnolin.application.defect.add;

import android.support.v4.app.FragmentManager;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.model.DefectDesc;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DeviceDetail;
import com.jalnolin.common.model.Device_part;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface DefectAddView extends MvpView {
    void showSnackbar(int msgID);

    void showError(String errorMsg);

    void setEidtDefect(Boolean editDefect);

    void setCurrUser(SysUser bean);

    void setDefectDescribe(List<DefectDesc> describes);

    void setDefectType(List<DialogItem> type);

    void setDefectPart(List<Device_part> parts);

    void setDefectSource(List<DefectCommBean> sources);

    void setDefaultSource(DefectCommBean id);

    void setDefaultStation(Station station);

    void setDevList(List<DefectCommBean> devices);

    void setDeviceInfo(DeviceDetail deviceInfo);

    void addImageKey(String qiniukey);

    void addSuccess(boolean status, DefectJs data);

    void skipStation(long id, String name);

    void bindingStationNode(int v);

    void bindingSuccess(boolean status);

    void setDelDefect();

    /**
     * The only member that returns a value; every other method is a void push from the caller into
     * the view.
     */
    FragmentManager getFragmanger();
}
