/*
 * Loads defect statistics for the current company, or for one station, from the repositories and
 * hands them to a chart view. Every result is written into one shared DefectChartBean. loadData
 * fills the bean through a chain: it gets the company id, then nine zipped counts, then line,
 * station and equipment data, then a permission check, and only after that passes the bean to the
 * view. The single-chart loaders later refresh one part of the bean each. A station id of -1
 * selects the company-wide queries, and every date bound is in seconds since the epoch.
 */
package com.jalnolin.application.defect.defectchart;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.LongSparseArray;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectquery.TemBean;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func5;
import rx.functions.Func6;
import rx.functions.Func9;
import rx.schedulers.Schedulers;

/**
 * Each public loader checks for an attached view before it starts and checks again in onNext.
 * Results arrive later on the main thread, and the view may have detached by then.
 */
public class DefectChartPresenter extends MvpBasePresenter<DefectChartView> implements
        MvpPresenter<DefectChartView> {
    /**
     * Shared by every SimpleSubscriber in this class, and also used to print the pie date bounds
     * at error level.
     */
    private static final Logger mLogger = Logger.getLogger(DefectChartPresenter.class);

    private final StationsRepository mStationsRepository;
    private final DefectRepository mDefectRepository;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Shared mutable state. It is written from io and newThread workers inside zip and map
     * functions, and read on the main thread. The same instance is passed to the view through
     * setData and setRecyleView, and returned by getData.
     */
    private final DefectChartBean mDefectChartBean;
    private final DataDictRepository mDataDictRepository;
    private final Application context;
    /**
     * Joined with the company id as "company#user" to key the station search history.
     */
    private final long mUserId;
    private final ObjectModelRepository mObjectModelRepository;
    private final PermissionsController permissionsController;
    /**
     * This comma-separated string is passed unchanged as the third argument of
     * getStationListOfCompany.
     */
    public final static String ID_NAME_WORKSPACE = "id, name, workspace";

    public static final int limit = 10;
    /**
     * STATUS_ZERO, STATUS_ONE and STATUS_ALL are the status argument of defectStatistics for the
     * three line series. PATTERN_RATIO and PATTERN_ONE are the first argument of
     * defectLevelCountByStatus (discovered and solved). PATTERN_ONE * -1 is the company-wide
     * station id, and String.valueOf(PATTERN_ONE) is the overdue filter.
     */
    public static final int STATUS_ZERO = 0;
    public static final int PATTERN_RATIO = 2;
    public static final int STATUS_ONE = 1;
    public static final int PATTERN_ZERO = 0;
    public static final int PATTERN_ONE = 1;
    public static final int STATUS_ALL = 2;
    /**
     * Row cap passed to both bar-chart ranking queries.
     */
    public static final int LIMIT = 100;

    @Inject
    public DefectChartPresenter(StationsRepository stationsRepository
            , DefectRepository defectRepository, UserCompanyManager userCompanyManager,
                                DefectChartBean defectChartBean
            , DataDictRepository dataDictRepository, Application context, @UserId long userId
            , ObjectModelRepository objectModelRepository
            , PermissionsController permissionsController) {
        this.mObjectModelRepository = objectModelRepository;
        this.mDefectRepository = defectRepository;
        this.mUserCompanyManager = userCompanyManager;
        this.mDefectChartBean = defectChartBean;
        this.mStationsRepository = stationsRepository;
        this.mDataDictRepository = dataDictRepository;
        this.context = context;
        this.mUserId = userId;
        this.permissionsController = permissionsController;
    }

    /**
     * pullToRefresh is only forwarded to showLoading and, on failure, to showError. The chain runs
     * on worker threads and switches to the main thread just before the subscriber.
     */
    public void loadData(boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(pullToRefresh);
        // The four flatMap stages run strictly one after another. Later stages read bean.company
        // and the date fields that the first stage sets, so these stages must not be reordered or
        // run in parallel.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Long, Observable<?>>() {//获取数据
                    @Override
                    public Observable<?> call(Long company) {
                        // The repository queries are built only when a non-null company id
                        // arrives.
                        Observable<?> observable = null;
                        if (company != null) {
                            mDefectChartBean.company = company;
                            // Dates are initialised only when both equipment-pie bounds are still
                            // below 1, that is, on a fresh bean. Ranges already in the bean,
                            // including any the user chose, are kept.
                            if(mDefectChartBean.pieEqDateEnd < 1 && mDefectChartBean.pieEqDateStart < 1) {
                                initDate();
                            }
                            Observable<DefectJsCount> allCountByStatus = mDefectRepository
                                    .defectAllCountByStatus(company);
                            // Station ranking for the unsolved list: empty overdue filter, pattern
                            // 0, from 0 to now in seconds, at most 100 rows.
                            Observable<List<DefectJsCount>> unSolveListByStation = mDefectRepository
                                    .stationRankListByStatus("", 0, 0L
                                            , Calendar.getInstance().getTimeInMillis() / 1000L, 100, mDefectChartBean.company);
                            Observable<DefectJsCount> nowMonthByLevel = mDefectRepository
                                    .defectLevelCountByStatus(PATTERN_RATIO, mDefectChartBean.nowMonthStart
                                            , mDefectChartBean.nowMonthEnd, company);
                            // defectCountByEliminate takes the company first and -1 second, unlike
                            // defectLevelCountByStatus. The time window here is the current month.
                            Observable<DefectJsCount> nowMonthsolvedByLevel = mDefectRepository
                                    .defectCountByEliminate(company, -1, mDefectChartBean.nowMonthStart
                                            , mDefectChartBean.nowMonthEnd);
                            // The year window runs from lineDateStart (1 January, 00:00) to
                            // nowMonthEnd (now). The all-time queries below start at 0.
                            Observable<DefectJsCount> nowYearDiscoverByLevel = mDefectRepository
                                    .defectLevelCountByStatus(PATTERN_RATIO, mDefectChartBean.lineDateStart
                                            , mDefectChartBean.nowMonthEnd, company);
                            Observable<DefectJsCount> levelSovledNowYear = mDefectRepository
                                    .defectCountByEliminate(company, -1, mDefectChartBean.lineDateStart
                                            , mDefectChartBean.nowMonthEnd);
                            Observable<DefectJsCount> allDiscoverByLevel = mDefectRepository
                                    .defectLevelCountByStatus(PATTERN_RATIO, 0L, mDefectChartBean.nowMonthEnd, company);
                            Observable<DefectJsCount> levelAllSovledByStatus = mDefectRepository
                                    .defectCountByEliminate(company, -1, 0, mDefectChartBean.nowMonthEnd);
                            Observable<DefectJsCount> defectCountBySourcePie = mDefectRepository
                                    .defectCountBySource(mDefectChartBean.pieDateStart, mDefectChartBean.pieDateEnd, company);
                            // zip waits for exactly one item from each of the nine sources. Its
                            // argument order is not the declaration order: levelSovledNowYear
                            // comes last. The Func9 parameters follow that same order, so
                            // reordering either list would store counts under the wrong bean
                            // fields.
                            observable = Observable.zip(allCountByStatus, unSolveListByStation, nowMonthByLevel,
                                    nowMonthsolvedByLevel, nowYearDiscoverByLevel, allDiscoverByLevel,
                                    levelAllSovledByStatus, defectCountBySourcePie, levelSovledNowYear
                                    , new Func9<DefectJsCount, List<DefectJsCount>, DefectJsCount, DefectJsCount
                                            , DefectJsCount, DefectJsCount, DefectJsCount, DefectJsCount, DefectJsCount, Object>() {
                                        @Override
                                        public Object call(DefectJsCount allCountByStatus
                                                , List<DefectJsCount> unSolveListByStation
                                                , DefectJsCount nowMonthByLevel
                                                , DefectJsCount nowMonthsolvedByLevel
                                                , DefectJsCount nowYearDiscoverByLevel
                                                , DefectJsCount allDiscoverByLevel
                                                , DefectJsCount levelAllSovledByStatus
                                                , DefectJsCount defectCountBySourcePie
                                                , DefectJsCount levelSovledNowYear) {
                                            mDefectChartBean.allDefectCountByStatus = allCountByStatus;
                                            mDefectChartBean.unSolveListByStation = unSolveListByStation;
                                            mDefectChartBean.nowMonthByLevel = nowMonthByLevel;
                                            mDefectChartBean.nowMonthsolvedByLevel = nowMonthsolvedByLevel;
                                            mDefectChartBean.nowYearDiscoverByLevel = nowYearDiscoverByLevel;
                                            mDefectChartBean.allDiscoverByLevel = allDiscoverByLevel;
                                            mDefectChartBean.levelAllSovledByStatus = levelAllSovledByStatus;
                                            mDefectChartBean.defectCountBySourcePie = defectCountBySourcePie;
                                            mDefectChartBean.levelSovledNowYear = levelSovledNowYear;
                                            // The returned string only signals that this stage is
                                            // done. The actual results travel through the bean.
                                            return "";
                                        }
                                    });
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        // Company-wide line series use station 0L and the full-year range
                        // lineDateStart..lineDatetEnd, one query per status constant.
                        Observable<List<DefectLine>> lineChartAll =
                                mDefectRepository.defectStatistics(mDefectChartBean.lineDateStart, mDefectChartBean.lineDatetEnd,
                                        STATUS_ZERO, mDefectChartBean.company, 0L);
                        Observable<List<DefectLine>> lineChartSolved =
                                mDefectRepository.defectStatistics(mDefectChartBean.lineDateStart, mDefectChartBean.lineDatetEnd,
                                        STATUS_ONE, mDefectChartBean.company, 0L);
                        Observable<List<DefectLine>> lineChartRatio =
                                mDefectRepository.defectStatistics(mDefectChartBean.lineDateStart, mDefectChartBean.lineDatetEnd,
                                        STATUS_ALL, mDefectChartBean.company, 0L);
                        Observable<List<DefectJsCount>> equipPieObserver =
                                mDefectRepository.defectCountByEquipment(mDefectChartBean.company, mDefectChartBean.pieDateStart, mDefectChartBean.pieDateEnd);
                        Observable<List<Station>> stationListObserver = mStationsRepository.getStationListOfCompany(mDefectChartBean.company, false, ID_NAME_WORKSPACE);
                        // Five-way zip on the io scheduler. getLineData and getRecyleViewData run
                        // inside it, so the bean is complete before the permission stage starts.
                        return Observable.zip(lineChartAll, lineChartSolved, lineChartRatio, stationListObserver, equipPieObserver,
                                new Func5<List<DefectLine>, List<DefectLine>, List<DefectLine>
                                        , List<Station>, List<DefectJsCount>, Object>() {
                                    @Override
                                    public Object call(List<DefectLine> defectLines, List<DefectLine> defectLines2, List<DefectLine> defectLines3
                                            , List<Station> stations, List<DefectJsCount> equipPieData) {
                                        mDefectChartBean.stationList = stations;
                                        mDefectChartBean.equipPieData = equipPieData;
                                        getLineData(defectLines, defectLines2, defectLines3);
                                        // Must run after the previous stage, because it reads the
                                        // six level counts stored there.
                                        getRecyleViewData();
                                        return "";
                                    }
                                }).subscribeOn(Schedulers.io()).flatMap(new Func1<Object, Observable<?>>() {
                            @Override
                            public Observable<?> call(Object o) {
                                return Observable.just("");
                            }
                        });
                    }
                })
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        // The permission check comes last, and its Boolean is the only value that
                        // reaches the subscriber.
                        return permissionsController
                                .canRegisterDefect(mDefectChartBean.company);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean o) {
                        // A null permission result is stored as false. It is stored before the
                        // view check, so the bean keeps it even if the view detached.
                        mDefectChartBean.canRegisterDefect = o == null ? false : o;
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // Without stations the view gets an error instead of data, and showContent
                        // is not called.
                        if (mDefectChartBean.stationList == null || mDefectChartBean.stationList.isEmpty()) {
                            getView().showError(new Exception("没有电站信息"), false);
                            return;
                        }
                        getView().setData(mDefectChartBean);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // Errors from any stage of the chain end up here, after SimpleSubscriber
                        // has handled them first.
                        getView().showError(e, pullToRefresh);
                    }
                });

    }

    /**
     * Returns null when no view is attached, so callers must check before subscribing. Nothing
     * runs until the returned Observable is subscribed. Both the dictionary read and the map run
     * on the io scheduler.
     */
    public Observable<Boolean> getTemBeenObj(){
        if(getView() == null || !isViewAttached()) {
            return null;
        }
        return Observable.just("").observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<List<DialogItem>>>() {
                    @Override
                    public Observable<List<DialogItem>> call(String s) {
                        // Reads the "tb_defect_source" domain synchronously from the dictionary
                        // repository and turns each entry into a TemBean holding its code narrowed
                        // to int and its display text.
                        List<? extends DataDictDataSource.IDomainItem> iDefectItems = mDataDictRepository.domains("tb_defect_source");
                        List<TemBean> temBeens = new ArrayList<>();
                        for(DataDictDataSource.IDomainItem iDefectItem : iDefectItems){
                            temBeens.add(new TemBean((int)iDefectItem.codeValue(), iDefectItem.displayValue()));
                        }
                        mDefectChartBean.temBeens = temBeens;
                        // The second step asks for the mode list with argument 1. The map below
                        // turns the result into an id-to-name lookup.
                        return mObjectModelRepository.getSysModeList(1);
                    }
                }).map(new Func1<List<DialogItem>, Boolean>() {
                    @Override
                    public Boolean call(List<DialogItem> iDefectItems) {
                        android.support.v4.util.LongSparseArray<String> temBeensObj = new android.support.v4.util.LongSparseArray<>();
                        for(DialogItem iDefectItem : iDefectItems){
                            // Keys are the item ids narrowed to int. For a repeated id, the later
                            // item's name replaces the earlier one.
                            temBeensObj.put((int)iDefectItem.id, iDefectItem.name);
                        }
                        mDefectChartBean.temBeensObj = temBeensObj;
                        return true;
                    }
                });
    }

    /**
     * All bounds are in seconds. Example: called during March, every End field is now. Year starts
     * are 1 January 00:00:00 and month starts are 1 March 00:00:00. lastMonthEnd equals the month
     * start, and lastMonthStart comes out as 1 February 00:00:00.
     */
    private void initDate() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        mDefectChartBean.pieEqDateEnd = mDefectChartBean.customRecyleEnd =
                mDefectChartBean.customLineEnd = mDefectChartBean.nowMonthEnd =
                        mDefectChartBean.barDateEnd = mDefectChartBean.lineDatetEnd =
                                mDefectChartBean.pieDateEnd = today.getTimeInMillis() / 1000;
        // set() leaves the millisecond field from now, but dividing by 1000 drops it, so each
        // start lands on a whole second. Month 0 is January in Calendar.
        today.set(year, 0, 1, 0, 0, 0);
        mDefectChartBean.barDateStart = mDefectChartBean.customLineStart =
                mDefectChartBean.lineDateStart = today.getTimeInMillis() / 1000;
        today.set(year, month, 1, 0, 0, 0);
        mDefectChartBean.lastMonthEnd = mDefectChartBean.customRecyleStart =
                mDefectChartBean.nowMonthStart = mDefectChartBean.pieDateStart =
                        mDefectChartBean.pieEqDateStart = today.getTimeInMillis() / 1000;
        // Stepping back five days from the 1st always lands in the previous month, including from
        // January into December of the prior year. Resetting to day 1 then gives that month's
        // start.
        today.setTimeInMillis(today.getTimeInMillis() - (TimeUnit.DAYS.toMillis(5)));
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1, 0, 0, 0);
        mDefectChartBean.lastMonthStart = today.getTimeInMillis() / 1000;
    }

    /**
     * Returns the live bean instance itself, so changes made by the caller are seen by every later
     * load.
     */
    public DefectChartBean getData() {
        return mDefectChartBean;
    }

    //点击进来
    public void loadDataByStation(long stationId) {
        // Fetches the company id and station together. It sets the dates if they are still unset,
        // checks permission, and then on the main thread shows the station name before firing the
        // four chart loaders.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        Observable<Long> companyId = mUserCompanyManager.currentCompanyId();
        Observable<Station> stationObservable = mStationsRepository.stationInfo(stationId);
        // zip emits only when both the company id and the station info have arrived, and both are
        // stored on the bean before initDate runs.
        Observable.zip(companyId, stationObservable, new Func2<Long, Station, Station>() {
            @Override
            public Station call(Long company, Station station) {
                mDefectChartBean.company = company;
                mDefectChartBean.station = station;
                if (mDefectChartBean.pieEqDateEnd < 1 && mDefectChartBean.pieEqDateStart < 1) {
                    initDate();
                }
                return station;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Station, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Station station) {
                        return permissionsController
                                .canRegisterDefect(mDefectChartBean.company);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null permission result is treated as false, as in loadData.
                        mDefectChartBean.canRegisterDefect = aBoolean == null ? false : aBoolean;
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showStationName(mDefectChartBean.station);
                        // fromButton is false, so no per-chart spinners are shown. The four loads
                        // run independently and each updates its own chart whenever its response
                        // arrives, in no fixed order.
                        loadRecyleData(stationId, false);
                        loadLineData(stationId, false);
                        loadPieEqData(stationId, false);
                        loadPieData(stationId, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showError(e, false);
                    }
                });
    }

    //换电站
    public void changeStation(long stationId) {
        // Reloads the four station charts without refetching the company or station. It relies on
        // bean.company and the dates already set by an earlier load.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        loadRecyleData(stationId, false);
        loadLineData(stationId, false);
        loadPieEqData(stationId, false);
        loadPieData(stationId, false);
    }

    //加载柱状图
    public void loadBarData(boolean checked, boolean isOverDue) {
        // checked selects the current ranking from 0 to now with pattern 0. Otherwise the ranking
        // uses barDateStart..barDateEnd across statuses. Both are capped at LIMIT rows.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showBarLoading();
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(mDefectChartBean.barDateStart * 1000L);
        // The overdue filter is "1" when isOverDue is true and the empty string otherwise.
        String overDue = "";
        if (isOverDue)
            overDue = String.valueOf(PATTERN_ONE);
        Observable<List<DefectJsCount>> o2;
        if (checked) {
            o2 = mDefectRepository.stationRankListByStatus(overDue, PATTERN_ZERO
                        , PATTERN_ZERO, Calendar.getInstance().getTimeInMillis() / 1000L, LIMIT, mDefectChartBean.company);
        } else {
            o2 = mDefectRepository.
                    stationRankListAllOfStatus(overDue, mDefectChartBean.barDateStart
                            , mDefectChartBean.barDateEnd, LIMIT, mDefectChartBean.company);
        }
        o2.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<DefectJsCount>>(mLogger) {
                    @Override
                    public void onNext(List<DefectJsCount> objects) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // A null response becomes an empty list, so setBarData never receives
                        // null.
                        mDefectChartBean.barData = objects == null ? Collections.<DefectJsCount>emptyList() : objects;
                        getView().setBarData(mDefectChartBean.barData);
                        getView().showContent();
                    }
                });
    }

    //加载折线图
    public void loadLineData(long stationId, boolean fromButton) {
        // Queries use the customLine range. Station -1 switches to company-wide queries with
        // station 0L.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // The per-chart spinner is shown only for button-triggered reloads. Calls from
        // loadDataByStation and changeStation pass false.
        if (fromButton)
            getView().showLineLoading();
        //拉取数据
        Observable<List<DefectLine>> lineChartAll;
        Observable<List<DefectLine>> lineChartSolved;
        Observable<List<DefectLine>> lineChartRatio;
        if (PATTERN_ONE * -1 == stationId) {
            lineChartAll = mDefectRepository.defectStatistics(mDefectChartBean.customLineStart, mDefectChartBean.customLineEnd,
                    STATUS_ZERO, mDefectChartBean.company, 0L);
            lineChartSolved = mDefectRepository.defectStatistics(mDefectChartBean.customLineStart, mDefectChartBean.customLineEnd,
                    STATUS_ONE, mDefectChartBean.company, 0L);
            lineChartRatio = mDefectRepository.defectStatistics(mDefectChartBean.customLineStart, mDefectChartBean.customLineEnd,
                    STATUS_ALL, mDefectChartBean.company, 0L);
        } else {
            lineChartAll = mDefectRepository.defectStatistics(mDefectChartBean.customLineStart, mDefectChartBean.customLineEnd,
                    STATUS_ZERO, mDefectChartBean.company, stationId);
            lineChartSolved = mDefectRepository.defectStatistics(mDefectChartBean.customLineStart, mDefectChartBean.customLineEnd,
                    STATUS_ONE, mDefectChartBean.company, stationId);
            lineChartRatio = mDefectRepository.defectStatistics(mDefectChartBean.customLineStart, mDefectChartBean.customLineEnd,
                    STATUS_ALL, mDefectChartBean.company, stationId);
        }
        // getLineData runs inside zip on the io thread. The view then reads the three normalised
        // lists from the bean on the main thread.
        Observable.zip(lineChartAll, lineChartSolved, lineChartRatio, new Func3<List<DefectLine>, List<DefectLine>, List<DefectLine>, Object>() {
            @Override
            public Object call(List<DefectLine> defectLines, List<DefectLine> defectLines2, List<DefectLine> defectLines3) {
                getLineData(defectLines, defectLines2, defectLines3);
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object objects) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setLineData(mDefectChartBean.allCountListLineAndBar
                                , mDefectChartBean.solvedCountListLineAndBar, mDefectChartBean.ratioCountListLineAndBar);
                        getView().showContent();
                    }
                });
    }

    //初始化折线图数据
    private void getLineData(List<DefectLine> lineChartAll, List<DefectLine> lineChartSolved, List<DefectLine> lineChartRatio) {
        // Turns each series into exactly 12 entries, January to December of the current calendar
        // year, keyed by year*100 + month; for example, March becomes year*100 + 3. Months the
        // server left out get a zero placeholder. Entries from other years are dropped, even when
        // the custom range covers them.
        mDefectChartBean.allCountListLineAndBar = lineChartAll == null ? Collections.<DefectLine>emptyList() : lineChartAll;
        mDefectChartBean.solvedCountListLineAndBar = lineChartSolved == null ? Collections.<DefectLine>emptyList() : lineChartSolved;
        mDefectChartBean.ratioCountListLineAndBar = lineChartRatio == null ? Collections.<DefectLine>emptyList() : lineChartRatio;

        // Each series is indexed by its month key. If a month appears twice, the later entry wins,
        // because put replaces the earlier one.
        LongSparseArray<DefectLine> mapall = new LongSparseArray<>();
        LongSparseArray<DefectLine> mapZero = new LongSparseArray<>();
        LongSparseArray<DefectLine> mapratio = new LongSparseArray<>();
        //按月份索引
        for (int i = 0; i < mDefectChartBean.allCountListLineAndBar.size(); i++) {
            mapall.put(mDefectChartBean.allCountListLineAndBar.get(i).month, mDefectChartBean.allCountListLineAndBar.get(i));
        }
        for (int i = 0; i < mDefectChartBean.solvedCountListLineAndBar.size(); i++) {
            mapZero.put(mDefectChartBean.solvedCountListLineAndBar.get(i).month, mDefectChartBean.solvedCountListLineAndBar.get(i));
        }
        for (int i = 0; i < mDefectChartBean.ratioCountListLineAndBar.size(); i++) {
            mapratio.put(mDefectChartBean.ratioCountListLineAndBar.get(i).month, mDefectChartBean.ratioCountListLineAndBar.get(i));
        }
        // Fresh lists replace the originals, so the lists from the repository are never modified.
        mDefectChartBean.allCountListLineAndBar = new ArrayList<>();
        mDefectChartBean.solvedCountListLineAndBar = new ArrayList<>();
        mDefectChartBean.ratioCountListLineAndBar = new ArrayList<>();
        // month stays 0, so month + i + 1 runs from 1 to 12.
        int month = 0;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 12; i++) {
            DefectLine defectLine = new DefectLine();
            defectLine.count = 0;
            defectLine.month = month + i + 1 + (100 * year);
            defectLine.ratio = 0f;
            // The same placeholder instance goes into all three lists when a month is missing.
            // Changing one series' placeholder therefore changes the others.
            mDefectChartBean.allCountListLineAndBar.add(mapall.get(defectLine.month, defectLine));
            mDefectChartBean.solvedCountListLineAndBar.add(mapZero.get(defectLine.month, defectLine));
            mDefectChartBean.ratioCountListLineAndBar.add(mapratio.get(defectLine.month, defectLine));
        }
    }

    //加载缺陷来源饼图
    public void loadPieData(long stationId, boolean fromButton) {
        // Source pie for pieDateStart..pieDateEnd. Station -1 selects the company query, and any
        // other value selects the station query.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (fromButton)
            getView().showPieLoading();
        Calendar timePie = Calendar.getInstance();
        // The bounds are logged as year and 1-based month, since Calendar months start at 0.
        timePie.setTimeInMillis(mDefectChartBean.pieDateStart * 1000L);
        mLogger.error("开始" + timePie.get(Calendar.YEAR) + "==" + (timePie.get(Calendar.MONTH) + 1));
        timePie.setTimeInMillis(mDefectChartBean.pieDateEnd * 1000L);
        mLogger.error("结束" + timePie.get(Calendar.YEAR) + "==" + (timePie.get(Calendar.MONTH) + 1));
        Observable<DefectJsCount> o8;
        if (PATTERN_ONE * -1 == stationId) {
            o8 = mDefectRepository.defectCountBySource(mDefectChartBean.pieDateStart, mDefectChartBean.pieDateEnd, mDefectChartBean.company);
        } else {
            o8 = mDefectRepository.defectCountOfStationBySource(mDefectChartBean.pieDateStart, mDefectChartBean.pieDateEnd, stationId, mDefectChartBean.company);
        }
        o8.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<DefectJsCount>(mLogger) {
            @Override
            public void onNext(DefectJsCount defectJsCount) {
                if(getView() == null || !isViewAttached()) {
                    return;
                }
                // The response is stored and passed to the view as is, even when it is null.
                mDefectChartBean.pieData = defectJsCount;
                getView().setPieData(mDefectChartBean.pieData);
                getView().showContent();
            }

        });
    }

    /**
     * "#" rounds to a whole number using DecimalFormat's default HALF_EVEN rounding.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");
    /**
     * "#.00" always shows two fraction digits and drops the leading zero below 1, so 0.5 prints as
     * ".50".
     */
    DecimalFormat decimalFormat1 = new DecimalFormat("#.00");

    /**
     * Builds a 25×2 grid of display strings. Rows 0–4 are the level labels, rows 5–9 hold month
     * discovered and solved counts, rows 10–14 the year counts, rows 15–19 the all-time counts,
     * and rows 20–24 the elimination ratios. All six level-count fields of the bean must be
     * non-null; a null one throws a NullPointerException.
     */
    public void getRecyleViewData() {
        // Column 0 is the discovered side and column 1 the solved side. Header and ratio rows
        // leave one column as "".
        String[][] recyleString = new String[25][2];
        recyleString[0][0] = "";
        recyleString[0][1] = " ";

        recyleString[1][0] = "";
        recyleString[1][1] = context.getString(R.string.defect_home_level_normal);

        recyleString[2][0] = "";
        recyleString[2][1] = context.getString(R.string.defect_home_level_serious);

        recyleString[3][0] = "";
        recyleString[3][1] = context.getString(R.string.defect_home_level_danger);

        recyleString[4][0] = "";
        recyleString[4][1] = context.getString(R.string.defect_home_level_all);
        // Each section header row is followed by rows for common, serious and danger, and then
        // their sum.
        recyleString[5][0] = context.getString(R.string.defect_home_now_month_discover);
        recyleString[5][1] = context.getString(R.string.defect_home_status_now_month_solved);

        recyleString[6][0] = String.valueOf(mDefectChartBean.nowMonthByLevel.levelcommon);
        recyleString[6][1] = String.valueOf(mDefectChartBean.nowMonthsolvedByLevel.levelcommon);

        recyleString[7][0] = String.valueOf(mDefectChartBean.nowMonthByLevel.levelserious);
        recyleString[7][1] = String.valueOf(mDefectChartBean.nowMonthsolvedByLevel.levelserious);

        recyleString[8][0] = String.valueOf(mDefectChartBean.nowMonthByLevel.leveldanger);
        recyleString[8][1] = String.valueOf(mDefectChartBean.nowMonthsolvedByLevel.leveldanger);

        recyleString[9][0] = String.valueOf(mDefectChartBean.nowMonthByLevel.levelcommon + mDefectChartBean.nowMonthByLevel.levelserious + mDefectChartBean.nowMonthByLevel.leveldanger);
        recyleString[9][1] = String.valueOf(mDefectChartBean.nowMonthsolvedByLevel.levelcommon + mDefectChartBean.nowMonthsolvedByLevel.levelserious + mDefectChartBean.nowMonthsolvedByLevel.leveldanger);

        recyleString[10][0] = context.getString(R.string.defect_home_now_year_discover);
        recyleString[10][1] = context.getString(R.string.defect_home_status_now_year_solved);

        recyleString[11][0] = String.valueOf(mDefectChartBean.nowYearDiscoverByLevel.levelcommon);
        recyleString[11][1] = String.valueOf(mDefectChartBean.levelSovledNowYear.levelcommon);

        recyleString[12][0] = String.valueOf(mDefectChartBean.nowYearDiscoverByLevel.levelserious);
        recyleString[12][1] = String.valueOf(mDefectChartBean.levelSovledNowYear.levelserious);

        recyleString[13][0] = String.valueOf(mDefectChartBean.nowYearDiscoverByLevel.leveldanger);
        recyleString[13][1] = String.valueOf(mDefectChartBean.levelSovledNowYear.leveldanger);

        recyleString[14][0] = String.valueOf(mDefectChartBean.nowYearDiscoverByLevel.levelcommon + mDefectChartBean.nowYearDiscoverByLevel.levelserious + mDefectChartBean.nowYearDiscoverByLevel.leveldanger);
        recyleString[14][1] = String.valueOf(mDefectChartBean.levelSovledNowYear.levelcommon + mDefectChartBean.levelSovledNowYear.levelserious + mDefectChartBean.levelSovledNowYear.leveldanger);

        recyleString[15][0] = context.getString(R.string.defect_home_status_totol_discover);
        recyleString[15][1] = context.getString(R.string.defect_home_status_totol_solved);

        recyleString[16][0] = String.valueOf(mDefectChartBean.allDiscoverByLevel.levelcommon);
        recyleString[16][1] = String.valueOf(mDefectChartBean.levelAllSovledByStatus.levelcommon);

        recyleString[17][0] = String.valueOf(mDefectChartBean.allDiscoverByLevel.levelserious);
        recyleString[17][1] = String.valueOf(mDefectChartBean.levelAllSovledByStatus.levelserious);

        recyleString[18][0] = String.valueOf(mDefectChartBean.allDiscoverByLevel.leveldanger);
        recyleString[18][1] = String.valueOf(mDefectChartBean.levelAllSovledByStatus.leveldanger);

        recyleString[19][0] = String.valueOf(mDefectChartBean.allDiscoverByLevel.levelcommon + mDefectChartBean.allDiscoverByLevel.levelserious + mDefectChartBean.allDiscoverByLevel.leveldanger);
        recyleString[19][1] = String.valueOf(mDefectChartBean.levelAllSovledByStatus.levelcommon + mDefectChartBean.levelAllSovledByStatus.levelserious + mDefectChartBean.levelAllSovledByStatus.leveldanger);

        // All-time totals across the three levels, used for the overall ratio in row 24.
        int allsum = mDefectChartBean.allDiscoverByLevel.levelcommon + mDefectChartBean.allDiscoverByLevel.levelserious + mDefectChartBean.allDiscoverByLevel.leveldanger;
        int solveSum = mDefectChartBean.levelAllSovledByStatus.levelcommon + mDefectChartBean.levelAllSovledByStatus.levelserious + mDefectChartBean.levelAllSovledByStatus.leveldanger;
        recyleString[20][0] = context.getString(R.string.defect_home_eliminating_ratio_defects);
        recyleString[20][1] = "";

        // Ratio is solved / discovered × 100. For example, 3 solved of 8 common is 37.5, which
        // prints as "38%". A zero denominator prints "0%" instead of dividing.
        if (mDefectChartBean.allDiscoverByLevel.levelcommon != 0) {
            recyleString[21][0] = decimalFormat.format(mDefectChartBean.levelAllSovledByStatus.levelcommon / (float) (mDefectChartBean.allDiscoverByLevel.levelcommon) * 100f) + "%";
        } else {
            recyleString[21][0] = "0%";
        }
        recyleString[21][1] = "";

        if (mDefectChartBean.allDiscoverByLevel.levelserious != 0) {
            recyleString[22][0] = decimalFormat.format(mDefectChartBean.levelAllSovledByStatus.levelserious / (float) (mDefectChartBean.allDiscoverByLevel.levelserious) * 100f) + "%";
        } else {
            recyleString[22][0] = "0%";
        }
        recyleString[22][1] = "";

        if (mDefectChartBean.allDiscoverByLevel.leveldanger != 0) {
            recyleString[23][0] = decimalFormat.format(mDefectChartBean.levelAllSovledByStatus.leveldanger / (float) (mDefectChartBean.allDiscoverByLevel.leveldanger) * 100f) + "%";
        } else {
            recyleString[23][0] = "0%";
        }
        recyleString[23][1] = "";

        // The overall ratio uses the level sums, not an average of the three per-level ratios.
        if (allsum != 0) {
            recyleString[24][0] = decimalFormat.format((solveSum / (float) (allsum))*100f) + "%";
        } else {
            recyleString[24][0] = "0%";
        }
        recyleString[24][1] = "";
        mDefectChartBean.recyleData = recyleString;
    }

    //加载自定义时间缺陷统计
    public void loadRecyleData(long stationId, boolean fromButton) {
        // Six level-count queries over customRecyleStart..customRecyleEnd: PATTERN_RATIO for
        // discovered and PATTERN_ONE for solved. The all-time pair runs from 0 to customRecyleEnd.
        // The month and year fields get identical queries here, so both sections show the same
        // custom-range numbers.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (fromButton)
            getView().showRecyleProgress();
        Observable<DefectJsCount> nowMonthByLevel;
        Observable<DefectJsCount> levelAllSovledByStatus;
        Observable<DefectJsCount> nowYearDiscoverByLevel;
        Observable<DefectJsCount> allDiscoverByLevel;
        Observable<DefectJsCount> nowMonthsolvedByLevel;
        Observable<DefectJsCount> levelSovledNowYear;
        // Station -1 uses the company-wide queries; any other id adds the station to each query.
        if (PATTERN_ONE * -1 == stationId) {
            nowMonthByLevel = mDefectRepository
                    .defectLevelCountByStatus(PATTERN_RATIO, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company);
            nowMonthsolvedByLevel = mDefectRepository
                    .defectLevelCountByStatus(PATTERN_ONE, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company);
            nowYearDiscoverByLevel = mDefectRepository
                    .defectLevelCountByStatus(PATTERN_RATIO, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company);
            levelSovledNowYear = mDefectRepository
                    .defectLevelCountByStatus(PATTERN_ONE, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company);
            allDiscoverByLevel = mDefectRepository
                    .defectLevelCountByStatus(PATTERN_RATIO, 0L, mDefectChartBean.customRecyleEnd, mDefectChartBean.company);
            levelAllSovledByStatus = mDefectRepository
                    .defectLevelCountByStatus(PATTERN_ONE, 0L, mDefectChartBean.customRecyleEnd, mDefectChartBean.company);
        } else {
            nowMonthByLevel = mDefectRepository
                    .defectLevelCountStationByStatus(PATTERN_RATIO, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company, stationId);
            nowMonthsolvedByLevel = mDefectRepository
                    .defectLevelCountStationByStatus(PATTERN_ONE, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company, stationId);
            nowYearDiscoverByLevel = mDefectRepository
                    .defectLevelCountStationByStatus(PATTERN_RATIO, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company, stationId);
            levelSovledNowYear = mDefectRepository
                    .defectLevelCountStationByStatus(PATTERN_ONE, mDefectChartBean.customRecyleStart
                            , mDefectChartBean.customRecyleEnd, mDefectChartBean.company, stationId);
            allDiscoverByLevel = mDefectRepository
                    .defectLevelCountStationByStatus(PATTERN_RATIO, 0L, mDefectChartBean.customRecyleEnd, mDefectChartBean.company, stationId);
            levelAllSovledByStatus = mDefectRepository
                    .defectLevelCountStationByStatus(PATTERN_ONE, 0L, mDefectChartBean.customRecyleEnd, mDefectChartBean.company, stationId);
        }
        // The Func6 parameters follow zip's argument order, where levelSovledNowYear comes last,
        // not the declaration order. Reordering one side would mix up the fields.
        Observable.zip(nowMonthByLevel,
                nowMonthsolvedByLevel, nowYearDiscoverByLevel, allDiscoverByLevel, levelAllSovledByStatus, levelSovledNowYear
                , new Func6<DefectJsCount, DefectJsCount, DefectJsCount, DefectJsCount, DefectJsCount, DefectJsCount, Object>() {
                    @Override
                    public Object call(DefectJsCount nowMonthByLevel, DefectJsCount nowMonthsolvedByLevel
                            , DefectJsCount nowYearDiscoverByLevel, DefectJsCount allDiscoverByLevel
                            , DefectJsCount levelAllSovledByStatus, DefectJsCount levelSovledNowYear) {
                        mDefectChartBean.nowMonthByLevel = nowMonthByLevel;
                        mDefectChartBean.nowMonthsolvedByLevel = nowMonthsolvedByLevel;
                        mDefectChartBean.nowYearDiscoverByLevel = nowYearDiscoverByLevel;
                        mDefectChartBean.allDiscoverByLevel = allDiscoverByLevel;
                        mDefectChartBean.levelAllSovledByStatus = levelAllSovledByStatus;
                        mDefectChartBean.levelSovledNowYear = levelSovledNowYear;
                        // The grid is rebuilt on the io thread right after the new counts are
                        // stored, before the view reads it.
                        getRecyleViewData();
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setRecyleView(mDefectChartBean);
                        getView().showContent();
                    }
                });

    }

    //加载饼图
    public void loadPieEqData(long stationId, boolean fromButton) {
        // Equipment pie for pieEqDateStart..pieEqDateEnd. Station -1 selects the company query.
        // The bounds are logged like the source pie's.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (fromButton)
            getView().showPieEqLoading();
        Calendar timePie = Calendar.getInstance();
        timePie.setTimeInMillis(mDefectChartBean.pieEqDateStart * 1000L);
        mLogger.error("开始" + timePie.get(Calendar.YEAR) + "==" + (timePie.get(Calendar.MONTH) + 1));
        timePie.setTimeInMillis(mDefectChartBean.pieEqDateEnd * 1000L);
        mLogger.error("结束" + timePie.get(Calendar.YEAR) + "==" + (timePie.get(Calendar.MONTH) + 1));
        Observable<List<DefectJsCount>> o8;
        if (PATTERN_ONE * -1 == stationId) {
            o8 = mDefectRepository.defectCountByEquipment(mDefectChartBean.company, mDefectChartBean.pieEqDateStart, mDefectChartBean.pieEqDateEnd);
        } else {
            o8 = mDefectRepository.defectCountOfStationByEquipment(mDefectChartBean.company, stationId, mDefectChartBean.pieEqDateStart, mDefectChartBean.pieEqDateEnd);
        }
        o8.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<DefectJsCount>>(mLogger) {
            @Override
            public void onNext(List<DefectJsCount> defectJsCount) {
                if(getView() == null || !isViewAttached()) {
                    return;
                }
                // Replaces the equipment data that loadData stored, so later full views show this
                // selection.
                mDefectChartBean.equipPieData = defectJsCount;
                getView().setPieEquipData(mDefectChartBean.equipPieData);
                getView().showContent();
            }
        });
    }

    /**
     * Returns null while no company has been loaded (company below 1). Otherwise it builds the
     * same "company#user" key that the history methods write, for example "12#7".
     */
    public String getHisKey() {
        return mDefectChartBean.company < 1 ? null : mDefectChartBean.company + "#" + mUserId;
    }

    /**
     * Runs on io. It reads the stored JSON list under "company#user", puts the station at the
     * front unless the list already contains an equal one, and writes the list back. The company
     * id is fetched again rather than read from the bean.
     */
    public void saveSearchHistory(final Context context, final Station station) {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        Gson jsonConvertor = new Gson();
                        String key = aLong + "#" + mUserId;
                        String hisStationsJSON = SharePreferenceUtil.getHisStationsString(context, String.valueOf(key));
                        List<Station> hisStationsList = jsonConvertor.fromJson(hisStationsJSON,
                                new TypeToken<List<Station>>() {
                                }.getType());
                        // contains uses Station.equals, so repeated saves of an equal station keep
                        // a single entry at its old position.
                        if (!hisStationsList.contains(station)) {
                            hisStationsList.add(0, station);
                        }
                        SharePreferenceUtil.saveHisStationsString(context, String.valueOf(key), jsonConvertor.toJson(hisStationsList));
                    }
                });
    }

    public void deleteSearchHistory(final Context context) {
        // Clears the history for the current company and user by storing Gson's encoding of an
        // empty list, "[]", under the same key format.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        Gson jsonConvertor = new Gson();
                        String key = aLong + "#" + mUserId;
                        List<Station> hisStationsList = new ArrayList<>();
                        SharePreferenceUtil.saveHisStationsString(context, String.valueOf(key), jsonConvertor.toJson(hisStationsList));
                    }

                });
    }
}
