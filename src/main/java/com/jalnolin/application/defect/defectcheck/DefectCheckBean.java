/*
 * Mutable state for one defect check screen, filled in by DefectCheckPresenter.loaddata and then
 * handed to the view as a whole. It holds the display rows, photo keys, process options, team
 * lists and the work-order permission flag.
 */
package com.jalnolin.application.defect.defectcheck;

import android.util.SparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.model.DefectRecord;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrderProc;

import java.util.ArrayList;
import java.util.List;

public class DefectCheckBean {

    public SysUser sysUser;
    List<DefectRecord> list = new ArrayList<>();
    List<String> imageKeys = new ArrayList<>();
    List<TempBean> strinfo = new ArrayList<>();
    public SparseArray<WorkOrderProc> disposeIdeaSparry;
    List<Team> teamList = new ArrayList<>();
    public List<DefectCommBean> disposeIdeaMAp;

    public List<SysUser> sysUserList;
    public String[] sysUserListName;
    public boolean[] sysUserListSelect;
    List<DefectCommBean> teamListBean = new ArrayList<>();
    long company;
    public boolean canRegisterWorkOrder = false;
    /**
     * Cleared on each load but never filled in the presenter shown.
     */
    SparseArray<SparseArray<Team>> userMap = new SparseArray<>();
    public SparseArray<Team> reg_userTeams = new SparseArray<>();
    public SparseArray<Team> userTeams = new SparseArray<>();

}
