/*
 * Mutable holder for energy-usage figures: int ymd keys for today, yesterday and the current and
 * previous week, month, year and custom ranges, running totals per period, and the HisDataItem
 * lists behind them. getYmdStatus reports whether any required ymd key is still unset. clear
 * resets the totals and lists but leaves every ymd key untouched, so a reload keeps the same
 * ranges.
 */
package com.jalnolin.application.main.v2.energy.useenergy;

import com.jalnolin.common.model.HisDataItem;

import java.util.LinkedList;
import java.util.List;

public class UseEnergyData {

    /**
     * Every ymd field starts at 0, and getYmdStatus treats 0 as not yet set.
     */
    public int ymdToday = 0;//今天的年月日
    public int ymdYestoday = 0;//昨天的年月日
    public int ymdWeekStart = 0;
    public int ymdWeekStartLast = 0;
    public int ymdWeekEnd = 0;
    public int ymdWeekEndLast = 0;
    public int ymdMonthStart = 0;
    public int ymdMonthStartLast = 0;
    public int ymdMonthEnd = 0;
    public int ymdMonthEndLast = 0;
    public int ymdYearStart = 0;
    public int ymdYearStartLast = 0;
    public int ymdYearEnd = 0;
    public int ymdYearEndLast = 0;
    public int ymdCustomStart = 0;
    public int ymdCustomStartLast = 0;
    public int ymdCustomEnd = 0;
    public int ymdCustomEndLast = 0;

    /**
     * Period totals are float, while wasteCarbon alone is double; all of them start at 0 and
     * return to 0 in clear().
     */
    public float accValueToday = 0;//当前累加值
    public float accValueYestoday = 0;//昨日累加值
    public float compareYestoday = 0;//同比昨天的
    public double wasteCarbon = 0;//节省二氧化碳

    public float accValueWeek = 0;//周
    public float accValueMonth = 0;//月
    public float accValueYear = 0;//年
    public float accValueCustom = 0;//自定义

    /**
     * Fifteen lists in all. Only the three ANA...Last lists for week, month and year are public;
     * the rest, including ANAListCustomLast, are package-private.
     */
    List<HisDataItem> valueListToday = new LinkedList<>();
    List<HisDataItem> valueListYestoday = new LinkedList<>();
    List<HisDataItem> ANAListToday = new LinkedList<>();
    List<HisDataItem> valueListWeek = new LinkedList<>();
    List<HisDataItem> valueListWeekLast = new LinkedList<>();
    List<HisDataItem> valueListMonth = new LinkedList<>();
    List<HisDataItem> valueListMonthLast = new LinkedList<>();
    List<HisDataItem> valueListYear = new LinkedList<>();
    List<HisDataItem> valueListYearLast = new LinkedList<>();
    List<HisDataItem> valueListCustom = new LinkedList<>();
    List<HisDataItem> valueListCustomLast = new LinkedList<>();
    List<HisDataItem> ANAListCustomLast = new LinkedList<>();
    public List<HisDataItem> ANAListWeekLast = new LinkedList<>();
    public List<HisDataItem> ANAListMonthLast = new LinkedList<>();
    public List<HisDataItem> ANAListYearLast = new LinkedList<>();


    /**
     * True while any of today, week start/end, month start/end or year start/end is 0. Yesterday,
     * the previous-period keys and the custom keys are not checked. Example: with every checked
     * key set except ymdMonthEnd still 0, the result is true; set that one too and it becomes
     * false.
     */
    public boolean getYmdStatus() {
        return ymdToday == 0 || ymdWeekStart == 0 || ymdWeekEnd == 0 || ymdMonthStart == 0
                || ymdMonthEnd == 0 || ymdYearStart == 0 || ymdYearEnd == 0;
    }


    /**
     * Only totals and lists are reset; the ymd fields keep their values, so getYmdStatus returns
     * the same answer before and after this call.
     */
    public void clear() {
        accValueToday = 0;//当前累加值
        accValueYestoday = 0;//昨日累加值
        compareYestoday = 0;//同比昨天的
        wasteCarbon = 0;//节省二氧化碳

        accValueWeek = 0;//周
        accValueMonth = 0;//月
        accValueYear = 0;//年
        accValueCustom = 0;//自定义

        // Each list is emptied in place rather than replaced, so any holder of a reference to one
        // of them also sees it empty. All fifteen lists are covered.
        valueListToday.clear();
        valueListYestoday.clear();
        valueListWeek.clear();
        valueListWeekLast.clear();
        valueListMonth.clear();
        valueListMonthLast.clear();
        valueListYear.clear();
        valueListYearLast.clear();
        valueListCustom.clear();
        valueListCustomLast.clear();
        ANAListWeekLast.clear();
        ANAListCustomLast.clear();
        ANAListMonthLast.clear();
        ANAListYearLast.clear();
        ANAListToday.clear();

    }

}
