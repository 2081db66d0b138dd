/*
 * Receives what the presenter computes: the day grid with its bounds and headings, optionally with
 * plan dates, and the year and month being shown.
 */
package com.jalnolin.application.inspections.dateplan;

import com.jalnolin.common.model.InspectionPlanDate;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface DatePlanView extends MvpView {

    public void setData(int last,int next ,List<Integer> dateNumberList , String[] headArray);

    public void setData(int last,int next ,List<Integer> dateNumberList , String[] headArray,List<InspectionPlanDate>planDateList);

    public void setDate(int year, int month);
}
