/*
 * Holds shared chart settings: int codes for time density, note type, time range and display step,
 * the label arrays offered for each choice, axis label counts and the length of a day in
 * milliseconds.
 */
package com.jalnolin.application.chart;

public class ChartConstant {
	/**
	 * Codes run from 111 to 126 with no repeats, so each one can be matched on its own value.
	 */
	public final static int TIME_DENSITY_BY_HOUR = 111;//小时
	public final static int TIME_DENSITY_BY_WEEK = 112;//周
	public final static int TIME_DENSITY_BY_MONTH = 113;//月
	public final static int TIME_DENSITY_BY_YEAR = 114;//年
	public final static int CHART_NOTE_BY_HOUR = 115;//hour
	public final static int CHART_NOTE_BY_DAY=116;
	public final static int TIME_RANGE_NEAR_DAY = 117;
	public final static int TIME_RANGE_NEAR_WEEK = 118;
	public final static int TIME_RANGE_NEAR_MONTH = 119;
	public final static int TIME_RANGE_NEAR_YEAR = 120;

	public final static int TIME_DENSITY_SHOW_15MIN=121;//hour
	public final static int TIME_DENSITY_SHOW_30MIN=122;//hour
	public final static int TIME_DENSITY_SHOW_HOUR=123;//hour
	public final static int TIME_DENSITY_SHOW_DAY=124;//day
	public final static int TIME_DENSITY_SHOW_MONTH = 125;
	public final static int TIME_DENSITY_SHOW_5MIN=126;//5min

	public static String[] timeDensityByHour = {"小时","30分钟","15分钟","5分钟"};
	public static String[] timeDensityByWeek = {"天","小时"};
	public static String[] timeDensityByMonth = {"天"};
	public static String[] timeDensityByYear = {"月","天"};
	public static String[] chartNoteByHour = {"瞬时值"};
	public static String[] chartNoteByBar={"总用量"};
	public static String[] chartNoteByDay={"平均值","最大值","最小值"};
	public static final int CHART_LEFT_COUNTS = 6;
	public static final int CHART_BUTTOM_COUNT = 6;

	/**
	 * 24*60*60*1000 gives 86,400,000 ms, which is one day.
	 */
	public final static long timeMillis = 24*60*60*1000l;
	/**
	 * These sit far from the 111–126 range, so they never clash with the codes above.
	 */
	public static final int SWITCH_INTERVAL_MONTH = 10001;
	public static final int SWITCH_INTERVAL_YEAR = 10002;
}
