/*
 * Shows live point data for one device in three categories, ANA, DIG and ACC, and keeps it
 * updated. loadData runs the three loaders in parallel, together with the current company id. Each
 * loader reads the point definitions, looks up groups, units and status texts in dictionary DAOs,
 * and merges in a one-time value snapshot from queryPoints. Each loader stores its item list and
 * its raw snapshot in per-category fields. After a permission and station-subtype check, the
 * combined list goes to the view and subScribeData opens one push stream per category. Each stream
 * patches the shared item lists in place by devId and resends the full list through addallData, so
 * subscriptions depend on loadData having filled those fields first.
 */
package com.jalnolin.application.mcu.v2.realdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnolin.common.dagger.qualifiers.McuId;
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
 * Mosby MVP presenter for McuRealDataView. Results arrive asynchronously, after the view may have
 * detached, so each view call here is guarded by getView() or isViewAttached().
 */
public class McuRealDataPresenter extends MvpBasePresenter<McuRealDataView> {
    /**
     * Fields requested by the ANA and DIG push subscriptions. The _STAMP variant adds the stamp
     * field and is chosen when showUpdateTime is true.
     */
    private static final String SUB_FIELD = "id,value";
    private static final String SUB_FIELD_STAMP = "id,value,stamp";
    /**
     * ACC subscriptions request markvalue instead of value, because ACC items display
     * RealData.markvalue (see getACCValue and subScribeDataACC).
     */
    private static final String SUB_ACC_FIELD = "id,markvalue";
    private static final String SUB_ACC_FIELD_STAMP = "id,markvalue,stamp";
    /**
     * Field list for the initial ACC snapshot query in loadACC. The ANA and DIG snapshot queries
     * pass null here.
     */
    private static final String[] value = {"id", "markvalue"};
    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Device id whose ANA, DIG and ACC point definitions the loaders fetch when no preset list is
     * set.
     */
    private final long mMcuInfoId;
    private final DevicesRepository mDevicesRepository;
    private final DataDictRepository mDbDefRepository;
    private final RealDataRepository mRealDataRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    private final long mStationId;
    /**
     * Company id taken from the first zip in loadData. The permission queries in the following
     * flatMap read it, so it is set before they run.
     */
    private Long mCompany;
    /**
     * Workspace passed to every snapshot query and push subscription, and to the history screen in
     * toActivity.
     */
    int mWorkspace;
    /**
     * Optional preset point-definition lists. When one is non-null, its loader wraps it with
     * Observable.just instead of querying mDevicesRepository. The loaders sort these lists in
     * place.
     */
    List<DasfInfo> mDasfInfoList;
    List<DasiInfo> mDasiInfoList;
    List<DasAccInfo> mDasAccInfoList;
    /**
     * Raw snapshots returned by queryPoints, saved by each loader. subScribeData takes its
     * subscription ids from these lists, so they must be filled by loadData first.
     */
    private List<RealData> realDataListDIG;
    private List<RealData> realDataListANA;
    private List<RealData> realDataListACC;
    public static final String KEY_ID = "id";
    /**
     * Result of the refresh check in loadData's second stage. It is true only when acceleration is
     * permitted and the station subtype is 4. It stays null until that stage emits.
     */
    private Boolean mCanRefresh;
    /**
     * Decides whether subscriptions request stamps and whether stamps are formatted onto items. It
     * comes from showDeviceUploadTime, with a null answer read as false.
     */
    private boolean showUpdateTime;
    SimpleDateFormat format;
    /**
     * Combined item list from loadData's first stage. It is kept here because the permission zip
     * that follows emits only a Boolean, and the main-thread onNext still needs the list.
     */
    private List<McuRealDataItem> mResult;
    /**
     * Stores the injected ids and repositories. Nothing is queried until loadData is called.
     */
    @Inject
    McuRealDataPresenter(@McuId long mcuInfoId,
                         @Workspace int workspace
            , DevicesRepository devicesRepository
            , DataDictRepository dbDefRepository
            , RealDataRepository realDataRepository
            , @StationId long stationId
            , UserCompanyManager userCompanyManager
            , PermissionsController permissionsController) {
        // Time format for pushed stamps, for example "24/01/05 13:07:09". SimpleDateFormat is not
        // thread-safe, and the three update streams each format on their own new thread, so
        // formatStamp holds its lock.
        format = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.CHINESE);
        mMcuInfoId = mcuInfoId;
        mWorkspace = workspace;
        mDevicesRepository = devicesRepository;
        mDbDefRepository = dbDefRepository;
        mRealDataRepository = realDataRepository;
        mStationId = stationId;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
    }
    /**
     * Loads in two stages. First it zips the ANA, DIG and ACC item lists with the company id into
     * one combined list. Then it zips the acceleration permission, the station subtype and the
     * upload-time permission into the refresh flag. The list is shown, and subscriptions start,
     * only when it is non-empty. An error anywhere in the chain reports a failure and passes
     * pullToRefresh along.
     */
    public void loadData(final boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            Observable<Long> companyObserver = mUserCompanyManager.currentCompanyId();
            // RxJava zip emits only once each source has emitted, so one loader that completes
            // without a value means nothing reaches onNext.
            Observable.zip(loadANA(), loadDIG(), loadACC(), companyObserver, new Func4<List<McuRealDataItem>, List<McuRealDataItem>, List<McuRealDataItem>, Long, List<McuRealDataItem>>() {
                @Override
                public List<McuRealDataItem> call(List<McuRealDataItem> McuRealDataItems, List<McuRealDataItem> McuRealDataItems2, List<McuRealDataItem> McuRealDataItems3, Long aLong) {
                    // These fields are the live item lists that the subscription handlers later
                    // patch by devId and that addallData concatenates.
                    realDataItemsANA = McuRealDataItems;
                    realDataItemsDIG = McuRealDataItems2;
                    realDataItemsACC = McuRealDataItems3;
                    mCompany = aLong;
                    return addallData();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<List<McuRealDataItem>, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(List<McuRealDataItem> mcuRealDataItems) {
                    // Saved because the zip below replaces the list with a single Boolean.
                    mResult = mcuRealDataItems;
                    Observable<Boolean> observable1 = mPermissionsController.accelerateData(mCompany);
                    Observable<Integer> observable2 = mRealDataRepository.getSubtypeByStation(mStationId);
                    Observable<Boolean> observable3 = mPermissionsController.showDeviceUploadTime( mCompany);
                    // Refresh is allowed only if acceleration is permitted and the subtype equals
                    // 4. For example, (true, 4) gives true, while (true, 3) or any null input
                    // gives false.
                    return Observable.zip(observable1, observable2, observable3, new Func3<Boolean, Integer, Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean aBoolean, Integer integer, Boolean showUploadData) {
                            // This runs before the null check, so showUpdateTime is set even when
                            // the refresh answer is false.
                            showUpdateTime = showUploadData == null ? false : showUploadData;
                            if (aBoolean == null || integer == null) {
                                return false;
                            }
                            return aBoolean && 4 == integer;
                        }
                    });
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean aBoolean) {
                    mCanRefresh = aBoolean;
                    if (isViewAttached()) {
                        // An empty combined list, such as a device with no usable points in any
                        // category, is reported as an error, and no subscriptions are opened.
                        if (mResult == null || mResult.size() == 0) {
                            getView().showError(new Exception("无数据"), false);
                        } else {
                            getView().setData(mResult);
                            getView().showContent();
                            // Push subscriptions start only after the initial items have been
                            // handed to the view and shown.
                            subScribeData();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        // pullToRefresh is passed through so the view can present the failure
                        // differently for a pull-to-refresh.
                        getView().showError(new Exception("数据获取失败"), pullToRefresh);
                    }
                }
            });
        }
    }

    /**
     * On a new thread, builds one realtime observable for each category whose snapshot has points,
     * keyed 0 for ANA, 1 for DIG and 2 for ACC. It then hands them to the per-category subscribers
     * on the main thread. A category without points gets no key, so list.get returns null there
     * and the matching subScribeData call does nothing.
     */
    private void subScribeData() {
        // Observable.just("") only carries the building step onto a new thread. The emitted value
        // itself is ignored.
        Observable.just("").observeOn(Schedulers.newThread()).flatMap(new Func1<String, Observable<HashMap<Integer, Observable<List<RealData>>>>>() {
            @Override
            public Observable<HashMap<Integer, Observable<List<RealData>>>> call(String s) {
                mLogger.error("订阅准备中");
                // The field choice depends on showUpdateTime, which loadData's second stage sets
                // before this method is called.
                String field = SUB_FIELD;
                if (showUpdateTime) {
                    field = SUB_FIELD_STAMP;
                }
                HashMap<Integer, Observable<List<RealData>>> hash = new HashMap<>();
                if (realDataListANA != null && !realDataListANA.isEmpty()) {
                    int[] idListANA = new int[realDataListANA.size()];
                    for (int i = 0; i < realDataListANA.size(); i++) {
                        // Ids are narrowed from long to int because realDataObservable takes an
                        // int array.
                        idListANA[i] = (int) realDataListANA.get(i).id;
                    }
                    // 500 is the same type code loadANA passes to queryPoints. DIG uses 501 and
                    // ACC uses 502 in the same way.
                    Observable<List<RealData>> o1 = mRealDataRepository.realDataObservable(500, "", field, "id", mWorkspace, idListANA);
                    hash.put(0, o1);
                }
                if (realDataListDIG != null && !realDataListDIG.isEmpty()) {
                    int[] idListDIG = new int[realDataListDIG.size()];
                    for (int i = 0; i < realDataListDIG.size(); i++) {
                        idListDIG[i] = (int) realDataListDIG.get(i).id;
                    }
                    Observable<List<RealData>> o2 = mRealDataRepository.realDataObservable(501, "", field, "id", mWorkspace, idListDIG);
                    hash.put(1, o2);
                }
                if (realDataListACC != null && !realDataListACC.isEmpty()) {
                    int[] idListACC = new int[realDataListACC.size()];
                    for (int i1 = 0; i1 < realDataListACC.size(); i1++) {
                        idListACC[i1] = (int) realDataListACC.get(i1).id;
                    }
                    // ACC reassigns field only after the ANA and DIG observables were created, so
                    // those keep the value-based fields.
                    field=SUB_ACC_FIELD;
                    if (showUpdateTime) {
                        field = SUB_ACC_FIELD_STAMP;
                    }
                    Observable<List<RealData>> o3 = mRealDataRepository.realDataObservable(502, "", field, "id", mWorkspace, idListACC);
                    hash.put(2, o3);
                }
                return Observable.just(hash);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<HashMap<Integer, Observable<List<RealData>>>>(mLogger) {
            @Override
            public void onNext(HashMap<Integer, Observable<List<RealData>>> list) {
                // showUpdateTime is passed as warn, which decides whether pushed stamps are
                // written onto items.
                subScribeDataANA(list.get(0), showUpdateTime);
                subScribeDataDIG(list.get(1), showUpdateTime);
                subScribeDataACC(list.get(2), showUpdateTime);
            }
        });
    }

    /**
     * For each pushed batch, sets value on every DIG item whose devId matches a RealData id. It
     * also sets stamp when warn is set and the stamp is non-zero. It then emits the complete
     * combined list for the view. Matching is a nested scan of items times batch entries, and a
     * DIG value becomes the plain string of the float, e.g. 1 gives "1.0".
     */
    private void subScribeDataDIG(Observable<List<RealData>> listObservable, final boolean warn) {
        mLogger.error("即将订阅DIG ");
        if (listObservable != null) {
            listObservable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<List<RealData>, Observable<List<McuRealDataItem>>>() {
                @Override
                public Observable<List<McuRealDataItem>> call(List<RealData> realDatas) {
                    mLogger.error("成功订阅DIG");
                    Observable<List<McuRealDataItem>> observable = null;
                    if (realDatas != null && !realDatas.isEmpty()) {
                        for (int i = 0; i < realDataItemsDIG.size(); i++) {
                            for (int j = 0; j < realDatas.size(); j++) {
                                if (realDataItemsDIG.get(i).devId == realDatas.get(j).id) {
                                    realDataItemsDIG.get(i).value = String.valueOf(realDatas.get(j).value);
                                    // A zero stamp leaves the previous stamp text in place, so a
                                    // batch without stamps does not blank the shown time.
                                    if (warn && 0L != realDatas.get(j).stamp) {
                                        realDataItemsDIG.get(i).stamp = formatStamp(realDatas.get(j).stamp);
                                    }
                                }
                            }
                        }
                        // Rebuilt from all three categories so the view receives the complete
                        // list, not just the DIG items.
                        observable =  Observable.just(addallData());
                    }
                    return observable;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<McuRealDataItem>>(mLogger) {
                @Override
                public void onNext(List<McuRealDataItem> data) {
                    nofityData(data);
                }
            });
        }
    }

    /**
     * Same flow as subScribeDataDIG, but the ACC value comes from markvalue formatted with two
     * decimals; e.g. 3.14159 becomes "3.14".
     */
    private void subScribeDataACC(Observable<List<RealData>> listObservable, final boolean warn) {
        mLogger.error("即将订阅ACC");
        if (listObservable != null) {
            listObservable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<List<RealData>, Observable<List<McuRealDataItem>>>() {
                @Override
                public Observable<List<McuRealDataItem>> call(List<RealData> realDatas) {
                    mLogger.error("成功订阅ACC");
                    Observable<List<McuRealDataItem>> observable = null;
                    if (realDatas != null && !realDatas.isEmpty()) {
                        for (int i = 0; i < realDataItemsACC.size(); i++) {
                            for (int j = 0; j < realDatas.size(); j++) {
                                if (realDataItemsACC.get(i).devId == realDatas.get(j).id) {
                                    // Locale.US keeps the decimal separator a dot whatever the
                                    // device locale is.
                                    realDataItemsACC.get(i).value = String.format(Locale.US, "%.2f", realDatas.get(j).markvalue);
                                    if (warn && 0L != realDatas.get(j).stamp) {
                                        realDataItemsACC.get(i).stamp = formatStamp(realDatas.get(j).stamp);
                                    }
                                }
                            }
                        }
                        observable = Observable.just(addallData());
                    }
                    return observable;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<McuRealDataItem>>(mLogger) {
                @Override
                public void onNext(List<McuRealDataItem> data) {
                    nofityData(data);
                }
            });
        }
    }

    /**
     * Passes a list to the view only while it is attached, and only when the list is non-null and
     * non-empty.
     */
    private void nofityData(List<McuRealDataItem> data) {
        if (isViewAttached() && data != null && data.size() != 0) {
            getView().setData(data);
        }
    }

    /**
     * ANA variant of the push handler. The item value is RealData.value formatted with two
     * decimals, e.g. 12.5 becomes "12.50".
     */
    private void subScribeDataANA(final Observable<List<RealData>> listObservable, final boolean warn) {
        mLogger.error("即将订阅ANA");
        if (listObservable != null) {
            listObservable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<List<RealData>, Observable<List<McuRealDataItem>>>() {
                @Override
                public Observable<List<McuRealDataItem>> call(List<RealData> realDatas) {
                    mLogger.error("成功订阅ANA");
                    Observable<List<McuRealDataItem>> observable = null;
                    if (realDatas != null && !realDatas.isEmpty()) {
                        for (int i = 0; i < realDataItemsANA.size(); i++) {
                            for (int j = 0; j < realDatas.size(); j++) {
                                if (realDataItemsANA.get(i).devId == realDatas.get(j).id) {
                                    realDataItemsANA.get(i).value = String.format(Locale.US, "%.2f", realDatas.get(j).value);
                                    if (warn && 0L != realDatas.get(j).stamp) {
                                        realDataItemsANA.get(i).stamp = formatStamp(realDatas.get(j).stamp);
                                    }
                                }
                            }
                        }
                        observable = Observable.just(addallData());
                    }
                    return observable;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<McuRealDataItem>>(mLogger) {
                        @Override
                        public void onNext(List<McuRealDataItem> data) {
                            nofityData(data);
                        }
                    });
        }
    }

    /**
     * Per-category item lists, filled by loadData and patched in place by the subscription
     * handlers. They also hold the group header items inserted by sortAndGroup.
     */
    private List<McuRealDataItem> realDataItemsANA;
    private List<McuRealDataItem> realDataItemsDIG;
    private List<McuRealDataItem> realDataItemsACC;

    /**
     * Concatenates the lists in a fixed order, ANA then DIG then ACC, into a new LinkedList and
     * skips any list that is still null. The list is new, but the items in it are the same objects
     * that the handlers patch.
     */
    private List<McuRealDataItem> addallData() {
        List<McuRealDataItem> mcuRealDataItems = new LinkedList<>();
        if (realDataItemsANA != null) {
            mcuRealDataItems.addAll(realDataItemsANA);
        }
        if (realDataItemsDIG != null) {
            mcuRealDataItems.addAll(realDataItemsDIG);
        }
        if (realDataItemsACC != null) {
            mcuRealDataItems.addAll(realDataItemsACC);
        }
        return mcuRealDataItems;
    }

    /**
     * Builds ANA items. It gets the point definitions, sorts them by dasf_info_id and collects
     * their ids. It then zips three dictionary DAOs with a value snapshot for those ids from
     * queryPoints(500). Each definition becomes an item with a group taken from its category's
     * info type, a unit and display_rate from the unit dictionary, and a two-decimal value.
     * sortAndGroup then orders the result and adds group headers.
     */
    Observable<List<McuRealDataItem>> loadANA() {
        return (mDasfInfoList == null ? mDevicesRepository.dasfInfoListOfMcu(mMcuInfoId) : Observable.just(mDasfInfoList)).flatMap(new Func1<List<DasfInfo>, Observable<List<McuRealDataItem>>>() {
            @Override
            public Observable<List<McuRealDataItem>> call(final List<DasfInfo> dasfInfos) {
                final List<Long> ids = new ArrayList<>();
                // The sort is in place, so a preset mDasfInfoList is reordered too, and ids follow
                // this order. The comparator returns the id difference cast to int.
                Collections.sort(dasfInfos, new Comparator<DasfInfo>() {
                    @Override
                    public int compare(DasfInfo lhs, DasfInfo rhs) {
                        return (int) (lhs.dasf_info_id - rhs.dasf_info_id);
                    }
                });
                for (DasfInfo dasfInfo : dasfInfos) {
                    ids.add(dasfInfo.dasf_info_id);
                }
                Observable<? extends Dao<InfoTypeDef, ?>> o2 = mDbDefRepository.getDao(InfoTypeDef.class);
                Observable<? extends Dao<InfoCategoryDef, ?>> o3 = mDbDefRepository.getDao(InfoCategoryDef.class);
                Observable<? extends Dao<UnitDimensionDef, ?>> o4 = mDbDefRepository.getDao(UnitDimensionDef.class);
                Observable<List<RealData>> o5 = mRealDataRepository.queryPoints(500, mWorkspace, ids, null);
                return Observable.zip(o2, o3, o4, o5, new Func4<Dao<InfoTypeDef, ?>, Dao<InfoCategoryDef, ?>, Dao<UnitDimensionDef, ?>, List<RealData>, List<McuRealDataItem>>() {
                    @Override
                    public List<McuRealDataItem> call(Dao<InfoTypeDef, ?> infoTypeDefDao,
                                                      Dao<InfoCategoryDef, ?> infoCategoryDefDao, Dao<UnitDimensionDef, ?> unitDimensionDefDao, List<RealData> realDataList) {
                        List<McuRealDataItem> result = new LinkedList<>();
                        // Saved for subScribeData, which subscribes to exactly the ids present in
                        // this snapshot.
                        realDataListANA = realDataList;
                        for (DasfInfo dasInfo : dasfInfos) {
                            McuRealDataItem item = new McuRealDataItem();
                            item.title = dasInfo.dasfname;
                            item.itemType = 500;
                            item.sfreq = dasInfo.sfreq;
                            try {
                                // Lookup chain: the definition's category gives an info type id,
                                // and that info type gives the group id and name.
                                final List<InfoCategoryDef> infoCategoryDefs = infoCategoryDefDao.queryForEq("info_category_def_id", dasInfo.info_category_def_id);
                                if (infoCategoryDefs != null && infoCategoryDefs.size() > 0) {
                                    List<InfoTypeDef> infoTypeDefs = infoTypeDefDao.queryForEq("info_type_def_id", infoCategoryDefs.get(0).info_type_def_id);
                                    if (infoTypeDefs != null && infoTypeDefs.size() > 0) {
                                        item.group = infoTypeDefs.get(0).info_type_def_id;
                                        item.groupName = infoTypeDefs.get(0).infotypename;
                                    } else {
                                        // Info type not found: the group falls back to the
                                        // category's info_type_def_id and the id is appended to
                                        // the title. For example, name "Temp" with id 12 becomes
                                        // "Temp(12)".
                                        item.title = String.format(Locale.US, "%s(%d)", dasInfo.dasfname, dasInfo.dasf_info_id);
                                        item.group = (int) infoCategoryDefs.get(0).info_type_def_id;
                                        item.groupName = dasInfo.dasfname;
                                    }

                                    // The unit lookup is done only when the category exists.
                                    // Otherwise unit and display_rate stay unset.
                                    List<UnitDimensionDef> unitDimensionDefs = unitDimensionDefDao.queryForEq("unit_dimension_def_id", dasInfo.unit_dimension_def_id);
                                    if (unitDimensionDefs != null && unitDimensionDefs.size() > 0) {
                                        item.unit = unitDimensionDefs.get(0).unitdimensionname;
                                        item.display_rate = unitDimensionDefs.get(0).display_rate;
                                    }
                                } else {
                                    // No category found: the group becomes the definition's own
                                    // info_category_def_id, the group name is the point name, and
                                    // the title gets the id appended.
                                    item.title = String.format(Locale.US, "%s(%d)", dasInfo.dasfname, dasInfo.dasf_info_id);
                                    item.group = dasInfo.info_category_def_id;
                                    item.groupName = dasInfo.dasfname;
                                }
                                // A point missing from the snapshot shows "0.00", because getValue
                                // returns 0 when nothing matches.
                                item.value = String.format(Locale.US, "%.2f", getValue(realDataList, dasInfo.dasf_info_id));
                                item.devId = dasInfo.dasf_info_id;
                                // Points with an id below 1 or an empty title are left out of the
                                // list.
                                if (item.devId >= 1 && !item.title.equals("")) {
                                    result.add(item);
                                }
                            } catch (Exception e) {
                                // A failing lookup drops only this point. The remaining
                                // definitions are still built.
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
     * Builds DIG items the same way as loadANA, but with type code 501, no unit lookup, and no
     * sfreq. A status-description DAO is also read once for all points. The zip argument order
     * differs: the snapshot comes third and the status DAO fourth.
     */
    Observable<List<McuRealDataItem>> loadDIG() {
        return (mDasiInfoList == null ? mDevicesRepository.dasiInfoListOfMcu(mMcuInfoId) : Observable.just(mDasiInfoList)).flatMap(new Func1<List<DasiInfo>, Observable<List<McuRealDataItem>>>() {
            @Override
            public Observable<List<McuRealDataItem>> call(final List<DasiInfo> dasiInfos) {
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
                Observable<? extends Dao<InfoTypeDef, ?>> o2 = mDbDefRepository.getDao(InfoTypeDef.class);
                Observable<? extends Dao<InfoCategoryDef, ?>> o3 = mDbDefRepository.getDao(InfoCategoryDef.class);
                Observable<List<RealData>> o4 = mRealDataRepository.queryPoints(501, mWorkspace, ids, null);
                Observable<? extends Dao<EmRdpStatDesc, ?>> o5 = mDbDefRepository.getDao(EmRdpStatDesc.class);
                return Observable.zip(o2, o3, o4, o5, new Func4<Dao<InfoTypeDef, ?>, Dao<InfoCategoryDef, ?>, List<RealData>, Dao<EmRdpStatDesc, ?>, List<McuRealDataItem>>() {
                    @Override
                    public List<McuRealDataItem> call(Dao<InfoTypeDef, ?> infoTypeDefDao, Dao<InfoCategoryDef, ?> infoCategoryDefDao, List<RealData> realDataList, Dao<EmRdpStatDesc, ?> emRdpStatDescDao) {
                        List<McuRealDataItem> result = new LinkedList<>();
                        realDataListDIG = realDataList;
                        // Status descriptions are read once for all points. If that query fails,
                        // the list stays null and the per-point description search below is
                        // skipped.
                        List<EmRdpStatDesc> emRdpStatDescs = null;
                        try {
                            emRdpStatDescs = emRdpStatDescDao.queryForAll();
                        } catch (Exception e) {
                            mLogger.error("", e);
                        }
                        for (DasiInfo dasiInfo : dasiInfos) {
                            McuRealDataItem item = new McuRealDataItem();
                            item.title = dasiInfo.dasiname;
                            item.itemType = 501;
                            try {
                                List<InfoCategoryDef> infoCategoryDefs = infoCategoryDefDao.queryForEq("info_category_def_id", dasiInfo.info_category_def_id);
                                if (infoCategoryDefs != null && infoCategoryDefs.size() > 0) {
                                    List<InfoTypeDef> infoTypeDefs = infoTypeDefDao.queryForEq("info_type_def_id", infoCategoryDefs.get(0).info_type_def_id);
                                    if (infoTypeDefs != null && infoTypeDefs.size() > 0) {
                                        item.group = infoTypeDefs.get(0).info_type_def_id;
                                        item.groupName = infoTypeDefs.get(0).infotypename;
                                    } else {
                                        item.title = String.format(Locale.US, "%s(%d)", dasiInfo.dasiname, dasiInfo.dasi_info_id);
                                        item.group = (int) infoCategoryDefs.get(0).info_type_def_id;
                                        item.groupName = dasiInfo.dasiname;
                                    }
                                    if (emRdpStatDescs != null && emRdpStatDescs.size() != 0) {
                                        // Labelled so that the first status description whose id
                                        // equals one of the categories' digstat_id, and whose
                                        // dig_val equals the snapshot value, ends both loops at
                                        // once.
                                        categories:
                                        for (InfoCategoryDef caDef : infoCategoryDefs) {
                                            for (int i = 0; i < emRdpStatDescs.size(); i++) {
                                                if (caDef.digstat_id == emRdpStatDescs.get(i).id) {
                                                    if (emRdpStatDescs.get(i).dig_val == getValue(realDataList, dasiInfo.dasi_info_id)) {
                                                        item.value = emRdpStatDescs.get(i).digval_desc;
                                                        break categories;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    item.title = String.format(Locale.US, "%s(%d)", dasiInfo.dasiname, dasiInfo.dasi_info_id);
                                    item.group = dasiInfo.info_category_def_id;
                                    item.groupName = dasiInfo.dasiname;
                                }
                                // String.valueOf of a float, so a snapshot value of 1 becomes
                                // "1.0", and a missing point becomes "0.0".
                                item.value = String.valueOf(getValue(realDataList, dasiInfo.dasi_info_id));

                                item.devId = dasiInfo.dasi_info_id;
                                if (item.devId >= 1 && !item.title.equals("")) {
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
     * Builds ACC items the same way as loadANA, with type code 502 and ids from DasAccInfo.id. The
     * snapshot query is limited to the fields in value. The shown value is markvalue with two
     * decimals, read through getACCValue.
     */
    Observable<List<McuRealDataItem>> loadACC() {

        return (mDasAccInfoList == null ? mDevicesRepository.dasAccInfoListOfMcu(mMcuInfoId) : Observable.just(mDasAccInfoList)).flatMap(new Func1<List<DasAccInfo>, Observable<List<McuRealDataItem>>>() {
            @Override
            public Observable<List<McuRealDataItem>> call(final List<DasAccInfo> dasAccInfos) {
                final List<Long> ids = new ArrayList<>();
                Collections.sort(dasAccInfos, new Comparator<DasAccInfo>() {
                    @Override
                    public int compare(DasAccInfo lhs, DasAccInfo rhs) {
                        return (int) (lhs.id - rhs.id);
                    }
                });
                for (DasAccInfo accInfo : dasAccInfos) {
                    ids.add(accInfo.id);
                }
                Observable<? extends Dao<InfoTypeDef, ?>> o2 = mDbDefRepository.getDao(InfoTypeDef.class);
                Observable<? extends Dao<InfoCategoryDef, ?>> o3 = mDbDefRepository.getDao(InfoCategoryDef.class);
                Observable<? extends Dao<UnitDimensionDef, ?>> o4 = mDbDefRepository.getDao(UnitDimensionDef.class);
                // Unlike ANA and DIG, this query passes the id/markvalue field list, matching the
                // fields the ACC subscription later requests.
                Observable<List<RealData>> o5 = mRealDataRepository.queryPoints(502, mWorkspace, ids, value);
                return Observable.zip(o2, o3, o4, o5, new Func4<Dao<InfoTypeDef, ?>, Dao<InfoCategoryDef, ?>, Dao<UnitDimensionDef, ?>, List<RealData>, List<McuRealDataItem>>() {
                    @Override
                    public List<McuRealDataItem> call(Dao<InfoTypeDef, ?> infoTypeDefDao,
                                                      Dao<InfoCategoryDef, ?> infoCategoryDefDao, Dao<UnitDimensionDef, ?> unitDimensionDefDao, List<RealData> realDataList) {
                        List<McuRealDataItem> result = new LinkedList<>();
                        realDataListACC = realDataList;
                        for (DasAccInfo dasiInfo : dasAccInfos) {
                            McuRealDataItem item = new McuRealDataItem();
                            item.title = dasiInfo.accname;
                            item.itemType = 502;
                            item.sfreq = dasiInfo.sfreq;
                            try {
                                List<InfoCategoryDef> infoCategoryDefs = infoCategoryDefDao.queryForEq("info_category_def_id", dasiInfo.info_category_def_id);
                                if (infoCategoryDefs != null && infoCategoryDefs.size() > 0) {
                                    List<InfoTypeDef> infoTypeDefs = infoTypeDefDao.queryForEq("info_type_def_id", infoCategoryDefs.get(0).info_type_def_id);
                                    if (infoTypeDefs != null && infoTypeDefs.size() > 0) {
                                        item.group = infoTypeDefs.get(0).info_type_def_id;
                                        item.groupName = infoTypeDefs.get(0).infotypename;
                                    } else {
                                        item.title = String.format(Locale.US, "%s(%d)", dasiInfo.accname, dasiInfo.id);
                                        item.group = (int) infoCategoryDefs.get(0).info_type_def_id;
                                        item.groupName = dasiInfo.accname;
                                    }

                                    List<UnitDimensionDef> unitDimensionDefs = unitDimensionDefDao.queryForEq("unit_dimension_def_id", dasiInfo.unit_dimension_def_id);
                                    if (unitDimensionDefs != null && unitDimensionDefs.size() > 0) {
                                        item.unit = unitDimensionDefs.get(0).unitdimensionname;
                                        item.display_rate = unitDimensionDefs.get(0).display_rate;
                                    }
                                } else {
                                    item.title = String.format(Locale.US, "%s(%d)", dasiInfo.accname, dasiInfo.id);
                                    // The category id is cast to int here, and the group is set
                                    // from it as in the other loaders.
                                    item.group = (int) dasiInfo.info_category_def_id;
                                    item.groupName = dasiInfo.accname;
                                }
                                item.value = String.format(Locale.US, "%.2f", getACCValue(realDataList, dasiInfo.id));

                                item.devId = dasiInfo.id;
                                if (item.devId >= 1 && !item.title.equals("")) {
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
     * Returns the markvalue of the first snapshot entry with the given id, or 0 when the list is
     * null or has no match. Each match is also logged.
     */
    private float getACCValue(List<RealData> realDatas, long id) {
        float value = 0f;
        if (realDatas != null) {
            for (RealData realData : realDatas) {
                if (realData.id == id) {
                    mLogger.error("id==" + id + "==value==" + realData.markvalue);
                    value = realData.markvalue;
                    break;
                }
            }
        }
        return value;
    }

    // Sorts by group and inserts a group header item before the first item of each group.
    void sortAndGroup(List<McuRealDataItem> result) {
        // Collections.sort is stable, so items within one group keep the id order the loader gave
        // them. The comparator subtracts groups, e.g. groups 3 and 7 compare as -4.
        Collections.sort(result, new Comparator<McuRealDataItem>() {
            @Override
            public int compare(McuRealDataItem lhs, McuRealDataItem rhs) {
                return lhs.group - rhs.group;
            }
        });
        // Walks backwards, so inserting a header at i only shifts entries already visited. A
        // header goes before an item at index 0, or before an item whose predecessor is in another
        // group. For example, groups [1,1,2] become [H1,1,1,H2,2].
        for (int i = result.size() - 1; i >= 0; i--) {
            McuRealDataItem item = result.get(i);
            // Header items already in the list are passed over and get no header of their own.
            if (McuRealDataItem.Type.TYPE_DATA_GROUP == item.type) continue;
            if (i == 0) {
                McuRealDataItem header = new McuRealDataItem();
                header.title = item.groupName;
                header.group = item.group;
                header.type = McuRealDataItem.Type.TYPE_DATA_GROUP;
                result.add(i, header);
            } else {
                McuRealDataItem last = result.get(i - 1);
                if (last.group != item.group) {
                    McuRealDataItem header = new McuRealDataItem();
                    header.title = item.groupName;
                    header.group = item.group;
                    header.type = McuRealDataItem.Type.TYPE_DATA_GROUP;
                    result.add(i, header);
                }
            }
        }
    }

    /**
     * Returns RealData.value of the first snapshot entry with the given id, or 0 when the list is
     * null or no entry matches.
     */
    private float getValue(List<RealData> realDatas, long id) {
        float value = 0f;
        if (realDatas != null) {
            for (RealData realData : realDatas) {
                if (realData.id == id) {
                    value = realData.value;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Starts the given activity for one point. The Bundle carries sfreq, the point id as
     * history_line_chart_id, chart type 1, the short acc widened to int as dasType, and this
     * presenter's workspace.
     */
    public void toActivity(int sfreq, Activity content, Class activity, short acc, long id) {
        Intent intent = new Intent(content, activity);
        Bundle bundle = new Bundle();
        bundle.putInt("sfreq", sfreq);
        bundle.putLong("history_line_chart_id", id);
        bundle.putInt("chartype", 1);
        bundle.putInt("dasType", acc);
        bundle.putInt("workspace", mWorkspace);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    /**
     * Formats a pushed stamp, given in seconds, under format's lock.
     */
    private String formatStamp(long stamp) {
        synchronized (format) {
            // DateFormat.format accepts a Number as epoch milliseconds, so seconds are scaled
            // first; e.g. 90 seconds becomes 90000 ms.
            return format.format(stamp * 1000L);
        }
    }

    /**
     * Argument passed to startAccelerateAna by postAddSpeed.
     */
    public static final int LAST_ADD_SPEED = 10;

    /**
     * Sends the acceleration request for this workspace and station and reports the outcome in a
     * dialog. Only a non-null true counts as success. showContent runs after either dialog and on
     * error, so the view returns to its content state whichever way the request ends.
     */
    public void postAddSpeed() {
        if (getView() != null && isViewAttached()) {
            mRealDataRepository.startAccelerateAna(mWorkspace, mStationId, LAST_ADD_SPEED).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (aBoolean != null && aBoolean) {
                        getView().dialog("加速指令成功发出");
                    } else {
                        getView().dialog("加速指令发送失败");
                    }
                    getView().showContent();
                }

                @Override
                public void onError(Throwable e) {
                    // The SimpleSubscriber error handling runs first, then the view is restored if
                    // it is still attached.
                    super.onError(e);
                    if (isViewAttached()) {
                        getView().showContent();
                    }
                }
            });
        }
    }


    /**
     * Only sets the repository's cancel flag. How pushes actually stop is up to the repository.
     */
    public void cancleSubscribe() {
        mRealDataRepository.setCancledSubscribe(true);
    }

    /**
     * Call only after loadData has delivered its result. Until then mCanRefresh is null, and
     * unboxing it to boolean throws.
     */
    public boolean getCanRefresh() {
        return mCanRefresh;
    }

    /**
     * Stays false until loadData's second stage assigns it.
     */
    public boolean getShowTimeStap() {
        return showUpdateTime;
    }
}
