/*
 * Mutable filter state shared between the dropdown view and its callback. It holds the chosen
 * station, a date range in epoch milliseconds (the view shows 0 as today), and three pairs of
 * lists: the selected ids beside the beans that fill the choices.
 */
package com.jalnolin.common.widget.screenview.defectscreen;

import android.support.v4.app.FragmentManager;

import com.jalnolin.application.defect.defectquery.TemBeans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefectScreen {

    public FragmentManager fragmentManager;
    
    public String stationName;
    
    public int sort = 0;

    public long start;
    public long end;

    public List<Integer> statusList = new ArrayList<>();
    public List<TemBeans> statusListBean=new ArrayList<>();

    public List<Integer> levelList = new ArrayList<>();
    public List<TemBeans> levelListBean=new ArrayList<>();
    
    public List<Integer> overDueList = new ArrayList<>();
    public List<TemBeans> overDueBean=new ArrayList<>();

    /**
     * With nothing selected, each getter returns a fixed default id list from Arrays.asList, which
     * rejects add and remove; otherwise it returns the live list.
     */
    public List<Integer> getStatusList() {
        if (statusList.isEmpty()) {
            return Arrays.asList(0,1,3);
        }
        return statusList;
    }

    public List<Integer> getLevelList() {
        if (levelList.isEmpty()) {
            return Arrays.asList(0,1,2);
        }
        return levelList;
    }

    public List<Integer> getOverDueList() {
        if (overDueList.isEmpty()) {
            return Arrays.asList(0,1);
        }
        return overDueList;
    }
}
