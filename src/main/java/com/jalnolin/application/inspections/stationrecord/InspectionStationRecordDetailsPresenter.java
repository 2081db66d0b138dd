/*
 * Presenter for the station inspection record screen: it loads a record from a record id, a
 * station id or a JSON string in the launching Intent, then fills the view. `loadData` picks the
 * source. Each path shapes the record through `dealDetails` or `getCustomerInfo` and then hands it
 * to `setSuccessData`. `setSuccessData` keeps the record in `details`, and the save, finish,
 * delete and start calls later act on that record. Check-in runs through `checkIn` and
 * `intoCheckInSms`, which leave the chosen station, the company, the location and `addrStr` in
 * fields. `startInspection` reads `addrStr`, so check-in has to run first if the start should
 * carry an address.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.InspectionDevice;
import com.jalnolin.common.model.InspectionRecordDeviceView;
import com.jalnolin.common.model.InspectionStationRecordDetails;
import com.jalnolin.common.model.ProcUser;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.model.UserPhoneDialog;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * The view must be attached before any load starts, because the subscribers call getView() without
 * always checking for null.
 */
public class InspectionStationRecordDetailsPresenter extends MvpBasePresenter<InspectionStationRecordDetailsView> implements MvpPresenter<InspectionStationRecordDetailsView> {

    /**
     * Search radius in meters for nearby stations during check-in. DistanceUtil returns meters, so
     * 1000 means one kilometer.
     */
    public static final double RADIUS = 1000;
    private final SmsService mSmsService;
    private final InspectionRepository mInspectionRepository;
    private final QiniuService mQiniuService;
    private final UserCompanyManager mUserCompanyManager;
    private final DataDictRepository mDataDictRepository;
    private final SysManRepository mSysManRepository;
    private final TourCheckInRepository mTourCheckInRepository;
    private final LocationRepository mLocationRepository;
    private final SysUser mSysUser;
    private final Application mApplication;
    private final PermissionsController mPermissionsController;
    private final StationsRepository mStationsRepository;
    /**
     * Last share permission pushed to the view; null until getSharePermission has delivered a
     * result.
     */
    private Boolean sharePermission;
    private Logger mLogger = Logger.getLogger(getClass());

    /**
     * Record currently shown, set only by setSuccessData. startInspection, finishInspection,
     * saveData, deleteInspectionRecord and getProcUsers all read it, so they need a load to have
     * finished first.
     */
    private InspectionStationRecordDetails details;
    /**
     * Last location found by getStationsInRadius. intoCheckInSms reads it after checkIn has
     * emitted, and it may be null when no fix came back.
     */
    private BDLocation mLocation;
    /**
     * Station picked in the check-in dialog; null when the user chose the trailing "none" entry or
     * no station was in range.
     */
    public Station station;
    /**
     * Company id written in the first step of checkIn and read later by intoCheckInSms when it
     * builds the check-in data.
     */
    private Long company;
    /**
     * Label and value rows for the customer card, rebuilt by getCustomerInfo on each load and also
     * returned by getInfoList.
     */
    List<InfoList> customerList = new ArrayList<>();
    /**
     * Filled as a side effect of getCompanyTeam, with one entry per company team holding its id
     * cast to int and its name.
     */
    List<DefectCommBean> teamListBean = new ArrayList<>();//公司 team 列表
    /**
     * Rows describing a finished record (status 2), built in dealDetails.
     */
    List<InfoList> disposeInfo = new ArrayList<>();//处理情况
    /**
     * Name and phone entries of the record's processing users, rebuilt in dealDetails for finished
     * records.
     */
    List<UserPhoneDialog> procUserInfo = new ArrayList<>();
    private boolean procUsers;
    /**
     * Address text of the last check-in location, set by intoCheckInSms. startInspection copies it
     * into the record, so it stays empty if check-in never got an address.
     */
    String addrStr = "";

    @Inject
    public InspectionStationRecordDetailsPresenter(InspectionRepository inspectionRepository,
                                                   QiniuService qiniuService,
                                                   UserCompanyManager userCompanyManager,
                                                   SysManRepository sysManRepository,
                                                   TourCheckInRepository tourCheckInRepository,
                                                   LocationRepository locationRepository,
                                                   @User SysUser sysUser,
                                                   Application application,
                                                   PermissionsController permissionsController,
                                                   StationsRepository mStationsRepository,
                                                   SmsService mSmsService,
                                                   DataDictRepository dataDictRepository) {
        this.mSmsService = mSmsService;
        mInspectionRepository = inspectionRepository;
        mQiniuService = qiniuService;
        mUserCompanyManager = userCompanyManager;
        mSysManRepository = sysManRepository;
        mTourCheckInRepository = tourCheckInRepository;
        mLocationRepository = locationRepository;
        mSysUser = sysUser;
        mApplication = application;
        mPermissionsController = permissionsController;
        this.mStationsRepository = mStationsRepository;
        mDataDictRepository = dataDictRepository;
    }

    private boolean hasPhone = false;
    private int mPhoneLength;

    /**
     * Reads the ids and the serialized record from the Intent, with -1 as the default for a
     * missing id, and sends the work to one of three loaders. If none of the three inputs
     * qualifies, the loading indicator stays on and no load begins.
     */
    public void loadData(final boolean pullToRefresh, final Intent intent, final boolean isEdit) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(pullToRefresh);
        final long recordId = intent.getLongExtra("record_id", -1);
        final long stationId = intent.getLongExtra("station_id", -1);
        final String stationRecord = intent.getStringExtra("inspectionrecorddetails");
        // Routing depends on which extras are present: a record id above 0 wins over a station id,
        // and the serialized record string is used only when neither id qualifies.
        if (recordId < 1 && stationId > 0) {
            loadDataByStationId(intent, stationId);
        } else if (recordId > 0) {
            loadDataByRecordId(intent, recordId, isEdit);
        } else if (stationRecord != null) {
            loadDataLocal(stationRecord, intent);
        }
    }

    /**
     * Parses the JSON string off the main thread and applies dealDetails to it. A record loaded
     * this way is always shown as editable.
     */
    private void loadDataLocal(String stationRecord, final Intent intent) {
        Observable.just(stationRecord)
                .observeOn(Schedulers.io())
                .map(new Func1<String, InspectionStationRecordDetails>() {
                    @Override
                    public InspectionStationRecordDetails call(String recordStr) {
                        Gson gson = new Gson();
                        InspectionStationRecordDetails details = gson.fromJson(recordStr, InspectionStationRecordDetails.class);
                        dealDetails(details, intent);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionStationRecordDetails>(mLogger) {
                    @Override
                    public void onNext(InspectionStationRecordDetails details) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (details == null) {
                            getView().showError(new Exception("数据获取失败"), false);
                            return;
                        }
                        getView().setCanEdit(true);
                        setSuccessData(details);
                    }
                });
    }

    /**
     * Resolves the current company and then lists the teams of the signed-in user within it. The
     * final map passes the list through unchanged.
     */
    public Observable<List<Team>> getUserTeam() {
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<List<Team>>>() {
                    @Override
                    public Observable<List<Team>> call(Long company) {
                        return mSysManRepository.teamListOfUser(company, mSysUser.id);
                    }
                }).map(new Func1<List<Team>, List<Team>>() {
                    @Override
                    public List<Team> call(List<Team> teams) {
                        return teams;
                    }
                });
    }

    /**
     * Builds a new, unsaved record for a station. zip waits for the company teams, the user's
     * teams and a template record fetched with record id 0. getCompanyTeam takes part for its side
     * effect of filling teamListBean.
     */
    private void loadDataByStationId(final Intent intent, final long stationId) {
        Observable.zip(getCompanyTeam(), getUserTeam(), mInspectionRepository.inspectionStationRecordDetails(0, stationId),
                new Func3<List<Team>, List<Team>, InspectionStationRecordDetails, InspectionStationRecordDetails>() {
                    @Override
                    public InspectionStationRecordDetails call(List<Team> teams, List<Team> users, InspectionStationRecordDetails details) {
                        // The station id is copied from the Intent onto the template record before
                        // the customer rows are built from it.
                        details.station = stationId;
                        getCustomerInfo(details);
                        // The first of the user's teams becomes the default processing team, and
                        // the signed-in user becomes the processing user. For example, teams [{id
                        // 4, "A"}, {id 9, "B"}] give proc_team 4 and proc_teamname "A". With no
                        // teams, both names are set to empty strings.
                        if (users != null && users.size() > 0) {
                            details.proc_team = (int) users.get(0).id;
                            details.proc_teamname = users.get(0).name;
                            details.proc_user = String.valueOf(mSysUser.id);
                            details.proc_username = mSysUser.name;
                        } else {
                            details.proc_teamname = "";
                            details.proc_username = "";
                        }
                        // Photos, work content and defects are cleared so the new record starts
                        // blank, whatever the template held.
                        details.photos = "";
                        details.work_content = "";
                        details.defects = "";
                        return details;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionStationRecordDetails>(getClass()) {
                    @Override
                    public void onNext(InspectionStationRecordDetails details) {
                        getView().setCanEdit(true);
                        setSuccessData(details);
                    }
                });


    }

    /**
     * Loads a saved record together with the company teams. When isEdit is false, editability
     * comes from a permission check for the current company. When isEdit is true, the record is
     * editable at once.
     */
    public void loadDataByRecordId(final Intent intent, long recordId, final boolean isEdit) {
        Observable.zip(getCompanyTeam(), mInspectionRepository.inspectionStationRecordDetails(recordId, 0), new Func2<List<Team>, InspectionStationRecordDetails, InspectionStationRecordDetails>() {
            @Override
            public InspectionStationRecordDetails call(List<Team> teams, InspectionStationRecordDetails details) {
                dealDetails(details, intent);
                return details;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionStationRecordDetails>(getClass()) {
                    @Override
                    public void onNext(InspectionStationRecordDetails details) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // A null record and a failed load both lead to the delete dialog. That
                        // dialog is the only outcome for a record that cannot be read.
                        if (details == null) {
                            getView().showDeleteDialogDialog();
                            return;
                        }
                        if (!isEdit) {
                            mUserCompanyManager.currentCompanyId()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(Long compnay) {
                                            return mPermissionsController.canEditInspectionStation(compnay);
                                        }
                                    }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                                        @Override
                                        public void onNext(Boolean canEdit) {
                                            // A null permission result counts as no permission.
                                            // The record is shown only after this result arrives,
                                            // so the edit state and the content reach the view
                                            // together.
                                            canEdit = canEdit == null ? false : canEdit;
                                            getView().setCanEdit(canEdit);
                                            setSuccessData(details);
                                        }
                                    });
                        } else {
                            getView().setCanEdit(true);
                            setSuccessData(details);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showDeleteDialogDialog();
                    }
                });
    }

    /**
     * 对数据进行处理
     *
     * @param details 当前巡检数据
     * @param intent  界面传递过来的数据
     */
    private void dealDetails(InspectionStationRecordDetails details, Intent intent) {
        // Rebuilds the customer rows first. For finished records (status 2), it also rebuilds the
        // summary rows and the list of processing users. Start and end dates are stored in
        // seconds, so they are multiplied by 1000 to get the milliseconds TimeUtils formats.
        getCustomerInfo(details);
        if (details.status == 2) {

            disposeInfo.clear();
            disposeInfo.add(new InfoList("开始时间", TimeUtils.timeFormat(details.start_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
            disposeInfo.add(new InfoList("结束时间", TimeUtils.timeFormat(details.end_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
            disposeInfo.add(new InfoList("巡检团队", details.proc_teamname));
            disposeInfo.add(new InfoList("巡检人员", details.proc_username));
            disposeInfo.add(new InfoList("工作情况", details.work_content));

            procUserInfo.clear();
            if (details.pro_user_info != null) {
                for (ProcUser procUser : details.pro_user_info) {
                    procUserInfo.add(new UserPhoneDialog(procUser.id, procUser.name, procUser.phone));
                }
            }
        }
        // The Intent extras act as fallbacks for the processing team and user when the record
        // carries none. A missing team extra reads as -1.
        int team = intent.getIntExtra("proc_team", -1);
        String teamName = intent.getStringExtra("proc_teamname");
        String userid = intent.getStringExtra("proc_user");
        String userName = intent.getStringExtra("proc_username");

        // The record's own team wins when it is above 0. Otherwise an Intent team of 1 or lower
        // becomes 0. For example, record 0 with extra 5 gives 5, record 0 with the extra missing
        // (-1) gives 0, and record 3 with extra 5 gives 3.
        if (details.proc_team > 0) {
            team = details.proc_team;
        } else if (team <= 1) {
            team = 0;
        }
        details.proc_team = team;
        // The same rule applies to the team name, user ids and user name. A non-empty record value
        // is kept. An empty one is replaced by the Intent value when that value is not null. For
        // example, an empty proc_user with extra "3,7" becomes "3,7".
        if (TextUtils.isEmpty(details.proc_teamname)) {
            teamName = teamName == null ? details.proc_teamname : teamName;
        } else {
            teamName = details.proc_teamname;
        }
        details.proc_teamname = teamName;
        if (TextUtils.isEmpty(details.proc_user)) {
            userid = userid == null ? details.proc_user : userid;
        } else {
            userid = details.proc_user;
        }
        details.proc_user = userid;
        if (TextUtils.isEmpty(details.proc_username)) {
            userName = userName == null ? details.proc_username : userName;
        } else {
            userName = details.proc_username;
        }
        details.proc_username = userName;
        // Each device entry derives its power and demand values before display.
        if (details.device_info != null && details.device_info.size() > 0) {
            for (InspectionRecordDeviceView item : details.device_info) {
                item.setPowerAndDemand();
            }
        }
    }

    /**
     * Fills customerList in a fixed order: station, address, electricity user and station contact.
     * The address row is added only when addr is not null, and it gets a dictionary area name plus
     * a space in front when area is above 0. A null voltage name, phone or tel shows as an empty
     * string, but a null station name or customer name is concatenated as is.
     */
    private void getCustomerInfo(InspectionStationRecordDetails details) {
        customerList.clear();
        customerList.add(new InfoList("巡检电站", details.station_name + "  " + (details.volt_name == null ? "" : details.volt_name)));
        String areaName ="";
        if (details.area > 0) {
            areaName = mDataDictRepository.areaName(details.area) + " ";
        }
        if (details.addr != null) {
            customerList.add(new InfoList("电站地址", areaName + details.addr));
        }
        customerList.add(new InfoList("用电用户", details.customer_name + "  " + details.account, details.phone == null ? "" : details.phone));
        customerList.add(new InfoList("电站客户", details.contact, details.tel == null ? "" : details.tel));

    }


    /**
     * Stores the record for the later save, finish, delete and start calls, then pushes the
     * customer rows and the record to the view. Only finished records (status 2) go on to query
     * the share permission.
     */
    private void setSuccessData(InspectionStationRecordDetails details) {
        this.details = details;
        getView().notifyCustomer(customerList);
        getView().setData(details);
        getView().showContent();

        if (details.status == 2) {
            getSharePermission();
        }
    }

    /**
     * 是否有电站签到
     *
     * @return 当前选中的电站
     */
    public Observable<Station> checkIn(final Activity activity) {
        // Chains four steps: company id, the company's stations with only the listed columns, the
        // stations within RADIUS of the current location, and a selection dialog. It emits the
        // chosen station, or null when nothing is in range or the user picks the trailing "none"
        // entry.
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                //根据公司id查询电站
                .flatMap(new Func1<Long, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(Long company) {
                        InspectionStationRecordDetailsPresenter.this.company = company;
                        return mStationsRepository.getStationListOfCompany(company, false, "id, name,latitude,logitude,addr,workspace,area");
                    }
                })
                //地图中筛选出1km范围内得电站
                .flatMap(new Func1<List<Station>, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(List<Station> stations) {
                        return getStationsInRadius(stations, RADIUS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //弹出选择框,选择当前位置要签到的电站
                .flatMap(new Func1<List<Station>, Observable<Station>>() {
                    @Override
                    public Observable<Station> call(final List<Station> stations) {
                        // A null or empty list skips the dialog and emits null, which
                        // intoCheckInSms then treats as a check-in with no station.
                        if (stations == null) {
                            return Observable.just(null);
                        }
                        if (stations.size() == 0) {
                            return Observable.just(null);
                        }
                        // The array has one slot more than the list, and the last slot is the
                        // "none" choice. For example, stations [A, B] give names [A, B, none], and
                        // position 2 maps to null while 0 and 1 map back to the list.
                        String[] stationNames = new String[stations.size() + 1];
                        for (int i = 0; i < stationNames.length; i++) {
                            if (i == stationNames.length - 1) {
                                stationNames[i] = "无";
                            } else {
                                stationNames[i] = stations.get(i).name;
                            }
                        }
                        return Rx.listDialogCancle(activity, "选择要签到的电站", stationNames).map(new Func1<Integer, Station>() {
                            @Override
                            public Station call(Integer pos) {
                                if (pos == (stationNames.length - 1)) {
                                    return null;
                                }
                                return stations.get(pos);
                            }
                        });
                    }
                });
    }

    /**
     * 1km范围内的电站列表
     *
     * @param stations 根据公司id查询到的电站列表
     * @param radius   当前经纬度在radius范围内
     */
    private Observable<List<Station>> getStationsInRadius(final List<Station> stations, final double radius) {
        // lastOrDefault takes the final location the repository emits, or null if it completes
        // without one. The location is saved in mLocation on the main thread, and the filtering
        // then runs on io.
        return mLocationRepository.getCurrentLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .lastOrDefault(null)
                .map(new Func1<BDLocation, BDLocation>() {
                    @Override
                    public BDLocation call(BDLocation location) {
                        InspectionStationRecordDetailsPresenter.this.mLocation = location;
                        return location;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<BDLocation, List<Station>>() {
                    @Override
                    public List<Station> call(BDLocation mLocation) {
                        List<Station> result = new LinkedList<Station>();
                        // With no location or no station list the result is empty, and no station
                        // is in range.
                        if (mLocation != null && stations != null) {
                            for (Station station : stations) {
                                final LatLng position;
                                // Stations without positive BD-09 coordinates have their WGS-84
                                // latitude and longitude converted. The converted values are
                                // written back onto the Station object, so later passes over the
                                // same objects skip the conversion.
                                if (station.latitude_bd > 0 && station.longitude_bd > 0) {
                                    position = new LatLng(station.latitude_bd, station.longitude_bd);
                                } else {
                                    position = CoordTransform.wgs84tobd09(station.latitude, station.logitude);
                                    station.latitude_bd = position.latitude;
                                    station.longitude_bd = position.longitude;
                                }
                                double distance = DistanceUtil.getDistance(new LatLng(position.latitude, position.longitude), new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                // A distance of -1 is excluded. A station is kept when it lies
                                // within the radius, the boundary included, so one 1000 m away
                                // still qualifies with RADIUS 1000.
                                if (distance != -1 && distance <= radius) {
                                    result.add(station);
                                }
                            }
                        }
                        return result;
                    }
                });
    }

    /**
     * Lists the company's teams and, as they pass through, refills teamListBean with id and name
     * pairs. The list is cleared before it is refilled, so it reflects only the latest result, and
     * a null list leaves it empty.
     */
    public Observable<List<Team>> getCompanyTeam() {
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<Team>>>() {
            @Override
            public Observable<List<Team>> call(Long compannyId) {
                return mSysManRepository.teamListOfCompany(compannyId).map(new Func1<List<Team>, List<Team>>() {
                    @Override
                    public List<Team> call(List<Team> teams) {
                        teamListBean.clear();
                        if (teams != null) {
                            for (int i = 0; i < teams.size(); i++) {
                                DefectCommBean defect = new DefectCommBean((int) teams.get(i).id, teams.get(i).name);
                                teamListBean.add(defect);
                            }
                        }
                        return teams;
                    }
                });
            }
        });
    }

    /**
     * 客户信息
     *
     * @return 列表
     */
    public List<InfoList> getInfoList() {
        return customerList;
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }


    /**
     * Splits the comma-separated proc_user ids into integers, so "3,7" gives [3, 7], and null or
     * empty gives an empty list. Each piece goes through Integer.parseInt, which throws
     * NumberFormatException for non-numeric text such as a space after a comma.
     */
    public ArrayList<Integer> getProcUsers() {
        ArrayList<Integer> list;
        if (details.proc_user == null || details.proc_user.isEmpty()) {
            list = new ArrayList<>();
        } else {
            String[] ids = details.proc_user.split(",");
            list = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                list.add(Integer.parseInt(ids[i]));
            }
        }
        return list;
    }


    /**
     * Uploads the cropped image and adds the returned key to the view if the view is still
     * attached when the upload completes. A null file shows a snackbar instead.
     */
    public void handleCropResult(FragmentManager childFragmentManager, File croppedFile) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (croppedFile != null) {
            mQiniuService.upload(croppedFile, childFragmentManager, new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(File file, String key) {
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().addImageKey(key);
                }
            });
        } else {
            getView().showSnackbar(com.jalnolin.application.R.string.toast_cannot_retrieve_cropped_image);
        }
    }

    /**
     * Turns the check-in choice into an Intent for the check-in detail screen. It records the
     * chosen station, and it emits null when there is no location or the location has no address
     * text, so subscribers must handle a null Intent.
     */
    public Observable<Intent> intoCheckInSms(final Activity activity) {
        return checkIn(activity).observeOn(Schedulers.io()).map(new Func1<Station, Intent>() {
            @Override
            public Intent call(Station station) {
                //获取到当前选择的station
                InspectionStationRecordDetailsPresenter.this.station = station;

                // 未取到定位时按无地址处理
                if (InspectionStationRecordDetailsPresenter.this.mLocation == null) {
                    return null;
                }
                addrStr = InspectionStationRecordDetailsPresenter.this.mLocation.getAddrStr();
                if (TextUtils.isEmpty(addrStr)) {
                    return null;
                }
                TourChecKInAdd checKInAdd;
                // Without a station, a no-station check-in is built from a track at the current
                // location. Its address text is the location address followed by the location
                // description.
                if (station == null) {
                    checKInAdd = new TourChecKInAdd();
                    checKInAdd.track = new TourTrack(mLocation, company, mSysUser.id, 0);
                    checKInAdd.setNoStationAdd(company, mSysUser.id, mSysUser.name, mLocation.getAddrStr() + mLocation.getLocationDescribe(),
                            checKInAdd.track.logitude, checKInAdd.track.latitude, 0);
                } else {
                    // With a station, the check-in carries the station id and name, plus the
                    // dictionary area name and a trailing space when area is above 0.
                    String areaName = "";
                    if (station.area > 0) {
                        areaName = mDataDictRepository.areaName(station.area) + " ";
                    }
                    checKInAdd = TourChecKInAdd.getTourChecKInAddOfStation(mLocation, company, mSysUser.id, mSysUser.name, 0, station.id, station.name, areaName);
                }
                Intent intent = new Intent(activity, TourCheckInDetailActivity.class);
                intent.putExtra("key_member", mSysUser.id);//用户id
                intent.putExtra("check_in_add_data", checKInAdd);
                intent.putExtra("hasSataion", false);
                return intent;
            }
        });
    }



    /**
     * Sends the loaded record and the check-in data to start the inspection. It copies the new id,
     * creation date and check id back into the held record, with addrStr as the address, and emits
     * the check id. A null server result emits null and leaves the held record unchanged.
     */
    public Observable<Integer> startInspection(final Activity activity, final TourChecKInAdd checKInAdd) {
        return mInspectionRepository.startStationRecord(details, checKInAdd)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<InspectionStationRecordDetails, Integer>() {
                    @Override
                    public Integer call(InspectionStationRecordDetails details) {
                        if (details == null) {
                            return null;
                        }
                        InspectionStationRecordDetailsPresenter.this.details.id = details.id;
                        InspectionStationRecordDetailsPresenter.this.details.create_date = details.create_date;
                        InspectionStationRecordDetailsPresenter.this.details.addr = addrStr;
                        InspectionStationRecordDetailsPresenter.this.details.check_id = details.check_id;
                        return InspectionStationRecordDetailsPresenter.this.details.check_id;
                    }
                });
    }

    /**
     * Finishes the held record. Like saveData and deleteInspectionRecord below, it subscribes on
     * io and leaves the observe thread to the caller.
     */
    public Observable<Boolean> finishInspection() {
        return mInspectionRepository.finishStationRecord(details)
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> saveData() {
        return mInspectionRepository.updateInspectionStationRecord(details).subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> deleteInspectionRecord() {
        return mInspectionRepository.deleteStationRecord(details.id).subscribeOn(Schedulers.io());
    }

    /**
     * Persists a new device order and delivers the result on the main thread. The final map passes
     * the value through unchanged.
     */
    public Observable<Boolean> updateDeviceOrder(Context context, List<InspectionDevice> data) {
        return mInspectionRepository.updateInspectionOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                });
    }

    /**
     * Sends an SMS notification to the given phone. It carries the user's name and phone, the
     * current time formatted once as a date and once as hour and minute, and the address.
     */
    public Observable<Boolean> getSimsServer(final String phone, final String addr) {
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        return mSmsService.notificationAddress(String.valueOf(phone), mSysUser.name, mSysUser.phone, TimeUtils.formatPhotoDate(timeMillis), TimeUtils.formatDateToHm(timeMillis), addr);
    }

    public boolean getHasPhone() {
        return hasPhone;
    }

    public long getPhoneLength() {
        return mPhoneLength;
    }

    /**
     * Looks up the share permission for the current company and pushes it to the view, with null
     * counting as false. It is called from setSuccessData for finished records.
     */
    public void getSharePermission() {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        return mPermissionsController.shareMonthReport(aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean share) {
                        sharePermission = share == null ? false : share;
                        getView().setShare(sharePermission);
                    }
                });
    }
}
