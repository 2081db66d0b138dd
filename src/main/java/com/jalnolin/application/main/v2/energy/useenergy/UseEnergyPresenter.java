/*
 * Loads a station's energy history, reshapes it inside one shared UseEnergyData model and hands
 * that model to the attached UseEnergyView. loadData covers the today-versus-yesterday hourly
 * view: it fills the date fields through initDate, zips three queries, totals them, pads both days
 * onto a shared hour grid, and derives the change ratio and carbon figure. loadDataByType queries
 * a current and an earlier period for a density code, stores the lists and totals, then lines the
 * two series up slot by slot. Queries and reshaping are chained with RxJava, and the view is
 * updated from subscribers that observe on the Android main thread.
 */
package com.jalnolin.application.main.v2.energy.useenergy;

import android.support.v4.util.LongSparseArray;

import com.jalnolin.application.main.v2.energy.EnergyControlFragment;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.HistoryChartInfo;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Mosby presenter whose fields are all final; the only changing state is the injected
 * UseEnergyData. Every load writes into that same object, so a load that finishes later overwrites
 * fields that an earlier one set.
 */
public class UseEnergyPresenter extends MvpBasePresenter<UseEnergyView> {

    /**
     * Object type code passed as the first argument of each request that loadData builds.
     * OBJTYPE_STATION holds the same value 1 and is the code loadDataByType passes instead.
     */
    public static final int OBJTYPE = 1;
    /**
     * Measurement code passed unchanged to every ANA query, that is getANAValueObj, getANAOfObjDay
     * and getANAOfObjMonth, always together with the aggregation string "max".
     */
    public static final int MEAS = 52;
    /**
     * Granularity string for the hourly kWh queries. The daily and monthly queries in
     * loadDataByType pass the literals "day" and "month" directly instead of a constant.
     */
    public static final String TYPE_HOUR = "hour";

    /**
     * Given to every SimpleSubscriber this presenter creates. Both error handlers call
     * super.onError(e) before they show anything, so the subscriber's own handling runs first.
     */
    public static final Logger mLogger = Logger.getLogger(UseEnergyPresenter.class);
    /**
     * The one model that both load paths fill and that getData returns. Views are handed this same
     * reference through setData, setCompareElec and setNewData.
     */
    private final UseEnergyData mUseEnergyData;

    /**
     * Source of every kWh series (getKWHByObj) in both load paths, for current and earlier periods
     * alike.
     */
    private final HisDataRepository mLineChartRepository;
    private  final StationsRepository mStationsRepository;
    private  final UserCompanyManager mUserCompanyManager;
    /**
     * Source of every ANA series (getANAValueObj, getANAOfObjDay, getANAOfObjMonth). It has the
     * same type as mLineChartRepository but comes in as a separate constructor parameter.
     */
    private  final HisDataRepository mHisDataRepository;
    /**
     * Same value 1 as OBJTYPE and OBJTYPE_STATION.
     */
    public static  final  int OBJ_TYPE = 1;
    /**
     * Multiplier applied to the kWh difference, today minus yesterday, to give wasteCarbon. If
     * today is 20 kWh higher the figure is 20 * 0.404 = 8.08; if today is lower the figure is
     * negative.
     */
    public static final double CARBON_RATIO = 0.404;
    /**
     * Object type code passed to every request built in loadDataByType.
     */
    public static final int OBJTYPE_STATION = 1;//obj_type，1：电站
    /**
     * javax.inject constructor. It only stores its arguments and calls none of them, so no query
     * runs until loadData or loadDataByType is called.
     */
    @Inject
    public UseEnergyPresenter(UseEnergyData useEnergyData,
                              HisDataRepository lineChartRepository,
                              StationsRepository stationsRepository,
                              UserCompanyManager userCompanyManager,
                              HisDataRepository hisDataRepository
                              ) {
        // These fields are final and set once here, so the presenter works on the UseEnergyData it
        // was built with for its whole life.
        mUseEnergyData = useEnergyData;
        mLineChartRepository = lineChartRepository;
        mStationsRepository =  stationsRepository;
        mUserCompanyManager = userCompanyManager;
        mHisDataRepository = hisDataRepository;
    }

    /**
     * Refreshes the hourly today-versus-yesterday data for the fragment's current station. The
     * model is cleared first. With no station no request is made and the view is shown the cleared
     * model at once. With a station, three requests are zipped, the model is filled and reshaped,
     * and the view is updated from onNext; on failure showError is called instead.
     */
    public void loadData(boolean pullToRefresh, final EnergyControlFragment parentFragment) {
        // Loading is shown only when a view is attached, but the rest of the method runs either
        // way. Every later view call in this method repeats the same check.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        // Clearing comes before the station check, so both branches start from the reset model.
        // The yesterday list and ANAListToday are appended to below rather than replaced, so what
        // they hold at the start depends on what clear() leaves in them.
        mUseEnergyData.clear();
        // No station: no request is made. The view is still given the model and switched to
        // content.
        if(parentFragment.getStation() == null){
            // Date fields are rebuilt only when getYmdStatus() returns true. Otherwise the ymd
            // values set by an earlier call stay as they are.
            if (mUseEnergyData.getYmdStatus()) {
                initDate();
            }
            if (getView() != null && isViewAttached()) {
                getView().setCompareElec(mUseEnergyData);
                getView().setData(mUseEnergyData);
                getView().showContent();
            }
        }else {
            // Observable.just("") only starts the chain; the work sits in flatMap. As a result,
            // initDate and the building of the requests happen when subscribe is called at the end
            // of this statement. The outer chain has no subscribeOn, so this runs on the calling
            // thread.
            Observable.just("").flatMap(new Func1<String, Observable<List<HisDataItem>>>() {
                @Override
                public Observable<List<HisDataItem>> call(String s) {
                    // The date refresh must run before the three requests below, because they read
                    // ymdToday and ymdYestoday at the moment they are built.
                    if (mUseEnergyData.getYmdStatus()) {
                        initDate();
                    }
                    // Today's hourly kWh. Both the start and the end of the range are ymdToday.
                    Observable<List<HisDataItem>> today = mLineChartRepository.getKWHByObj(OBJTYPE,parentFragment.getStation().id,
                            mUseEnergyData.ymdToday, mUseEnergyData.ymdToday,parentFragment.getStation().workspace,TYPE_HOUR);
                    // Today's hourly ANA series, asked for with "max" and 3600. Although this
                    // variable is named mon, it is passed to zip as the third source.
                    Observable<List<HisDataItem>> mon = mHisDataRepository.getANAValueObj(OBJTYPE,parentFragment.getStation().id,
                            mUseEnergyData.ymdToday, mUseEnergyData.ymdToday,
                            parentFragment.getStation().workspace, MEAS, "max", 3600);
                    // Yesterday's hourly kWh. The query has the same shape as today's, with
                    // ymdYestoday at both ends of the range.
                    Observable<List<HisDataItem>> tue = mLineChartRepository.getKWHByObj(OBJTYPE,parentFragment.getStation().id,
                            mUseEnergyData.ymdYestoday, mUseEnergyData.ymdYestoday,parentFragment.getStation().workspace,TYPE_HOUR);
                    // zip waits for one list from each source and passes them in argument order:
                    // today, then tue (yesterday), then mon (ANA). So the lambda's parameters mean
                    // today, yesterday and ANA, whatever their names say. An error from any source
                    // skips the lambda and goes to onError.
                    return Observable.zip(today, tue, mon, new Func3<List<HisDataItem>, List<HisDataItem>, List<HisDataItem>, List<HisDataItem>>() {
                        @Override
                        public List<HisDataItem> call(List<HisDataItem> historyChartInfos, List<HisDataItem> historyChartInfos3, List<HisDataItem> hisDataItems2) {
                            // The total is reset before summing because the model outlives each
                            // load and this field is added to in a loop.
                            mUseEnergyData.accValueToday = 0;
                            // Lookup maps from whole-hour keys to items. LongSparseArray.put
                            // replaces an earlier item with the same key, so when two readings
                            // fall in one hour only the later one is kept.
                            LongSparseArray<HisDataItem> todayMap = new LongSparseArray<>();
                            LongSparseArray<HisDataItem> yestodayMap = new LongSparseArray<>();
                            LongSparseArray<HisDataItem> todayANAMap = new LongSparseArray<>();
                            if (historyChartInfos != null) {
                                // Today's list is stored as fetched, with all its hours, and may
                                // be replaced by the padded grid further down.
                                mUseEnergyData.valueListToday = historyChartInfos;
                                for(int i = 0; i < historyChartInfos.size();i++){
                                    // hms is cut down to its hour boundary by integer division.
                                    // For 143000, (int) 143000 / 10000 is 14, and 14 * 10000 gives
                                    // the key 140000. Every key is therefore a multiple of 10000.
                                    todayMap.put(((int)historyChartInfos.get(i).hms)/10000*10000,historyChartInfos.get(i));
                                    // Today's total covers every returned hour. Unlike yesterday's
                                    // total, it has no cut-off at the current hour.
                                    mUseEnergyData.accValueToday += historyChartInfos.get(i).getValue();
                                }
                            }

                            if (historyChartInfos3 != null) {
                                // Local running total, written to the model once after the loop.
                                // If yesterday's list is null, the model keeps whatever value
                                // clear() left.
                                float accValueYestoday = 0 ;
                                for(int i = 0 ;i < historyChartInfos3.size();i++){
                                    // Every yesterday item goes into the map, including hours
                                    // later than now. Only items at or before the current hour
                                    // reach the list and the total.
                                    yestodayMap.put(((int)historyChartInfos3.get(i).hms)/10000*10000,historyChartInfos3.get(i));
                                    // Compares the current hour of day, 0 to 23, with the item's
                                    // hour, so yesterday is cut at the same clock hour as now. At
                                    // 14:20 an item with hms 140000 (hour 14) counts, while one
                                    // with hms 150000 (hour 15) does not. The two totals therefore
                                    // cover the same hours.
                                    if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= historyChartInfos3.get(i).hms/10000){
                                        accValueYestoday =accValueYestoday + historyChartInfos3.get(i).getValue();
                                        // Appended, not assigned, so valueListYestoday must
                                        // already be a non-null list when this runs.
                                        mUseEnergyData.valueListYestoday.add(historyChartInfos3.get(i));
                                    }
                                }
                                mUseEnergyData.accValueYestoday = accValueYestoday;
                            }
                             // ANA items get the same current-hour cut as yesterday's kWh and are
                             // appended to ANAListToday. Unlike the kWh lists, they are not padded
                             // later.
                             if (hisDataItems2 != null) {
                                 for (int i = 0; i < hisDataItems2.size(); i++) {
                                     todayANAMap.put((hisDataItems2.get(i).hms) / 10000 * 10000, hisDataItems2.get(i));
                                     if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= hisDataItems2.get(i).hms / 10000) {
                                         mUseEnergyData.ANAListToday.add(hisDataItems2.get(i));
                                     }
                                 }
                             }

                                // Padding happens only when both days have data. If either list is
                                // empty, both stay as built above and may differ in length.
                                if (!mUseEnergyData.valueListToday.isEmpty() && !mUseEnergyData.valueListYestoday.isEmpty()) {
                                    long maxandmin;
                                    long start;
                                    long end;
                                    // The grid starts at the smaller of the two first hms values.
                                    // Each list's first item is taken as its earliest.
                                    if (mUseEnergyData.valueListToday.get(0).hms < mUseEnergyData.valueListYestoday.get(0).hms) {
                                        maxandmin = mUseEnergyData.valueListToday.get(0).hms;
                                    } else {
                                        maxandmin = mUseEnergyData.valueListYestoday.get(0).hms;
                                    }
                                    start = maxandmin;

                                    // The grid ends at the smaller of the two last hms values.
                                    // Yesterday's last kept item is at or before the current hour,
                                    // so the grid never runs past the last yesterday hour that was
                                    // counted.
                                    if (mUseEnergyData.valueListToday.get(mUseEnergyData.valueListToday.size() - 1).hms < mUseEnergyData.valueListYestoday.get(mUseEnergyData.valueListYestoday.size() - 1).hms) {
                                        maxandmin = mUseEnergyData.valueListToday.get(mUseEnergyData.valueListToday.size() - 1).hms;
                                    } else {
                                        maxandmin = mUseEnergyData.valueListYestoday.get(mUseEnergyData.valueListYestoday.size() - 1).hms;
                                    }

                                    end = maxandmin;
                                    // Grid bounds become hour numbers: a start of 10000 and an end
                                    // of 140000 give startq 1 and endq 14, so the loop makes 14
                                    // slots, hours 1 to 14 inclusive.
                                    int startq = (int) (start/10000);
                                    int endq = (int) end/10000;
                                    List<HisDataItem> today =  new ArrayList<HisDataItem>();;
                                    List<HisDataItem> yestoday = new ArrayList<HisDataItem>();;
                                    // Each slot takes the fetched item for that hour, or else a
                                    // filler with only hms and ymd set. Both output lists end up
                                    // with endq - startq + 1 entries, and index i means the same
                                    // hour in both.
                                    for (int num = startq; num <= endq; num++) {
                                        HistoryChartInfo infotoday = new HistoryChartInfo();
                                        infotoday.hms = (num * 10000);
                                        infotoday.ymd = (mUseEnergyData.ymdToday);
                                        HisDataItem infoyestoday = new HisDataItem();
                                        infoyestoday.hms = (num * 10000);
                                        infoyestoday.ymd = (mUseEnergyData.ymdYestoday);
                                        // get(key, default) returns the default when the key is
                                        // missing, so gaps become fillers rather than nulls. The
                                        // key num * 10000 matches the form built when the maps
                                        // were filled.
                                        today.add(todayMap.get(num * 10000, infotoday));
                                        yestoday.add(yestodayMap.get(num * 10000, infoyestoday));
                                    }
                                    // Storing the grid drops today's items past the grid end from
                                    // the list. accValueToday was already summed from the full
                                    // list and is not reduced.
                                    mUseEnergyData.valueListToday = today;
                                    mUseEnergyData.valueListYestoday = yestoday;
                                }
                                // -1 is written when yesterday's total is zero or negative.
                                // Otherwise the value is the relative change: today 120 and
                                // yesterday 100 give (120 - 100) / 100 = 0.2.
                                if (mUseEnergyData.accValueYestoday <= 0) {
                                    mUseEnergyData.compareYestoday = -1f;
                                } else {
                                    mUseEnergyData.compareYestoday = (mUseEnergyData.accValueToday - mUseEnergyData.accValueYestoday) / mUseEnergyData.accValueYestoday;
                                }
                                // This is computed even when yesterday's total is zero, and then
                                // it is simply today's total times CARBON_RATIO.
                                mUseEnergyData.wasteCarbon = (mUseEnergyData.accValueToday - mUseEnergyData.accValueYestoday) * CARBON_RATIO;
                            // onNext ignores the returned list and reads the model instead, so
                            // this value only signals that the work is done.
                            return mUseEnergyData.valueListToday;
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(Schedulers.newThread());
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        // Runs on the main thread because the outer chain has
                        // observeOn(AndroidSchedulers.mainThread()). It pushes the whole model to
                        // the view, not the emitted value.
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                getView().setCompareElec(mUseEnergyData);
                                getView().setData(mUseEnergyData);
                                getView().showContent();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), false);
                            }

                        }
                    });
        }
    }

    /**
     * Fills every date field of the model from the device clock as integers of the form year *
     * 10000 + month * 100 + day. One Calendar is moved backwards in fixed 24-hour steps. Each step
     * is measured from the saved mTimeMillese except the last one, which steps back from the week
     * start, so the order of the last two blocks matters.
     */
    private void initDate() {
        // 24 * 3,600,000 = 86,400,000 ms. Every shift below is a whole multiple of this length.
        final long timeMillise = 24*3600000;//一天多少毫秒
        Calendar calendar = Calendar.getInstance();
        long mTimeMillese = calendar.getTimeInMillis();
        int today = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the + 1. Today is also stored as the end of the
        // current week, month and year ranges, so those periods run up to and including today.
        mUseEnergyData.ymdToday = mUseEnergyData.ymdWeekEnd = mUseEnergyData.ymdMonthEnd = mUseEnergyData.ymdYearEnd =  calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + today;
        // The day is fixed to 1, giving the first day of the current month.
        mUseEnergyData.ymdMonthStart = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + 1;
        // Adding 100 + 1 to year * 10000 gives month 1, day 1 of the current year.
        mUseEnergyData.ymdYearStart = calendar.get(Calendar.YEAR) * 10000 + 100 + 1;
        // The previous year, again at month 1, day 1.
        mUseEnergyData.ymdYearStartLast = ( calendar.get(Calendar.YEAR) - 1 )* 10000 + 100 + 1;
        // Same month and day number as today but one year back, so last year's range stops at the
        // matching point in the year.
        mUseEnergyData.ymdYearEndLast = ( calendar.get(Calendar.YEAR) - 1 )* 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + today;
        // Seven 24-hour steps back give the end of the earlier week range, on the same weekday as
        // today.
        calendar.setTimeInMillis((mTimeMillese-7*timeMillise));
        mUseEnergyData.ymdWeekEndLast = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + calendar.get(Calendar.DATE);
        // Going back as many days as today's day of month lands on the last day of the previous
        // month. On day 15, 15 steps back pass day 1 and reach the final day of the month before.
        calendar.setTimeInMillis((mTimeMillese-today*timeMillise));
        mUseEnergyData.ymdMonthStartLast = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + 1;
        // The previous-month range runs from its day 1 to today's day number, matching the span of
        // the current month so far.
        mUseEnergyData.ymdMonthEndLast = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + today;
        calendar.setTimeInMillis((mTimeMillese-timeMillise));
        // One 24-hour step back from now gives yesterday, the comparison day for the hourly view.
        mUseEnergyData.ymdYestoday = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + calendar.get(Calendar.DATE);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 and then
        // turning 0 into 7 renumbers the week from Monday as 1 to Sunday as 7.
        int mnWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        mnWeekDay =mnWeekDay == 0 ? 7 :mnWeekDay;
        // Steps back mnWeekDay - 1 days to reach Monday: 2 days on Wednesday (3), none on Monday,
        // 6 on Sunday.
        calendar.setTimeInMillis((mTimeMillese-(mnWeekDay - 1)*timeMillise));
        mUseEnergyData.ymdWeekStart = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + calendar.get(Calendar.DATE);
        // Seven days before this week's Monday. The calendar's current time holds that Monday only
        // because the line above has just set it.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - timeMillise*7);
        mUseEnergyData.ymdWeekStartLast = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH)+1) * 100 + calendar.get(Calendar.DATE);
    }

    /**
     * Returns the live shared model, not a copy. Changes made through it show up in the next
     * setData or setNewData call, and a running load may overwrite them.
     */
    public UseEnergyData getData(){
        return mUseEnergyData;
    }

    /**
     * Reloads one pair of periods for the density code TIME_DENSITY_TYPE, either over the fixed
     * ranges from initDate or over the custom ranges held in the model. Unlike loadData, it
     * neither clears the model nor calls initDate, so the ymd fields it reads must already be
     * filled. It stores the fetched lists and totals, then lines up the current and earlier series
     * unless the view reports its sure button as visible.
     */
    public void loadDataByType(final boolean isCustom,final UseEnergyFragment.TimeDensity densityType,
                               final EnergyControlFragment parentFragment){
        // Everything, including the requests, sits inside this attach check. With no view
        // attached, nothing is loaded and nothing is shown.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
           // Without a station no request is made, and the model is shown as it is through
           // setNewData.
           if(parentFragment.getStation() == null){
                getView().setNewData(mUseEnergyData);
                getView().showContent();
           }else {
               // Three sources are set by the switches below: now (current-period kWh), last
               // (earlier-period kWh) and ana (current-period ANA). Only density codes 15 to 18
               // assign them.
               Observable<List<HisDataItem>> now = null;
               Observable<List<HisDataItem>> last = null;
               Observable<List<HisDataItem>> ana = null;
               // Custom mode reads ymdCustomStart/ymdCustomEnd for the current period and
               // ymdCustomStartLast/ymdCustomEndLast for the earlier one.
               if (isCustom) {
                   switch (densityType.TIME_DENSITY_TYPE) {
                       // Hourly data over the whole custom range. The ANA request is
                       // getANAValueObj with "max" and 3600, as in loadData.
                       case 15: {// hour
                           now = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStart, mUseEnergyData.ymdCustomEnd, parentFragment.getStation().workspace, TYPE_HOUR);
                           ana = mHisDataRepository.getANAValueObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStart, mUseEnergyData.ymdCustomEnd, parentFragment.getStation().workspace, MEAS, "max", 3600);
                           last = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStartLast, mUseEnergyData.ymdCustomEndLast, parentFragment.getStation().workspace, TYPE_HOUR);
                       }
                           break;
                       // Codes 16 and 17 share one branch: daily kWh plus getANAOfObjDay over the
                       // custom ranges.
                       case 16:
                       case 17:
                       {
                           now = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStart, mUseEnergyData.ymdCustomEnd, parentFragment.getStation().workspace, "day");
                           ana = mHisDataRepository.getANAOfObjDay(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStart, mUseEnergyData.ymdCustomEnd, parentFragment.getStation().workspace, MEAS, "max");
                           last = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStartLast, mUseEnergyData.ymdCustomEndLast, parentFragment.getStation().workspace, "day");
                       }
                           break;
                       // Monthly kWh plus getANAOfObjMonth over the custom ranges.
                       case 18: {
                           now = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStart, mUseEnergyData.ymdCustomEnd, parentFragment.getStation().workspace, "month");
                           ana = mHisDataRepository.getANAOfObjMonth(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStart, mUseEnergyData.ymdCustomEnd, parentFragment.getStation().workspace, MEAS, "max");
                           last = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdCustomStartLast, mUseEnergyData.ymdCustomEndLast, parentFragment.getStation().workspace, "month");
                       }
                           break;
                   }
               }else {
                   // Fixed ranges, all computed by initDate.
                   switch (densityType.TIME_DENSITY_TYPE) {
                       // The same three requests as loadData: today hourly, today ANA, yesterday
                       // hourly.
                       case 15: {// hour
                           now = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdToday, mUseEnergyData.ymdToday, parentFragment.getStation().workspace, TYPE_HOUR);
                           ana = mHisDataRepository.getANAValueObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdToday, mUseEnergyData.ymdToday, parentFragment.getStation().workspace, MEAS, "max", 3600);
                           last = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdYestoday, mUseEnergyData.ymdYestoday, parentFragment.getStation().workspace, TYPE_HOUR);
                       }
                           break;
                       // Monday up to today, against the matching days of the previous week,
                       // fetched by day.
                       case 16: { // week
                           now = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdWeekStart, mUseEnergyData.ymdWeekEnd, parentFragment.getStation().workspace, "day");
                           ana = mHisDataRepository.getANAOfObjDay(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdWeekStart, mUseEnergyData.ymdWeekEnd, parentFragment.getStation().workspace, MEAS, "max");
                           last = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdWeekStartLast, mUseEnergyData.ymdWeekEndLast, parentFragment.getStation().workspace, "day");
                       }
                           break;
                       // Day 1 up to today, against day 1 up to the same day number of the
                       // previous month, fetched by day.
                       case 17: {// month
                           now = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdMonthStart, mUseEnergyData.ymdMonthEnd, parentFragment.getStation().workspace, "day");
                           ana = mHisDataRepository.getANAOfObjDay(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdMonthStart, mUseEnergyData.ymdMonthEnd, parentFragment.getStation().workspace, MEAS, "max");
                           last = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdMonthStartLast, mUseEnergyData.ymdMonthEndLast, parentFragment.getStation().workspace, "day");
                       }
                           break;
                       // This year up to today, against the previous year up to the same month and
                       // day, fetched by month.
                       case 18: {// year
                           now = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdYearStart, mUseEnergyData.ymdYearEnd, parentFragment.getStation().workspace, "month");
                           ana = mHisDataRepository.getANAOfObjMonth(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdYearStart, mUseEnergyData.ymdYearEnd, parentFragment.getStation().workspace, MEAS, "max");
                           last = mLineChartRepository.getKWHByObj(OBJTYPE_STATION, parentFragment.getStation().id,
                                   mUseEnergyData.ymdYearStartLast, mUseEnergyData.ymdYearEndLast, parentFragment.getStation().workspace, "month");
                       }
                           break;
                   }
               }
               // With zip, the lambda receives now, last and ana in that order and runs once all
               // three have emitted. The String it returns is only a signal. Its result reaches
               // the subscriber through observeOn(AndroidSchedulers.mainThread()).
               Observable.zip(now, last, ana, new Func3<List<HisDataItem>, List<HisDataItem>, List<HisDataItem>, Object>() {
                   @Override
                   public String call(List<HisDataItem> historyChartInfos,
                                      List<HisDataItem> historyChartInfos2,
                                      List<HisDataItem> hisDataItems3) {

                       // A null list and an empty list are treated alike: the chosen period's list
                       // becomes a new empty LinkedList and its total 0. Either way the field ends
                       // up non-null, which the isEmpty checks in the alignment step depend on.
                       if (historyChartInfos != null&& !historyChartInfos.isEmpty()) {
                          // Custom results always go to the custom fields, whatever the density.
                          // Otherwise the density code picks the today, week, month or year
                          // fields.
                          if(isCustom) {
                              mUseEnergyData.valueListCustom = historyChartInfos;
                              // Totals are reset and then summed over every fetched item, before
                              // any alignment changes the lists.
                              mUseEnergyData.accValueCustom = 0;
                              for (int i = 0; i < historyChartInfos.size(); i++) {
                                  mUseEnergyData.accValueCustom = mUseEnergyData.accValueCustom + historyChartInfos.get(i).getValue();
                              }
                          }else {
                              switch (densityType.TIME_DENSITY_TYPE) {
                                  case 15: {// hour
                                      mUseEnergyData.valueListToday = historyChartInfos;
                                      mUseEnergyData.accValueToday = 0;
                                      for (int i = 0; i < historyChartInfos.size(); i++) {
                                          mUseEnergyData.accValueToday = mUseEnergyData.accValueToday + historyChartInfos.get(i).getValue();
                                      }
                                  }
                                      break;
                                  case 16: {
                                      // week
                                      mUseEnergyData.valueListWeek = historyChartInfos;
                                      mUseEnergyData.accValueWeek = 0;
                                      for (int i = 0; i < historyChartInfos.size(); i++) {
                                          mUseEnergyData.accValueWeek = mUseEnergyData.accValueWeek + historyChartInfos.get(i).getValue();
                                      }
                                  }
                                      break;
                                  case 17: {
                                      // month
                                      mUseEnergyData.valueListMonth = historyChartInfos;
                                      mUseEnergyData.accValueMonth = 0;
                                      for (int i = 0; i < historyChartInfos.size(); i++) {
                                          mUseEnergyData.accValueMonth = mUseEnergyData.accValueMonth + historyChartInfos.get(i).getValue();
                                      }
                                  }
                                      break;
                                  case 18: {
                                      // year
                                      mUseEnergyData.valueListYear = historyChartInfos;
                                      mUseEnergyData.accValueYear = 0;
                                      for (int i = 0; i < historyChartInfos.size(); i++) {
                                          mUseEnergyData.accValueYear = mUseEnergyData.accValueYear + historyChartInfos.get(i).getValue();
                                      }
                                  }
                                      break;
                              }
                          }
                       }else {
                           if(isCustom){
                               mUseEnergyData.valueListCustom = new LinkedList<>();
                               mUseEnergyData.accValueCustom = 0;
                           }else {
                               switch (densityType.TIME_DENSITY_TYPE){
                                   case 15:
                                       mUseEnergyData.valueListToday = new LinkedList<>();
                                       mUseEnergyData.accValueToday = 0;
                                       break;
                                   case 16:
                                       mUseEnergyData.valueListWeek = new LinkedList<>();
                                       mUseEnergyData.accValueWeek = 0;
                                       break;
                                   case 17:
                                       mUseEnergyData.valueListMonth = new LinkedList<>();
                                       mUseEnergyData.accValueMonth = 0;
                                       break;
                                   case 18:
                                       mUseEnergyData.valueListYear = new LinkedList<>();
                                       mUseEnergyData.accValueYear = 0;
                                       break;
                               }
                           }
                       }


                       // For the earlier period, only the value list is assigned. The else branch
                       // resets that value list to an empty list.
                       if (historyChartInfos2 != null&& !historyChartInfos2.isEmpty()) {
                          // In non-custom mode, code 15 writes the earlier hourly list to
                          // valueListYestoday, the same field loadData fills for yesterday.
                          if(isCustom){
                              mUseEnergyData.valueListCustomLast = historyChartInfos2;
                          }else {
                              switch (densityType.TIME_DENSITY_TYPE) {
                                  case 15: {
                                      mUseEnergyData.valueListYestoday = historyChartInfos2;
                                  }
                                      break;
                                  case 16: {
                                      mUseEnergyData.valueListWeekLast = historyChartInfos2;
                                  }
                                      break;
                                  case 17: {
                                      mUseEnergyData.valueListMonthLast = historyChartInfos2;
                                  }
                                      break;
                                  case 18: {
                                      // year
                                      mUseEnergyData.valueListYearLast = historyChartInfos2;
                                  }
                                      break;
                              }
                          }
                       }else {
                           if(isCustom){
                               mUseEnergyData.valueListCustomLast = new LinkedList<>();
                           }else {
                               switch (densityType.TIME_DENSITY_TYPE){
                                   case 15:
                                       mUseEnergyData.valueListYestoday = new LinkedList<>();
                                       break;
                                   case 16:
                                       mUseEnergyData.valueListWeekLast = new LinkedList<>();
                                       break;
                                   case 17:
                                       mUseEnergyData.valueListMonthLast = new LinkedList<>();
                                       break;
                                   case 18:
                                       mUseEnergyData.valueListYearLast = new LinkedList<>();
                                       break;
                               }
                           }
                       }


                       // The ana list, fetched over the current-period range, is stored in
                       // ANAListCustomLast or in ANAListWeekLast, ANAListMonthLast or
                       // ANAListYearLast. Non-custom code 15 has no case here, so hourly ANA
                       // results are not written to the model by this method.
                       if (hisDataItems3 != null && !hisDataItems3.isEmpty()) {
                               if(isCustom){
                                   mUseEnergyData.ANAListCustomLast = hisDataItems3;
                               }else {
                                   switch (densityType.TIME_DENSITY_TYPE) {
                                       case 16:
                                           mUseEnergyData.ANAListWeekLast = hisDataItems3;
                                           break;
                                       case 17:
                                           mUseEnergyData.ANAListMonthLast = hisDataItems3;
                                           break;
                                       case 18:
                                           mUseEnergyData.ANAListYearLast = hisDataItems3;
                                           break;
                                   }
                               }
                          }else {
                               if(isCustom){
                                   mUseEnergyData.ANAListCustomLast = new LinkedList<>();
                               }else {
                                   switch (densityType.TIME_DENSITY_TYPE){
                                       case 16:
                                           mUseEnergyData.ANAListWeekLast = new LinkedList<>();
                                           break;
                                       case 17:
                                           mUseEnergyData.ANAListMonthLast = new LinkedList<>();
                                           break;
                                       case 18:
                                           mUseEnergyData.ANAListYearLast = new LinkedList<>();
                                           break;
                                   }
                               }
                          }

                       // Alignment runs only when getSureButtonIsVisible() returns false;
                       // otherwise every list stays as fetched. This view call is made from inside
                       // the zip function, not from the subscriber.
                       if(!getView().getSureButtonIsVisible()) {

                           // Custom alignment needs data in both periods. If either custom list is
                           // empty, both stay unaligned.
                           if (isCustom) {
                               if (!mUseEnergyData.valueListCustom.isEmpty() && !mUseEnergyData.valueListCustomLast.isEmpty()) {
                                   // The lookup maps are keyed by hour number in case 15 and by
                                   // the full ymd in cases 16 to 18. put replaces an earlier item
                                   // with the same key.
                                   LongSparseArray<HisDataItem> nowMap = new LongSparseArray<>();
                                   LongSparseArray<HisDataItem> lastMap = new LongSparseArray<>();
                                   LongSparseArray<HisDataItem> anaMap = new LongSparseArray<>();
                                   List<HisDataItem> now = new ArrayList<HisDataItem>();
                                   List<HisDataItem> last = new ArrayList<HisDataItem>();
                                   List<HisDataItem> ana = new ArrayList<HisDataItem>();
                                   switch (densityType.TIME_DENSITY_TYPE) {
                                       case 15: { // 时间区间内小时数据
                                           // Keys here are hms / 10000, the bare hour (14 for
                                           // 143000), not the hour times 10000 used in loadData,
                                           // and they carry no date. Over a range of several days,
                                           // items for the same hour on different days share one
                                           // key, and the last one put wins.
                                           for (int i = 0; i < mUseEnergyData.valueListCustom.size(); i++) {
                                               nowMap.put(((int) (mUseEnergyData.valueListCustom.get(i).hms) / 10000), mUseEnergyData.valueListCustom.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.valueListCustomLast.size(); i++) {
                                               lastMap.put(((int) (mUseEnergyData.valueListCustomLast.get(i).hms) / 10000), mUseEnergyData.valueListCustomLast.get(i));
                                           }
                                           // ANAListCustomLast is iterated without a null check.
                                           // The storage step above always assigns it in custom
                                           // mode, either the fetched list or a new empty one.
                                           for (int i = 0; i < mUseEnergyData.ANAListCustomLast.size(); i++) {
                                               anaMap.put(((int) (mUseEnergyData.ANAListCustomLast.get(i).hms) / 10000), mUseEnergyData.ANAListCustomLast.get(i));
                                           }
                                           long maxandmin;
                                           long start;
                                           long end;
                                           // The start of the grid is the smaller of the two
                                           // lists' first hms values.
                                           if (mUseEnergyData.valueListCustom.get(0).hms < mUseEnergyData.valueListCustomLast.get(0).hms) {
                                               maxandmin = mUseEnergyData.valueListCustom.get(0).hms;
                                           } else {
                                               maxandmin = mUseEnergyData.valueListCustomLast.get(0).hms;
                                           }
                                           start = maxandmin;
                                           // The end is the larger of the two last hms values, so
                                           // this grid covers the union of both lists' hours.
                                           // loadData instead ends its grid at the smaller of the
                                           // two.
                                           HisDataItem chartInfo1 = mUseEnergyData.valueListCustom.get(mUseEnergyData.valueListCustom.size() - 1);
                                           HisDataItem chartInfo2 = mUseEnergyData.valueListCustomLast.get(mUseEnergyData.valueListCustomLast.size() - 1);
                                           if (chartInfo1.hms < chartInfo2.hms) {
                                               maxandmin = chartInfo2.hms;
                                           } else {
                                               maxandmin = chartInfo1.hms;
                                           }

                                           end = maxandmin;
                                           // Hour bounds: a start of 0 and an end of 230000 give
                                           // hours 0 to 23, which is 24 slots.
                                           int startq = (int) (start / 10000);
                                           int endq = (int) end / 10000;
                                           // Each slot takes the fetched item or a filler dated
                                           // with the period's start ymd. One filler object,
                                           // infotoday, is the default for both the now and the
                                           // ana lookups.
                                           for (int num = startq; num <= endq; num++) {
                                               HisDataItem infotoday = new HisDataItem();
                                               infotoday.hms = (num * 10000);
                                               infotoday.ymd = (mUseEnergyData.ymdCustomStart);
                                               HisDataItem infoyestoday = new HisDataItem();
                                               infoyestoday.hms = (num * 10000);
                                               infoyestoday.ymd = (mUseEnergyData.ymdCustomStartLast);
                                               now.add(nowMap.get(num, infotoday));
                                               ana.add(anaMap.get(num, infotoday));
                                               last.add(lastMap.get(num, infoyestoday));
                                           }
                                           mUseEnergyData.valueListCustom = now;
                                           mUseEnergyData.valueListCustomLast = last;
                                       }
                                       break;
                                       case 16: {  //时间区间内的天数
                                           // Daily custom series are keyed by the full ymd, so
                                           // items from different months never share a key.
                                           for (int i = 0; i < mUseEnergyData.valueListCustom.size(); i++) {
                                               nowMap.put(mUseEnergyData.valueListCustom.get(i).ymd, mUseEnergyData.valueListCustom.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.valueListCustomLast.size(); i++) {
                                               lastMap.put(mUseEnergyData.valueListCustomLast.get(i).ymd, mUseEnergyData.valueListCustomLast.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.ANAListCustomLast.size(); i++) {
                                               anaMap.put(((int) (mUseEnergyData.ANAListCustomLast.get(i).ymd)), mUseEnergyData.ANAListCustomLast.get(i));
                                           }
                                           // x - x / 100 * 100 keeps the last two digits, the day
                                           // of month: a ymd ending in 28 gives 28. Only day
                                           // numbers are compared afterwards, so a start day
                                           // greater than the end day means the range runs into
                                           // the following month.
                                           long startWeekNow = mUseEnergyData.ymdCustomStart - (mUseEnergyData.ymdCustomStart / 100) * 100;//当前时间范围的开始
                                           long endWeekNow = mUseEnergyData.ymdCustomEnd - (mUseEnergyData.ymdCustomEnd / 100) * 100; // 当前时间范围的结束
                                           long startWeekLast = mUseEnergyData.ymdCustomStartLast - (mUseEnergyData.ymdCustomStartLast / 100) * 100;//上期时间范围的开始
                                           long endWeekLast = mUseEnergyData.ymdCustomEndLast - (mUseEnergyData.ymdCustomEndLast / 100) * 100;
                                           // Three layouts are possible: the current range crosses
                                           // a month end, or else the earlier range does, or else
                                           // neither does. Only the first test that matches is
                                           // applied.
                                           if (startWeekNow > endWeekNow) {//如果大则跨月
                                               int sday1 = (int) startWeekNow;
                                               int eday2;
                                               long ymds = mUseEnergyData.ymdCustomStart;
                                               long ymdsl = mUseEnergyData.ymdCustomStartLast;
                                               long ymde = mUseEnergyData.ymdCustomEnd;
                                               // The month is ymds / 100 - ymds / 10000 * 100, the
                                               // two middle digits. The value DateUtil.getMonthDays
                                               // gives for that year and month is the last day
                                               // walked in the start month.
                                               eday2 = DateUtil.getMonthDays(((int) (ymds) / 10000), ((int) (ymds / 100 - ymds / 10000 * 100)));
                                               // Walks from the start day to eday2 in the start
                                               // month, then from day 1 to the end day in the end
                                               // month. A start day of 28, an end day of 3 and an
                                               // eday2 of 30 give days 28, 29, 30, 1, 2, 3: six
                                               // slots.
                                               for (int num = sday1; num <= eday2; num++) {//起始月份的后数据
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymds / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               for (int num = 1; num <= endWeekNow; num++) {//结束月份的前数据
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymde / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               // In this layout the earlier range is walked within
                                               // its start month only, from its start day to its
                                               // end day.
                                               for (int num = ((int) startWeekLast); num <= ((int) endWeekLast); num++) {//同期月数据
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdsl / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                           } else if (startWeekLast > endWeekLast) {
                                               long ymds = mUseEnergyData.ymdCustomStart;
                                               long ymdsl = mUseEnergyData.ymdCustomStartLast;
                                               long l = mUseEnergyData.ymdCustomEnd;
                                               long ymdel = mUseEnergyData.ymdCustomEndLast;
                                               int eday2;
                                               eday2 = DateUtil.getMonthDays(((int) (ymdsl) / 10000), ((int) (ymdsl / 100 - ymdsl / 10000 * 100)));
                                               for (int num = ((int) startWeekNow); num <= ((int) endWeekNow); num++) {
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymds / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               for (int num = ((int) startWeekLast); num <= eday2; num++) {//起始月份 前月的后数据
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdsl / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                               for (int num = 1; num <= endWeekLast; num++) {//结束月份 前月的前数据
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdel / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                           } else {
                                               // Neither range crosses a month end, so each is one
                                               // run of days inside its own start month. The two
                                               // lists can differ in length when the ranges cover
                                               // different numbers of days.
                                               long ymds = mUseEnergyData.ymdCustomStart;
                                               long ymdsl = mUseEnergyData.ymdCustomStartLast;
                                               for (int num = ((int) startWeekNow); num <= ((int) endWeekNow); num++) {
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymds / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               for (int num = ((int) startWeekLast); num <= ((int) endWeekLast); num++) {
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdsl / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                           }
                                           // Both custom kWh lists are replaced by the day-by-day
                                           // results. Gaps are filled by fillers with hms 0 and
                                           // the slot's ymd.
                                           mUseEnergyData.valueListCustom = now;
                                           mUseEnergyData.valueListCustomLast = last;
                                       }
                                       break;
                                       case 17: {  //时间区间内的天数
                                           // Unlike case 16, the bounds come from the first and
                                           // last ymd of the fetched items, not from the range
                                           // fields. Both periods share one day grid running from
                                           // the smaller start day to the larger end day.
                                           for (int i = 0; i < mUseEnergyData.valueListCustom.size(); i++) {
                                               nowMap.put(mUseEnergyData.valueListCustom.get(i).ymd, mUseEnergyData.valueListCustom.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.valueListCustomLast.size(); i++) {
                                               lastMap.put(mUseEnergyData.valueListCustomLast.get(i).ymd, mUseEnergyData.valueListCustomLast.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.ANAListCustomLast.size(); i++) {
                                               anaMap.put(((int) (mUseEnergyData.ANAListCustomLast.get(i).ymd)), mUseEnergyData.ANAListCustomLast.get(i));
                                           }
                                           long startWeekNow = (mUseEnergyData.valueListCustom.get(0).ymd) - (mUseEnergyData.valueListCustom.get(0).ymd / 100 * 100);//当前时间范围的开始
                                           long endWeekNow = (mUseEnergyData.valueListCustom.get(mUseEnergyData.valueListCustom.size() - 1).ymd) - (mUseEnergyData.valueListCustom.get(mUseEnergyData.valueListCustom.size() - 1).ymd / 100 * 100); // 当前时间范围的结束
                                           long startWeekLast = (mUseEnergyData.valueListCustomLast.get(0).ymd) - (mUseEnergyData.valueListCustomLast.get(0).ymd / 100 * 100);//上期时间范围的开始
                                           long endWeekLast = (mUseEnergyData.valueListCustomLast.get(mUseEnergyData.valueListCustomLast.size() - 1).ymd) - (mUseEnergyData.valueListCustomLast.get(mUseEnergyData.valueListCustomLast.size() - 1).ymd / 100 * 100);
                                           // If the current list covers days 1 to 15 and the
                                           // earlier one days 1 to 31, start is 1 and end is 31.
                                           // That gives 31 slots, and the current list holds
                                           // fillers for days 16 to 31.
                                           long start = startWeekNow > startWeekLast ? startWeekLast : startWeekNow;
                                           long end = endWeekNow > endWeekLast ? endWeekNow : endWeekLast;
                                           int sday = (int) start;
                                           int eday = (int) end;
                                           for (int num = sday; num <= eday; num++) {
                                               HisDataItem infotoday = new HisDataItem();
                                               infotoday.hms = 0;
                                               // A slot's ymd is the year and month prefix of the
                                               // period's start plus the day number. All current
                                               // slots therefore sit in the month of
                                               // ymdCustomStart, and all earlier slots in the month
                                               // of ymdCustomStartLast.
                                               infotoday.ymd = ((mUseEnergyData.ymdCustomStart / 100) * 100 + num);
                                               HisDataItem infoyestoday = new HisDataItem();
                                               infoyestoday.hms = 0;
                                               infoyestoday.ymd = ((mUseEnergyData.ymdCustomStartLast / 100) * 100 + num);
                                               now.add(nowMap.get(infotoday.ymd, infotoday));
                                               ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                           }
                                           mUseEnergyData.valueListCustom = now;
                                           mUseEnergyData.valueListCustomLast = last;
                                       }
                                       break;
                                       case 18: {  //时间区间内的月数
                                           for (int i = 0; i < mUseEnergyData.valueListCustom.size(); i++) {
                                               nowMap.put(mUseEnergyData.valueListCustom.get(i).ymd, mUseEnergyData.valueListCustom.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.valueListCustomLast.size(); i++) {
                                               lastMap.put(mUseEnergyData.valueListCustomLast.get(i).ymd, mUseEnergyData.valueListCustomLast.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.ANAListCustomLast.size(); i++) {
                                               anaMap.put(((int) (mUseEnergyData.ANAListCustomLast.get(i).ymd)), mUseEnergyData.ANAListCustomLast.get(i));
                                           }
                                           // ymd / 100 gives year * 100 + month; subtracting year
                                           // * 100 (ymd / 10000 * 100) leaves the month, 1 to 12.
                                           long startWeekNow = (mUseEnergyData.valueListCustom.get(0).ymd) / 100 - (mUseEnergyData.valueListCustom.get(0).ymd / 10000 * 100);//当前时间范围的开始月份
                                           long endWeekNow = (mUseEnergyData.valueListCustom.get(mUseEnergyData.valueListCustom.size() - 1).ymd) / 100 - (mUseEnergyData.valueListCustom.get(mUseEnergyData.valueListCustom.size() - 1).ymd / 10000 * 100); // 当前时间范围的结束月份
                                           long startWeekLast = (mUseEnergyData.valueListCustomLast.get(0).ymd) / 100 - (mUseEnergyData.valueListCustomLast.get(0).ymd / 10000 * 100);//上期时间范围的开始月份
                                           long endWeekLast = (mUseEnergyData.valueListCustomLast.get(mUseEnergyData.valueListCustomLast.size() - 1).ymd) / 100 - (mUseEnergyData.valueListCustomLast.get(mUseEnergyData.valueListCustomLast.size() - 1).ymd / 10000 * 100);
                                           long start = startWeekNow > startWeekLast ? startWeekLast : startWeekNow;
                                           long end = endWeekNow > endWeekLast ? endWeekNow : endWeekLast;
                                           int smonth = (int) start;
                                           int emonth = (int) end;
                                           // The month grid runs from the smaller start month to
                                           // the larger end month. Lookups use year * 10000 +
                                           // month * 100 + 1, so a fetched monthly item matches
                                           // only if its ymd falls on day 1.
                                           for (int num = smonth; num <= emonth; num++) {
                                               HisDataItem infotoday = new HisDataItem();
                                               infotoday.hms = 0;
                                               infotoday.ymd = ((mUseEnergyData.ymdCustomStart / 10000) * 10000 + num * 100 + 1);
                                               HisDataItem infoyestoday = new HisDataItem();
                                               infoyestoday.hms = 0;
                                               infoyestoday.ymd = ((mUseEnergyData.ymdCustomStartLast / 10000) * 10000 + num * 100 + 1);
                                               now.add(nowMap.get(infotoday.ymd, infotoday));
                                               ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                           }
                                           mUseEnergyData.valueListCustom = now;
                                           mUseEnergyData.valueListCustomLast = last;
                                       }
                                       break;
                                   }
                               }
                           } else {
                               // Fixed-range alignment. Code 15 has no case here, so the today and
                               // yesterday hourly lists keep exactly what the storage step above
                               // put in them.
                               LongSparseArray<HisDataItem> nowMap = new LongSparseArray<>();
                               LongSparseArray<HisDataItem> lastMap = new LongSparseArray<>();
                               LongSparseArray<HisDataItem> anaMap = new LongSparseArray<>();
                               List<HisDataItem> now = new ArrayList<>();
                               List<HisDataItem> last = new ArrayList<>();
                               List<HisDataItem> ana = new ArrayList<>();
                               switch (densityType.TIME_DENSITY_TYPE) {
                                   case 16: { // 对7天的数据进行整理
                                       // Both week lists must be non-empty. ANAListWeekLast is
                                       // iterated without a check, which is safe from null only
                                       // because the storage step above always assigns it for code
                                       // 16.
                                       if (!mUseEnergyData.valueListWeek.isEmpty() && !mUseEnergyData.valueListWeekLast.isEmpty()) {
                                           for (int i = 0; i < mUseEnergyData.valueListWeek.size(); i++) {
                                               nowMap.put(mUseEnergyData.valueListWeek.get(i).ymd, mUseEnergyData.valueListWeek.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.valueListWeekLast.size(); i++) {
                                               lastMap.put(mUseEnergyData.valueListWeekLast.get(i).ymd, mUseEnergyData.valueListWeekLast.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.ANAListWeekLast.size(); i++) {
                                               anaMap.put(((mUseEnergyData.ANAListWeekLast.get(i).ymd)), mUseEnergyData.ANAListWeekLast.get(i));
                                           }
                                           // Day numbers of the week bounds set by initDate.
                                           // Monday to today spans at most seven days, so at most
                                           // one month end can fall inside either week.
                                           long startWeekNow = mUseEnergyData.ymdWeekStart - (mUseEnergyData.ymdWeekStart / 100) * 100;//当周
                                           long endWeekNow = mUseEnergyData.ymdWeekEnd - (mUseEnergyData.ymdWeekEnd / 100) * 100;
                                           long startWeekLast = mUseEnergyData.ymdWeekStartLast - (mUseEnergyData.ymdWeekStartLast / 100) * 100;//上周
                                           long endWeekLast = mUseEnergyData.ymdWeekEndLast - (mUseEnergyData.ymdWeekEndLast / 100) * 100;
                                           // Same three layouts as the custom day case, here using
                                           // ymdWeekStart/ymdWeekEnd and
                                           // ymdWeekStartLast/ymdWeekEndLast.
                                           if (startWeekNow > endWeekNow) {
                                               int sday1 = (int) startWeekNow;
                                               int eday2;
                                               long ymds = mUseEnergyData.ymdWeekStart;
                                               long ymdsl = mUseEnergyData.ymdWeekStartLast;
                                               long ymde = mUseEnergyData.ymdWeekEnd;
                                               eday2 = DateUtil.getMonthDays(((int) (ymds) / 10000), ((int) (ymds / 100 - ymds / 10000 * 100)));
                                               // For a week from day 29 to day 2 of the next month,
                                               // with eday2 31, the slots are days 29, 30, 31, 1,
                                               // 2.
                                               for (int num = sday1; num <= eday2; num++) {//起始月份的后数据
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymds / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               for (int num = 1; num <= endWeekNow; num++) {//结束月份的前数据
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymde / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               for (int num = ((int) startWeekLast); num <= ((int) endWeekLast); num++) {//同期月数据
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdsl / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                           } else if (startWeekLast > endWeekLast) {
                                               long ymds = mUseEnergyData.ymdWeekStart;
                                               long ymdsl = mUseEnergyData.ymdWeekStartLast;
                                               long l = mUseEnergyData.ymdWeekEnd;
                                               long ymdel = mUseEnergyData.ymdWeekEndLast;
                                               int eday2;
                                               eday2 = DateUtil.getMonthDays(((int) (ymdsl) / 10000), ((int) (ymdsl / 100 - ymdsl / 10000 * 100)));
                                               for (int num = ((int) startWeekNow); num <= ((int) endWeekNow); num++) {
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymds / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               for (int num = ((int) startWeekLast); num <= eday2; num++) {//起始月份 前月的后数据
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdsl / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                               for (int num = 1; num <= endWeekLast; num++) {//结束月份 前月的前数据
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdel / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                           } else {
                                               long ymds = mUseEnergyData.ymdWeekStart;
                                               long ymdsl = mUseEnergyData.ymdWeekStartLast;
                                               for (int num = ((int) startWeekNow); num <= ((int) endWeekNow); num++) {
                                                   HisDataItem infotoday = new HisDataItem();
                                                   infotoday.hms = 0;
                                                   infotoday.ymd = ((ymds / 100) * 100 + num);
                                                   now.add(nowMap.get(infotoday.ymd, infotoday));
                                                   ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               }
                                               for (int num = ((int) startWeekLast); num <= ((int) endWeekLast); num++) {
                                                   HisDataItem infoyestoday = new HisDataItem();
                                                   infoyestoday.hms = 0;
                                                   infoyestoday.ymd = ((ymdsl / 100) * 100 + num);
                                                   last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                               }
                                           }
                                           // Each week is walked over its own days. Both spans
                                           // cover the same number of days, because
                                           // ymdWeekStartLast and ymdWeekEndLast are each seven
                                           // days before their current counterparts.
                                           mUseEnergyData.valueListWeek = now;
                                           mUseEnergyData.valueListWeekLast = last;
                                       }
                                   }
                                       break;
                                   case 17: { //对当月和上个月的数据进行处理 天
                                       // Month alignment uses one shared day grid, as in custom
                                       // case 17. A start of 1, a current end of 15 and an earlier
                                       // end of 15 give 15 slots in both lists.
                                       if (!mUseEnergyData.valueListMonth.isEmpty() && !mUseEnergyData.valueListMonthLast.isEmpty()) {
                                           for (int i = 0; i < mUseEnergyData.valueListMonth.size(); i++) {
                                               nowMap.put((mUseEnergyData.valueListMonth.get(i).ymd), mUseEnergyData.valueListMonth.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.valueListMonthLast.size(); i++) {
                                               lastMap.put((mUseEnergyData.valueListMonthLast.get(i).ymd), mUseEnergyData.valueListMonthLast.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.ANAListMonthLast.size(); i++) {
                                               anaMap.put((mUseEnergyData.ANAListMonthLast.get(i).ymd), mUseEnergyData.ANAListMonthLast.get(i));
                                           }
                                           long startWeekNow = (mUseEnergyData.valueListMonth.get(0).ymd) - (mUseEnergyData.valueListMonth.get(0).ymd / 100 * 100);//当月
                                           long endWeekNow = (mUseEnergyData.valueListMonth.get(mUseEnergyData.valueListMonth.size() - 1).ymd) - (mUseEnergyData.valueListMonth.get(mUseEnergyData.valueListMonth.size() - 1).ymd / 100 * 100); // 当前时间范围的结束
                                           long startWeekLast = (mUseEnergyData.valueListMonthLast.get(0).ymd) - (mUseEnergyData.valueListMonthLast.get(0).ymd / 100 * 100);//上月
                                           long endWeekLast = (mUseEnergyData.valueListMonthLast.get(mUseEnergyData.valueListMonthLast.size() - 1).ymd) - (mUseEnergyData.valueListMonthLast.get(mUseEnergyData.valueListMonthLast.size() - 1).ymd / 100 * 100);
                                           long start;
                                           start = startWeekNow > startWeekLast ? startWeekLast : startWeekNow;
                                           long end = endWeekNow > endWeekLast ? endWeekNow : endWeekLast;
                                           int sday = (int) start;
                                           int eday = (int) end;
                                           for (int num = sday; num <= eday; num++) {
                                               HisDataItem infotoday = new HisDataItem();
                                               infotoday.hms = 0;
                                               // Current slots take ymdMonthStart's year and month
                                               // prefix and earlier slots take ymdMonthStartLast's,
                                               // so day n of this month sits at the same index as
                                               // day n of the previous month.
                                               infotoday.ymd = ((mUseEnergyData.ymdMonthStart / 100) * 100 + num);
                                               HisDataItem infoyestoday = new HisDataItem();
                                               infoyestoday.hms = 0;
                                               infoyestoday.ymd = ((mUseEnergyData.ymdMonthStartLast / 100) * 100 + num);
                                               now.add(nowMap.get(infotoday.ymd, infotoday));
                                               ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                           }
                                           mUseEnergyData.valueListMonth = now;
                                           mUseEnergyData.valueListMonthLast = last;
                                       }
                                   }
                                       break;
                                   case 18: { //对当年和上一年的月份数据处理
                                       // Year alignment works by month number. Keys are built as
                                       // first-of-month ymd values, so monthly items must carry
                                       // day 1 to be found.
                                       if (!mUseEnergyData.valueListYear.isEmpty() && !mUseEnergyData.valueListYearLast.isEmpty()) {
                                           for (int i = 0; i < mUseEnergyData.valueListYear.size(); i++) {
                                               nowMap.put(mUseEnergyData.valueListYear.get(i).ymd, mUseEnergyData.valueListYear.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.valueListYearLast.size(); i++) {
                                               lastMap.put(mUseEnergyData.valueListYearLast.get(i).ymd, mUseEnergyData.valueListYearLast.get(i));
                                           }
                                           for (int i = 0; i < mUseEnergyData.ANAListYearLast.size(); i++) {
                                               anaMap.put(((mUseEnergyData.ANAListYearLast.get(i).ymd)), mUseEnergyData.ANAListYearLast.get(i));
                                           }
                                           // Month of the first fetched current item, worked out
                                           // as in custom case 18.
                                           long startWeekNow = (mUseEnergyData.valueListYear.get(0).ymd) / 100 - (mUseEnergyData.valueListYear.get(0).ymd / 10000 * 100);//当年
                                           long endWeekNow = (mUseEnergyData.valueListYear.get(mUseEnergyData.valueListYear.size() - 1).ymd) / 100 - (mUseEnergyData.valueListYear.get(mUseEnergyData.valueListYear.size() - 1).ymd / 10000 * 100); // 当前时间范围的结束
                                           long startWeekLast = (mUseEnergyData.valueListYearLast.get(0).ymd) / 100 - (mUseEnergyData.valueListYearLast.get(0).ymd / 10000 * 100);//上年
                                           long endWeekLast = (mUseEnergyData.valueListYearLast.get(mUseEnergyData.valueListYearLast.size() - 1).ymd) / 100 - (mUseEnergyData.valueListYearLast.get(mUseEnergyData.valueListYearLast.size() - 1).ymd / 10000 * 100);
                                           long start;
                                           start = startWeekNow > startWeekLast ? startWeekLast : startWeekNow;
                                           long end = endWeekNow > endWeekLast ? endWeekNow : endWeekLast;
                                           int sday = (int) start;
                                           int eday = (int) end;
                                           for (int num = sday; num <= eday; num++) {
                                               HisDataItem infotoday = new HisDataItem();
                                               infotoday.hms = 0;
                                               // The current slot uses ymdYearStart's year, month
                                               // num and day 1. The earlier slot uses
                                               // ymdYearStartLast's year, so index i compares the
                                               // same month in both years.
                                               infotoday.ymd = ((mUseEnergyData.ymdYearStart / 10000) * 10000 + num * 100 + 1);
                                               HisDataItem infoyestoday = new HisDataItem();
                                               infoyestoday.hms = 0;
                                               infoyestoday.ymd = ((mUseEnergyData.ymdYearStartLast / 10000) * 10000 + num * 100 + 1);
                                               now.add(nowMap.get(infotoday.ymd, infotoday));
                                               ana.add(anaMap.get(infotoday.ymd, infotoday));
                                               last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                           }
                                           mUseEnergyData.valueListYear = now;
                                           mUseEnergyData.valueListYearLast = last;
                                       }
                                   }
                                       break;
                               }
                           }
                       }
                       // Only a completion signal. onNext ignores it and reads the model instead.
                       return "";
                   }
               }).subscribeOn(Schedulers.newThread())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new SimpleSubscriber<Object>(mLogger){
                           // Delivered on the main thread through observeOn. It sends the whole
                           // model through setNewData, whereas loadData uses setData and
                           // setCompareElec.
                           @Override
                           public void onNext(Object o) {
                               getView().setNewData(mUseEnergyData);
                               getView().showContent();
                           }
                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               if (getView() != null && isViewAttached()) {
                                   getView().showError(new Exception("数据获取失败"), false);
                               }

                           }
                       });
           }
        }
    }
}
