/*
 * Loads one device's accumulated history values into the activity's HistoryBarChartMode and hands
 * the result to an attached HistoryBarChartView. loadData runs the first load: it gets the current
 * company, fills the date fields through initDate and then initTime, and zips today's hourly
 * values, the point name and the hour-edit permission. loadDataByInstant and loadDataByTag reload
 * one range and rebuild three shared structures: chartInfoOne, sparseArrayReset (clones keyed by
 * ymd###hms) and chartListDay, which prefers any entry already held in sparseArray under the same
 * key. initTime reads the fields that initDate sets, so initDate must run first.
 */
package com.jalnolin.application.chart.historybarcharts;

import com.jalnolin.application.R;
import com.jalnolin.application.chart.ChartConstant;
import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.model.DasaccFullName;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.HistoryChartInfo;
import com.jalnolin.common.model.PointInfo;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Holds no view reference of its own; it reaches the view through getView() and rechecks
 * isViewAttached() before and after asynchronous work.
 */
public class HistoryBarCharPresenter extends MvpBasePresenter<HistoryBarChartView> {

    public final static Logger mLogger = Logger.getLogger(HistoryBarCharPresenter.class);
    private final HisDataRepository historyResponse;
    private final DevicesRepository devicesRepository;
    private final PermissionsController permissionsController;
    private final HisDataRepository hisDataRepository;
    private final UserCompanyManager userCompanyManager;
    private final MeasRepository mMeasRepository;
    private int nowYear ;//当前年
    private int nowMonth ;//当前月
    private int nowDay ;//当前日
    private int nowHour;
    private int days;//本月总天数
    /**
     * One day in milliseconds, 24*60*60*1000 = 86,400,000, used to step a Calendar back by whole
     * days.
     */
    long timeMillis=24*60*60*1000l;
    private final long dasfId;
    private final int dasType;
    private final long userId;
    private final int workspace;
    /**
     * Today packed as year*10000 + month*100 + day, so month 7, day 9 of year Y gives Y0709;
     * initTime uses this packed form for range bounds.
     */
    private int nowYMD;

    @Inject
    public HistoryBarCharPresenter(@DeviceId long dasfId, @DeviceType int dasType, @UserId long userId,
                                   @Workspace int workspace, HisDataRepository chartRepository, DevicesRepository devicesRepository,
                                   PermissionsController permissionsController, HisDataRepository hisDataRepository
            , UserCompanyManager userCompanyManager
            , MeasRepository measRepository
    ) {
        this.dasfId = dasfId;
        this.dasType = dasType;
        this.userId = userId;
        this.workspace = workspace;
        this.historyResponse = chartRepository;
        this.devicesRepository = devicesRepository;
        this.permissionsController = permissionsController;
        this.hisDataRepository = hisDataRepository;
        this.userCompanyManager=userCompanyManager;
        this.mMeasRepository=measRepository;
    }


    /**
     * Runs the first load and reads the context's chart mode, not a copy of it; nothing happens
     * unless a view is attached when the call starts.
     */
    public void loadData(HistoryBarChartActivity context) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // The false argument goes straight to the view's showLoading overload; the refresh methods
        // below call the no-argument form.
        getView().showLoading(false);
        // The company id is needed for the permission query, so all other work waits until it
        // arrives; it is fetched on io and handled on the main thread.
        userCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(Long company) {
                //获取当前时间年月日
                initDate();
                initTime(context);
                // The view is checked again because it may have detached while the company id was
                // loading.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().showLoading(false);
                // Builds an hourly skeleton starting at near48HourStart so mergeChartData can fold
                // the fetched values into a fixed set of slots.
                context.getBarChartMode().chartInfoOne =  HistoryChartInfo.buildChartData(dasfId, HistoryChartInfo.Interval.MINUTE_60, context.getBarChartMode().near48HourStart, -1000f, 0);
                    // near48HourStart and near48HourEnd were both set to nowYMD by initTime, so
                    // this asks for today only, in 3600-second steps.
                    Observable<List<HisDataItem>> o2 = historyResponse.getACCValue(dasfId, context.getBarChartMode().near48HourStart,context.getBarChartMode().near48HourEnd,  workspace, "hour", 3600);
                Observable<List<DasaccFullName>> o3 = mMeasRepository.points_name(String.valueOf(dasfId), 502);
                Observable<Boolean> canEdit = permissionsController.canModifyAccOfHour(company);
                // zip emits once, after all three sources have given a value; an error in any of
                // them goes to onError and shows the fetch-failed message.
                Observable.zip(
                        o2
                        ,o3
                        ,canEdit
                        , new Func3<List<HisDataItem>, List<DasaccFullName>, Boolean, Object>() {
                            @Override
                            public Object call(List<HisDataItem> historyChartInfos,
                                               List<DasaccFullName> dasaccFullName,
                                               Boolean canEdit) {
                                HistoryBarChartMode barChartMode = context.getBarChartMode();
                                // A null permission counts as no edit rights.
                                barChartMode.canEdit  = canEdit==null?false:canEdit;
                                // On a null value list the skeleton, chartListDay and
                                // sparseArrayReset stay as they were.
                                if (historyChartInfos != null){
                                    barChartMode.chartInfoOne = HistoryChartInfo.mergeChartData(barChartMode.chartInfoOne, historyChartInfos);
                                    barChartMode.chartListDay.clear();
                                    barChartMode.chartListDay.addAll(barChartMode.chartInfoOne);
                                    // sparseArrayReset holds independent clones of the loaded
                                    // items, so later changes to chartListDay entries do not
                                    // change these copies.
                                    barChartMode.sparseArrayReset.clear() ;
                                    for (HisDataItem o:barChartMode.chartInfoOne){
                                        try {
                                            barChartMode.sparseArrayReset.put(o.ymd+"###"+o.hms, o.clone());
                                        } catch (CloneNotSupportedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Only the first returned name is used; an empty or null list
                                // gives a blank DasaccFullName, so the field is never null once
                                // this step has run.
                                if (dasaccFullName != null && dasaccFullName.size() > 0){
                                    context.getBarChartMode().dasaccFullName=dasaccFullName.get(0);
                                }else{
                                    context.getBarChartMode().dasaccFullName=new DasaccFullName();
                                }
                                // The returned value is never read; onNext only needs the signal
                                // that the mode has been filled.
                                return Observable.just(1);
                            }
                        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (context.getBarChartMode().dasaccFullName == null){
                            getView().showError(new Exception("无数据"), false);
                        }else{
                            getView().setData(context.getBarChartMode());
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showError(new Exception("数据获取失败"), false);
                    }
                });

            }

        });
    }
    /**
     * Writes every range bound and label into the chart mode from the fields set by initDate;
     * bounds are packed yyyymmdd ints, and labels use Locale.US so the digits are ASCII.
     */
    private void initTime(HistoryBarChartActivity context) {
        Calendar c=Calendar.getInstance();
        long tmp = Calendar.getInstance().getTimeInMillis();
        //最近二十四小时 从凌晨到现在
        context.getBarChartMode().near24HourStartText=String.format(Locale.US,"%d月%d日%d时",nowMonth,nowDay,0);
        context.getBarChartMode().near24HourEndText=String.format(Locale.US,"%d月%d日%d时",nowMonth,nowDay,nowHour);
        // Both ends of the hourly range are today, so loadData asks for a single day.
        context.getBarChartMode().near48HourStart = context.getBarChartMode().near48HourEnd = nowYMD;
        //最近一星期 从星期一开始到今天
        int intWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek==0){
            intWeek=7;
        }
        // Goes back (intWeek-1) days to reach this week's Monday: on a Wednesday (3) that is 2
        // days back, and on a Monday it is today.
        c.setTimeInMillis(tmp-timeMillis*(intWeek-1));
        context.getBarChartMode().nearOneWeekStart= c.get(Calendar.YEAR)*10000+
                (c.get(Calendar.MONTH)+1)*100+c.get(Calendar.DAY_OF_MONTH);
        context.getBarChartMode().nearOneWeekEnd=nowYMD;

        context.getBarChartMode().oneWeekStartText=String.format(Locale.US,"%d年%d月%d日",c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DAY_OF_MONTH));
        context.getBarChartMode().oneWeekEndText=String.format(Locale.US,"%d年%d月%d日",nowYear,nowMonth,nowDay);

        c.setTimeInMillis(tmp-timeMillis*(nowDay-1));
        // The month range runs from day 1 of the current month up to today.
        context.getBarChartMode().near30DayStart = nowYear*10000+nowMonth*100+1;
        context.getBarChartMode().near30DayEnd=nowYMD;

        context.getBarChartMode().near30DayStartText=String.format(Locale.US,"%d年%d月%d日",nowYear,nowMonth,1);
        context.getBarChartMode().near30DayEndText=context.getBarChartMode().oneWeekEndText;
        //近一年 从一月一日到当前
        context.getBarChartMode().nearYearStart = nowYear*10000+(0+1)*100+1;
        c.setTimeInMillis(tmp-Calendar.getInstance().get(Calendar.DAY_OF_MONTH)*timeMillis);
        context.getBarChartMode().nearYearEnd=nowYMD;
        context.getBarChartMode().nearYearStartText=String.format(Locale.US,"%d年%d月%d日",nowYear,1,1);
        context.getBarChartMode().nearYearEndText=context.getBarChartMode().oneWeekEndText;
        // Zero-padded label, so month 7, day 9 of year Y reads Y.07.09.
        context.getBarChartMode().nowTimeText=String.format(Locale.US,"%04d.%02d.%02d",nowYear,nowMonth,nowDay);
    }

    /**
     * Takes a fresh reading of the clock into the now* fields and derives days and nowYMD from it.
     */
    private void initDate() {
         nowYear = Calendar.getInstance().get(Calendar.YEAR);//当前年
         nowMonth = Calendar.getInstance().get(Calendar.MONTH) +1;//当前月
         nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//当前日
         nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Calendar.getInstance().get(Calendar.DATE);
        // Total days in the current month, taken from DateUtil.
        days = DateUtil.getMonthDays(nowYear,nowMonth);//本月总天数
        nowYMD =nowYear*10000+nowMonth*100+nowDay;
    }

    /**
     * Reloads one range at the granularity of the fragment's x-axis tag (121 to 126, see
     * XAixValueTag). interval is in seconds, and it stays 0 for the day, month and unknown tags.
     */
    public void loadDataByInstant(HistoryBarChartActivity context,int startTime,int endTime,int tagInterval,int xAixValueTag){
        // Returns without any call when no view is attached; otherwise the view's mark is read
        // below and passed to the query.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading();
        // interval stays 0 unless a minute or hour tag matches.
        int interval=0;
        switch (xAixValueTag){
            // For minute and hour tags a zero-filled skeleton is built over startTime..endTime,
            // and fetched values are merged into it later; day and month tags clear the list and
            // use the fetched list as it comes.
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                 interval = 60*15;
                context.getBarChartMode().chartInfoOne =  HistoryChartInfo.buildData(dasfId, HistoryChartInfo.Interval.MINUTE_15, startTime, endTime, 0f, 0);
                break;
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                interval = 60*30;
                context.getBarChartMode().chartInfoOne =  HistoryChartInfo.buildData(dasfId, HistoryChartInfo.Interval.MINUTE_30, startTime, endTime, 0f, 0);
                break;
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                interval = 60*60;
                context.getBarChartMode().chartInfoOne =  HistoryChartInfo.buildData(dasfId, HistoryChartInfo.Interval.MINUTE_60, startTime, endTime, 0f, 0);
                break;
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
                context.getBarChartMode().chartInfoOne.clear();

                break;
            case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                context.getBarChartMode().chartInfoOne.clear();

                break;
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                interval = 60*5;
                context.getBarChartMode().chartInfoOne =  HistoryChartInfo.buildData(dasfId, HistoryChartInfo.Interval.MINUTE_5, startTime, endTime, 0f, 0);
                break;
            default:
                break;
        }
        historyResponse.getACCValueOfMark(dasfId,startTime,endTime,workspace,"hour",interval,getView().getMark())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<HisDataItem>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<HisDataItem> historyChartInfos) {
                        // On a null response nothing is rebuilt, and onNext still shows the data
                        // the mode already held.
                        if (historyChartInfos != null){
                            HistoryBarChartMode barChartMode = context.getBarChartMode();
                            switch (xAixValueTag){
                                case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                                case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                                case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                                case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                                    barChartMode.chartInfoOne = HistoryChartInfo.mergeChartData(barChartMode.chartInfoOne, historyChartInfos);
                                    break;
                                case ChartConstant.TIME_DENSITY_SHOW_DAY:
                                case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                                    barChartMode.chartInfoOne =historyChartInfos;
                                    break;
                                default:
                            }
                            // Rebuilds both derived structures from chartInfoOne: the reset map
                            // gets clones of the fetched items, and chartListDay takes the
                            // sparseArray entry for a key when there is one and the fetched item
                            // otherwise.
                            barChartMode.chartListDay.clear();
                            barChartMode.sparseArrayReset.clear();
                            for (int i=0;i<context.getBarChartMode().chartInfoOne.size();i++){
                                HisDataItem o= context.getBarChartMode().chartInfoOne.get(i);
                                String key=o.ymd+"###"+o.hms;
                                try {
                                    barChartMode.sparseArrayReset.put(key,o.clone());
                                } catch (CloneNotSupportedException e) {
                                    mLogger.debug(e );
                                }
                                if (barChartMode.sparseArray.containsKey(key)){
                                    barChartMode.chartListDay.add(barChartMode.sparseArray.get(key));
                                }else{
                                    barChartMode.chartListDay.add(o);
                                }
                            }
                        }
                        return Observable.just(1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (context.getBarChartMode().dasaccFullName == null){
                            getView().showError(new Exception("无数据"), false);
                        }else{
                            // setReData is used here, while the first load calls setData.
                            getView().setReData(context.getBarChartMode());
                            getView().showContent();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showError(new Exception("数据获取失败"), false);
                    }
                });
    }

    //按 Tag 查询指定时间段
    public void loadDataByTag(HistoryBarChartActivity context,long timeStart,long timeEnd,String Tag){
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading();
        // The Tag string sets the granularity, and the interval is passed as 0.
        historyResponse.getACCValue(dasfId,timeStart,timeEnd,workspace,Tag, 0)
                .subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
                .flatMap(new Func1<List<HisDataItem>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<HisDataItem> historyChartInfos) {
                        HistoryBarChartMode barChartMode= context.getBarChartMode();
                        // Unlike loadDataByInstant, a null response replaces chartInfoOne with an
                        // empty list, so the chart clears rather than keeping older data.
                        if (historyChartInfos != null) {
                            context.getBarChartMode().chartInfoOne = historyChartInfos;
                        }else{
                            context.getBarChartMode().chartInfoOne =new ArrayList<> ();
                        }
                        barChartMode.chartListDay.clear();
                        barChartMode.sparseArrayReset.clear();
                        // Same rebuild as in loadDataByInstant: clones go to sparseArrayReset, and
                        // chartListDay prefers entries already held in sparseArray.
                        for (int i=0;i<context.getBarChartMode().chartInfoOne.size();i++){
                            HisDataItem o= context.getBarChartMode().chartInfoOne.get(i);
                            String key=o.ymd+"###"+o.hms;
                            try {
                                barChartMode.sparseArrayReset.put(key, o.clone());
                            } catch (CloneNotSupportedException e) {
                                mLogger.debug(e );
                            }
                            if (barChartMode.sparseArray.containsKey(key)){
                                barChartMode.chartListDay.add(barChartMode.sparseArray.get(key));
                            }else{
                                barChartMode.chartListDay.add(o);
                            }
                        }
                        return Observable.just(1);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (context.getBarChartMode().dasaccFullName == null){
                            getView().showError(new Exception("无数据"), false);
                        }else{
                            getView().setReData(context.getBarChartMode());
                            getView().showContent();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showError(new Exception("数据获取失败"), false);
                    }
                });
    }
    /**
     * Returns the repository query for this device's point info without subscribing; the caller
     * chooses the schedulers.
     */
    public  Observable<List<PointInfo>> getSfreq(){
      return   mMeasRepository.points_info2(502,new long[]{dasfId});
    }

    public long getDasfId() {
        return dasfId;
    }

    public int getWokSpace() {
        return workspace;
    }


    /**
     * Returns null when no view is attached, so callers must check before subscribing. The name
     * lookup, initDate and initTime run only once the returned Observable is subscribed, and then
     * on io; it emits an empty string when they are done.
     */
    public  Observable<Object> loadDataByType(HistoryBarChartActivity context){
        if (getView() == null || !isViewAttached()) {
            return null;
        }
        getView().showLoading(false);
        return   mMeasRepository.points_name(String.valueOf(dasfId), 502)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Func1<List<DasaccFullName>, Object>() {
                    @Override
                    public Object call(List<DasaccFullName> dasaccFullName) {
                        // Same rule as in loadData: the first name, or a blank DasaccFullName when
                        // the list is empty or null.
                        if (dasaccFullName != null && dasaccFullName.size() > 0) {
                            context.getBarChartMode().dasaccFullName=dasaccFullName.get(0);
                        }else{
                            context.getBarChartMode().dasaccFullName=new DasaccFullName();
                        }

                        initDate();
                        initTime(context);
                        return "";
                    }
                });
    }
}
