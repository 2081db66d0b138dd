/*
 * Plain mutable holder for one station screen's state: customer, station and breaker data, period
 * boundaries, history items and totals per month and year, chart series, demand info and event
 * groups. Its only logic is clear(), which resets just the period readings.
 */
package com.jalnolin.application.station.v2.basic;

import android.support.v4.util.LongSparseArray;

import com.jalnolin.common.model.Breaker;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.DemandInfo;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StationBasicContainer {
    public Customer customer;
    public int today;
    static String ELECTRIC_QUANTITY_NOW_MONTH = "electric_quantity_now_month";
    static String ELECTRIC_QUANTITY_LAST_MONTH = "electric_quantity_last_month";
    static String LOAD_NOW_DAY_AVE = "load_now_day_ave";
    static String LOAD_LAST_DAY_AVE = "load_last_day_ave";
    static String LOAD_NOW_DAY_MAX = "load_now_day_max";
    static String LOAD_LAST_DAY_MAX = "load_last_day_max";
    static String DEMAND_NOW_DAY_AVE = "demand_now_day_ave_";
    static String DEMAND_LAST_DAY_AVE = "demand_last_day_ave_";
    static String DEMAND_NOW_DAY_MAX = "demand_now_day_max_";
    static String DEMAND_LAST_DAY_MAX = "demand_last_day_max_";

    ArrayList<Integer> listType;
    int nowMonthStart = 0;
    int nowMonthEnd = 0;
    int lastYearStart = 0;
    int lastYearEnd = 0;
    int nowYearStart = 0;
    int nowYearend = 0;
    int lastMonthStart = 0;
    int lastMonthEnd = 0;
    int yestoday;
    PhyNode phyNode;
    List<Breaker> breakList;
    Breaker breaker;
    boolean lastMonthIsLastYear = false;
    /**
     * Starts as an empty Station rather than null.
     */
    Station station = new Station();
    HisDataItem nowMonthANA;
    HisDataItem lastMonthANA;
    HisDataItem nowYearANA;
    HisDataItem lastYearANA;
    float nowMonthACC = 0.0f;
    float lastMonthACC = 0.0f;
    float nowYearACC = 0.0f;
    float lastYearACC = 0.0f;
    long company = 0l;
    String voltageLevel;
    boolean canModifyStation = false;
    boolean canUpdataNodeData = false;
    /**
     * LinkedHashMap keeps entries in insertion order, so iteration follows the order in which
     * series were added.
     */
    Map<String, List<HisDataItem>> chartMap = new LinkedHashMap<>();
    //demandInfo
    LongSparseArray<DemandInfo> demandInfoMap = new LongSparseArray<>();
    boolean canEditDemand = false;
    public ArrayList<EmEventGroup> eventTypes = new ArrayList<>();

    /**
     * Sets the four ANA items to null and the four ACC totals to 0, and empties demandInfoMap.
     * chartMap, eventTypes, the period boundaries, station, customer and the permission flags are
     * left as they are.
     */
    public void clear() {
        nowMonthACC = 0.0f;
        nowMonthANA = null;
        lastMonthANA = null;
        lastMonthACC = 0.0f;
        nowYearACC = 0.0f;
        nowYearANA = null;
        lastYearACC = 0.0f;
        lastYearANA = null;
        demandInfoMap.clear();
    }
}
