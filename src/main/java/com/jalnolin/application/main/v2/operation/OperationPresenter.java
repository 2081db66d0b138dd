/*
 * Presenter for the home operations page, bound to an OperationView through Mosby's attach and
 * detach calls. loadData hands the view a fixed array of screen classes, then asynchronously loads
 * the current company's name, cover image and banner list. The many permission methods all follow
 * one pattern: they read the current company id, ask PermissionsController off the main thread,
 * and pass the Boolean answer to a view callback on the main thread. Dagger registers the
 * presenter as a company-change listener right after construction, and a company change reloads
 * the page. Node lookup and binding, badge counts, check-in and local inspection records are also
 * routed through here.
 */
package com.jalnolin.application.main.v2.operation;

import android.app.Activity;

import com.jalnolin.application.MoreActivity;
import com.jalnolin.application.assets.AssetsManagerActivity;
import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.application.defect.DefectManagerActivity;
import com.jalnolin.application.electricaltest.ElectricalTestManagerActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.application.toolinspection.ToolsInspectionActivity;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.application.trouble.TroubleManagerActivity;
import com.jalnolin.application.vehicle.VehicleSchedulingActivity;
import com.jalnolin.application.workorder.eventmanager.EventSelectActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.location.LocationUtil;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.event.YunXinUnRead;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.model.BannerInfo;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.LocalInspectionRecord;
import com.jalnolin.common.model.NodeStation;
import com.jalnolin.common.model.NodeStationInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主页
 */
public class OperationPresenter extends MvpBasePresenter<OperationView> implements OnCompanyChangedListener {

    /**
     * Shared by every SimpleSubscriber in this class, so anything those subscribers log is
     * attributed to this presenter.
     */
    public final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Passed to the view as it stands by loadData, so the view receives the screens in exactly
     * this order; adding or reordering entries changes what the view gets.
     */
    private Class[] ACTIVITIES =new Class[]{
            ScheduleReActivity.class,
            TourCheckInActivity.class,
            AssetsManagerActivity.class,
            DefectManagerActivity.class,
            WorkorderManagerActivity.class,
            InspectionsPlanManager.class,
            TroubleManagerActivity.class,
            ElectricalTestManagerActivity.class,
            MonthReportManagerActivity.class,
            EventSelectActivity.class,
            YunXinLoginActivity.class,
            VehicleSchedulingActivity.class,
            ToolsInspectionActivity.class,
            Poc.class,
            MoreActivity.class,
    };

    private final QiniuService mQiniuService;

    private final SysManRepository mSysManRepository;

    /**
     * Supplies the current company id that every company-scoped query here starts from, and
     * delivers onCompanyChanged callbacks to this presenter.
     */
    private final UserCompanyManager mUserCompanyManager;

    /**
     * Answers the per-company permission questions; each canXxx method makes exactly one call on
     * it.
     */
    private final PermissionsController mPermissionsController;

    private final StationsRepository mStationsRepository;

    private final DevicesRepository mDevicesRepository;

    /**
     * Injected through the UserId qualifier; it is sent along with the company id when loading
     * banners and local inspection records.
     */
    private final long mUserId;

    private final MainRepository mMainRepository;

    private final BadgeNumberManager mBadgeNumberManager;

    private final LocationRepository mLocationRepository;

    private final InspectionRepository mInspectionRepository;



    /**
     * Only stores its dependencies. Listener registration happens in setupListeners, which Dagger
     * calls after this constructor, so a presenter built by hand with new is never registered.
     */
    @Inject
    OperationPresenter(QiniuService qiniuService, SysManRepository sysManRepository, PermissionsController permissionsController,
                       StationsRepository stationsRepository, UserCompanyManager userCompanyManager, @UserId long userId,
                       DevicesRepository devicesRepository, MainRepository mainRepository, BadgeNumberManager badgeNumberManager,
                       LocationRepository locationRepository, InspectionRepository inspectionRepository) {
        mDevicesRepository = devicesRepository;
        mQiniuService = qiniuService;
        mStationsRepository = stationsRepository;
        mSysManRepository = sysManRepository;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
        mUserId = userId;
        mMainRepository = mainRepository;
        mBadgeNumberManager = badgeNumberManager;
        mLocationRepository = locationRepository;
        mInspectionRepository = inspectionRepository;
    }


    /**
     * Dagger runs this injected method once, after construction, which makes this presenter a
     * company-change listener. detachView removes it, and attachView does not register it again,
     * so a reattached instance gets no further onCompanyChanged calls unless this method is called
     * again.
     */
    @Inject
    void setupListeners() {
        mUserCompanyManager.registerOnCompanyChangedListener(this);
    }


    @Override
    public void attachView(OperationView view) {
        super.attachView(view);
    }

    /**
     * Both strings go through Integer.parseInt before any Observable exists, so text that is not a
     * decimal integer throws NumberFormatException right away, at the call site. For example, "3"
     * and "42" become deviceInfo(3, 42).
     */
    public Observable<DeviceInfo> startDevInfo(String devType,String devId){
        return mDevicesRepository.deviceInfo(Integer.parseInt(devType),Integer.parseInt(devId));
    }

    /**
     * Unregisters the company listener that setupListeners added. This runs whether or not the
     * instance is retained.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mUserCompanyManager.unregisterOnCompanyChangedListener(this);
    }

    /**
     * Does nothing unless a view is attached. The screen list is set synchronously, while the
     * company info and banner requests start in parallel and finish later in no fixed order.
     */
    public void loadData() {

        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().setData(ACTIVITIES);

        // Company ids are observed on the main thread. The nested company_info request uses
        // subscribeOn to move its own work to a new thread. If currentCompanyId emits more than
        // once, each id starts another company_info request.
        mUserCompanyManager.currentCompanyId().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(final Long company) {

                mSysManRepository.company_info(company).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Company>(mLogger) {
                    @Override
                    public void onNext(Company companyInfo) {
                        // The request finishes later, so the view may have been detached by then;
                        // the attach state is checked again before touching it. A null Company
                        // leaves the title and cover unchanged.
                        if (getView() != null && isViewAttached()) {
                            if (companyInfo != null) {
                                getView().setTitle(companyInfo.name);
                                getView().setCover(companyInfo.imgurl);
                            }
                        }
                    }
                });
            }
        });

        // Runs alongside the company info request, not after it; neither waits for the other.
        getBannerInfo();



    }

    public QiniuService getQiniuService() {
        return mQiniuService;
    }

    /**
     * Reloads only while a view is attached. loadData returns after starting its requests, so
     * resetScheduleMemory runs before the new title, cover and banners arrive.
     */
    @Override
    public void onCompanyChanged() {
        if (getView() != null && isViewAttached()) {
            loadData();
            getView().resetScheduleMemory();
        }
    }

    /**
     * 是否可以看报表统计
     */
    public void canManagerCompany() {
        // observeOn(newThread) moves the flatMap, and so the canManageCompany call, off the thread
        // that emitted the company id. The Boolean is then switched back to the main thread and
        // forwarded unchanged if the view is still attached. Each call to this method makes a new
        // subscription, and nothing here unsubscribes it.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canManageCompany(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canMangerStatistics(enabled);
                }
            }
        });
    }


    /**
     * 是否可以查看资产
     */
    public void canCheckAsset() {
        // Same pattern as canManagerCompany, with canCheckAsset as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckAsset(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckAsset(enabled);
                }
            }
        });

    }


    /**
     * 是否可以查看POC
     */
    public void canCheckPoc() {
        // Same pattern as canManagerCompany, with canCheckPoc as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckPoc(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckPoc(enabled);
                }
            }
        });

    }


    /**
     * 是否可以查看统计
     */
    public void camCheckStatistics() {
        // Same pattern as canManagerCompany; the permission call and view callback both use the
        // camCheckStatistics spelling.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.camCheckStatistics(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().camCheckStatistics(enabled);
                }
            }
        });

    }

    /**
     * 是否可以查看车辆
     */
    public void canCheckVehicle() {
        // Same pattern as canManagerCompany, with canCheckVehicle as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckVehicle(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckVehicle(enabled);
                }
            }
        });

    }

    /**
     * 是否可以查看工器具检查
     */
    public void canCheckToolsInspection() {
        // Same pattern as canManagerCompany, with canCheckToolsInspection as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckToolsInspection(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckToolsInspection(enabled);
                }
            }
        });

    }

    /**
     * 是否可以查看电气试验
     */
    public void canCheckElectricalTest() {
        // Same pattern as canManagerCompany, with canCheckElectricalTest as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckElectricalTest(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckElectricalTest(enabled);
                }
            }
        });

    }

    /**
     * 是否可以查看缺陷管理
     */
    public void canCheckDefectManager() {
        // Same pattern as canManagerCompany, with canCheckDefectManager as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckDefectManager(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckDefectManager(enabled);
                }
            }
        });

    }

    /**
     * 是否可以查看工单管理
     */
    public void canCheckWorkOrderManager() {
        // Same pattern as canManagerCompany, with canCheckWorkOrderManager as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckWorkOrderManager(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckWorkOrderManager(enabled);
                }
            }
        });

    }

    /**
     * 是否可以查普通巡检调度
     */
    public void canCheckScheduleManager() {
        // Same pattern as canManagerCompany, with canCheckScheduleManager as the permission call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckScheduleManager(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckScheduleManager(enabled);
                }
            }
        });

    }

/**
     * 是否可以查巡更调度
     */
    public void canCheckTourCheckInManager() {
        // Same pattern as canManagerCompany, with canCheckTourCheckInManager as the permission
        // call.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canCheckTourCheckInManager(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canCheckTourCheckInManager(enabled);
                }
            }
        });

    }


    
    /**
     * Looks up which station a node is bound to, off the main thread, and picks one of three view
     * actions. A null result shows an error asking the user to retry. A nonzero substation, say
     * 15, calls skipStation(15, station name). A substation of 0 means the node is unbound, so
     * bindingStationNode receives the original node id for binding.
     */
    void query_node(final int node) {

        mStationsRepository.queryNode(node)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NodeStationInfo>(mLogger) {

                    @Override
                    public void onNext(NodeStationInfo nodeStationInfo) {
                        if (getView() != null && isViewAttached()) {
                            if (nodeStationInfo == null) {
                                getView().showError(new Exception("查询错误请重试！"), false);
                            } else if (nodeStationInfo.getSubstation() != 0) {
                                //节点已绑定站点，跳转
                                getView().skipStation(nodeStationInfo.getSubstation(), nodeStationInfo.getStation_name());
                            } else {//节点未绑定，绑定节点
                                getView().bindingStationNode(node);
                            }
                        }
                    }
                });
    }

    /**
     * Binds a node to a station off the main thread. A non-null NodeStation reports
     * bindingSuccess(true), and a null one reports false. A failed request never reaches onNext,
     * so in that case bindingSuccess is not called from here.
     */
    void rel_node_station(int node, long station) {

        mStationsRepository.relNodeStation(node, station)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NodeStation>(mLogger) {
                    @Override
                    public void onNext(NodeStation nodeStation) {
                        if (getView() != null && isViewAttached()) {
                            if (nodeStation != null) {
                                getView().bindingSuccess(true);
                            } else {
                                getView().bindingSuccess(false);
                            }
                        }
                    }
                });
    }


    /**
     * Unlike the newThread-based checks, this one subscribes only if a view is attached at call
     * time. It runs on the io scheduler, and it turns a null answer into false before calling the
     * view.
     */
    public void canCheckInspection() {
        if (getView() != null && isViewAttached()) {
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long company) {
                            return mPermissionsController.canCheckInspectionManager(company);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean enabled) {

                            if (getView() != null && isViewAttached()) {
                                getView().canCheckInspectionManager(enabled == null ? false : enabled);
                            }
                        }

                    });
        }

    }

    /**
     * Same io-based pattern as canCheckInspection, with canCheckTrouble as the permission call and
     * canCheckTroubleManager as the view callback. A null answer becomes false.
     */
    public void canCheckTrouble() {
        if (getView() != null && isViewAttached()) {
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long company) {
                            return mPermissionsController.canCheckTrouble(company);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean enabled) {

                            if (getView() != null && isViewAttached()) {
                                getView().canCheckTroubleManager(enabled == null ? false : enabled);
                            }
                        }

                    });
        }
    }

    /**
     * Same io-based pattern as canCheckInspection, with canCheckHistoryEvent as the permission
     * call and canCheckHistoryManager as the view callback. A null answer becomes false.
     */
    public void canCheckHistoryEvent() {
        if (getView() != null && isViewAttached()) {
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long company) {
                            return mPermissionsController.canCheckHistoryEvent(company);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean enabled) {

                            if (getView() != null && isViewAttached()) {
                                getView().canCheckHistoryManager(enabled == null ? false : enabled);
                            }
                        }

                    });
        }

    }

    /**
     * Loads banners for the current company and user on the io scheduler. A null or empty list
     * hides the pager through goneViewPager; a list of one or more items is passed to
     * setViewPagerData.
     */
    void getBannerInfo (){
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<List<BannerInfo>>>() {
            @Override
            public Observable<List<BannerInfo>> call(Long company) {
                return mMainRepository.bannerInfo(company,mUserId);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<BannerInfo>>(mLogger) {
            @Override
            public void onNext(List<BannerInfo> bannerInfos) {
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                if (bannerInfos==null||bannerInfos.isEmpty()){
                    getView().goneViewPager();
                }else {
                    getView().setViewPagerData(bannerInfos);
                }
            }
        });
    }

    /**
     * Returns the stream without subscribing, so nothing runs until the caller subscribes. The
     * null-to-zero map comes after observeOn, so it runs on the main thread, and a missing count
     * reaches the caller as 0.
     */
    public Observable<Integer> getWorkOrderBadgeNumber (int type){
       return mBadgeNumberManager.getBadgeNumberByType(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map
                (new Func1<Integer, Integer>() {
           @Override
           public Integer call(Integer integer) {
                return integer==null?0:integer;
           }
         });
    }

    /**
     * Passes the location, station and company sources, plus the caller's Activity, to
     * LocationUtil.checkIn and returns its result as it stands.
     */
    public Observable<Station> checkIn(Activity activity){
        return LocationUtil.checkIn( mLocationRepository,  mStationsRepository, mUserCompanyManager, activity);
    }


    /**
     * Same pattern as canManagerCompany, with canYunXinLogion as the permission call and
     * canYunXinLogin as the view callback.
     */
    public void canYunXinLogin() {
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread()).flatMap
                (new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long companyId) {
                        return mPermissionsController.canYunXinLogion(companyId);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                if (getView()!=null&&isViewAttached()){
                    getView().canYunXinLogin(enabled);
                }
            }
        });
    }


    /**
     * The count comes from the event's unRead field. The display mode and type are fixed constants
     * set here, and the manager's Observable is returned to the caller.
     */
    public Observable<Boolean> updateYunXinUnRead(YunXinUnRead yunXinUnRead) {
        BadgeNumber badgeNumber=new BadgeNumber().setCount(yunXinUnRead.unRead)
                .setDisplayMode(1)
                .setType(131076);
        return mBadgeNumberManager.updateBadgeNumber(badgeNumber);
    }




    /**
     * Reads local inspection station records for this user and the current company on the io
     * scheduler, passing -1L as the third argument. The list goes to the view as it is, null or
     * empty included, unlike the banner list.
     */
    public void getLocalInspectionRecords() {
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<LocalInspectionRecord>>>() {
                    @Override
                    public Observable<List<LocalInspectionRecord>> call(Long company) {
                        return mInspectionRepository.getLocalInspectionStationRecords(mUserId,company,-1L);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<LocalInspectionRecord>>(mLogger) {
            @Override
            public void onNext(List<LocalInspectionRecord> localInspectionRecords) {
                if (getView() != null && isViewAttached()) {
                    getView().setInspectionRecords(localInspectionRecords);
                }
            }
        });

    }
}
