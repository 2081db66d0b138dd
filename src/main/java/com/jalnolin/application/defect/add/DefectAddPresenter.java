/*
 * Drives a DefectAddView for adding and editing defects. It loads choice lists (sources, types,
 * device parts, descriptions, device lists), resolves scanned devices and station nodes, submits,
 * edits and deletes defects, and uploads and shows images. It also keeps a station search history
 * per company and user, and builds SMS notices. Most calls run a repository Observable off the
 * main thread, switch back to the main thread, and reach the view only if one is still attached.
 * Calls that need the company id first fetch it from UserCompanyManager and continue inside that
 * subscription.
 */
package com.jalnolin.application.defect.add;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictDataSource.IDomainItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.event.DefectQueryRefresh;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DefectDesc;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DeviceDetail;
import com.jalnolin.common.model.Device_part;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.NodeStation;
import com.jalnolin.common.model.NodeStationInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DefectAddPresenter extends MvpBasePresenter<DefectAddView> {

    /**
     * Passed as the last argument of the station query in getStationOfCompany.
     */
    public static final String ID_NAME = "id,name";
    public static final Logger mLogger = Logger.getLogger(DefectAddPresenter.class);
    /**
     * Null until initDefectSource or getDefectSource first fills it from the tb_defect_source
     * dictionary. After that, getDefectSource reuses it.
     */
    private List<DefectCommBean> sources = null;
    /**
     * Null until the first getDefectType result arrives, so every call before then subscribes
     * again.
     */
    private List<DialogItem> defectType = null;
    private ObjectModelRepository mObjectModelRepository;

    private final DataDictRepository mDataDictRepository;
    private final StationsRepository mStationsRepository;
    private final DevicesRepository mDevicesRepository;
    private final DefectRepository mDefectRepository;
    private final SysManRepository mSysManRepository;
    private QiniuService mQiniuService;
    private final UserCompanyManager mUserCompanyManager;
    private final RxBus mRxBus;
    private final SmsService mSmsService;
    /**
     * Captured once at construction; sendSmsTemplate uses its name and phone in each notice.
     */
    private final SysUser mSysUser;

    @Inject
    public DefectAddPresenter(StationsRepository stationsRepository,
                              DataDictRepository dataDictRepository,
                              DevicesRepository devicesRepository,
                              UserCompanyManager userCompanyManager,
                              QiniuService qiniuService,
                              SysManRepository sysManRepository,
                              @UserId long mUserId,
                              ObjectModelRepository objectModelRepository,
                              DefectRepository defectRepository,
                              RxBus rxBus, SmsService smsService,
                              UserDataStore userDataStore
                              ) {
        mObjectModelRepository = objectModelRepository;
        mDataDictRepository = dataDictRepository;
        mStationsRepository = stationsRepository;
        mDevicesRepository = devicesRepository;
        mDefectRepository = defectRepository;
        mSysManRepository = sysManRepository;

        mQiniuService = qiniuService;

        mUserCompanyManager = userCompanyManager;
        userId = mUserId;
        mRxBus = rxBus;
        mSysUser = userDataStore.getUser();
        mSmsService = smsService;
    }
    private Object stationOfCompany;
    /**
     * Sets the default source synchronously and then requests the current user's info. With no
     * attached view, the first step does nothing, and the user info still loads but is never
     * delivered.
     */
    void start(Context context) {
        initDefectSource();
        getUserInfo();
    }

    /**
     * The dictionary lookup runs synchronously on the caller's thread and only when sources is
     * still null. Once start has run with a view attached, this just resends the cached list.
     */
    void getDefectSource() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (sources == null) {
            List<? extends IDomainItem> tb_defect_source = mDataDictRepository.domains("tb_defect_source");
            sources = toCommBean(tb_defect_source);
            getView().setDefectSource(sources);
        } else {
            getView().setDefectSource(sources);
        }
    }

    void getDefectType() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // The Observable is built even when defectType is cached, but it is only subscribed when
        // the cache is empty.
        Observable<List<DialogItem>> sysModeList = mObjectModelRepository.getSysModeList(1);
        if (defectType == null) {
            sysModeList.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) //切换到UI线程
                    .subscribe(new SimpleSubscriber<List<DialogItem>>(mLogger) {
                        @Override
                        public void onNext(List<DialogItem> dialogItems) {
                            // The result is cached even when the view has detached meanwhile.
                            defectType = dialogItems;
                            if (getView() == null || !isViewAttached()) {
                                return;
                            }
                            getView().setDefectType(defectType);
                        }
                    });
        } else {
            getView().setDefectType(defectType);
        }
    }

    /**
     * Always reloads the dictionary and overwrites the cache. It needs at least one entry, because
     * the first entry becomes the view's default source.
     */
    void initDefectSource() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        List<? extends IDomainItem> tb_defect_source = mDataDictRepository.domains("tb_defect_source");
        sources = toCommBean(tb_defect_source);
        getView().setDefaultSource(sources.get(0));
    }

    /**
     * Loads the parts for a device and subtype. Errors go only to SimpleSubscriber's own handling,
     * so the view is not told.
     */
    void getDefectPart(long device_id , long subtype) {
        Observable<List<Device_part>> listObservable = mDefectRepository.devicePartByDeviceId(device_id , subtype);
        listObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SimpleSubscriber<List<Device_part>>(mLogger){
                    @Override
                    public void onNext(List<Device_part> temBeen) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setDefectPart(temBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );

    }

    /**
     * Loads the defect descriptions for the chosen part. As with parts, a failure is not shown in
     * the view.
     */
    void getDefectDescribe(long part_id) {
        Observable<List<DefectDesc>> listObservable = mDefectRepository.getDefectDescByDevicePart(part_id);
        listObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SimpleSubscriber<List<DefectDesc>>(mLogger){
                    @Override
                    public void onNext(List<DefectDesc> temBeen) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setDefectDescribe(temBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );

    }
    
    /**
     * Fetches the company id, writes it into the passed bean, and only then submits it, so the
     * caller's DefectBean is changed. A non-null reply posts DefectQueryRefresh on the RxBus and
     * reports success with the reply. A null reply or an error reports failure.
     */
    void addDefect(final DefectBean defect) {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        defect.company = aLong;
                        Observable<DefectJs> addresult = mDefectRepository.addDefect(defect);
                        // The inner request is subscribed from the io thread where the company id
                        // arrived, and its result is moved to the main thread before the view is
                        // touched.
                        addresult.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new SimpleSubscriber<DefectJs>(mLogger) {
                                    @Override
                                    public void onNext(DefectJs defectJs) {
                                        if (getView() == null || !isViewAttached()) {
                                            return;
                                        }
                                        if(defectJs != null){
                                            mRxBus.post(new DefectQueryRefresh());
                                            getView().addSuccess(true,defectJs);

                                        }else{
                                            getView().addSuccess(false,null);

                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Reports failure to the view if it is still attached.
                                        super.onError(e);
                                        if (getView() == null || !isViewAttached()) {
                                            return;
                                        }
                                        getView().addSuccess(false,null);

                                    }
                                }
                        );
                    }
                });

    }

    /**
     * Both strings are parsed with Long.valueOf on the calling thread, so non-numeric input throws
     * NumberFormatException before any request. The repository receives obj_id first and obj_type
     * second.
     */
    void getDeviceDetail(String obj_type,String obj_id) {
        Observable<DeviceDetail> deviceDetailObservable = mDevicesRepository.qrcode_info(Long.valueOf(obj_id) , Long.valueOf(obj_type));
        deviceDetailObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()) //切换到UI线程
                .subscribe(new SimpleSubscriber<DeviceDetail>(mLogger) {
                    @Override
                    public void onNext(DeviceDetail deviceDetail) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setDeviceInfo(deviceDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A lookup failure is logged and shown as a snackbar.
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showSnackbar(R.string.dialog_qr_binding_8);
                    }
                });
    }

    /**
     * A null reply shows a retry message. A nonzero substation sends the view to that station by
     * id and name, and zero asks the view to bind node_code. Errors reach only SimpleSubscriber.
     */
    void query_node(int node_code) {
        Observable<NodeStationInfo> nodeStationInfoObservable = mStationsRepository.queryNode(node_code);
        nodeStationInfoObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()) //切换到UI线程
                .subscribe(new SimpleSubscriber<NodeStationInfo>(mLogger) {
                    @Override
                    public void onNext(NodeStationInfo nodeStationInfo) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (nodeStationInfo == null) {
                            getView().showError("查询错误请重试！");
                        } else {
                            if (nodeStationInfo.getSubstation() != 0){
                                getView().skipStation(nodeStationInfo.getSubstation(),nodeStationInfo.getStation_name());
                            } else {
                                getView().bindingStationNode(node_code);

                            }
                        }
                    }
                });
    }

    void getDevListByType(long type , long station) {
        // The long type is narrowed with an int cast, so values beyond the int range wrap; for
        // example, 4294967297L becomes 1.
        Observable<List<DefectCommBean>> listObservable = mDevicesRepository.getDevListByType((int)type , station);
        listObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()) //切换到UI线程
                .subscribe(new SimpleSubscriber<List<DefectCommBean>>(mLogger) {
            @Override
            public void onNext(List<DefectCommBean> data) {
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().setDevList(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().showSnackbar(R.string.dialog_qr_binding_8);
            }
        });
    }

    /**
     * Reports success to the view only when the repository replies with a non-null NodeStation.
     * Errors are not forwarded.
     */
    void rel_node_station(int node_code , long station_code) {
        Observable<NodeStation> nodeStationInfoObservable = mStationsRepository.relNodeStation(node_code,station_code);
        nodeStationInfoObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()) //切换到UI线程
                .subscribe(new SimpleSubscriber<NodeStation>(mLogger) {
                    @Override
                    public void onNext(NodeStation nodeStation) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (nodeStation != null){
                            getView().bindingSuccess(true);
                        } else {
                            getView().bindingSuccess(false);
                        }
                    }
                });
    }

    /**
     * Keeps the dictionary order and casts each codeValue to int. An empty input gives an empty
     * list.
     */
    List<DefectCommBean> toCommBean(List<? extends IDomainItem> iDefectItems) {
        List<DefectCommBean> temBeens = new ArrayList<>();
        for (IDomainItem iDefectItem : iDefectItems) {
            temBeens.add(new DefectCommBean((int) iDefectItem.codeValue(), iDefectItem.displayValue()));
        }
        return temBeens;
    }
    /**
     * With a view attached, the file is uploaded using the view's fragment manager. The key
     * returned on completion is added to the view if one is still attached. A null file shows a
     * snackbar instead.
     */
    public void handleCropResult(@NonNull File croppedFileUri) throws IOException {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (croppedFileUri != null) {
            mLogger.debug(croppedFileUri.toString());
            mQiniuService.upload(croppedFileUri, getView().getFragmanger(), new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(File dstFile, String responseKey) {
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().addImageKey(responseKey);
                }
            });
            return;
        } else {
            getView().showSnackbar(R.string.toast_cannot_retrieve_cropped_image);
        }
    }
    /**
     * The ImageView is made visible only for a non-empty key. loadImage is called either way, so
     * an empty key leaves visibility as it was.
     */
    public void loadImageInto(Context context, String imageKey, ImageView imageView) {
        if (!TextUtils.isEmpty(imageKey)) {
            imageView.setVisibility(View.VISIBLE);
        }
        mQiniuService.loadImage(imageKey, imageView);
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }

    private final long userId;
    /**
     * History is stored as JSON under the key company#userId; for example, company 12 and user 7
     * give "12#7". The work runs on an io thread.
     */
    void saveSearchHistory(final Context context, Station station) {
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long company) {
                        Gson gson = new Gson();
                        String key = company + "#" + userId;
                        String hisString = SharePreferenceUtil.getHisStationsString(context, String.valueOf(key));
                        // When nothing is stored yet, Gson returns null and an empty list is used.
                        List<Station> stations = gson.fromJson(hisString, new TypeToken<List<Station>>(){}.getType());
                        if (stations == null) {
                            stations = new ArrayList<>();
                        }
                        // Membership uses Station.equals. A new station goes to the front, an
                        // existing one keeps its place, and the list is not capped here.
                        if(!stations.contains(station)){
                            stations.add(0,station);
                        }
                        SharePreferenceUtil.saveHisStationsString(context,String.valueOf(key),gson.toJson(stations));
                    }
                });

    }

    /**
     * Clears the history by writing an empty JSON array under the same company#userId key instead
     * of removing the entry.
     */
    public void deleteSearchHistory(final Context context) {
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long company) {
                        Gson gson = new Gson();
                        String key = company + "#" + userId;
                        List<Station> stations = new ArrayList<>();
                        SharePreferenceUtil.saveHisStationsString(context,String.valueOf(key),gson.toJson(stations));
                    }
                });

    }

    /**
     * Looks up the employee record for userId and passes it to the view. Failures are not
     * forwarded.
     */
    void getUserInfo() {
        mSysManRepository.employInfo(userId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()) //切换到UI线程
                .subscribe(new SimpleSubscriber<SysUser>(mLogger) {
                    @Override
                    public void onNext(SysUser sysUser) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setCurrUser(sysUser);
                    }
                });
    }

    /**
     * Sends the bean with the flag 1 and passes the Boolean reply straight to the view. Errors are
     * not reported to it.
     */
    public void editDefect(DefectBean defect) {
        mDefectRepository.updateDefect(defect,1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {

            @Override
            public void onNext(Boolean aBoolean) {
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().setEidtDefect(aBoolean);
            }
        });
    }

    /**
     * Only a true reply tells the view about the deletion. A false reply or an error leaves the
     * view unchanged.
     */
    void detele (long defect_id) {
        mDefectRepository.deleteDefect(defect_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SimpleSubscriber<Boolean>(mLogger) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        if (aBoolean) {
                            getView().setDelDefect();
                        }
                    }
                }
        );
    }
    /**
     * Returns the SmsService Observable without subscribing to it. The timestamp is taken at call
     * time and formatted as yyyy.MM.dd HH:mm:ss.
     */
    public Observable<Boolean> sendSmsTemplate(String phoneNumber,String content){

        return mSmsService.notificationAddDefect( phoneNumber, mSysUser.name, mSysUser.phone, TimeUtils.timeFormat(Calendar.getInstance().getTimeInMillis(), "yyyy.MM.dd HH:mm:ss"), content);
    }

    /**
     * Chains the company id into the company's station query. No observeOn is applied, so the
     * caller picks the thread it observes on.
     */
    public Observable<List<Station>> getStationOfCompany(){
        return mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(Long company) {
                        return mStationsRepository//查询公司下电站
                                .getStationListOfUserCompany(company, false, -1, ID_NAME);
                    }
                });
    }
}
