/*
 * A mutable data holder for the bar chart screen, with no methods. One instance per activity is
 * shared through getBarChartMode, and it is also the content type of HistoryBarChartView. It holds
 * the history items, start and end position pairs with their label texts for several time windows,
 * and String-keyed maps of HisDataItem. Every field except pointInfo is package-private, so code
 * in this package reads and writes them directly.
 */
package com.jalnolin.application.chart.historybarcharts;

import com.jalnolin.common.model.DasaccFullName;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.PointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class HistoryBarChartMode {

    List<HisDataItem> chartInfoOne = new ArrayList<>(); //区域用历史数据折线数据
    int nearOneWeekStart; // 最近一周开始位置
    int nearOneWeekEnd; // 最近一周结束位置
    int near48HourStart; // 最近48小时开始位置
    int near48HourEnd; // 最近48小时结束位置
    int near30DayStart; // 最近30天开始位置
    int near30DayEnd; // 最近30天结束位置
    int nearYearStart; // 最近一年开始位置
    int nearYearEnd; // 最近一年结束位置
    String oneWeekStartText; // 近一周 开始时间标识
    String oneWeekEndText; // 近一周 结束时间标识
    String near24HourStartText;
    String near24HourEndText;
    String near30DayStartText;
    String near30DayEndText;
    String nearYearStartText;
    String nearYearEndText;
    String nowTimeText;
    public PointInfo pointInfo;
    ArrayList<HisDataItem> chartListDay = new ArrayList<>();
    HashMap<String, HisDataItem> sparseArray = new HashMap<>(); // 每天最後一筆記錄
    HashMap<String,HisDataItem> sparseArrayReset = new HashMap<>();
    boolean canEdit = false;
    /**
     * rootArray and sparseArrayReset have the same String-to-HisDataItem shape as sparseArray, and
     * each map starts empty.
     */
    HashMap<String, HisDataItem> rootArray = new HashMap<>();
    DasaccFullName dasaccFullName = new DasaccFullName();
}
