/*
 * Holds a work-order filter selection: team, time range, and status, overdue, type and creator
 * choices, each kept both as an integer id list and as a TemBeans list. The getters turn an id
 * list into a comma-joined string.
 */
package com.jalnolin.common.widget.screenview.workorderscreen;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.jalnolin.application.defect.defectquery.TemBeans;
import com.jalnolin.common.model.DialogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 筛选实体类
 *
 */

public class WorkOrderScreen  {
    public long teamId = -1;
    public String teamName;
    public long start;
    public long end;




    public boolean showCreater = false;
    List<Integer> statusList = new ArrayList<>();
    public List<TemBeans> statusListBean = new ArrayList<>();
    //是否超期
    List<Integer> overdueList = new ArrayList<>();
    public List<TemBeans> overdueListBean = new ArrayList<>();
    //工单类型
    List<Integer> typeList = new ArrayList<>();
   public  String stationName;
    public FragmentManager fragmentManager;
    //创建者id
    List<Integer> createUserList = new ArrayList<>();
    /**
     * 处理人name
     */
   public String proc_userName;
    /**
     * 筛选过得类型
     */
    public List<TemBeans> typeListBean = new ArrayList<>();

    public List<TemBeans> createUserListBean = new ArrayList<>();


    /**
     * Returns an empty string for a null or empty creator list, while the other list getters
     * return null in that case; ids 3 and 7 become "3,7".
     */
    public String getCreateUserList() {
        return createUserList == null || createUserList.isEmpty() ? "" : TextUtils.join(",", createUserList);
    }


    public String getStatusList() {
        if (statusList == null || statusList.isEmpty()){
            return null;
        }else {
            return TextUtils.join(",", statusList);
        }

    }

    public String getTypeList() {
        if (typeList == null || typeList.isEmpty()){
            return null;
        }else {
            return TextUtils.join(",", typeList);
        }

    }

    public String getOverdueList() {
        if (overdueList == null || overdueList.isEmpty()){
            return null;
        }else {
            return TextUtils.join(",", overdueList);
        }
    }


    public List<DialogItem> teamDialog = new ArrayList<>();



}
