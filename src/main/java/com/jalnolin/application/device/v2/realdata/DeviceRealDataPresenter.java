/*
 * Loads a device's ANA, DIG and ACC points, turns them into grouped display rows for a
 * DeviceRealDataView, and then keeps those rows current from live subscriptions. loadData zips the
 * three loaders with the current company id and merges their rows through addallData. It then
 * combines two permission checks with the station subtype to set canRefresh and showUpdateTime,
 * and on the main thread shows the rows and calls subScribeData. The loaders leave shared state
 * behind for the later steps: the per-category row lists, the raw realDataList* lists whose ids
 * drive the subscriptions, and the DIG status descriptions. subScribeData therefore only works
 * after a load has stored them. Each live update edits the cached row objects in place and pushes
 * a freshly merged list to the view.
 */
package com.jalnolin.application.device.v2.realdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.realdata.RealData;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.model.DasAccInfo;
import com.jalnolin.common.model.DasfInfo;
import com.jalnolin.common.model.DasiInfo;
import com.jalnolin.common.model.EmRdpStatDesc;
import com.jalnolin.common.model.InfoCategoryDef;
import com.jalnolin.common.model.InfoTypeDef;
import com.jalnolin.common.model.UnitDimensionDef;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.j256.ormlite.dao.Dao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * Mosby MVP presenter; every view call is guarded by getView()/isViewAttached(), because the work
 * finishes on background or main-thread callbacks after the view may have gone.
 */
public class DeviceRealDataPresenter extends MvpBasePresenter<DeviceRealDataView> {
    /**
     * Passed as the third argument of startAccelerateAna in postAddSpeed (0xF = 15).
     */
    public static final int LAST_ADD_SPEED = 0xF;
    public static final String DEVICE_TYPE = "device_type";
    public static final String KEY_ID = "id";
    /**
     * Column list for the initial ACC query, so the returned records carry markvalue, which
     * getACCValue reads instead of value.
     */
    private static final String[] ACC_FIELDS = new String[]{"id", "markvalue"};
    /**
     * ACC subscription columns; the _STAMP variant replaces it in subScribeData when
     * showUpdateTime is true, so updates also carry a stamp.
     */
    private static final String SUB_ACC_FIELD = "id,markvalue";
    private static final String SUB_ACC_FIELD_STAMP = "id,markvalue,stamp";
    /**
     * ANA/DIG subscription columns, swapped for SUB_FIELD_STAMP under the same showUpdateTime
     * rule.
     */
    private static final String SUB_FIELD = "id,value";
    private static final String SUB_FIELD_STAMP = "id,value,stamp";
    private final DevicesRepository mDevicesRepository;
    private final DataDictRepository mDbDefRepository;
    private final RealDataRepository mRealDataRepository;
    /**
     * Injected station id, used for the subtype query in loadData and for startAccelerateAna.
     */
    private final long mStationId;
    private final PermissionsController mPermissionsController;
    /**
     * Device type and id select which ANA/DIG/ACC info lists the repository returns in the three
     * loaders.
     */
    private final int mDevType;
    private final long mDevId;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Set inside loadData's zip and read in the following flatMap, so the permission checks only
     * see it after the zip has emitted.
     */
    private Long mCompany;
    /**
     * Merged rows from the first load; kept so the main-thread subscriber can show them after the
     * permission step, which emits only a Boolean.
     */
    private List<DeviceRealDataItem> mResult;
    /**
     * Formats update stamps; they are multiplied by 1000 before formatting, so they are treated as
     * seconds (stamp 1 → 1000 ms).
     */
    SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.CHINESE);
    /**
     * Per-category row lists from the last load; the live subscribers change item values and
     * stamps in them in place, and addallData re-merges them.
     */
    private List<DeviceRealDataItem> realDataItemsANA;
    private List<DeviceRealDataItem> realDataItemsDIG;
    private List<DeviceRealDataItem> realDataItemsACC;
    private List<DeviceRealDataItem> realDataItemsOther;
    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Written on an io thread in loadData, then read by subScribeData to pick the _STAMP column
     * sets and passed into each category subscriber.
     */
    boolean showUpdateTime = false;
    /**
     * Result of the accelerate/subtype check; stays false until loadData's onNext runs.
     */
    private Boolean canRefresh=false;
    /**
     * Raw records from the initial queries; subScribeData takes its subscription ids from these
     * records, so only points the first query returned get live updates.
     */
    private List<RealData> realDataListACC;
    private List<RealData> realDataListANA;
    private List<RealData> realDataListDIG;
    /**
     * When non-null, the matching loader uses this list through Observable.just instead of asking
     * DevicesRepository; the loaders sort it in place.
     */
    List<DasAccInfo> mDasAccInfoList;
    List<DasfInfo> mDasfInfoList;
    List<DasiInfo> mDasiInfoList;
    /**
     * Workspace passed to every real-data query, subscription, acceleration call and the chart
     * Intent.
     */
    int mWorkspace;
    /**
     * Every EmRdpStatDesc row, loaded in loadDIG; null if that query failed, which makes
     * getDigDesc return null.
     */
    private List<EmRdpStatDesc> mDigDescs;
    /**
     * Category definitions per DIG point id, filled only for points whose category was found and
     * only when descriptions loaded; getDigDesc returns null for the others.
     */
    private final HashMap<Long, List<InfoCategoryDef>> mDigCategoryDefs = new HashMap<>();

    /**
     * Dagger constructor; the qualifier annotations tell apart the several int/long values bound
     * in the graph.
     */
    @Inject
    DeviceRealDataPresenter(@DeviceType int devType, @DeviceId long devId, @Workspace int workspace,
                            DevicesRepository devicesRepository, DataDictRepository dbDefRepository,
                            RealDataRepository realDataRepository,@StationId long stationId,
                            PermissionsController permissionsController,
                            UserCompanyManager userCompanyManager) {
        mDevType = devType;
        mDevId = devId;
        mWorkspace = workspace;
        mDevicesRepository = devicesRepository;
        mDbDefRepository = dbDefRepository;
        mRealDataRepository = realDataRepository;
        mStationId=stationId;
        mPermissionsController = permissionsController;
        mUserCompanyManager = userCompanyManager;
    }

    /**
     * Full reload: shows loading, builds all rows, decides canRefresh/showUpdateTime, then shows
     * the content and starts live subscriptions.
     */
    public void loadData(boolean pullToRefresh) {
        // Nothing is loaded without an attached view, since every result goes straight to it.
        if (getView() == null || !isViewAttached()) return;
        getView().showLoading(pullToRefresh);
        final Observable<Long> companyObserver = mUserCompanyManager.currentCompanyId();
        // zip waits for one emission from each loader and from the company stream before merging;
        // an error in any of them goes to onError below.
        Observable.zip(loadANA(), loadDIG(), loadACC(), companyObserver, new Func4<List<DeviceRealDataItem>, List<DeviceRealDataItem>,
                List<DeviceRealDataItem>, Long, List<DeviceRealDataItem>>() {

            @Override
            public List<DeviceRealDataItem> call(List<DeviceRealDataItem> deviceRealDataItems1,
                                                 List<DeviceRealDataItem> deviceRealDataItems2,
                                                 List<DeviceRealDataItem> deviceRealDataItems3, final Long company) {
                    // Stored in fields rather than only returned because the live subscribers
                    // later update these same lists and call addallData again.
                    realDataItemsANA=deviceRealDataItems1;
                    realDataItemsDIG=deviceRealDataItems2;
                    realDataItemsACC=deviceRealDataItems3;
                    mCompany=company;
                // Merges in ANA, DIG, ACC order; each loader has already sorted and grouped its
                // own rows.
                return addallData();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<List<DeviceRealDataItem>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<DeviceRealDataItem> deviceRealDataItems) {
                        // Saved before switching to the permission zip, whose result is a Boolean
                        // and drops the rows.
                        mResult = deviceRealDataItems;
                        final Observable<Boolean> observable1 =  mPermissionsController.accelerateData(mCompany);
                        final Observable<Integer> observable2 = mRealDataRepository.getSubtypeByStation(mStationId);
                        final Observable<Boolean> observable3= mPermissionsController.showDeviceUploadTime(mCompany);
                        // All three of acceleration permission, station subtype and upload-time
                        // permission must emit before canRefresh is known.
                        return Observable.zip(observable1, observable2,observable3, new Func3<Boolean, Integer,Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean, Integer integer,Boolean showUploadData) {
                                // A null permission result counts as false, so stamps are then
                                // neither requested nor shown.
                                showUpdateTime=showUploadData==null?false:showUploadData;
                                    if (aBoolean!=null&&integer!=null) {
                                        // canRefresh is true only when acceleration is allowed and
                                        // the subtype equals 4; e.g. (true, 4) → true, (true, 3) →
                                        // false, any null → false.
                                        if (aBoolean && 4 == integer) return true;
                                    }
                                    return false;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {

            @Override
            public void onNext(Boolean canRefresh) {
                // Qualified with the outer class because the parameter has the same name as the
                // field.
                DeviceRealDataPresenter.this.canRefresh=canRefresh;
                if (isViewAttached()) {
                    // An empty merge, for example a device with no points in any category, is
                    // shown as an error and no subscriptions start.
                    if (mResult == null||mResult.size()==0) {
                        getView().showError(new Exception("无数据"), false);
                    } else {
                        getView().setData(mResult);
                        getView().showContent();
                        // Subscriptions start only after rows are shown, so later updates change
                        // rows the view already has.
                        subScribeData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Any failure in the chain, including a failed loader or permission call,
                    // shows a single generic error.
                    getView().showError(new Exception("数据获取失败"), false);
                }
            }
        });
    }

    /**
     * Builds a new list on each call, holding the same row objects, in ANA, DIG, ACC order; a
     * category still null is skipped.
     */
    private List<DeviceRealDataItem> addallData() {
        List<DeviceRealDataItem> result = new LinkedList<>();
        if (realDataItemsANA != null) {
            result.addAll(realDataItemsANA);
        }if (realDataItemsDIG != null) {
            result.addAll(realDataItemsDIG);
        }
        if (realDataItemsACC != null) {
            result.addAll(realDataItemsACC);
        }
        return result;
    }

    /**
     * Loads the ANA rows: takes the cached or repository info list, sorts it by id, queries the
     * real values (type 500) for those ids, then resolves group, unit and value for each row from
     * the dictionary DAOs.
     */
    Observable<List<DeviceRealDataItem>> loadANA() {
        return (mDasfInfoList == null ?
                mDevicesRepository.dasfInfoListOfDevice(mDevType, mDevId) :
                Observable.just(mDasfInfoList))
                .flatMap(new Func1<List<DasfInfo>, Observable<List<DeviceRealDataItem>>>() {
                    @Override
                    public Observable<List<DeviceRealDataItem>> call(final List<DasfInfo> dasfInfos) {
                        final List<Long> ids = new ArrayList<>();
                        // Sorting here fixes the order of the id list and the row order inside
                        // each group, since the later group sort is stable.
                        Collections.sort(dasfInfos, new Comparator<DasfInfo>() {
                            @Override
                            public int compare(DasfInfo lhs, DasfInfo rhs) {
                                return (int) (lhs.dasf_info_id - rhs.dasf_info_id);
                            }
                        });
                        // The query ids follow the sorted info order.
                        for (DasfInfo dasfInfo : dasfInfos) {
                            ids.add(dasfInfo.dasf_info_id);
                        }
                        // The DAOs and the value query run as separate observables, and zip waits
                        // for all four.
                        final Observable<? extends Dao<InfoTypeDef, ?>> o2 = mDbDefRepository.getDao(InfoTypeDef.class);
                        final Observable<? extends Dao<InfoCategoryDef, ?>> o3 = mDbDefRepository.getDao(InfoCategoryDef.class);
                        final Observable<? extends Dao<UnitDimensionDef, ?>> o4 = mDbDefRepository.getDao(UnitDimensionDef.class);
                        final Observable<List<RealData>> o5 = mRealDataRepository
                                .queryPoints(500, mWorkspace, ids, null);
                        return Observable.zip(o2, o3, o4, o5, new Func4<Dao<InfoTypeDef, ?>, Dao<InfoCategoryDef, ?>, Dao<UnitDimensionDef, ?>, List<RealData>, List<DeviceRealDataItem>>
                                () {
                            @Override
                            public List<DeviceRealDataItem> call(Dao<InfoTypeDef, ?> infoTypeDefDao,
                                                                 Dao<InfoCategoryDef, ?> infoCategoryDefDao,
                                                                 Dao<UnitDimensionDef, ?> unitDimensionDefDao,
                                                                 List<RealData> realDataList) {
                                List<DeviceRealDataItem> result = new LinkedList<>();
                                    // Kept so subScribeData can take the ANA subscription ids from
                                    // the records that actually came back.
                                    realDataListANA=realDataList;
                                for (DasfInfo dasInfo : dasfInfos) {
                                    DeviceRealDataItem item = new DeviceRealDataItem();
                                    item.title = dasInfo.dasfname;
                                    item.itemType = 500;
                                    item.sfreq=dasInfo.sfreq;
                                    // A per-row try: a failed dictionary lookup logs and drops
                                    // that one row while the rest of the list still builds.
                                    try {
                                        List<InfoCategoryDef> infoCategoryDefs = infoCategoryDefDao.queryForEq
                                                ("info_category_def_id", dasInfo.info_category_def_id);
                                        // Group choice: with both the category and its info type
                                        // found, the row joins the type's group under the type
                                        // name. With only the category found, it uses the
                                        // category's info_type_def_id and its own name. With no
                                        // category, it uses its own info_category_def_id and name.
                                        // The fallback branches append the id to the title, e.g.
                                        // "Temp(12)".
                                        if (infoCategoryDefs != null && infoCategoryDefs.size() > 0) {
                                            List<InfoTypeDef> infoTypeDefs = infoTypeDefDao.queryForEq
                                                    ("info_type_def_id", infoCategoryDefs.get(0).info_type_def_id);
                                            if (infoTypeDefs != null && infoTypeDefs.size() > 0) {
                                                item.group = infoTypeDefs.get(0).info_type_def_id;
                                                item.groupName = infoTypeDefs.get(0).infotypename;
                                            } else {
                                                item.title = String.format(Locale.US, "%s(%d)",
                                                        dasInfo.dasfname, dasInfo.dasf_info_id);
                                                item.group = (int) infoCategoryDefs.get(0).info_type_def_id;
                                                item.groupName = dasInfo.dasfname;
                                            }
                                            // The unit and display rate are looked up only when
                                            // the category exists; otherwise they keep
                                            // DeviceRealDataItem's defaults.
                                            List<UnitDimensionDef> unitDimensionDefs = unitDimensionDefDao
                                                    .queryForEq("unit_dimension_def_id", dasInfo.unit_dimension_def_id);
                                            if (unitDimensionDefs != null && unitDimensionDefs.size() > 0) {
                                                item.unit = unitDimensionDefs.get(0).unitdimensionname;
                                                item.display_rate = unitDimensionDefs.get(0).display_rate;
                                            }
                                        } else {
                                            item.title = String.format(Locale.US, "%s(%d)",
                                                    dasInfo.dasfname, dasInfo.dasf_info_id);
                                            item.group = dasInfo.info_category_def_id;
                                            item.groupName = dasInfo.dasfname;
                                        }
                                        item.id = dasInfo.dasf_info_id;
                                        // A point missing from the query result shows 0.00,
                                        // because getValue defaults to 0; e.g. 3.14159 shows as
                                        // "3.14".
                                        item.value = String.format(Locale.US, "%.2f", getValue(realDataList, dasInfo.dasf_info_id));
                                        // Drops only rows whose name was empty and kept unchanged;
                                        // the fallback titles always hold "(id)", so they are
                                        // never empty.
                                        if (!item.title.equals("")) {
                                            result.add(item);
                                        }
                                    } catch (Exception e) {
                                        mLogger.error("", e);
                                    }
                                }
                                // Adds the group header rows to this category's list before it is
                                // merged, so every category brings its own headers.
                                sortAndGroup(result);
                                return result;
                            }
                        });

                    }

                });
    }

    /**
     * Loads the DIG rows the same way as loadANA, with type 501. It has no unit or sfreq, and the
     * value comes from a status description instead of a number.
     */
    Observable<List<DeviceRealDataItem>> loadDIG() {
        return (mDasiInfoList == null ?
                mDevicesRepository.dasiInfoListOfDevice(mDevType, mDevId) :
                Observable.just(mDasiInfoList))
                .flatMap(new Func1<List<DasiInfo>, Observable<List<DeviceRealDataItem>>>() {
                    @Override
                    public Observable<List<DeviceRealDataItem>> call(final List<DasiInfo> dasiInfos) {
                        final List<Long> ids = new ArrayList<>();
                        Collections.sort(dasiInfos, new Comparator<DasiInfo>() {
                            @Override
                            public int compare(DasiInfo lhs, DasiInfo rhs) {
                                return (int) (lhs.dasi_info_id - rhs.dasi_info_id);
                            }
                        });
                        for (DasiInfo dasfInfo : dasiInfos) {
                            ids.add(dasfInfo.dasi_info_id);
                        }
                        final Observable<? extends Dao<InfoTypeDef, ?>> o2 = mDbDefRepository.getDao(InfoTypeDef.class);
                        final Observable<? extends Dao<InfoCategoryDef, ?>> o3 = mDbDefRepository.getDao(InfoCategoryDef.class);
                        final Observable<List<RealData>> o4 = mRealDataRepository
                                .queryPoints(501, mWorkspace, ids, null);
                        final Observable<? extends Dao<EmRdpStatDesc, ?>> o5 = mDbDefRepository.getDao(EmRdpStatDesc.class);
                        // The zip argument order (o2, o3, o5, o4) matches the Func4 parameter
                        // order: info type, category, status description, then values.
                        return Observable.zip(o2, o3, o5, o4, new Func4<Dao<InfoTypeDef, ?>, Dao<InfoCategoryDef, ?>, Dao<EmRdpStatDesc, ?>, List<RealData>, List<DeviceRealDataItem>>() {
                            @Override
                            public List<DeviceRealDataItem> call(Dao<InfoTypeDef, ?> infoTypeDefDao,
                                                                 Dao<InfoCategoryDef, ?> infoCategoryDefDao,
                                                                 Dao<EmRdpStatDesc, ?> emRdpStatDescDao,
                                                                 List<RealData> realDataList) {
                                List<DeviceRealDataItem> result = new LinkedList<>();
                                realDataListDIG=realDataList;
                                List<EmRdpStatDesc> descs = null;
                                try {
                                    // Loaded once per DIG load and also stored in mDigDescs, which
                                    // getDigDesc and the live DIG subscriber use.
                                    descs = emRdpStatDescDao.queryForAll();
                                    mDigDescs = descs;
                                } catch (Exception e) {
                                    mLogger.error("", e);
                                }
                                for (DasiInfo info : dasiInfos) {
                                    DeviceRealDataItem item = new DeviceRealDataItem();
                                    item.title = info.dasiname;
                                    item.itemType = 501;
                                    try {
                                        List<InfoCategoryDef> infoCategoryDefs = infoCategoryDefDao.queryForEq("info_category_def_id", info.info_category_def_id);
                                        if (infoCategoryDefs != null && infoCategoryDefs.size() > 0) {
                                            List<InfoTypeDef> infoTypeDefs = infoTypeDefDao.queryForEq
                                                    ("info_type_def_id", infoCategoryDefs.get(0).info_type_def_id);
                                            if (infoTypeDefs != null && infoTypeDefs.size() > 0) {
                                                item.group = infoTypeDefs.get(0).info_type_def_id;
                                                item.groupName = infoTypeDefs.get(0).infotypename;
                                            } else {
                                                item.title = String.format(Locale.US, "%s(%d)",
                                                        info.dasiname,
                                                        info.dasi_info_id);
                                                item.group = (int) infoCategoryDefs.get(0).info_type_def_id;
                                                item.groupName = info.dasiname;
                                            }
                                            // With no descriptions, item.value is left unset here,
                                            // and only a later live update fills it.
                                            if (descs == null || descs.size() == 0) {
                                            } else {
                                                // map the digital value to its status description
                                                mDigCategoryDefs.put(info.dasi_info_id, infoCategoryDefs);
                                                // Needs mDigCategoryDefs to hold this id first,
                                                // which the previous line ensures.
                                                String desc = getDigDesc(info.dasi_info_id, getValue(realDataList, info.dasi_info_id));
                                                // When no description matches the current value, the
                                                // item keeps its default value.
                                                if (desc != null) {
                                                    item.value = desc;
                                                }
                                            }
                                        } else {
                                            // No category found: this id never enters
                                            // mDigCategoryDefs, so live updates show the raw
                                            // number for it.
                                            item.title = String.format(Locale.US, "%s(%d)",
                                                    info.dasiname, info.dasi_info_id);
                                            item.group = info.info_category_def_id;
                                            item.groupName = info.dasiname;
                                        }
                                        // The id links the row to the live records in
                                        // subScribeDataDIG.
                                        item.id = info.dasi_info_id;
                                        if (!item.title.equals("")) {
                                            result.add(item);
                                        }
                                    } catch (Exception e) {
                                        mLogger.error("", e);
                                    }
                                }
                                sortAndGroup(result);
                                return result;
                            }
                        });

                    }

                });
    }

    /**
     * Loads the ACC rows: same pattern as loadANA, but with type 502, ACC_FIELDS as the columns,
     * the info's id field as the key, and markvalue as the shown value.
     */
    Observable<List<DeviceRealDataItem>> loadACC() {
        return (mDasAccInfoList == null ?
                mDevicesRepository.dasAccInfoListOfDevice(mDevType, mDevId) :
                Observable.just(mDasAccInfoList))
                .flatMap(new Func1<List<DasAccInfo>, Observable<List<DeviceRealDataItem>>>() {
                    @Override
                    public Observable<List<DeviceRealDataItem>> call(final List<DasAccInfo> dasAccInfos) {
                        final List<Long> ids = new ArrayList<>();
                        Collections.sort(dasAccInfos, new Comparator<DasAccInfo>() {
                            @Override
                            public int compare(DasAccInfo lhs, DasAccInfo rhs) {
                                return (int) (lhs.id - rhs.id);
                            }
                        });
                        for (DasAccInfo info : dasAccInfos) {
                            ids.add(info.id);
                        }
                        final Observable<? extends Dao<InfoTypeDef, ?>> o2 = mDbDefRepository.getDao(InfoTypeDef.class);
                        final Observable<? extends Dao<InfoCategoryDef, ?>> o3 = mDbDefRepository.getDao(InfoCategoryDef.class);
                        final Observable<? extends Dao<UnitDimensionDef, ?>> o4 = mDbDefRepository.getDao(UnitDimensionDef.class);
                        // Passing ACC_FIELDS limits the initial records to id and markvalue.
                        final Observable<List<RealData>> o5 = mRealDataRepository
                                .queryPoints(502, mWorkspace, ids, ACC_FIELDS);
                        return Observable.zip(o2, o3, o4, o5, new Func4<Dao<InfoTypeDef, ?>, Dao<InfoCategoryDef, ?>, Dao<UnitDimensionDef, ?>, List<RealData>, List<DeviceRealDataItem>>
                                () {
                            @Override
                            public List<DeviceRealDataItem> call(Dao<InfoTypeDef, ?> infoTypeDefDao,
                                                                 Dao<InfoCategoryDef, ?> infoCategoryDefDao,
                                                                 Dao<UnitDimensionDef, ?> unitDimensionDefDao,
                                                                 List<RealData> realDataList) {
                                List<DeviceRealDataItem> result = new LinkedList<>();
                                realDataListACC=realDataList;
                                for (DasAccInfo info : dasAccInfos) {
                                    DeviceRealDataItem item = new DeviceRealDataItem();
                                    item.title = info.accname;
                                    item.itemType = 502;
                                    item.sfreq = info.sfreq;
                                    try {

                                        List<InfoCategoryDef> infoCategoryDefs = infoCategoryDefDao.queryForEq("info_category_def_id", info.info_category_def_id);
                                        if (infoCategoryDefs != null && infoCategoryDefs.size() > 0) {
                                            List<InfoTypeDef> infoTypeDefs = infoTypeDefDao.queryForEq
                                                    ("info_type_def_id", infoCategoryDefs.get(0).info_type_def_id);


                                            if (infoTypeDefs != null && infoTypeDefs.size() > 0) {
                                                item.group = infoTypeDefs.get(0).info_type_def_id;
                                                item.groupName = infoTypeDefs.get(0).infotypename;
                                            } else {
                                                item.title = String.format(Locale.US, "%s(%d)", info.accname, info.id);
                                                item.group = (int) infoCategoryDefs.get(0).info_type_def_id;
                                                item.groupName = info.accname;
                                            }

                                            List<UnitDimensionDef> unitDimensionDefs = unitDimensionDefDao
                                                    .queryForEq("unit_dimension_def_id", info.unit_dimension_def_id);
                                            if (unitDimensionDefs != null && unitDimensionDefs.size() > 0) {
                                                item.unit = unitDimensionDefs.get(0).unitdimensionname;
                                                item.display_rate = unitDimensionDefs.get(0).display_rate;
                                            }
                                        } else {
                                            item.title = String.format(Locale.US, "%s(%d)", info.accname, info.id);
                                            item.group = (int) info.info_category_def_id;
                                            item.groupName = info.accname;
                                        }
                                        // Formatted from markvalue with a 0 default, e.g. a
                                        // missing point shows "0.00".
                                        item.value = String.format(Locale.US, "%.2f", getACCValue(realDataList, info.id));
                                        item.id = info.id;
                                        if (!item.title.equals("")) {
                                            result.add(item);
                                        }
                                    } catch (Exception e) {
                                        mLogger.error("", e);
                                    }
                                }
                                sortAndGroup(result);
                                return result;
                            }
                        });

                    }

                });
    }

    /**
     * Linear scan for the first record with the given id, returning its markvalue, or 0 when the
     * list is null or holds no match.
     */
    private float getACCValue(List<RealData> dataList, long id) {
        float value = 0f;
        if (dataList != null) {
            for (RealData data : dataList) {
               mLogger.error("data.markvalue"+data.markvalue+"=="+"id"+id);
                if (data.id == id) {
                    value = data.markvalue;
                    break;
                }
            }
        }
        return value;
    }

    // sorts by group and inserts a group header item before each run of the same group
    void sortAndGroup(List<DeviceRealDataItem> result) {
        // Collections.sort is stable, so rows keep their id order inside each group; e.g. groups
        // [2,1,2] become [1,2,2].
        Collections.sort(result, new Comparator<DeviceRealDataItem>() {
            @Override
            public int compare(DeviceRealDataItem lhs, DeviceRealDataItem rhs) {
                return lhs.group - rhs.group;
            }
        });
        // Walks backwards so that inserting a header at index i only shifts rows already visited,
        // and the indices still to visit stay valid. Example: groups [1,1,2]. At i=2 the row
        // before it is in group 1, so a header goes in at 2, giving [1,1,H2,2]. At i=1 nothing
        // changes. At i=0 a header goes in, giving [H1,1,1,H2,2]. An empty list gets no headers.
        for (int i = result.size() - 1; i >= 0; i--) {
            DeviceRealDataItem item = result.get(i);
            // Header rows are skipped so they are never themselves compared or given a header.
            if (DeviceRealDataItem.Type.TYPE_DATA_GROUP == item.type) continue;
            // The first row always starts a group, since nothing comes before it.
            if (i == 0) {
                DeviceRealDataItem group = new DeviceRealDataItem();
                group.title = item.groupName;
                group.group = item.group;
                group.type = DeviceRealDataItem.Type.TYPE_DATA_GROUP;
                result.add(i, group);
            } else {
                DeviceRealDataItem lastItem = result.get(i - 1);
                // A header goes in only where the group changes from the row before.
                if (lastItem.group != item.group) {
                    DeviceRealDataItem group = new DeviceRealDataItem();
                    group.title = item.groupName;
                    group.group = item.group;
                    group.type = DeviceRealDataItem.Type.TYPE_DATA_GROUP;
                    result.add(i, group);
                }
            }
        }
    }

    /**
     * Same scan as getACCValue but over the value field; a null list or missing id gives 0.
     */
    private float getValue(List<RealData> dataList, long id) {
        float value = 0f;
        if (dataList != null) {
            for (RealData data : dataList) {
                if (data.id == id) {
                    value = data.value;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Opens the given activity with chart extras for one point. The acc short is widened into the
     * int "dasType", and workspace is taken from this presenter. The caller's context starts the
     * activity.
     */
    public void toActivity(double display_rato,int sfreq, Context context, Class activity, short acc, long id) {
        Intent intent = new Intent(context, activity);
        Bundle bundle = new Bundle();
        bundle.putInt("sfreq", sfreq);
        bundle.putLong("history_line_chart_id", id);
        bundle.putInt("chartype", 1);
        bundle.putInt("dasType", acc);
        bundle.putInt("workspace", mWorkspace);
        bundle.putDouble("display_rato", display_rato);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Asks the repository to start acceleration for this station with LAST_ADD_SPEED, then reports
     * the result in a dialog.
     */
    public void postAddSpeed() {
        if (getView() == null && !isViewAttached())
            return;
        // Runs on a new thread; the result is delivered on the main thread because the view gets a
        // dialog.
        mRealDataRepository.startAccelerateAna(mWorkspace, mStationId, LAST_ADD_SPEED)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean realDatas) {
                        if (getView() == null || !isViewAttached())
                            return;
                        // Only a non-null true counts as success; null and false both show the
                        // second message.
                        if (realDatas!=null&&realDatas) {
                            getView().dialog("加速成功");
                        } else {
                            getView().dialog("未加速");
                        }
                        // Content is shown again after the dialog in both the success and failure
                        // cases.
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            // After SimpleSubscriber's own error handling, the content view is
                            // still restored so the screen does not stay in another state.
                            getView().showContent();
                        }
                    }
                });

    }

    /**
     * Builds the live-update observables off the main thread, keyed 0 = ANA, 1 = DIG, 2 = ACC. It
     * then subscribes to each on the main thread; a category with no initial records has no key,
     * so its get returns null and that subscriber does nothing.
     */
    private void subScribeData() {
        Observable.just("").observeOn(Schedulers.newThread())
                .flatMap(new Func1<String,
                        Observable<HashMap<Integer, Observable<List<RealData>>>>>() {
                    @Override
                    public Observable<HashMap<Integer, Observable<List<RealData>>>> call(String s) {
                        String field = SUB_FIELD;
                        // Stamp columns are requested only when showUpdateTime is true, which
                        // loadData sets before calling this.
                        if (showUpdateTime) {
                            field = SUB_FIELD_STAMP;
                        }
                        mLogger.error("订阅准备中");
                        HashMap<Integer, Observable<List<RealData>>> hash = new HashMap<>();
                        if (realDataListANA != null && !realDataListANA.isEmpty()) {
                            // Ids come from the initial query records and are narrowed to int for
                            // realDataObservable.
                            int[] idListANA = new int[realDataListANA.size()];
                            for (int i = 0; i < realDataListANA.size(); i++) {
                                idListANA[i] = (int) realDataListANA.get(i).id;
                            }
                            Observable<List<RealData>> o1 = mRealDataRepository
                                    .realDataObservable(500, "", field, "id", mWorkspace,
                                            idListANA);
                            hash.put(0, o1);
                        }
                        if (realDataListDIG != null && !realDataListDIG.isEmpty()) {
                            int[] idListDIG = new int[realDataListDIG.size()];
                            for (int i = 0; i < realDataListDIG.size(); i++) {
                                idListDIG[i] = (int) realDataListDIG.get(i).id;
                            }
                            Observable<List<RealData>> o2 = mRealDataRepository
                                    .realDataObservable(501, "", field, "id", mWorkspace,
                                            idListDIG);
                            hash.put(1, o2);
                        }
                        if (realDataListACC != null && !realDataListACC.isEmpty()) {
                            int[] idListACC = new int[realDataListACC.size()];
                            for (int i = 0; i < realDataListACC.size(); i++) {
                                idListACC[i] = (int) realDataListACC.get(i).id;
                            }
                            // ACC subscriptions ask for markvalue, matching what subScribeDataACC
                            // reads.
                            String fieldacc = SUB_ACC_FIELD;
                            if (showUpdateTime) {
                                fieldacc = SUB_ACC_FIELD_STAMP;
                            }
                            Observable<List<RealData>> o3 = mRealDataRepository
                                    .realDataObservable(502, "", fieldacc, "id", mWorkspace,
                                            idListACC);
                            hash.put(2, o3);
                        }
                        return Observable.just(hash);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<HashMap<Integer, Observable<List<RealData>>>>(mLogger) {
                    @Override
                    public void onNext(HashMap<Integer, Observable<List<RealData>>> list) {
                        // Passes the current showUpdateTime into each subscriber, so a later
                        // change to the field does not affect subscriptions already made.
                        subScribeDataANA(list.get(0),showUpdateTime);
                        subScribeDataDIG(list.get(1),showUpdateTime);
                        subScribeDataACC(list.get(2),showUpdateTime);
                    }
                });
    }

    /**
     * For each ACC update batch, copies markvalue (and, when enabled, the formatted stamp) onto
     * the row with the same id in realDataItemsACC. It then pushes a fresh merge of all categories
     * to the view.
     */
    private void subScribeDataACC(Observable<List<RealData>> listObservable,final boolean showUpdateTime) {
        mLogger.error("即将订阅ACC");
        if (listObservable != null) {
            listObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<RealData>, Observable<List<DeviceRealDataItem>>>() {
                        @Override
                        public Observable<List<DeviceRealDataItem>> call(List<RealData> realDatas) {
                            mLogger.error("成功订阅ACC");
                            if (realDatas != null && !realDatas.isEmpty()) {
                                // Nested loop: every row is compared against every record, so a
                                // batch costs rows × records comparisons; records with no matching
                                // row are ignored.
                                for (int i = 0; i < realDataItemsACC.size(); i++) {
                                    for (int j = 0; j < realDatas.size(); j++) {
                                        if (realDataItemsACC.get(i).id == realDatas.get(j).id) {
                                            realDataItemsACC.get(i).value = String.format(Locale.US, "%.2f", realDatas.get(j).markvalue);
                                            // A stamp of 0 is treated as absent and leaves the
                                            // previous stamp text.
                                            if (showUpdateTime && 0 != realDatas.get(j).stamp) {
                                                realDataItemsACC.get(i).stamp = format.format(realDatas.get(j).stamp * 1000L);
                                            }
                                        }
                                    }
                                }
                                // Re-merges all three category lists, so one category's update
                                // also sends the current rows of the other two.
                                return Observable.just(addallData());
                            }
                            return null;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DeviceRealDataItem>>(mLogger) {
                        @Override
                        public void onNext(List<DeviceRealDataItem> data) {
                            nofityData(data);
                        }

                    });

        }
    }

    /**
     * Same as subScribeDataACC but for DIG rows; each value becomes a status description when one
     * matches.
     */
    private void subScribeDataDIG(Observable<List<RealData>> listObservable,final boolean showUpdateTime) {
        mLogger.error("即将订阅DIG ");
        if (listObservable != null) {
            listObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<RealData>, Observable<List<DeviceRealDataItem>>>() {
                        @Override
                        public Observable<List<DeviceRealDataItem>> call(List<RealData> realDatas) {
                            mLogger.error("成功订阅DIG");
                            if (realDatas != null && !realDatas.isEmpty()) {
                                // Live digital updates use the status description applied
                                // during the initial load, or the raw number formatted to two
                                // decimals when no description matches.
                                for (int i = 0; i < realDataItemsDIG.size(); i++) {
                                    for (int j = 0; j < realDatas.size(); j++) {
                                        if (realDataItemsDIG.get(i).id == realDatas.get(j).id) {
                                            // Uses the category definitions and descriptions kept
                                            // from loadDIG; ids that never got category defs
                                            // always fall back to the number.
                                            String desc = getDigDesc(realDataItemsDIG.get(i).id, realDatas.get(j).value);
                                            realDataItemsDIG.get(i).value = desc != null ? desc : String.format(Locale.US, "%.2f", realDatas.get(j).value);
                                            if (showUpdateTime && 0 != realDatas.get(j).stamp) {
                                                realDataItemsDIG.get(i).stamp = format.format(realDatas.get(j).stamp * 1000L);
                                            }
                                        }
                                    }
                                }
                                return Observable.just(addallData());
                            }
                            return null;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DeviceRealDataItem>>(mLogger) {
                        @Override
                        public void onNext(List<DeviceRealDataItem> data) {
                            nofityData(data);
                        }

                    });
        }
    }

    /**
     * Finds the status text for a DIG value: for each category of the point, the first description
     * whose id equals the category's digstat_id and whose dig_val equals the value. Example:
     * digstat_id 3, value 1.0 matches a description with id 3 and dig_val 1. It returns null when
     * the point or the descriptions are unknown, or nothing matches.
     */
    private String getDigDesc(long id, float value) {
        List<InfoCategoryDef> defs = mDigCategoryDefs.get(id);
        if (defs == null || mDigDescs == null) return null;
        for (InfoCategoryDef infoCategoryDef : defs) {
            for (EmRdpStatDesc desc : mDigDescs) {
                // Exact float equality, so only values that equal dig_val exactly match.
                if (infoCategoryDef.digstat_id == desc.id && desc.dig_val == value) {
                    return desc.digval_desc;
                }
            }
        }
        return null;
    }

    /**
     * Ignores null or empty lists so an update cannot blank the list on screen, and drops updates
     * once the view has gone.
     */
    private void nofityData(List<DeviceRealDataItem> data) {
        if(!isViewAttached())return;
        if (data != null&&data.size()!=0)
            getView().setData(data);
    }

    /**
     * Same as subScribeDataACC but for ANA rows, using the value field.
     */
    private void subScribeDataANA(Observable<List<RealData>> listObservable,final boolean showUpdateTime) {
        mLogger.error("即将订阅ANA");
        if (listObservable != null) {
            listObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<RealData>, Observable<List<DeviceRealDataItem>>>() {
                        @Override
                        public Observable<List<DeviceRealDataItem>> call(List<RealData> realDatas) {
                            mLogger.error("成功订阅ANA");
                            if (realDatas != null && !realDatas.isEmpty()) {
                                for (int i = 0; i < realDataItemsANA.size(); i++) {
                                    for (int j = 0; j < realDatas.size(); j++) {
                                        if (realDataItemsANA.get(i).id == realDatas.get(j).id) {
                                            // Live ANA values use the same two-decimal format as
                                            // the initial load.
                                            realDataItemsANA.get(i).value = String.format(Locale.US, "%.2f", realDatas.get(j).value);
                                            if (showUpdateTime && 0 != realDatas.get(j).stamp) {
                                                realDataItemsANA.get(i).stamp = format.format(realDatas.get(j).stamp * 1000L);
                                            }
                                        }
                                    }
                                }
                                return Observable.just(addallData());
                            }
                            return null;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DeviceRealDataItem>>(mLogger) {
                        @Override
                        public void onNext(List<DeviceRealDataItem> data) {
                            nofityData(data);
                        }

                    });
        }
    }
    /**
     * Only sets the repository's cancelled-subscription flag; nothing here sets it back to false.
     */
    public void cancleSubscribe(){
        mRealDataRepository.setCancledSubscribe(true);
    }
    /**
     * Boxed value that is false until a load finishes its permission check.
     */
    public Boolean getCanRefresh() {
        return canRefresh;
    }

    /**
     * Reflects the last loadData permission result; false before any load.
     */
    public boolean getShowTimeStap(){
       return showUpdateTime;
    }
}
