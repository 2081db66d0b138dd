/*
 * Buckets MyTeamWortSortBean.Data entries by a ymd value and a comNum, so callers can find the
 * matching bucket with isSameYmd and isSameComNm before addData, and sort buckets by ymd alone.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodeso;

import com.jalnolin.schedule.worksortdatavo.MyTeamWortSortBean;

import java.util.ArrayList;
import java.util.List;

public class WorkSortModeSo implements Comparable<WorkSortModeSo>{

	public List<MyTeamWortSortBean.Data> list;
	// 时间
	public int ymd;
	public int comNum;

	/**
	 * The list starts empty, so addData can be called before any setList.
	 */
	public WorkSortModeSo() {
		list = new ArrayList<MyTeamWortSortBean.Data>();
	}

	public Boolean isSameComNm(int companyNum) {
		return companyNum == this.comNum;
	}

	public Boolean isSameYmd(int ymd) {
		return ymd == this.ymd;
	}

	public void addData(MyTeamWortSortBean.Data data) {
		list.add(data);
	}

	public List<MyTeamWortSortBean.Data> getList() {
		return list;
	}

	public void setList(List<MyTeamWortSortBean.Data> list) {
		this.list = list;
	}

	public int getComNum() {
		return comNum;
	}

	public void setComNum(int comNum) {
		this.comNum = comNum;
	}

	public int getYmd() {
		return ymd;
	}

	public void setYmd(int ymd) {
		this.ymd = ymd;
	}

	@Override
	public String toString() {
		return "WorkSortModeSo{" +
				"list=" + list +
				", comNum=" + comNum +
				", ymd=" + ymd +
				'}';
	}

	@Override
	public int compareTo(WorkSortModeSo another) {
		// Sorts by ymd ascending: ymd 4 against 7 gives -3, so this sorts first; equal ymd with
		// different comNum compares as 0.
		return this.getYmd() - another.getYmd();
	}
}
