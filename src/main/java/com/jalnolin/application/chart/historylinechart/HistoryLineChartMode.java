/*
 * Holds the history line chart's state as plain fields with no behaviour. The fields cover start
 * and end values with display texts for four preset periods, the point being shown, a value range,
 * several lists of history items, and two maps of items keyed by string.
 */
package com.jalnolin.application.chart.historylinechart;

import com.jalnolin.common.model.DasaccFullName;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.PointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryLineChartMode {
    public int near48HourStart;
    public int near48HourEnd;
    public String near24HourStartText;
    public String near24HourEndText;

    public int nearOneWeekStart;
    public int nearOneWeekEnd;
    public String oneWeekStartText;
    public String oneWeekEndText;

    public int near30DayStart;
    public int near30DayEnd;
    public String near30DayStartText;
    public String near30DayEndText;

    public int nearYearStart;
    public int nearYearEnd;
    public String nearYearStartText;
    public String nearYearEndText;
    public PointInfo pointInfo;
    float maxValue = 0;
    float minValue = 0;
    String nowTimeText;
    /**
     * The lists and maps start empty rather than null, so code in the package can iterate them
     * before any data is loaded.
     */
    List<HisDataItem> chartInfoOne = new ArrayList<>();
    List<HisDataItem> chartInfoTwo = new ArrayList<>();
    List<HisDataItem> chartInfoThree = new ArrayList<>();
    DasaccFullName dasaccFullName = new DasaccFullName();
    ArrayList<HisDataItem> chartListDay = new ArrayList<>();
    HashMap<String, HisDataItem> sparseArray = new HashMap<>();
    HashMap<String, HisDataItem> sparseArrayReset = new HashMap<>();
    boolean canEdit = false;
}
