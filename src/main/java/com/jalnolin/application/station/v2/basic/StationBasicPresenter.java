/*
 * Drives a station's basic-information screen in the Mosby MVP pattern. It loads station details,
 * permissions, customer, voltage level, energy and load statistics, chart series, defect and event
 * counts and the station's smart node, and pushes each result to the attached view. start is the
 * entry point: it resolves the current company, fills the date keys through initDate, then fires
 * the independent loads. Each load runs its request on an RxJava io thread and delivers on the
 * Android main thread. Nearly every result is written into the injected StationBasicContainer,
 * which is the state shared between loads and is handed whole to the view, so readers such as
 * getPagerData and getData see whatever has been stored so far. Dates are packed integers:
 * yyyymmdd for days and yyyymm for months.
 */
package com.jalnolin.application.station.v2.basic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity;
import com.jalnolin.application.station.smartnode.SmartNodeStateActivity;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.demand.DemandRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealData;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Breaker;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DemandInfo;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.model.PowerPoint;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.VoltageLevelDef;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.renbetro.android.client.common.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * Presenter bound to StationBasicViewReplace. Result callbacks test getView() and isViewAttached()
 * before touching the view, because a request can finish after the view has been detached.
 */
public class StationBasicPresenter extends MvpBasePresenter<StationBasicViewReplace>
        implements MvpPresenter<StationBasicViewReplace> {
    /**
     * Passed to every SimpleSubscriber in this class, and also used directly for the map URL and
     * smart node messages.
     */
    public static final Logger mLogger = Logger.getLogger(StationBasicPresenter.class);

    private final StationsRepository mStationsRepository;
    private final PermissionsController mPermissionsController;
    private final DataDictRepository mDataDictRepository;
    private final HisDataRepository mHisDataRepository;
    private final Picasso mPicasso;
    private final UserCompanyManager mUserCompanyManager;
    private final StationBasicContainer mStationBasicContainer;
    private final QiniuService mQiniuService;
    private final RealDataRepository mRealDataRepository;
    private final DemandRepository mDemandRepository;
    private final DefectRepository mDefectRespository;
    private final EventsRepository mEventsRepository;
    private final PhyNodeRepository mPhyNodeRepository;
    private final long mUserId;
    private final MainContainer mMainContainer;
    /**
     * Station whose data is loaded. It starts from the injected value and is replaced by the main
     * container's station in start when the toolbar is shown, or by setStationid. A negative id is
     * read by showCustomersInfo as a station that has not been saved.
     */
    private long mStationId = 0;
    /**
     * Workspace passed to every history, real-data, node-update and event-count query. It follows
     * the same sources as mStationId.
     */
    private int mWorkspace = 0;
    /**
     * Zoom level for the static map image. It starts at 16 and zoomIn and zoomOut keep it within
     * 3..18.
     */
    private int mZoom = 16;
    /**
     * Station longitude in BD-09 coordinates. loadStationAndLine sets it and updateMapView uses it
     * as the map centre; it keeps its default until the station has loaded.
     */
    private double mLon;
    private double mLat;
    /**
     * Object type codes for history queries: BREAKER_TYPE goes with a breaker id and STATION_TYPE
     * with the station id.
     */
    private static final int BREAKER_TYPE = 2;
    private static final int STATION_TYPE = 1;
    /**
     * MEAS_DEMAND is queried per breaker for the demand chart and getDemandByBreaker.
     * MEAS_MAX_LOAD is queried per station for the load chart and for the yearly maxima in
     * loadANA.
     */
    private static final int MEAS_DEMAND = 81;  //需量
    private static final int MEAS_MAX_LOAD = 52;    //最大负载
    /**
     * This constant and the next two are the arguments to realDataObservable in subscribePhyNode:
     * object kind, comma-separated field list and key field.
     */
    private static final String PHYNODE = "phynode";    //智能节点标识
    private static final String PHYNODEFIELD = "id,TotalVirtualMemory,status";
    private static final String PHYNODE_KEY = "id";


    /**
     * Dagger constructor. The qualified stationId and workspace only set the starting values,
     * because start can replace both with the main container's station.
     */
    @Inject
    public StationBasicPresenter(@StationId long stationId, @Workspace int workspace, StationsRepository stationsRepository,
                                 DataDictRepository dataDictRepository, HisDataRepository hisDataRepository,
                                 UserCompanyManager userCompanyManager, PermissionsController permissionsController,
                                 Picasso picasso, StationBasicContainer stationBasicContainer,
                                 QiniuService qiniuService, RealDataRepository realDataRepository,
                                 DemandRepository demandRepository, DefectRepository defectRespository,
                                 EventsRepository eventsRepository, PhyNodeRepository phyNodeRepository,
                                 @UserId long userId, MainContainer mainContainer) {
        this.mUserId = userId;

        mStationId = stationId;
        mWorkspace = workspace;
        mStationsRepository = stationsRepository;
        mDataDictRepository = dataDictRepository;
        mPermissionsController = permissionsController;
        mHisDataRepository = hisDataRepository;
        mUserCompanyManager = userCompanyManager;
        mPicasso = picasso;
        mStationBasicContainer = stationBasicContainer;
        mQiniuService = qiniuService;
        mRealDataRepository = realDataRepository;
        mDemandRepository = demandRepository;
        this.mDefectRespository = defectRespository;
        this.mEventsRepository = eventsRepository;
        this.mPhyNodeRepository = phyNodeRepository;
        this.mMainContainer = mainContainer;
    }

    /**
     * showToolBar true makes the screen follow the main container's current station and registers
     * the view as its change listener. chooseMode and isAVE are passed unchanged to loadData to
     * choose the first chart.
     */
    public void start(final boolean showToolBar, final int chooseMode, final boolean isAVE) {
        if (getView() == null && !isViewAttached())
            return;
        // With the toolbar shown, the station and workspace come from the main container instead
        // of the injected values, so every load below queries that station.
        if (showToolBar) {
            mStationId = mMainContainer.getStation().id;
            mWorkspace = mMainContainer.getStation().workspace;
            mMainContainer.addOnMainStationChangeListener(getView());
            getView().setTitleText(mMainContainer.getStation());
        }
        // The company is resolved first because loadDefectNumber and the permission checks in
        // loadStationAndLine read mStationBasicContainer.company.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<?>>() {
                    @Override
                    public Observable<?> call(Long company) {
                        // A null company is stored as -1 before any load can read it.
                        mStationBasicContainer.company = company == null ? -1 : company;
                        // initDate must run before onNext starts the loads, since every load reads
                        // the date keys it fills; starting a load first would query with unset
                        // dates.
                        initDate();
                        // The empty string only carries the flow on to onNext on the main thread;
                        // its value is not read.
                        return Observable.just("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        // The six loads run in parallel and report to the view on their own, so
                        // the order in which the screen fills in is not fixed.
                        loadDefectNumber();
                        loadACCAndANA();
                        loadStationAndLine();
                        loadData(chooseMode, isAVE);
                        getAllNodes();
                        getUnSovleEventSum();
                    }
                });
    }

    /**
     * Counts this station's defects up to the current time in seconds for the stored company. The
     * two leading zero arguments are passed as they are.
     */
    private void loadDefectNumber() {
        mDefectRespository.defectLevelCountStationByStatus(0, 0,
                Calendar.getInstance().getTimeInMillis() / 1000,
                mStationBasicContainer.company, mStationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DefectJsCount>(mLogger) {
                    @Override
                    public void onNext(DefectJsCount defectJsCount) {
                        if (getView() == null || !isViewAttached())
                            return;
                        // The badge shows the sum of the three level counts; for example 2 common,
                        // 1 danger and 0 serious show 3.
                        getView().setDefectNumber(defectJsCount.levelcommon + defectJsCount.leveldanger +
                                defectJsCount.levelserious);
                    }

                    // A failure is handed to SimpleSubscriber and the view keeps its previous
                    // defect number.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached())
                            return;
                    }
                });
    }

    /**
     * 在获取到站点的详情之后,判断 login_user(userId)对于改站点是否有修改权限
     */
    private void loadStationAndLine() {
        // Three requests are zipped: station details, a constant Long, and this month's power
        // points. zip emits only once each source has produced an item.
        Observable<Station> stationObservable = mStationsRepository.stationInfo(mStationId);
        Observable<Long> companyObservable = Observable.just(1l);
        // The month key is year*100+month; month 3 of year Y gives Y*100+3. Calendar.MONTH is
        // zero-based, hence the +1.
        Observable<List<PowerPoint>> listPowerPoint = mDemandRepository.listPowerPoint(mStationId,
                Calendar.getInstance().get(Calendar.YEAR) * 100 + (Calendar.getInstance().get(Calendar.MONTH) + 1));
        //站点信息
        Observable.zip(stationObservable, companyObservable, listPowerPoint,
                new Func3<Station, Long, List<PowerPoint>, Station>() {
                    @Override
                    public Station call(Station stations, Long company, List<PowerPoint> powerPoints) {

                        // The station is stored here, before the permission step, so getStation
                        // and toSmartNodeStateActivity can read it once this zip has run.
                        mStationBasicContainer.station = stations;
                        // Converts the station's WGS-84 coordinates to BD-09 for the Baidu static
                        // map. The latitude is passed first and the longitude second.
                        LatLng position = CoordTransform.wgs84tobd09(stations.latitude, stations.logitude);
                        mLon = position.longitude;
                        mLat = position.latitude;
                        // breakList is rebuilt on every load by flattening the breakers of each
                        // power point, and each breaker gets its point's circuit_name as pname. A
                        // null list or null point adds nothing, and an empty breakList makes
                        // getObserverList skip the demand queries.
                        mStationBasicContainer.breakList = new ArrayList<Breaker>();
                        if (powerPoints != null) {
                            for (PowerPoint point : powerPoints) {
                                if (point != null) {
                                    for (Breaker breaker : point.breaker) {
                                        breaker.pname = point.circuit_name;
                                        mStationBasicContainer.breakList.add(breaker);
                                    }
                                }
                            }
                        }
                        return stations;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Station, Observable<StationBasicContainer>>() {
                    // Area and company names are fetched as separate subscriptions that update the
                    // view on their own, outside the zip below, so their failures do not stop it.
                    @Override
                    public Observable<StationBasicContainer> call(Station station) {
                        //获取 站点所属区域的名称
                        getStationArea(station);
                        //获取 站点所属的企业名称
                        getStationCompany(station);
                        //判断用户能够修改当前站点
                        Observable<Boolean> permissionsObservable = mPermissionsController.canModifyStation(mStationBasicContainer.company);
                        // Both permission checks use the company resolved in start, not the
                        // station's own company field.
                        Observable<Boolean> updataNodeObservable = mPermissionsController.canUpdateNodeData(mStationBasicContainer.company);
                        //获取客户信息
                        Observable<Customer> customerObservable = mStationsRepository.customerInfoByStation(mStationId);
                        //获取登陆用户对于当前站点 是否有修改能耗电价的权限
                        Observable<Boolean> canEditDemandObservable = mPermissionsController.canEditDemandStation(mStationBasicContainer.company);
                        //获取当前电站的信息 同时访问权限
                        return Observable.zip(
                                permissionsObservable, updataNodeObservable,
                                customerObservable, getStationVoltCode(station),
                                canEditDemandObservable,
                                new Func5<Boolean, Boolean, Customer, String, Boolean, StationBasicContainer>() {
                                    @Override
                                    public StationBasicContainer call(Boolean canModifyStation, Boolean canUpdataNode,
                                                             Customer customer, String voltageLevel, Boolean canEditDemand) {
                                        // Null results become false so the view never receives a
                                        // null flag, and a missing voltage label is replaced by a
                                        // fixed placeholder.
                                        mStationBasicContainer.canModifyStation = canModifyStation == null ? false : canModifyStation;
                                        mStationBasicContainer.canUpdataNodeData = canUpdataNode == null ? false : canUpdataNode;
                                        mStationBasicContainer.customer = customer;
                                        mStationBasicContainer.voltageLevel = (voltageLevel == null ? "未知" : voltageLevel) ;
                                        mStationBasicContainer.canEditDemand = canEditDemand != null ? canEditDemand : false;
                                        return mStationBasicContainer;
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                .map(new Func1<StationBasicContainer, StationBasicContainer>() {
                                    // Identity map: the container passes through unchanged.
                                    @Override
                                    public StationBasicContainer call(StationBasicContainer StationBasicContainer) {
                                        return StationBasicContainer;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationBasicContainer>(mLogger) {
                    @Override
                    public void onNext(StationBasicContainer StationBasicContainer) {
                        // The view receives the shared container itself. showContent and the map
                        // refresh happen only after the whole chain succeeds, because any error
                        // goes to onError instead.
                        if (getView() == null || !isViewAttached())
                            return;
                        getView().setStationInfo(StationBasicContainer);
                        getView().showContent();
                        // The map is drawn only after mLon and mLat were set in the zip above;
                        // zoomIn and zoomOut redraw it later.
                        updateMapView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Requests monthly energy from the first day of last year up to today, one item per month. It
     * splits the items into the current month, the previous month and the totals for the current
     * and the last year.
     */
    private void loadACC() {
        mHisDataRepository.getKWHByObj(STATION_TYPE, mStationId, mStationBasicContainer.lastYearStart, mStationBasicContainer.nowYearend,
                mWorkspace, "month").subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Func1<List<HisDataItem>, Boolean>() {
                    @Override
                    public Boolean call(List<HisDataItem> hisDataACC) {
                        Boolean b;
                        if (hisDataACC == null) {
                            b = false;
                        } else {
                            // Years come from yyyymmdd/10000 and months from yyyymmdd/100, which
                            // keeps the year. Y*10000+315 gives month key Y*100+3, so the same
                            // month in different years never matches.
                            int nowYear = mStationBasicContainer.nowYearStart / 10000;
                            int lastYear = mStationBasicContainer.lastYearStart / 10000;
                            int nowMonth = mStationBasicContainer.nowMonthStart / 100;
                            int lastMonth = mStationBasicContainer.lastMonthStart / 100;


                            mStationBasicContainer.nowYearACC = 0;
                            mStationBasicContainer.lastYearACC = 0;
                            for (HisDataItem item : hisDataACC) {
                                // Each item's ymd is packed the same way, so an item dated in
                                // month 3 of year Y matches nowMonth only in year Y.
                                int year = (int) item.ymd / 10000;
                                int month = (int) item.ymd / 100;
                                if (year == nowYear) {
                                    if (month == nowMonth) {
                                        mStationBasicContainer.nowMonthACC = item.getValue();
                                    } else if (month == lastMonth) {
                                        mStationBasicContainer.lastMonthACC = item.getValue();
                                    }
                                    // Year totals are accumulated with += onto the shared
                                    // container; both totals are reset to 0 before this loop, so
                                    // repeated loads do not sum on top of earlier totals.
                                    mStationBasicContainer.nowYearACC += item.getValue();
                                } else if (year == lastYear) {
                                    // In January the previous month is December of last year.
                                    // lastMonthIsLastYear lets that item, which lands in the
                                    // last-year branch, fill lastMonthACC.
                                    if (mStationBasicContainer.lastMonthIsLastYear && month == lastMonth) {
                                        mStationBasicContainer.lastMonthACC = item.getValue();
                                    }
                                    mStationBasicContainer.lastYearACC += item.getValue();
                                }
                            }

                            b = true;

                        }
                        // A null list returns false and the view is not redrawn. An empty list
                        // returns true and shows year totals of zero.
                        return b;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        // loadACC and loadANA both call setUseEnergy with the same container, so
                        // whichever finishes second draws both sets of values.
                        if (success && getView() != null && isViewAttached()) {
                            getView().setUseEnergy(mStationBasicContainer);
                        }
                    }
                });
    }

    /**
     * Requests the monthly maximum of MEAS_MAX_LOAD over the same span as loadACC. It stores whole
     * items, meaning the value together with its time, not just numbers.
     */
    private void loadANA() {
        mHisDataRepository
                .getANAOfObjMonth(STATION_TYPE, mStationId, mStationBasicContainer.lastYearStart, mStationBasicContainer.nowYearend,
                        mWorkspace, MEAS_MAX_LOAD, "max").subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Func1<List<HisDataItem>, Boolean>() {
                    @Override
                    public Boolean call(List<HisDataItem> hisDataANA) {
                        Boolean b;
                        if (hisDataANA == null) {
                            b = false;
                        } else {
                            int nowYear = mStationBasicContainer.nowYearStart / 10000;
                            int lastYear = mStationBasicContainer.lastYearStart / 10000;
                            int nowMonth = mStationBasicContainer.nowMonthStart / 100;
                            int lastMonth = mStationBasicContainer.lastMonthStart / 100;
                            // The running maxima start at 0, so an item replaces the stored year
                            // maximum only if its value is above 0 and above the best so far.
                            // Values 5, 9, 7 store the item with 9; if no value is above 0, the
                            // container keeps the item it already held.
                            float nowYearANA = 0;
                            float lastYearANA = 0;

                            for (HisDataItem item : hisDataANA) {
                                int year = (int) item.ymd / 10000;
                                int month = (int) item.ymd / 100;
                                if (year == nowYear) {
                                    if (month == nowMonth) {
                                        mStationBasicContainer.nowMonthANA = item;
                                    } else if (month == lastMonth) {
                                        mStationBasicContainer.lastMonthANA = item;
                                    }
                                    if (nowYearANA < item.getValue()) {
                                        nowYearANA = item.getValue();
                                        mStationBasicContainer.nowYearANA = item;
                                    }
                                } else if (year == lastYear) {
                                    // Same January rule as loadACC: last year's December item
                                    // fills lastMonthANA.
                                    if (mStationBasicContainer.lastMonthIsLastYear && month == lastMonth) {
                                        mStationBasicContainer.lastMonthANA = item;
                                    }
                                    if (lastYearANA < item.getValue()) {
                                        lastYearANA = item.getValue();
                                        mStationBasicContainer.lastYearANA = item;
                                    }
                                }
                            }

                            b = true;

                        }
                        return b;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        if (success && getView() != null && isViewAttached()) {
                            getView().setUseEnergy(mStationBasicContainer);
                        }
                    }
                });
    }

    //获取月最大负载和月度电量
    private void loadACCAndANA() {
        // Both requests start at once and do not depend on each other.
        loadACC();
        loadANA();
    }

    /**
     * chooseMode 0 shows daily energy for this month and the previous one, 1 shows station load
     * for today and yesterday, and 2 shows breaker demand for today and yesterday. isAVE picks
     * average or maximum for modes 1 and 2. Series go into chartMap under mode-specific keys, then
     * the view redraws.
     */
    public void loadData(final int chooseMode, final boolean isAVE) {
        if (getView() == null || !isViewAttached())
            return;
        // Shows the chart's loading state before the requests are made.
        getView().showCombineLoading(0);
        List<Observable<List<HisDataItem>>> observerList = getObserverList(chooseMode, isAVE);
        // zip pairs the current-period list with the previous-period list. getObserverList always
        // returns two entries, putting an empty-list observable wherever a query was skipped.
        Observable.zip(observerList.get(0), observerList.get(1),
                new Func2<List<HisDataItem>, List<HisDataItem>, Object>() {
                    @Override
                    public Object call(List<HisDataItem> nowMonthItems, List<HisDataItem> lastMonthItems) {
                        List<HisDataItem> listEmpty = new ArrayList<HisDataItem>();
                        String s1 = null;
                        String s2 = null;
                        // The keys match the ones getPagerData checks. Demand keys append the
                        // breaker id, so each breaker caches its own pair; with no breaker the
                        // bare demand keys are used and only hold empty lists.
                        switch (chooseMode) {
                            case 0:
                                s1 = StationBasicContainer.ELECTRIC_QUANTITY_NOW_MONTH;
                                s2 = StationBasicContainer.ELECTRIC_QUANTITY_LAST_MONTH;
                                break;
                            case 1:
                                if (isAVE) {
                                    s1 = StationBasicContainer.LOAD_NOW_DAY_AVE;
                                    s2 = StationBasicContainer.LOAD_LAST_DAY_AVE;
                                } else {
                                    s1 = StationBasicContainer.LOAD_NOW_DAY_MAX;
                                    s2 = StationBasicContainer.LOAD_LAST_DAY_MAX;
                                }
                                break;
                            case 2:
                                if (mStationBasicContainer.breaker == null) {
                                    s1 = StationBasicContainer.DEMAND_NOW_DAY_AVE;
                                    s2 = StationBasicContainer.DEMAND_LAST_DAY_AVE;
                                } else if (isAVE) {
                                    s1 = StationBasicContainer.DEMAND_NOW_DAY_AVE + mStationBasicContainer.breaker.id;
                                    s2 = StationBasicContainer.DEMAND_LAST_DAY_AVE + mStationBasicContainer.breaker.id;
                                } else {
                                    s1 = StationBasicContainer.DEMAND_NOW_DAY_MAX + mStationBasicContainer.breaker.id;
                                    s2 = StationBasicContainer.DEMAND_LAST_DAY_MAX + mStationBasicContainer.breaker.id;
                                }
                                break;
                        }

                        // Null lists become one shared empty list, so the code below can call
                        // isEmpty and size.
                        mStationBasicContainer.chartMap.put(s1, nowMonthItems == null ? listEmpty : nowMonthItems);
                        mStationBasicContainer.chartMap.put(s2, lastMonthItems == null ? listEmpty : lastMonthItems);

                        LongSparseArray<HisDataItem> nowMap = new LongSparseArray<HisDataItem>();
                        LongSparseArray<HisDataItem> lastMap = new LongSparseArray<HisDataItem>();
                        List<HisDataItem> now = new ArrayList<>();
                        List<HisDataItem> last = new ArrayList<>();
                        long l = 10000 * Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 100 * Calendar.getInstance().get(Calendar.MINUTE);
                        // Only mode 0 is reshaped. Load and demand series are kept in the form the
                        // repository returned.
                        switch (chooseMode) {
                            case 1:
                            case 2:
                                break;
                            case 0:
                                // Both months need data; otherwise the raw lists stored above stay
                                // as they are.
                                if (!mStationBasicContainer.chartMap.get(s1).isEmpty() && !mStationBasicContainer.chartMap.get(s2).isEmpty()) {
                                    int i = 0;
                                    for (; i < mStationBasicContainer.chartMap.get(s1).size(); i++) {
                                        nowMap.put(mStationBasicContainer.chartMap.get(s1).get(i).ymd,
                                                mStationBasicContainer.chartMap.get(s1).get(i));
                                    }
                                    for (i = 0; i < mStationBasicContainer.chartMap.get(s2).size(); i++) {
                                        lastMap.put(mStationBasicContainer.chartMap.get(s2).get(i).ymd,
                                                mStationBasicContainer.chartMap.get(s2).get(i));
                                    }
                                    // The day of the month is ymd - ymd/100*100, which is ymd mod
                                    // 100. The range ends come from the first and last elements,
                                    // so the items are taken to be in date order.
                                    long startWeekNow = mStationBasicContainer.chartMap.get(s1).get(0).ymd -
                                            mStationBasicContainer.chartMap.get(s1).get(0).ymd / 100 * 100;
                                    long endWeekNow = mStationBasicContainer.chartMap.get(s1).get(mStationBasicContainer.chartMap.get(s1).size() - 1).ymd -
                                            mStationBasicContainer.chartMap.get(s1).get(mStationBasicContainer.chartMap.get(s1).size() - 1).ymd / 100 * 100;
                                    long startWeekLast = mStationBasicContainer.chartMap.get(s2).get(0).ymd -
                                            mStationBasicContainer.chartMap.get(s2).get(0).ymd / 100 * 100;
                                    long endWeekLast = mStationBasicContainer.chartMap.get(s2).get(mStationBasicContainer.chartMap.get(s2).size() - 1).ymd -
                                            mStationBasicContainer.chartMap.get(s2).get(mStationBasicContainer.chartMap.get(s2).size() - 1).ymd / 100 * 100;
                                    // The range covers both months: the earlier first day and the
                                    // later last day. This month with days 1..10 and last month
                                    // with days 1..31 give sday 1 and eday 31.
                                    startWeekNow = startWeekNow <= startWeekLast ? startWeekNow : startWeekLast;
                                    int sday = (int) startWeekNow;
                                    endWeekNow = endWeekNow <= endWeekLast ? endWeekLast : endWeekNow;
                                    int eday = (int) endWeekNow;
                                    // Each day in the range takes the real item if there is one,
                                    // or else a placeholder with that day's ymd and hms 0. Both
                                    // lists end up the same length and index i is the same day of
                                    // the month in each; in the example this month gets 10 real
                                    // items and 21 placeholders.
                                    for (i = sday; i <= eday; i++) {
                                        HisDataItem infotoday = new HisDataItem();
                                        infotoday.hms = 0L;
                                        // nowMonthStart/100*100 turns day 01 into the month base,
                                        // and adding i sets the day. The previous month is built
                                        // the same way from lastMonthStart.
                                        infotoday.ymd = mStationBasicContainer.nowMonthStart / 100 * 100 + i;

                                        HisDataItem infoyestoday = new HisDataItem();
                                        infoyestoday.hms = 0l;
                                        infoyestoday.ymd = mStationBasicContainer.lastMonthStart / 100 * 100 + i;
                                        now.add(nowMap.get(infotoday.ymd, infotoday));
                                        last.add(lastMap.get(infoyestoday.ymd, infoyestoday));
                                    }
                                    // The aligned lists replace the raw ones under the same keys.
                                    mStationBasicContainer.chartMap.put(s1, now);
                                    mStationBasicContainer.chartMap.put(s2, last);
                                }
                                break;
                        }
                        // The returned value is not read; only the writes to chartMap matter.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())   //获取数据 的线程
                .observeOn(AndroidSchedulers.mainThread())   // 处理数据的线程
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null || !isViewAttached())
                            return;
                        // The view reads the chart series from chartMap in the container.
                        getView().setChartData(mStationBasicContainer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached())
                            return;
                    }
                });
    }

    /**
     * Builds the current-period and previous-period queries for the mode and always returns a list
     * of exactly two entries, in that order.
     */
    private List<Observable<List<HisDataItem>>> getObserverList(int chooseMode, boolean isAVE) {
        List<Observable<List<HisDataItem>>> oberList = new ArrayList<>();
        Observable<List<HisDataItem>> observable = null;
        Observable<List<HisDataItem>> observable1 = null;
        switch (chooseMode) {
            case 0:
                // Both use day granularity: this month runs from day 1 to today and the previous
                // month is taken in full.
                observable = mHisDataRepository.getKWHByObj(STATION_TYPE, mStationId,
                        mStationBasicContainer.nowMonthStart, mStationBasicContainer.nowMonthEnd,
                        mWorkspace, "day");
                observable1 = mHisDataRepository.getKWHByObj(STATION_TYPE, mStationId,
                        mStationBasicContainer.lastMonthStart, mStationBasicContainer.lastMonthEnd,
                        mWorkspace, "day");
                break;
            case 1:
                if (isAVE) {
                    // Load queries cover today and yesterday as one-day ranges. The aggregation is
                    // avg or max according to isAVE.
                    observable = mHisDataRepository.getANAValueObj(STATION_TYPE, mStationId,
                            mStationBasicContainer.today, mStationBasicContainer.today,
                            mWorkspace, MEAS_MAX_LOAD, "avg", 900);
                    observable1 = mHisDataRepository.getANAValueObj(STATION_TYPE, mStationId,
                            mStationBasicContainer.yestoday, mStationBasicContainer.yestoday,
                            mWorkspace, MEAS_MAX_LOAD, "avg", 900);
                } else {
                    observable = mHisDataRepository.getANAValueObj(STATION_TYPE, mStationId,
                            mStationBasicContainer.today, mStationBasicContainer.today,
                            mWorkspace, MEAS_MAX_LOAD, "max", 900);
                    observable1 = mHisDataRepository.getANAValueObj(STATION_TYPE, mStationId,
                            mStationBasicContainer.yestoday, mStationBasicContainer.yestoday,
                            mWorkspace, MEAS_MAX_LOAD, "max", 900);
                }
                break;
            case 2:
                // Demand needs a selected breaker. An empty breakList, a null breaker or an id of
                // -1 leaves both queries null, so both become empty lists.
                if (mStationBasicContainer.breakList == null
                        || mStationBasicContainer.breakList.isEmpty()
                        || mStationBasicContainer.breaker == null
                        || -1L == mStationBasicContainer.breaker.id) {
                    break;
                }
                if (isAVE) {
                    observable = mHisDataRepository.getANAValueObj(BREAKER_TYPE, mStationBasicContainer.breaker.id,
                            mStationBasicContainer.today, mStationBasicContainer.today,
                            mWorkspace, MEAS_DEMAND, "avg", 900);
                    observable1 = mHisDataRepository.getANAValueObj(BREAKER_TYPE, mStationBasicContainer.breaker.id,
                            mStationBasicContainer.yestoday, mStationBasicContainer.yestoday,
                            mWorkspace, MEAS_DEMAND, "avg", 900);
                } else {
                    observable = mHisDataRepository.getANAValueObj(BREAKER_TYPE, mStationBasicContainer.breaker.id,
                            mStationBasicContainer.today, mStationBasicContainer.today,
                            mWorkspace, MEAS_DEMAND, "max", 900);
                    observable1 = mHisDataRepository.getANAValueObj(BREAKER_TYPE, mStationBasicContainer.breaker.id,
                            mStationBasicContainer.yestoday, mStationBasicContainer.yestoday,
                            mWorkspace, MEAS_DEMAND, "max", 900);
                }
                break;
        }
        // Both fallbacks share this single empty list instance.
        List<HisDataItem> hisDataItems = new ArrayList<HisDataItem>();
        if (observable != null) {
            oberList.add(observable);
        } else {
            oberList.add(Observable.just(hisDataItems));
        }
        if (observable1 != null) {
            oberList.add(observable1);
        } else {
            oberList.add(Observable.just(hisDataItems));
        }
        return oberList;
    }

    /**
     * Looks up the station's volt_code in the voltage-level dictionary on a new thread. A missing
     * code makes SparseArray.get return null, which loadStationAndLine replaces with a
     * placeholder.
     */
    public Observable<String> getStationVoltCode(final Station stations) {
        return mDataDictRepository.dict(VoltageLevelDef.class)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<SparseArray<String>, String>() {
                    @Override
                    public String call(SparseArray<String> stringSparseArray) {
                        return stringSparseArray.get(stations.volt_code);
                    }
                });
    }

    /**
     * Fills every date key as yyyymmdd. For day 15 of month 3 of year Y: today is Y*10000+315,
     * nowMonthStart Y*10000+301, nowYearStart Y*10000+101, lastYearStart (Y-1)*10000+101 and
     * lastYearEnd (Y-1)*10000+1231.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        long timeInMillis = calendar.getTimeInMillis();

        // Marks January, when the previous month belongs to last year; loadACC and loadANA read
        // this flag.
        mStationBasicContainer.lastMonthIsLastYear = (1 == nowMonth);
        mStationBasicContainer.nowMonthStart = nowYear * 10000 + nowMonth * 100 + 1;

        mStationBasicContainer.today = nowYear * 10000 + nowMonth * 100 + nowDay;

        // The current month and the current year both end at today, so their queries stop at the
        // present day.
        mStationBasicContainer.nowYearend = mStationBasicContainer.nowMonthEnd = nowYear * 10000 + nowMonth * 100 + nowDay;

        mStationBasicContainer.nowYearStart = nowYear * 10000 + 100 + 1;

        mStationBasicContainer.lastYearStart = (nowYear - 1) * 10000 + 100 + 1;
        mStationBasicContainer.lastYearEnd = (nowYear - 1) * 10000 + 12 * 100 + 31;

        // Stepping back nowDay whole days lands on the last day of the previous month whatever its
        // length; in January that is the final day of last year. This gives the previous month's
        // year and month.
        long time = timeInMillis - 86400000L * nowDay;
        calendar.setTimeInMillis(time);
        int lastMonthYear = calendar.get(Calendar.YEAR);
        int lastMonthMonth = calendar.get(Calendar.MONTH) + 1;
        mStationBasicContainer.lastMonthStart = lastMonthYear * 10000 + lastMonthMonth * 100 + 1;
        // The previous month ends on the day count DateUtil.getMonthDays returns for that year and
        // month; for a 30-day month the value ends in 30.
        mStationBasicContainer.lastMonthEnd = lastMonthYear * 10000 + lastMonthMonth * 100 +
                DateUtil.getMonthDays(lastMonthYear, lastMonthMonth);

        // Yesterday is now minus 24 hours, read back through Calendar so month and year changes
        // are handled.
        calendar.setTimeInMillis(timeInMillis - 86400000);
        mStationBasicContainer.yestoday = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the view the injected Qiniu service.
     */
    public QiniuService getQiNiuServer() {
        return mQiniuService;
    }

    /**
     * Raises the zoom by one, up to 18, and redraws the map.
     */
    void zoomIn() {
        mZoom++;
        mZoom = Math.min(mZoom, 18);
        updateMapView();
    }

    /**
     * Lowers the zoom by one, down to 3, and redraws the map.
     */
    void zoomOut() {
        mZoom--;
        mZoom = Math.max(mZoom, 3);
        updateMapView();
    }

    /**
     * Builds a Baidu static map URL sized to the ImageView and loads it through Picasso.
     */
    private void updateMapView() {
        if (getView() == null || !isViewAttached())
            return;
        final ImageView imageView = getView().getMapView();
        // Posting to the ImageView runs the code after layout, so getWidth and getHeight return
        // measured sizes.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                // Caps the width at 1024 and scales the height to keep the aspect ratio: 1440x720
                // becomes 1024x512. Integer division drops any fraction.
                if (width > 1024) {
                    height = 1024 * height / width;
                    width = 1024;
                }

                // Locale.US keeps a dot as the decimal separator whatever the device locale. The
                // centre is written as longitude, then latitude.
                String url = String.format(Locale.US, "http://api.map.baidu.com/staticimage?center=%f," +
                        "%f&zoom=%d&scale=1&width=%d&height=%d", mLon, mLat, mZoom, width, height);
                mLogger.debug(url);
                // Picasso downloads the image off the main thread and sets it into the view when
                // it arrives.
                mPicasso.load(url).into(imageView);
            }

        });
    }

    /**
     * Returns the current station id, which start or setStationid may have replaced.
     */
    public long getStationId() {
        return mStationId;
    }

    /**
     * Null until loadStationAndLine has stored the station.
     */
    public Station getStation() {
        return mStationBasicContainer.station;
    }

    /**
     * A negative station id shows a short toast and opens nothing. Otherwise CustomerInfosActivity
     * gets the station id and the customer string.
     */
    public void showCustomersInfo(Context context, String customer) {
        if (mStationId < 0) {
            Toast.makeText(context, "请先保存电站", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, CustomerInfosActivity.class);
        intent.putExtra("station_id", mStationId);
        intent.putExtra("customer", customer);
        context.startActivity(intent);
    }

    /**
     * Returns true when both series for the mode are already in chartMap, so the caller can show
     * them without reloading. Mode 2 with no breaker and any unknown mode return false; empty
     * lists still count as present.
     */
    public boolean getPagerData(int chooseMode, boolean isAve) {
        boolean dataMatched = true;
        switch (chooseMode) {
            case 0:
                dataMatched = !(mStationBasicContainer.chartMap.get(StationBasicContainer.ELECTRIC_QUANTITY_NOW_MONTH) == null
                        || mStationBasicContainer.chartMap.get(StationBasicContainer.ELECTRIC_QUANTITY_LAST_MONTH) == null);
                break;
            case 1:
                if (isAve) {
                    dataMatched = !(mStationBasicContainer.chartMap.get(StationBasicContainer.LOAD_LAST_DAY_AVE) == null
                            || mStationBasicContainer.chartMap.get(StationBasicContainer.LOAD_NOW_DAY_AVE) == null);
                } else {
                    dataMatched = !(mStationBasicContainer.chartMap.get(StationBasicContainer.LOAD_LAST_DAY_MAX) == null
                            || mStationBasicContainer.chartMap.get(StationBasicContainer.LOAD_NOW_DAY_MAX) == null);
                }
                break;
            case 2:
                if (mStationBasicContainer.breaker == null) {
                    dataMatched = false;
                    break;
                }
                if (isAve) {
                    dataMatched = !(mStationBasicContainer.chartMap.get(StationBasicContainer.DEMAND_LAST_DAY_AVE + mStationBasicContainer.breaker.id) == null
                            || mStationBasicContainer.chartMap.get(StationBasicContainer.DEMAND_NOW_DAY_AVE + mStationBasicContainer.breaker.id) == null);
                } else {
                    dataMatched = !(mStationBasicContainer.chartMap.get(StationBasicContainer.DEMAND_LAST_DAY_MAX + mStationBasicContainer.breaker.id) == null
                            || mStationBasicContainer.chartMap.get(StationBasicContainer.DEMAND_NOW_DAY_MAX + mStationBasicContainer.breaker.id) == null);
                }
                break;
            default:
                dataMatched = false;
                break;
        }
        return dataMatched;
    }

    /**
     * Returns the shared container itself, so the caller sees later writes from the loads.
     */
    public StationBasicContainer getData() {
        return mStationBasicContainer;
    }

    /**
     * Asks the real-data repository to update node data for this workspace and station. Nothing
     * runs until the caller subscribes.
     */
    public Observable<Boolean> updataNodeData() {
        return mRealDataRepository.updataNodeDB(mWorkspace, mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * s is trimmed and parsed as an int; input that is not a number throws NumberFormatException
     * right away, before any observable is returned. The value is filed under id as objid for the
     * current yyyymm month.
     */
    public Observable<Boolean> updateDeclareValue(String s, long id) {
        DemandInfo demandInfo = new DemandInfo();
        demandInfo.objid = id;
        demandInfo.station = mStationId;
        demandInfo.ymd = Calendar.getInstance().get(Calendar.YEAR) * 100 + (Calendar.getInstance().get(Calendar.MONTH) + 1) ;
        demandInfo.value = Integer.parseInt(s.trim());
        return mDemandRepository.updateDeclareValue(demandInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                });
    }

    /**
     * Monthly maximum demand for the given breaker from the start of this month to today. It needs
     * initDate to have run, since it reads those keys.
     */
    public Observable<List<HisDataItem>> getDemandByBreaker(long id) {
        return mHisDataRepository.getANAOfObjMonth(BREAKER_TYPE, id, mStationBasicContainer.nowMonthStart,
                mStationBasicContainer.nowMonthEnd, mWorkspace, MEAS_DEMAND, "max")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<HisDataItem>, List<HisDataItem>>() {
                    @Override
                    public List<HisDataItem> call(List<HisDataItem> hisDataItems) {
                        return hisDataItems;
                    }
                });
    }

    /**
     * Sends the station id under both dev_id and station_id, together with maintain_type.
     */
    public void toActivity(FragmentActivity context, Class activity, int type) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("dev_id", mStationId);
        intent.putExtra("maintain_type", type);
        intent.putExtra("station_id", mStationId);
        context.startActivity(intent);
    }

    /**
     * Counts unresolved events in three steps: get the event groups, collect their event types,
     * then ask for the count for this station and workspace.
     */
    public void getUnSovleEventSum() {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<EmEventGroup>>>() {
                    @Override
                    public Observable<List<EmEventGroup>> call(Long company) {
                        // A non-empty cached group list is reused, so groups are fetched only
                        // while the cache is missing or empty.
                        return mStationBasicContainer.eventTypes != null && !mStationBasicContainer.eventTypes.isEmpty()
                                ? Observable.just(mStationBasicContainer.eventTypes) :
                                mEventsRepository.getEventGroups(mUserId, company);
                    }
                })
                .flatMap(new Func1<List<EmEventGroup>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(List<EmEventGroup> emEventGroups) {
                        // A null group list gives null here instead of a count request.
                        if (emEventGroups == null)
                            return null;  //错误信息
                        // The cached list is refilled in place; when the cached list was passed
                        // through, it is kept as is.
                        if (emEventGroups != mStationBasicContainer.eventTypes) {
                            mStationBasicContainer.eventTypes.clear();
                            mStationBasicContainer.eventTypes.addAll(emEventGroups);
                        }
                        // listType is rebuilt on each call from the groups' event types, in order
                        // and with duplicates kept.
                        mStationBasicContainer.listType = new ArrayList<>();
                        for (int i = 0; i < emEventGroups.size(); i++) {
                            mStationBasicContainer.listType.add(emEventGroups.get(i).event_type);
                        }
                        // The count is limited to this presenter's single workspace.
                        ArrayList<Integer> workList = new ArrayList<>();
                        workList.add(mWorkspace);
                        return mEventsRepository.getUnFreeCount(mStationId, workList, mStationBasicContainer.listType);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer integer) {
                        // A null count is only logged and the view keeps its value.
                        if (integer == null) {
                            mLogger.error("未消除缺陷查询");
                        } else {
                            if (getView() == null || !isViewAttached()) {
                                return;
                            }
                            getView().setEventCount(integer);
                        }
                    }
                });
    }

    /**
     * Only the station's first node is used. A null or empty result clears the stored node, and
     * the view is told either way.
     */
    public void getAllNodes() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        mPhyNodeRepository.getAllNodes(mStationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PhyNode>>(mLogger) {
                    @Override
                    public void onNext(List<PhyNode> phyNode) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (phyNode == null || phyNode.isEmpty()) {
                            mStationBasicContainer.phyNode = null;
                        } else {
                            mStationBasicContainer.phyNode = phyNode.get(0);
                        }
                        getView().setPhyNode(mStationBasicContainer.phyNode);
                        // The real-time subscription starts only after the view has received the
                        // node; with no node it returns at once.
                        subscribePhyNode(mStationBasicContainer.phyNode);
                    }
                });
    }

    /**
     * Narrows the node id to int for the subscription. Emissions whose id matches the node are
     * forwarded to notifyPhyNode and all others are ignored.
     */
    public void subscribePhyNode(final PhyNode phyNode) {
        if (phyNode == null) {
            return;
        }
        int[] ids = new int[]{(int) phyNode.id};
        mRealDataRepository.realDataObservable(0, PHYNODE, PHYNODEFIELD,
                PHYNODE_KEY, mWorkspace, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<RealData>>(mLogger) {
                    @Override
                    public void onNext(List<RealData> realDatas) {
                        mLogger.error("智能节点订阅成功");
                        // A null or empty emission changes nothing.
                        if (realDatas == null || realDatas.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < realDatas.size(); i++) {
                            // The view is checked on each entry because real-time emissions can
                            // keep arriving after the view has gone.
                            if (phyNode.id == realDatas.get(i).id && getView() != null && isViewAttached()) {
                                getView().notifyPhyNode(realDatas.get(i));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Raises the real-data repository's cancel flag, the only teardown step in this presenter.
     */
    public void onDestroy() {
        mRealDataRepository.setCancledSubscribe(true);
    }

    /**
     * Needs the station to be loaded, since it reads getStation().name. The phynode extra is null
     * when the station has no node.
     */
    public void toSmartNodeStateActivity(FragmentActivity activity) {
        Intent intent = new Intent(activity, SmartNodeStateActivity.class);
        intent.putExtra("stationId", mStationId);
        intent.putExtra("workspace", mWorkspace);
        intent.putExtra("stationname", getStation().name);
        intent.putExtra("phynode", mStationBasicContainer.phyNode);
        activity.startActivity(intent);
    }

    /**
     * Returns the workspace that the loads currently use.
     */
    public int getWorkSpace() {
        return mWorkspace;
    }

    /**
     * Joins the names of the station's area with two spaces and trims the trailing ones, so names
     * A and B show as "A  B". A null or empty result leaves the area text unchanged.
     */
    public void getStationArea(final Station station){
        List<Integer> area = new ArrayList<>();
        area.add(station.area);
        mDataDictRepository.areaList(area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Area>>(mLogger) {
                    @Override
                    public void onNext(List<Area> areas) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (areas != null && areas.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (Area item : areas) {
                                sb.append(item.name).append("  ");
                            }
                            getView().setArea(sb.toString().trim());
                        }
                    }
                });
    }

    /**
     * Looks up the name for the station's own company id, unlike the permission checks, which use
     * the current company.
     */
    public void getStationCompany(Station station) {
        mUserCompanyManager.companyName(station.company)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger){
                    @Override
                    public void onNext(String company) {
                        if(getView() == null || !isViewAttached())
                            return;
                        getView().setCompanyName(company);
                    }
                });
    }

    /**
     * Only later loads use the new id; data already loaded stays in the container.
     */
    public void setStationid(long stationid) {
        mStationId = stationid;
    }

    /**
     * Only later queries use the new workspace.
     */
    public void setWorkSpace(int workSpace) {
        mWorkspace = workSpace;
    }
    
    /**
     * Returns the main container that start reads the current station from when the toolbar is
     * shown.
     */
    public MainContainer getContainer(){
    	return mMainContainer;
    }
    
}
