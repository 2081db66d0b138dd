/*
 * Contract through which the pager adapter pushes a newly picked station into fragments.
 */
package com.jalnolin.application.statisticsreport;

import com.jalnolin.common.model.Station;

/**
 * 切换电站后通知fragment修改电站
 * 此处采用调用fragment方法的方式实现(见v4.app.fragment.getFragments())
 */
public interface NotifyStation {
	void notifyStation(Station station);
}
