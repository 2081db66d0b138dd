/*
 * Holds the filter state shared with the dropdown layout: the selected area id and text, status
 * ids, voltage code ids and their display string, the option lists, and the activity and stations
 * the area picker needs. getVoltItems must run before getVoltSelectItems, since it builds the
 * checked-state array the latter returns.
 */
package com.jalnolin.common.widget.screenview.electricaltest;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.ElectricalTestRemindGroup;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.List;

public class ElectricalTestScreen {

    public String areaText = "全国";
    public List<Integer> statusList = new ArrayList<>();
    public List<DialogItem> statusListBean = new ArrayList<>();
    List<Integer> voltCodeList = new ArrayList<>();
    String voltCodeString = "全部";
    public List<DialogItem> voltCodeListBean = new ArrayList<>();
    public int mFilterArea = -1;
    boolean[] voltCodeSelect;

    public Activity activity;

    public List<Station> allStations;
    public FragmentManager fragmentManager;

    public String[] getVoltItems() {
        String[] itemStr = new String[voltCodeListBean.size()];
        // An empty selection becomes the -1 placeholder, which the layout treats as no voltage
        // filter.
        if (voltCodeList.isEmpty()){
            voltCodeList.add(-1);
        }
        voltCodeSelect = new boolean[voltCodeListBean.size()];
        for (int i = 0; i < voltCodeListBean.size(); i++) {
            itemStr[i] = voltCodeListBean.get(i).name;
            voltCodeSelect[i] = voltCodeList.contains((int) voltCodeListBean.get(i).id);
        }
        return itemStr;
    }

    public boolean[] getVoltSelectItems() {
        return voltCodeSelect;
    }


    /**
     * An empty selection is filled with every status id plus the OTHER group value, so it reads as
     * all. This leaves statusList non-empty afterwards.
     */
    public List<Integer> getStatusList() {
        if (statusList.isEmpty()){
            for (DialogItem dialogItem : statusListBean) {
                statusList.add((int) dialogItem.id);
            }
            statusList.add(ElectricalTestRemindGroup.GroupType.OTHER.getValue());
        }

        return statusList;
    }

    public List<Integer> getVoltCodeList() {
        return voltCodeList;
    }
}
