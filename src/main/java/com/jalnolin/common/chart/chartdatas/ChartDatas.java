/*
 * Holds a chart data payload of any type together with a list of names; both are set at
 * construction and can be replaced later.
 */
package com.jalnolin.common.chart.chartdatas;

import java.util.List;

/**
 * 图表数据类
 */
public class ChartDatas {

	/**
	 * Typed as Object, so readers must cast it back to whatever shape the producer stored.
	 */
	private Object chartDatas;
	private List<String> nameList;

	public ChartDatas(Object chartDatas, List<String> nameList) {
		super();
		this.chartDatas = chartDatas;
		this.nameList = nameList;
	}

	public Object getChartDatas() {
		return chartDatas;
	}

	public void setChartDatas(Object chartDatas) {
		this.chartDatas = chartDatas;
	}

	public List<String> getNameList() {
		return nameList;
	}

	public void setNameList(List<String> nameList) {
		this.nameList = nameList;
	}

}
