/*
 * Groups MyTeamWortSortBean.Data entries under one ymd and station value, so callers can find a
 * matching group with isSameYmd or isSameStataion before calling addData, and sort groups by ymd.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodeso;

import com.jalnolin.schedule.worksortdatavo.MyTeamWortSortBean;

import java.util.ArrayList;
import java.util.List;

public class SchedulePrivateSo implements Comparable<SchedulePrivateSo>{

	public List<MyTeamWortSortBean.Data> list;
	// 时间
	public int ymd;
	// 站点
	public int station;

	/**
	 * The list starts empty, so addData works at once; setList swaps in the caller's list instead.
	 */
	public SchedulePrivateSo() {
		list = new ArrayList<MyTeamWortSortBean.Data>();
	}

	public Boolean isSameYmd(int ymd) {
		return ymd == this.ymd;
	}

	public Boolean isSameStataion(int station) {
		return station == this.station;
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
				", ymd=" + ymd +
				'}';
	}

	@Override
	public int compareTo(SchedulePrivateSo another) {
		// Sorts by ymd ascending: ymd 7 against 4 gives 3, placing this after another; station
		// plays no part.
		return this.getYmd() - another.getYmd();
	}
}
