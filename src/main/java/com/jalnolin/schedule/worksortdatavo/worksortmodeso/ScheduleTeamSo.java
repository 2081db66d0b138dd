/*
 * Holds ScheduleContent items keyed by one long ymd; getId and setId read and write that same ymd,
 * and isSameStationID compares its argument against it.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodeso;

import com.jalnolin.common.model.ScheduleContent;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTeamSo{

	public long ymd;
	public List<ScheduleContent> teamsSoList;

	public ScheduleTeamSo() {
		teamsSoList = new ArrayList<ScheduleContent>();
	}

	public Boolean isSameStationID(long ymd) {
		return ymd == this.ymd;
	}

	public long getId() {
		return ymd;
	}

	public void setId(long ymd) {
		this.ymd = ymd;
	}

	public List<ScheduleContent> getTeamsSoList() {
		return teamsSoList;
	}


}
