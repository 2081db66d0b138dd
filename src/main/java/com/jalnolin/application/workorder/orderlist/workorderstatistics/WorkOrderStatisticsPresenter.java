/*
 * Loads work-order statistics for the current company and collects every result in one shared
 * WorkOrderStatisticsBean, which the view then renders. loaddata resolves the company id, fills
 * default time windows on first use, and zips seven sources: the team list, a per-team bar
 * ranking, today's status pie, the recyle tables, the monthly combine series, the task pie and a
 * create-permission check. Each loader writes its result into the bean as a side effect and emits
 * an empty string, so each zip only waits for all of them to finish. The other public load methods
 * rerun one or a few loaders on the io scheduler and pass the matching bean fields to the view on
 * the main thread. Loaders read bean.company, bean.team and the time fields when they are called,
 * so loaddata must have stored the company before any partial reload runs.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import android.util.LongSparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRequest.StatisticsByStatus;
import com.jalnolin.common.data.workorder.WorkOrderRequest.StatisticsByTask;
import com.jalnolin.common.data.workorder.WorkOrderRequest.StatisticsRankByStatus;
import com.jalnolin.common.data.workorder.WorkOrderRequest.StatisticsRankByTeam;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.renbetro.android.client.common.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.functions.Func7;
import rx.schedulers.Schedulers;

public class WorkOrderStatisticsPresenter extends MvpBasePresenter<WorkOrderStatisticsView> implements MvpPresenter<WorkOrderStatisticsView> {
    private final static Logger mLogger = Logger.getLogger(WorkOrderStatisticsPresenter.class);
    private final WorkOrderRepository mWorkOrderRepository;
    private final PermissionsController mPermissionsController;
    private final SysManRepository sysManRepository;
    /**
     * Shared mutable state for every loader: request parameters (company, team, time windows) are
     * read from it and results are written back into it, from io threads, before the view reads it
     * on the main thread.
     */
    private final WorkOrderStatisticsBean bean;
    private final UserCompanyManager mUserCompanyManager;
    private final DataDictRepository dataDictRepository;

    /**
     * Formats with grouping and no fraction digits, rounding to a whole number. The percentages
     * below pass its output to Integer.parseInt; for example 3 finished of 7 created gives 42.857,
     * formatted as "43", which parses to 43.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
    DecimalFormat decimalFormat1 = new DecimalFormat("#.00");

    /**
     * Receives its dependencies by injection; the injected bean is the same object later passed to
     * the view's setData, setDataByTeam and setRecyleView.
     */
    @Inject
    public WorkOrderStatisticsPresenter(
            WorkOrderRepository workOrderRepository,
            PermissionsController permissionsController,
            SysManRepository SysManRepository,
            WorkOrderStatisticsBean bean,
            UserCompanyManager userCompanyManager,
            DataDictRepository dataDictRepository) {
        mWorkOrderRepository = workOrderRepository;
        mPermissionsController = permissionsController;
        sysManRepository = SysManRepository;
        this.bean = bean;
        this.mUserCompanyManager = userCompanyManager;
        this.dataDictRepository = dataDictRepository;
    }

    public void loaddata(boolean pullToRefresh) {
        // Does nothing without an attached view, so no request is started that has nowhere to
        // report.
        if (!isViewAttached() || getView() == null) return;
        // The company id drives every request, so all loading happens inside flatMap after the id
        // arrives, with both subscription and mapping on io.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<?>>() {
                    @Override
                    public Observable<?> call(Long company) {
                        // Must be stored before the loaders below are called, because each one
                        // reads bean.company while it builds its repository request.
                        bean.company = company ;
                        // Defaults are applied only while both bar bounds are still below 1, in
                        // effect on the first load; later calls keep whatever windows the bean
                        // already holds.
                        if(bean.barTimeStart<1&&bean.barTimeEnd<1)initDate();
                        Observable<Boolean> canCreateObservable = mPermissionsController.canCreateWorkOrder(company);
                        // zip emits only once every source has emitted, so the view is updated
                        // only after all seven loads produce a value; an error from any source
                        // fails the whole load and reaches onError.
                        return Observable.zip(loadTeamOfCompany(), loadWaitExeBar(), loadPieToady(), loadRecyle(), loadCombine(), loadPieTask(),canCreateObservable,
                                new Func7<String, Object, Object, Object, Object, Object, Boolean, Object>() {
                                    @Override
                                    public Object call(String s,
                                                       Object o,
                                                       Object o2,
                                                       Object o3, Object o4, Object o5, Boolean canCreateWorkOrder) {
                                        // A null permission result is treated as not allowed.
                                        bean.canCreateWorkOrder = canCreateWorkOrder == null ? false : canCreateWorkOrder;
                                        // The emitted value is ignored; the subscriber reads
                                        // everything from the bean.
                                        return "";
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        // The view may have detached while the requests were running, so it is
                        // checked again before use.
                        if (getView() != null && isViewAttached()) {
                            getView().setData(bean);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            // Errors from any of the zipped sources end up here, and the view is
                            // told to show an error state.
                            getView().showError(e, false);
                        }
                    }
                });
    }

    /**
     * Fills all default windows as epoch seconds in the device's default time zone, reusing one
     * Calendar step by step. The millisecond field is never cleared, but integer division by 1000
     * drops it. Today runs from 00:00:00 to 23:59:59, the month from day 1 to its last day, the
     * combine window covers the whole calendar year, and the bar and recyle year windows run from
     * the first day of the year to the current moment.
     */
    private void initDate(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added before the month is passed to
        // DateUtil.getMonthDays.
        int month = calendar.get(Calendar.MONTH)+1;

        //看板
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        bean.pieTodayTimeStart =calendar.getTimeInMillis()/1000;
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        bean.pieTodayTimeEnd =calendar.getTimeInMillis()/1000;

        // The calendar still holds today's date, so changing only the day moves it to the first of
        // the current month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        bean.recyleTimeStart=bean.pieStatusTimeStart =calendar.getTimeInMillis()/1000;

        int days = DateUtil.getMonthDays(year,month);
        // The last day comes from the month length; for a 30-day month the end becomes day 30 at
        // 23:59:59.
        calendar.set(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        bean.recyleTimeEnd=bean.pieStatusTimeEnd =calendar.getTimeInMillis()/1000;


        //折线图
        calendar.set(year,0,1,0,0,0);
        bean.barTimeStart =bean.recyleYearStart =bean.combineTimeStart =calendar.getTimeInMillis()/1000;

        // Month index 11 is December, giving the last second of the year for the combine window
        // only.
        calendar.set(year,11,31,23,59,59);
        bean.combineTimeEnd =calendar.getTimeInMillis()/1000;
        // A fresh Calendar gives the present instant, so these windows end now rather than at year
        // end.
        bean.barTimeEnd=bean.recyleYearEnd =Calendar.getInstance().getTimeInMillis()/1000;
    }


    /**
     * Rebuilds bean.teamList for the team picker. It is cleared first so reloads do not duplicate
     * entries. A fixed entry with id -1 always comes first, followed by one entry per team with
     * its id cast to int. A null team list leaves only that fixed entry.
     */
    public Observable<String> loadTeamOfCompany() {
        return sysManRepository.teamListOfCompany(bean.company)
                .map(new Func1<List<Team>, String>() {
                    @Override
                    public String call(List<Team> teams) {
                        bean.teams = teams;
                        bean.teamList.clear();
                        bean.teamList.add(new DefectCommBean(-1,"全部"));
                        if (teams != null) {
                            for (Team item : teams) {
                                bean.teamList.add(new DefectCommBean((int) item.id,item.name));
                            }
                        }
                        return "";
                    }
                });
    }

    public Observable<Object> loadWaitExeBar() {
        // The status string is passed through unchanged; this ranking uses neither bean.team nor
        // any time window, so a team change does not refresh it.
        return mWorkOrderRepository.orderNumberRankByTeam(bean.company, "0,1")
                .map(new Func1<List<StatisticsRankByTeam>, Object>() {
                    @Override
                    public Object call(List<StatisticsRankByTeam> statisticsRankByTeams) {
                        bean.waitExeBarList = statisticsRankByTeams;
                        return "";
                    }
                });
    }

    /**
     * Not part of loaddata's zip; it runs only through loadOverDueBarData and uses the bar window,
     * which ends at the moment initDate ran.
     */
    public Observable<Object> loadOverDueBar() {
        return mWorkOrderRepository.orderNumberRankByTeamOverdue(bean.company, bean.barTimeStart, bean.barTimeEnd)
                .map(new Func1<List<StatisticsRankByTeam>, Object>() {
                    @Override
                    public Object call(List<StatisticsRankByTeam> statisticsRankByTeams) {
                        bean.overDueBarlist = statisticsRankByTeams;
                        return "";
                    }
                });
    }

    public Observable<Object> loadPieToady() {
        // Uses today's window and the selected team, so it is reloaded by loadByTeam.
        return mWorkOrderRepository.orderNumberByStatus(bean.company, bean.team,bean.pieTodayTimeStart,bean.pieTodayTimeEnd )
                .map(new Func1<StatisticsByStatus, Object>() {
                    @Override
                    public Object call(StatisticsByStatus statisticsByStatus) {
                        bean.pieTodayList = statisticsByStatus;
                        return "";
                    }
                });
    }

    /**
     * Issues seven task-count requests: created and finished counts for the month, the year to
     * date and all time, plus overdue counts. The zip hands all seven results to getRecyleData,
     * which turns them into display tables.
     */
    public Observable<Object> loadRecyle() {
        Observable<StatisticsByTask> createrMonthObserer = mWorkOrderRepository.orderNumberByStatusTask(bean.company, bean.team, bean.recyleTimeStart, bean.recyleTimeEnd);
        Observable<StatisticsByTask> createrYearObserer = mWorkOrderRepository.orderNumberByStatusTask(bean.company, bean.team, bean.recyleYearStart, bean.recyleYearEnd);
        // A start of 0 means from the epoch, so "all" spans everything up to the end of the
        // current month; the finished and overdue totals below use the same bounds.
        Observable<StatisticsByTask> createrAllObserer = mWorkOrderRepository.orderNumberByStatusTask(bean.company, bean.team, 0, bean.recyleTimeEnd);
        Observable<StatisticsByTask> finishMonthObserer = mWorkOrderRepository.orderNumberFinishByRealDateTask(bean.company, bean.team, bean.recyleTimeStart, bean.recyleTimeEnd);
        Observable<StatisticsByTask> finishYearObserer = mWorkOrderRepository.orderNumberFinishByRealDateTask(bean.company, bean.team, bean.recyleYearStart, bean.recyleYearEnd);
        Observable<StatisticsByTask> finishAllObserer = mWorkOrderRepository.orderNumberFinishByRealDateTask(bean.company, bean.team, 0, bean.recyleTimeEnd);
        Observable<StatisticsByTask> overDueObserer = mWorkOrderRepository.orderNumberByOverDue(bean.company, bean.team, 0, bean.recyleTimeEnd);
        return Observable.zip(createrMonthObserer, createrYearObserer, createrAllObserer, finishMonthObserer, finishYearObserer, finishAllObserer,overDueObserer,
                new Func7<StatisticsByTask, StatisticsByTask, StatisticsByTask, StatisticsByTask, StatisticsByTask, StatisticsByTask, StatisticsByTask, Object>() {
                    @Override
                    public Object call(StatisticsByTask createMonthRecy,
                                       StatisticsByTask createYearRecy,
                                       StatisticsByTask createAllRecy,
                                       StatisticsByTask finishMonthRecy,
                                       StatisticsByTask finishYearRecy,
                                       StatisticsByTask finishAllRecy,
                                       StatisticsByTask overDueRecy) {
                        getRecyleData(createMonthRecy, createYearRecy, createAllRecy, finishMonthRecy, finishYearRecy, finishAllRecy, overDueRecy);
                        return "";
                    }
                });
    }


    /**
     * Loads four monthly series over the combine window, using type arguments 1 to 4 for the
     * created, finished, finish-ratio and overdue lists. It then rewrites each list as exactly
     * twelve entries, one per month of the current year.
     */
    public Observable<Object> loadCombine() {
        Observable<List<StatisticsRankByStatus>> createrObservable = mWorkOrderRepository.orderNumberRankByStatus(bean.company, bean.team, 1, bean.combineTimeStart, bean.combineTimeEnd);
        Observable<List<StatisticsRankByStatus>> finishObservable = mWorkOrderRepository.orderNumberRankByStatus(bean.company, bean.team, 2, bean.combineTimeStart, bean.combineTimeEnd);
        Observable<List<StatisticsRankByStatus>> finishRatioObservable = mWorkOrderRepository.orderNumberRankByStatus(bean.company, bean.team, 3, bean.combineTimeStart, bean.combineTimeEnd);
        Observable<List<StatisticsRankByStatus>> overDueObservable = mWorkOrderRepository.orderNumberRankByStatus(bean.company, bean.team, 4, bean.combineTimeStart, bean.combineTimeEnd);
        return Observable.zip(createrObservable, finishObservable, finishRatioObservable,overDueObservable, new Func4<List<StatisticsRankByStatus>, List<StatisticsRankByStatus>, List<StatisticsRankByStatus>,List<StatisticsRankByStatus>, Object>() {
            @Override
            public Object call(List<StatisticsRankByStatus> createrlist, List<StatisticsRankByStatus> finishlist, List<StatisticsRankByStatus> finishRatioList,List<StatisticsRankByStatus> overdulist) {
                // Null results become empty lists, so the indexing loops below never see null.
                bean.createCombineList = createrlist == null ? new ArrayList<StatisticsRankByStatus>() : createrlist;
                bean.finishCombineList = finishlist == null ? new ArrayList<StatisticsRankByStatus>() : finishlist;
                bean.finishRatioCombineList = finishRatioList == null ? new ArrayList<StatisticsRankByStatus>() : finishRatioList;
                bean.overDueRatioCombineList = overdulist == null ? new ArrayList<StatisticsRankByStatus>() : overdulist;
                bean.ratioCombineList = new ArrayList<>();

                // Items are indexed by their month key; if a series contains the same month twice,
                // the later item replaces the earlier one.
                LongSparseArray<StatisticsRankByStatus> mapCreate = new LongSparseArray<>();
                LongSparseArray<StatisticsRankByStatus> mapFinish = new LongSparseArray<>();
                LongSparseArray<StatisticsRankByStatus> mapFinishRatio = new LongSparseArray<>();
                LongSparseArray<StatisticsRankByStatus> mapOverDueRatio = new LongSparseArray<>();
                for (StatisticsRankByStatus item : bean.createCombineList) {
                    mapCreate.put(item.month, item);
                }
                for (StatisticsRankByStatus item : bean.finishCombineList) {
                    mapFinish.put(item.month, item);
                }
                for (StatisticsRankByStatus item : bean.finishRatioCombineList) {
                    mapFinishRatio.put(item.month, item);
                }
                for (StatisticsRankByStatus item : bean.overDueRatioCombineList) {
                    mapOverDueRatio.put(item.month, item);
                }
                // The lists are cleared only after their items have been copied into the maps, so
                // no data is lost when they are refilled.
                bean.createCombineList.clear();
                bean.finishCombineList.clear();
                bean.finishRatioCombineList.clear();
                bean.overDueRatioCombineList.clear();
                // One entry per month of the current year; months without data get a zero-count placeholder
                int year = Calendar.getInstance().get(Calendar.YEAR);
                for (int i = 0; i < 12; i++) {
                    StatisticsRankByStatus item = new StatisticsRankByStatus();
                    item.count = 0;
                    // The key is year * 100 plus the one-based month, so i = 2 gives year * 100 +
                    // 3, which is March.
                    item.month = year * 100 + i + 1;
                    // A single placeholder instance can be added to all four lists for a month
                    // that is missing from several series, so changing it through one list also
                    // changes it in the others.
                    item.ratio = 1;
                    bean.createCombineList.add(mapCreate.get(item.month, item));
                    bean.finishCombineList.add(mapFinish.get(item.month, item));
                    bean.finishRatioCombineList.add(mapFinishRatio.get(item.month, item));
                    bean.overDueRatioCombineList.add(mapOverDueRatio.get(item.month, item));
                }
                return "";
            }
        });
    }

    /**
     * Counts by task for the month window (pieStatusTimeStart to pieStatusTimeEnd) and the
     * selected team.
     */
    public Observable<Object> loadPieTask() {
        return mWorkOrderRepository.orderNumberByStatusTask(bean.company, bean.team, bean.pieStatusTimeStart, bean.pieStatusTimeEnd)
                .map(new Func1<StatisticsByTask, Object>() {
                    @Override
                    public Object call(StatisticsByTask pieTaskCreater) {
                        bean.pieTaskCreater = pieTaskCreater;
                        return "";
                    }
                });
    }

    /**
     * Builds four six-row string tables for the recyle view. Row 0 holds headers with totals, and
     * rows 1 to 5 follow the fields countdefect, countevent, countpolling, countrepair and
     * countelectest. Every StatisticsByTask argument must be non-null, because their fields are
     * read directly.
     */
    private void getRecyleData(StatisticsByTask createMonthRecy,
                               StatisticsByTask createYearRecy,
                               StatisticsByTask createAllRecy,
                               StatisticsByTask finishMonthRecy,
                               StatisticsByTask finishYearRecy,
                               StatisticsByTask finishAllRecy,
                               StatisticsByTask overDueRecy) {

        // Title rows 1 to 5 take dictionary keys 1, 2, 4, 3 and 5 in that order; row 0 is a blank
        // corner cell.
        String[][] recyleTitle = new String[6][1];
        recyleTitle[0][0] = " ";
        String s = dataDictRepository.displayValue("biz_work_order_task", 1L).trim();
        // The display value is split after its first two characters with a newline. A trimmed
        // value shorter than two characters makes substring throw, and that error fails the whole
        // zip.
        recyleTitle[1][0] = String.format(Locale.US, "%s\n%s", s.substring(0, 2), s.substring(2));
        s = dataDictRepository.displayValue("biz_work_order_task", 2L).trim();
        recyleTitle[2][0] = String.format(Locale.US, "%s\n%s", s.substring(0, 2), s.substring(2));
        s = dataDictRepository.displayValue("biz_work_order_task", 4L).trim();
        recyleTitle[3][0] = String.format(Locale.US, "%s\n%s", s.substring(0, 2), s.substring(2));
        s = dataDictRepository.displayValue("biz_work_order_task", 3L).trim();
        recyleTitle[4][0] = String.format(Locale.US, "%s\n%s", s.substring(0, 2), s.substring(2));
        s = dataDictRepository.displayValue("biz_work_order_task", 5L).trim();
        recyleTitle[5][0] = String.format(Locale.US, "%s\n%s", s.substring(0, 2), s.substring(2));
        bean.recyleTitle = recyleTitle;

        String[][] recyleMonth = new String[6][2];
        String string1 = "%s (%d)";
        String string2 = "%s (%s)";

        // Row-0 totals are the sum of all five task counts; for example counts 3, 1, 0, 2 and 4
        // give 10, and the header becomes the label followed by " (10)".
        int sum1 = createMonthRecy.countdefect + createMonthRecy.countevent + createMonthRecy.countpolling + createMonthRecy.countrepair + createMonthRecy.countelectest;
        int sum2 = finishMonthRecy.countdefect + finishMonthRecy.countevent + finishMonthRecy.countpolling + finishMonthRecy.countrepair + finishMonthRecy.countelectest;
        recyleMonth[0][0] = "本月派发";
        recyleMonth[0][0] = String.format(Locale.US, string1, recyleMonth[0][0], sum1);
        recyleMonth[0][1] = "本月完成";
        recyleMonth[0][1] = String.format(Locale.US, string1, recyleMonth[0][1], sum2);
        recyleMonth[1][0] = "" + createMonthRecy.countdefect;
        recyleMonth[1][1] = "" + finishMonthRecy.countdefect;
        recyleMonth[2][0] = "" + createMonthRecy.countevent;
        recyleMonth[2][1] = "" + finishMonthRecy.countevent;
        recyleMonth[3][0] = "" + createMonthRecy.countpolling;
        recyleMonth[3][1] = "" + finishMonthRecy.countpolling;
        recyleMonth[4][0] = "" + createMonthRecy.countrepair;
        recyleMonth[4][1] = "" + finishMonthRecy.countrepair;
        recyleMonth[5][0] = "" + createMonthRecy.countelectest;
        recyleMonth[5][1] = "" + finishMonthRecy.countelectest;
        bean.recyleMonth = recyleMonth;

        String[][] recyleYear = new String[6][2];
        sum1 = createYearRecy.countdefect + createYearRecy.countevent + createYearRecy.countpolling + createYearRecy.countrepair + createYearRecy.countelectest;
        sum2 = finishYearRecy.countdefect + finishYearRecy.countevent + finishYearRecy.countpolling + finishYearRecy.countrepair + finishYearRecy.countelectest;
        recyleYear[0][0] = "今年派发";
        recyleYear[0][0] = String.format(Locale.US, string1, recyleYear[0][0], sum1);
        recyleYear[0][1] = "今年完成";
        recyleYear[0][1] = String.format(Locale.US, string1, recyleYear[0][1], sum2);
        recyleYear[1][0] = "" + createYearRecy.countdefect;
        recyleYear[1][1] = "" + finishYearRecy.countdefect;
        recyleYear[2][0] = "" + createYearRecy.countevent;
        recyleYear[2][1] = "" + finishYearRecy.countevent;
        recyleYear[3][0] = "" + createYearRecy.countpolling;
        recyleYear[3][1] = "" + finishYearRecy.countpolling;
        recyleYear[4][0] = "" + createYearRecy.countrepair;
        recyleYear[4][1] = "" + finishYearRecy.countrepair;
        recyleYear[5][0] = "" + createYearRecy.countelectest;
        recyleYear[5][1] = "" + finishYearRecy.countelectest;
        bean.recyleYear = recyleYear;

        // The all-time table adds a third column with the completion percentage, computed in float
        // and rounded by decimalFormat.
        String[][] recyleAll = new String[6][3];
        int createsum =  createAllRecy.countdefect + createAllRecy.countevent +
                createAllRecy.countpolling + createAllRecy.countrepair + createAllRecy.countelectest;
        int finishsum = finishAllRecy.countdefect + finishAllRecy.countevent +
                finishAllRecy.countpolling + finishAllRecy.countrepair + finishAllRecy.countelectest;
        // With nothing created, the overall rate reads "100%". Otherwise, for example, 7 finished
        // of 20 gives 35.0, which is shown as "35%".
        String allSum = createsum == 0 ? "100%":Integer.parseInt(decimalFormat.format((float) finishsum / (float) createsum*100))+"%";
        recyleAll[0][0] = "累计派发";
        recyleAll[0][0] = String.format(Locale.US, string1, recyleAll[0][0], createsum);
        recyleAll[0][1] = "累计完成";
        recyleAll[0][1] = String.format(Locale.US, string1, recyleAll[0][1], finishsum);
        recyleAll[0][2] = "累计完成率";
        recyleAll[0][2] = String.format(Locale.US, string2, recyleAll[0][2], allSum);
        recyleAll[1][0] = "" + createAllRecy.countdefect;
        recyleAll[1][1] = "" + finishAllRecy.countdefect;
        // Per-type rates fall back to 0 when that type has no created orders. Unlike the overall
        // rate, this fallback shows 0% instead of 100%.
        int ratio = createAllRecy.countdefect>0?Integer.parseInt(decimalFormat.format((float) finishAllRecy.countdefect / (float) createAllRecy.countdefect * 100)):0;
        recyleAll[1][2] = +ratio + "%";
        recyleAll[2][0] = "" + createAllRecy.countevent;
        recyleAll[2][1] = "" + finishAllRecy.countevent;
        ratio = createAllRecy.countevent>0?Integer.parseInt(decimalFormat.format((float) finishAllRecy.countevent / (float) createAllRecy.countevent*100)):0;
        recyleAll[2][2] = +ratio + "%";
        recyleAll[3][0] = "" + createAllRecy.countpolling;
        recyleAll[3][1] = "" + finishAllRecy.countpolling;
        ratio = createAllRecy.countpolling>0?Integer.parseInt(decimalFormat.format((float) finishAllRecy.countpolling / (float) createAllRecy.countpolling*100)):0;
        recyleAll[3][2] = +ratio + "%";
        recyleAll[4][0] = "" + createAllRecy.countrepair;
        recyleAll[4][1] = "" + finishAllRecy.countrepair;
        ratio = createAllRecy.countrepair>0?Integer.parseInt(decimalFormat.format((float) finishAllRecy.countrepair / (float) createAllRecy.countrepair*100)):0;
        recyleAll[4][2] = +ratio + "%";
        recyleAll[5][0] = "" + createAllRecy.countelectest;
        recyleAll[5][1] = "" + finishAllRecy.countelectest;
        ratio = createAllRecy.countelectest>0? Integer.parseInt(decimalFormat.format((float) finishAllRecy.countelectest / (float) createAllRecy.countelectest*100)):0;
        recyleAll[5][2] = +ratio + "%";
        bean.recyleAll = recyleAll;

        String[][] recyleOverDue = new String[6][3];
        int overDueSum = overDueRecy.countdefect + overDueRecy.countevent +
                overDueRecy.countpolling + overDueRecy.countrepair + overDueRecy.countelectest;
        // The overall overdue rate divides by the all-time created total; for example 3 overdue of
        // 12 created gives 25%, and it is 0 when nothing was created.
        ratio = createsum>0?Integer.parseInt(decimalFormat.format((float) overDueSum / (float) createsum*100)):0;
        recyleOverDue[0][0] = "逾期未完成";
        recyleOverDue[0][0] = String.format(Locale.US, string1, recyleOverDue[0][0], (overDueSum));
        recyleOverDue[0][1] = "逾期未完成率";
        recyleOverDue[0][1] = String.format(Locale.US, string2, recyleOverDue[0][1],ratio+ "%");
        recyleOverDue[1][0] = "" + overDueRecy.countdefect;
        // Each per-type overdue rate divides by that type's all-time created count, not by the
        // overall total.
        ratio =  createAllRecy.countdefect>0?Integer.parseInt(decimalFormat.format((float) overDueRecy.countdefect / (float) createAllRecy.countdefect*100)):0;
        recyleOverDue[1][1] = +ratio + "%";
        recyleOverDue[2][0] = "" + overDueRecy.countevent;
        ratio = createAllRecy.countevent>0? Integer.parseInt(decimalFormat.format((float) overDueRecy.countevent / (float) createAllRecy.countevent*100)):0;
        recyleOverDue[2][1] = +ratio + "%";
        recyleOverDue[3][0] = "" + overDueRecy.countpolling;
        ratio = createAllRecy.countpolling>0?Integer.parseInt(decimalFormat.format((float) overDueRecy.countpolling / (float) createAllRecy.countpolling*100)):0;
        recyleOverDue[3][1] = +ratio + "%";
        recyleOverDue[4][0] = "" + overDueRecy.countrepair;
        ratio =  createAllRecy.countrepair>0?Integer.parseInt(decimalFormat.format((float) overDueRecy.countrepair / (float) createAllRecy.countrepair*100)):0;
        recyleOverDue[4][1] = +ratio + "%";
        recyleOverDue[5][0] = "" + overDueRecy.countelectest;
        ratio =  createAllRecy.countelectest>0? Integer.parseInt(decimalFormat.format((float) overDueRecy.countelectest / (float) createAllRecy.countelectest*100)):0;
        recyleOverDue[5][1] = +ratio + "%";
        bean.recyleOverDue = recyleOverDue;

    }

    public WorkOrderStatisticsBean getBean() {
        return bean;
    }

    public DataDictRepository getDict(){
        return dataDictRepository;
    }


    public void loadBarData(boolean b) {
    }

    /**
     * Shows the bar loading state first and then reloads only the overdue ranking; on success it
     * passes bean.overDueBarlist to the view.
     */
    public void loadOverDueBarData(boolean b) {
        if (getView() != null && isViewAttached()) {
            getView().showBarLoad();
            // The repository call is built on the calling thread, while subscribeOn moves the
            // subscription to io and observeOn delivers the result on the main thread.
            loadOverDueBar()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                getView().setBarData(bean.overDueBarlist);
                            }
                        }
                    });
        }
    }

    /**
     * Reloads only the four loaders that take bean.team: today's pie, recyle, combine and task
     * pie. It reuses the stored company and does not fetch the team list, the wait bar or the
     * permission again. It therefore depends on an earlier loaddata having set bean.company.
     */
    public void loadByTeam() {
        if (getView() != null && isViewAttached()) {
            // The combiner ignores its inputs, because each loader has already written its result
            // into the bean.
            Observable.zip(loadPieToady(), loadRecyle(), loadCombine(), loadPieTask(), new Func4<Object, Object, Object, Object, Object>() {
                @Override
                public Object call(Object o, Object o2, Object o3, Object o4) {
                    return "";
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                getView().setDataByTeam(bean);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(e, false);
                            }
                        }
                    });
        }
    }

    /**
     * Shows the line loading state, rebuilds the twelve-month combine lists and passes all four of
     * them to the view.
     */
    public void loadLineData(boolean b) {
        if (getView() != null && isViewAttached()) {
            getView().showLineLoad();
            loadCombine()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                getView().setCommbine(bean.createCombineList, bean.finishCombineList,bean.finishRatioCombineList,bean.overDueRatioCombineList);
                            }
                        }
                    });
        }
    }

    /**
     * Shows the recyle loading state, then recomputes all four recyle tables from seven fresh
     * requests and passes the whole bean to the view.
     */
    public void loadRecyleData(boolean b) {
        if (getView() != null && isViewAttached()) {
            getView().showRecyleLoad();
            loadRecyle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                getView().setRecyleView(bean);
                            }
                        }
                    });
        }
    }

    /**
     * Shows the task pie loading state, then reloads the month-window task counts and passes only
     * bean.pieTaskCreater to the view.
     */
    public void loadPieData(boolean b) {
        if (getView() != null && isViewAttached()) {
            getView().showPieTaskleLoad();
            loadPieTask()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                getView().setPieTask(bean.pieTaskCreater);
                            }
                        }
                    });
        }
    }


}
