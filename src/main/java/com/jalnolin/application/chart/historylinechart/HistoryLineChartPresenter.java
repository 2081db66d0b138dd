/*
 * Loads and shows history line-chart data for one point identified by dasfId, writing every result
 * into the activity's shared HistoryLineChartMode and then handing that mode to the attached view.
 * loadData runs first: it resolves the current company, fills today's date ranges into the mode
 * through initDate then initTime, and zips the hourly values, the point name and the edit
 * permission. loadDataByInstant reloads one range at a chosen density, loadDataByTag fetches avg,
 * max and min aggregates by day or month, and saveData sends the items held in the mode's
 * sparseArray back through the repository. Each callback that touches the view first rechecks that
 * the view is still attached.
 */
package com.jalnolin.application.chart.historylinechart;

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
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class HistoryLineChartPresenter extends MvpBasePresenter<HistoryLineChartView> {
    public static final Logger mLogger = Logger.getLogger(HistoryLineChartPresenter.class);
    /**
     * Passed to every history and measurement query and to the series builders in
     * HistoryChartInfo.
     */
    private final long dasfId;
    private final int dasType;
    private final long userId;
    private final int workspace;
    /**
     * Reads go through historyResponse and only saveData writes through hisDataRepository; the
     * generated factory fills both from the same provider.
     */
    private final HisDataRepository historyResponse;
    private final DevicesRepository devicesRepository;
    private final PermissionsController permissionsController;
    private final UserCompanyManager userCompanyManager;
    private final MeasRepository mMeasRepository;
    private final HisDataRepository hisDataRepository;

    /**
     * Filled by initDate and read by initTime, so initDate must run before initTime on each load.
     */
    private int nowYear;
    private int nowMonth;
    private int nowDay;
    private int nowHour;
    /**
     * Packed as year * 10000 + month * 100 + day, so ranges compare as plain ints in date order.
     */
    private int nowYMD;
    private int days;

    private boolean wokSpace;

    /**
     * Tags accepted by loadDataByTag to choose daily or monthly aggregates.
     */
    public static final int LOAD_BY_DAY = 121;
    public static final int LOAD_BY_MONTH = 122;

    /**
     * One day in milliseconds (86,400,000); as a long, its products with day counts in initTime
     * stay in long arithmetic.
     */
    long timeMillis = 24L * 3600 * 1000;


    /**
     * Only stores the injected values; no query runs until a load method is called.
     */
    @Inject
    public HistoryLineChartPresenter(@DeviceId long dasfId,
                                     @DeviceType int dasType,
                                     @UserId long userId,
                                     @Workspace int workspace,
                                     HisDataRepository historyResponse,
                                     DevicesRepository devicesRepository,
                                     PermissionsController permissionsController,
                                     UserCompanyManager userCompanyManager,
                                     HisDataRepository hisDataRepository,
                                     MeasRepository measRepository) {
        this.dasfId = dasfId;
        this.dasType = dasType;
        this.userId = userId;
        this.workspace = workspace;
        this.historyResponse = historyResponse;
        this.devicesRepository = devicesRepository;
        this.permissionsController = permissionsController;
        this.userCompanyManager = userCompanyManager;
        this.hisDataRepository = hisDataRepository;
        this.mMeasRepository = measRepository;
    }

    /**
     * Returns without doing anything when no view is attached.
     */
    public void loadData(final HistoryLineChartActivity context) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // The false argument is Mosby's pullToRefresh flag, so the full loading state is shown.
        getView().showLoading(false);
        // The company id is needed for the permission check, so every other query waits for it; it
        // is fetched on the io scheduler and delivered on the main thread.
        userCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    // initDate must run before initTime because initTime formats the now* fields,
                    // and both must finish before the queries below read near48HourStart and
                    // near48HourEnd.
                    @Override
                    public void onNext(final Long company) {

                        //初始化时间
                        initDate();
                        // 获取起始时间
                        initTime(context);

                        // The view may have detached while the company id was loading.
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showLoading(false);

                        // Seeds chartInfoOne with a 60-minute series from near48HourStart with
                        // value 0.0f; the zip below merges the fetched items into it.
                        context.getLineChartMode().chartInfoOne =
                                HistoryChartInfo.buildChartData(
                                        dasfId,
                                        HistoryChartInfo.Interval.MINUTE_60,
                                        context.getLineChartMode().near48HourStart,
                                        0.0f, 0);
                        // The 3600 argument pairs with the MINUTE_60 interval used for the seed
                        // above.
                        Observable<List<HisDataItem>> o2 =
                                historyResponse.getANAValue(dasfId, context.getLineChartMode().near48HourStart,
                                        context.getLineChartMode().near48HourEnd,
                                        workspace,
                                        3600);
                        Observable<List<DasaccFullName>> o3 = mMeasRepository.points_name(String.valueOf(dasfId), 500);

                        // Permission depends on the company resolved above.
                        Observable<Boolean> canEdit = permissionsController.canModifyAnaRealVal(company);
                        // zip emits once all three sources have emitted; an error from any of them
                        // goes to onError and the view shows the error state.
                        Observable.zip(o2, o3, canEdit, new Func3<List<HisDataItem>, List<DasaccFullName>, Boolean, Object>() {
                            @Override
                            public Object call(List<HisDataItem> historyChartInfos, List<DasaccFullName> dasaccFullName, Boolean canEdit) {
                                HistoryLineChartMode lineChartMode = context.getLineChartMode();
                                // A null permission counts as no permission.
                                lineChartMode.canEdit = canEdit == null ? false : canEdit;

                                // A null history list keeps the zero-valued seed, and chartListDay
                                // and sparseArrayReset keep their previous contents.
                                if (historyChartInfos != null) {

                                    lineChartMode.chartInfoOne =
                                            HistoryChartInfo.mergeChartData(
                                                    lineChartMode.chartInfoOne,
                                                    historyChartInfos);

                                    // Here chartListDay copies the merged series directly, with no
                                    // sparseArray overlay as loadDataByInstant applies.
                                    lineChartMode.chartListDay.clear();
                                    lineChartMode.chartListDay.addAll(lineChartMode.chartInfoOne);

                                    // sparseArrayReset holds a clone of each merged item, keyed by
                                    // ymd + "###" + hms, separate from the objects in
                                    // chartInfoOne.
                                    lineChartMode.sparseArrayReset.clear();
                                    for (HisDataItem item : lineChartMode.chartInfoOne) {
                                        try {
                                            lineChartMode.sparseArrayReset.put(item.ymd + "###" + item.hms, item.clone());
                                        } catch (CloneNotSupportedException e) {
                                            mLogger.debug(e);
                                        }
                                    }
                                }

                                // Only the first name is used; an empty list leaves the previous
                                // dasaccFullName in place.
                                if (dasaccFullName != null) {
                                    if (dasaccFullName.size() > 0) {
                                        lineChartMode.dasaccFullName = dasaccFullName.get(0);
                                    }
                                }

                                // The value is only a completion signal; onNext ignores it.
                                return Observable.just(1);
                            }
                        }).
                                subscribeOn(Schedulers.newThread()).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new SimpleSubscriber<Object>(mLogger) {
                                    // Delivered on the main thread, so view calls are allowed
                                    // here.
                                    @Override
                                    public void onNext(Object o) {
                                        if (getView() == null || !isViewAttached()) {
                                            return;
                                        }

                                        getView().setData(context.getLineChartMode());
                                        getView().showContent();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);

                                        if (getView() == null || !isViewAttached()) {
                                            return;
                                        }

                                        // The view gets a new Exception with a fixed message; the
                                        // original throwable goes only to SimpleSubscriber's
                                        // onError.
                                        getView().showError(new Exception("数据获取失败"), false);
                                    }
                                });
                    }

                });
    }

    /**
     * 初始化时间；
     * 一周：本周
     * 30天：今月
     */
    private void initTime(HistoryLineChartActivity context) {

        // 今天
        Calendar c = Calendar.getInstance();
        // Every day offset below is subtracted from this single snapshot.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // The 24-hour texts run from hour 0 of today to the current hour; Locale.US keeps the
        // digits ASCII.
        context.getLineChartMode().near24HourStartText = String.format(Locale.US, "%d月%d日%d时", nowMonth, nowDay, 0);
        context.getLineChartMode().near24HourEndText = String.format(Locale.US, "%d月%d日%d时", nowMonth, nowDay, nowHour);

        // Both 48-hour bounds are set to today's yyyymmdd, so the hourly query in loadData covers
        // only the current day.
        context.getLineChartMode().near48HourStart = (context.getLineChartMode().near48HourEnd = nowYMD);

        // 本周
        int intWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so after the minus 1 Monday is 1 and
        // Sunday's 0 becomes 7, which makes weeks start on Monday; on a Wednesday, 4 gives 3 and
        // the code steps back 2 days.
        intWeek = intWeek == 0 ? 7 : intWeek;
        // Steps back (intWeek - 1) whole days of 86,400,000 ms to reach this week's Monday at the
        // same clock time.
        c.setTimeInMillis(timeInMillis - timeMillis * (intWeek - 1));
        // Packs Monday as yyyymmdd; the 0.0d + turns the sum into a double and the cast restores
        // the same int.
        context.getLineChartMode().nearOneWeekStart = (int) (0.0d + c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE));
        context.getLineChartMode().nearOneWeekEnd = nowYMD;
        context.getLineChartMode().oneWeekStartText = String.format(Locale.US, "%d年%d月%d日", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        context.getLineChartMode().oneWeekEndText = String.format(Locale.US, "%d年%d月%d日", nowYear, nowMonth, nowDay);

        //本月
        c.setTimeInMillis(timeInMillis - timeMillis * (nowDay - 1));
        // The month range runs from day 1 of the current month to today; on day 15 it starts 14
        // days before the end.
        context.getLineChartMode().near30DayStart = (int) (0.0d + nowYear * 10000 + nowMonth * 100 + 1);
        context.getLineChartMode().near30DayEnd = nowYMD;
        context.getLineChartMode().near30DayStartText = String.format(Locale.US, "%d年%d月%d日", nowYear, nowMonth, 1);
        // The month end text reuses the week end text, which is today.
        context.getLineChartMode().near30DayEndText = context.getLineChartMode().oneWeekEndText;

        // 一年
        context.getLineChartMode().nearYearStart = (int) (0.0d + nowYear * 10000 + 100 + 1);
        c.setTimeInMillis(timeInMillis - timeMillis * Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        context.getLineChartMode().nearYearEnd = nowYMD;
        context.getLineChartMode().nearYearStartText = String.format(Locale.US, "%d年%d月%d日", nowYear, 1, 1);
        context.getLineChartMode().nearYearEndText = context.getLineChartMode().oneWeekEndText;

        // Zero-padded, dot-separated current date for the header.
        context.getLineChartMode().nowTimeText = String.format(Locale.US, "%04d.%02d.%02d", nowYear, nowMonth, nowDay);
    }

    /**
     * Reads each field from a fresh Calendar; MONTH is 0-based in Calendar, hence the + 1.
     */
    private void initDate() {
        nowYear = Calendar.getInstance().get(Calendar.YEAR);
        nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        days = DateUtil.getMonthDays(nowYear, nowMonth);
        nowYMD = nowYear * 10000 + nowMonth * 100 + nowDay;
    }

    /**
     * Reloads start..end at the density given by xAixValueTag; TimeInt is passed through to the
     * query unchanged.
     */
    public void loadDataByInstant(final HistoryLineChartActivity context, final int start, final int end, final int TimeInt, final int xAixValueTag) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading();

        // Minute densities rebuild chartInfoOne as a zero-valued series for their interval, day
        // and month densities empty it to take the fetched list as-is, and any other tag leaves it
        // unchanged.
        switch (xAixValueTag) {
            // 15分钟线
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                context.getLineChartMode().chartInfoOne =
                        HistoryChartInfo.buildData(
                                dasfId,
                                HistoryChartInfo.Interval.MINUTE_15,
                                start,
                                end, 0.0f, 0);
                break;
            // 30分钟线
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                context.getLineChartMode().chartInfoOne =
                        HistoryChartInfo.buildData(
                                dasfId,
                                HistoryChartInfo.Interval.MINUTE_30,
                                start,
                                end, 0.0f, 0);
                break;
            // 1小时线
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                context.getLineChartMode().chartInfoOne =
                        HistoryChartInfo.buildData(
                                dasfId,
                                HistoryChartInfo.Interval.MINUTE_60,
                                start,
                                end, 0.0f, 0);
                break;
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
                // clear() empties the current list object in place; the flatMap below replaces it
                // with the fetched list.
                context.getLineChartMode().chartInfoOne.clear();
                break;
            case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                context.getLineChartMode().chartInfoOne.clear();
                break;
            // 5分钟线
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                context.getLineChartMode().chartInfoOne =
                        HistoryChartInfo.buildData(
                                dasfId,
                                HistoryChartInfo.Interval.MINUTE_5,
                                start,
                                end, 0.0f, 0);
                break;
            default:
                break;
        }


        // Both the query and the flatMap run on new threads, so the mode is written off the main
        // thread and the view reads it only after observeOn switches to the main thread.
        historyResponse.getANAValue(dasfId, start, end, workspace, TimeInt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<List<HisDataItem>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<HisDataItem> historyChartInfos) {

                        HistoryLineChartMode lineChartMode = context.getLineChartMode();
                        if (historyChartInfos != null) {
                            switch (xAixValueTag) {
                                // 15分钟线
                                case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                                // 30分钟线
                                case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                                // 1小时线
                                case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                                // 5分钟线
                                case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                                    // Minute densities merge the fetched items into the seeded
                                    // series and then rebuild chartListDay and sparseArrayReset
                                    // from it.
                                    lineChartMode.chartInfoOne =
                                            HistoryChartInfo.mergeChartData(
                                                    lineChartMode.chartInfoOne,
                                                    historyChartInfos);

                                    lineChartMode.chartListDay.clear();

                                    lineChartMode.sparseArrayReset.clear();

                                    for (int i = 0; i < lineChartMode.chartInfoOne.size(); i++) {

                                        HisDataItem item = lineChartMode.chartInfoOne.get(i);

                                        String key = item.ymd + "###" + item.hms;

                                        try {
                                            lineChartMode.sparseArrayReset.put(key, item.clone());
                                        } catch (CloneNotSupportedException e) {
                                            mLogger.debug(e);
                                        }

                                        // When sparseArray holds an item for the same ymd###hms
                                        // key, chartListDay shows that item instead of the fetched
                                        // one, so items kept in sparseArray stay visible across
                                        // reloads.
                                        if (lineChartMode.sparseArray.containsKey(key)) {
                                            lineChartMode.chartListDay.add(
                                                    lineChartMode.sparseArray.get(key)
                                            );
                                        } else {
                                            lineChartMode.chartListDay.add(item);
                                        }
                                    }
                                    break;
                                case ChartConstant.TIME_DENSITY_SHOW_DAY:
                                case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                                    // Day and month densities use the repository list directly,
                                    // without merging, and leave chartListDay and sparseArrayReset
                                    // untouched.
                                    lineChartMode.chartInfoOne = historyChartInfos;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // A null response falls back to a 60-minute zero series over
                            // start..end, whatever the density.
                            context.getLineChartMode().chartInfoOne =
                                    HistoryChartInfo.buildData(
                                            dasfId,
                                            HistoryChartInfo.Interval.MINUTE_60,
                                            start,
                                            end, 0.0f, 0);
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
                        // The reload paths call setReData; only the first load uses setData.
                        getView().setReData(context.getLineChartMode());
                        getView().showContent();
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
     * Tag must be LOAD_BY_DAY or LOAD_BY_MONTH, since the switch assigns the three observables
     * only for those two values.
     */
    public void loadDataByTag(final HistoryLineChartActivity context, final long start, final long end, final int Tag) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading();

        Observable<List<HisDataItem>> o1 = null;
        Observable<List<HisDataItem>> o2 = null;
        Observable<List<HisDataItem>> o3 = null;
        switch (Tag) {
            case LOAD_BY_DAY:
                o1 = historyResponse.getANAByDay(dasfId, start, end, workspace, "avg");
                o2 = historyResponse.getANAByDay(dasfId, start, end, workspace, "max");
                o3 = historyResponse.getANAByDay(dasfId, start, end, workspace, "min");
                break;
            case LOAD_BY_MONTH:
                o1 = historyResponse.getANAByMonth(dasfId, start, end, workspace, "avg");
                o2 = historyResponse.getANAByMonth(dasfId, start, end, workspace, "max");
                o3 = historyResponse.getANAByMonth(dasfId, start, end, workspace, "min");
                break;
        }
        // The three aggregates load in parallel; avg goes to chartInfoOne, max to chartInfoTwo and
        // min to chartInfoThree.
        Observable.zip(o1, o2, o3, new Func3<List<HisDataItem>,
                List<HisDataItem>, List<HisDataItem>, Object>() {
            @Override
            public Object call(List<HisDataItem> historyChartInfos,
                               List<HisDataItem> historyChartInfos2,
                               List<HisDataItem> historyChartInfos3) {

                // A null list becomes an empty list, so the view never receives a null series.
                if (historyChartInfos != null) {
                    context.getLineChartMode().chartInfoOne = historyChartInfos;
                } else {
                    context.getLineChartMode().chartInfoOne = new ArrayList<>();
                }
                if (historyChartInfos2 != null) {
                    context.getLineChartMode().chartInfoTwo = historyChartInfos2;
                } else {
                    context.getLineChartMode().chartInfoTwo = new ArrayList<>();
                }
                if (historyChartInfos3 != null) {
                    context.getLineChartMode().chartInfoThree = historyChartInfos3;
                } else {
                    context.getLineChartMode().chartInfoThree = new ArrayList<>();
                }

                return Observable.just(1);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setReData(context.getLineChartMode());
                        getView().showContent();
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
     * Collects every value held in the mode's sparseArray in map iteration order; an empty map
     * sends an empty list.
     */
    public Observable<Boolean> saveData(HistoryLineChartActivity context) {
        List<HisDataItem> listChart = new ArrayList<>();
        for (Map.Entry<String, HisDataItem> item : context.getLineChartMode().sparseArray.entrySet()) {
            listChart.add(item.getValue());
        }
        // Nothing subscribes here; the caller subscribes and receives the Boolean on the main
        // thread.
        return hisDataRepository.updateAnaVal(userId, dasfId, workspace, listChart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                });
    }

    public Observable<List<PointInfo>> getSfreq() {

        // Queries point info for this single id, with 500 passed as-is.
        return mMeasRepository.points_info2(500, new long[]{dasfId});
    }

    public long getDasfId() {
        return dasfId;
    }

    /**
     * Returns the injected workspace value.
     */
    public int getWokSpace() {
        return workspace;
    }

    /**
     * Returns null when no view is attached; otherwise returns a chain that sets the point name
     * and all date ranges when the caller subscribes, and that emits "" only as a completion
     * signal.
     */
    public Observable<Object> loadDataByType(final HistoryLineChartActivity context) {
        Observable<Object> observable = null;
        if (getView() == null || !isViewAttached()) {
            return observable;
        }
        // This method shows the loading state but never shows content or an error; the caller must
        // do that.
        getView().showLoading(false);
        observable = mMeasRepository.points_name(String.valueOf(dasfId), 500)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Func1<List<DasaccFullName>, Object>() {
                         @Override
                         public Object call(List<DasaccFullName> dasaccFullName) {
                             if (dasaccFullName != null) {
                                 if (dasaccFullName.size() > 0) {
                                     // Only the first name is used; a null or empty list keeps the
                                     // previous one.
                                     context.getLineChartMode().dasaccFullName = dasaccFullName.get(0);
                                 }
                             }
                             //初始化时间
                             initDate();

                             // 获取起始时间
                             initTime(context);

                             return "";
                         }
                     }
                );
        return observable;
    }

}
