/*
 * Loads the figures for one device's business list and hands them to a DeviceBusinessView.
 * loadData zips two streams: getDevStatReportData builds switch-count rows from the device stat
 * report, and getDevHisLogStats counts defects and maintenance logs after looking up the current
 * company. Only the second stream's rows reach the view, but both streams must succeed, so a
 * failed stat report still ends in the error state. toActivity and the two getters let the
 * fragment open follow-up screens with the same device and station ids.
 */
package com.jalnolin.application.device.v2.business;

import android.content.Context;
import android.content.Intent;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DevMaintLog;
import com.jalnolin.common.model.DevStatReport;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.recyclerview.GenericGroupItem;
import com.jalnolin.common.widget.recyclerview.GenericItem;
import com.jalnolin.common.widget.recyclerview.GenericItemBase;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Builds the device business list: a maintenance section containing a defect count row and a
 * maintenance log count row.
 */
public class DeviceBusinessPresenter extends MvpBasePresenter<DeviceBusinessView> {
    /**
     * Used as row text and also compared by DeviceBusinessFragment to route clicks, so changing
     * either value changes both.
     */
    public static final String DEFECT_MANAGER = "缺陷管理";
    public static final String DEFECT_RECORD = "维护日志";
    public static final int CODE_SWITCH_ON = 1;//投
    public static final int CODE_SWITCH_OFF = 2;//切
    public static final Logger mLogger = Logger.getLogger(DeviceBusinessPresenter.class);
    private final DevicesRepository mDevicesRepository;
    private final DataDictRepository mDataDictRepository;
    private final long mDevId, mStationId;
    private final int mDevType;
    private final DefectRepository mDefectRepository;
    private final UserCompanyManager mUserCompanyManager;
    private boolean station;

    @Inject
    DeviceBusinessPresenter(
            @DeviceId long devId,
            @DeviceType int devType,
            @StationId long stationId,
            DevicesRepository devicesRepository,
            DataDictRepository mDataDictRepository,
            DefectRepository mDefectRepository,
            UserCompanyManager mUserCompanyManager) {

        this.mDevId = devId;
        this.mStationId=stationId;
        this.mDevicesRepository = devicesRepository;
        this.mDataDictRepository = mDataDictRepository;
        this.mDevType = devType;
        this.mDefectRepository = mDefectRepository;
        this.mUserCompanyManager = mUserCompanyManager;
    }


    public void loadData() {
        // Returns early when no view is attached, since showLoading and the later callbacks all
        // need one.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // zip waits for one list from each stream before combining them, and the work starts on a
        // new thread. The stat report list is only checked for emptiness, and its rows are
        // dropped.
        Observable.zip(getDevStatReportData(), getDevHisLogStats(),
                new Func2<List<GenericItemBase>, List<GenericItemBase>, List<GenericItemBase>>() {
                    @Override
                    public List<GenericItemBase> call(List<GenericItemBase> statReport, List<GenericItemBase> hisLog) {
                        List<GenericItemBase> items = new LinkedList<>();
                        if (statReport.isEmpty() || hisLog.isEmpty()) {
                            return items;
                        }
                        // only the defect/maintenance section is shown
                        items.addAll(hisLog);
                        return items;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<GenericItemBase>>(mLogger) {
                    @Override
                    public void onNext(List<GenericItemBase> list) {
                        // Results arrive on the main thread, and the view is checked again because
                        // it may have detached while loading.
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // An empty combined list is shown as an error rather than as empty
                        // content.
                        if (list != null && list.size() != 0) {
                            getView().setData(list);
                            getView().showContent();
                        } else {
                            getView().showError(new Exception("无数据"), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // The original error is replaced by a fixed message, so the view never
                        // shows its details.
                        getView().showError(new Exception("数据获取失败"), false);
                    }
                });
    }

    public Observable<List<GenericItemBase>> getDevHisLogStats() {
        // The company id is fetched and both requests are made on the io scheduler; each company
        // id emitted triggers a fresh pair of requests.
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<GenericItemBase>>>() {
                    @Override
                    public Observable<List<GenericItemBase>> call(Long companyId) {
                        long devId;
                        // A positive station id equal to the device id means the screen is for the
                        // station itself, so the defect query uses -1 as device id. Station 5 with
                        // device 5 queries station 5 and device -1, while device 9 in station 5
                        // queries device 9.
                        if(mStationId>0&& mStationId==mDevId) {
                            devId = -1;
                        }else {
                            devId = mDevId;
                        }
                        // Passes "0" and the current epoch seconds as strings, with the remaining
                        // string arguments empty.
                        Observable<List<DefectJs>> observable1 = mDefectRepository.getDefects(
                                mStationId, devId, companyId, "", "", "0",
                                (System.currentTimeMillis() / 1000) + "", "", "", "");
                        // Maintenance logs are always requested by the real device id, even when
                        // the defect query used -1.
                        Observable<List<DevMaintLog>> observable2 = mDevicesRepository.devMaintLogs(mDevType, mDevId);

                        return Observable.zip(observable1, observable2,
                                new Func2<List<DefectJs>, List<DevMaintLog>,
                                        List<GenericItemBase>>() {
                                    @Override
                                    public List<GenericItemBase> call(List<DefectJs> devMaintLogs,
                                                                      List<DevMaintLog> devHisLogs) {
                                        // Despite its name, the first list holds the defects,
                                        // whose size fills the DEFECT_MANAGER row; the second list
                                        // holds maintenance logs for the DEFECT_RECORD row. A
                                        // device with 3 defects and no logs gives the texts 3 and
                                        // 0.
                                        List<GenericItemBase> items = new LinkedList<>();
                                        GenericGroupItem header = new GenericGroupItem();
                                        header.mText1 = "维护记录";
                                        items.add(header);
                                        GenericItemBase i = new GenericItem(true);
                                        i.mText1 = DEFECT_MANAGER;
                                        i.mText2 = String.valueOf(devMaintLogs.size());
                                        items.add(i);
                                        i = new GenericItem(true);
                                        i.mText1 = DEFECT_RECORD;
                                        i.mText2 = String.valueOf(devHisLogs.size());
                                        items.add(i);
                                        return items;
                                    }
                                });
                    }
                });
    }


    public Observable<List<GenericItemBase>> getDevStatReportData() {
        Observable<DevStatReport> o1 = mDevicesRepository.devStatReport(mDevId);
        return o1.flatMap(new Func1<DevStatReport, Observable<List<GenericItemBase>>>() {
            @Override
            public Observable<List<GenericItemBase>> call(DevStatReport onOffStats) {
                List<GenericItemBase> items = new LinkedList<>();
                GenericGroupItem header = new GenericGroupItem();
                header.mText1 = "分合闸统计";
                items.add(header);
                // If either dictionary lookup throws, the exception is logged at debug level and
                // the rows added so far are kept: a failure on the second lookup leaves the header
                // and the first count row.
                try {
                    GenericItemBase body = new GenericItem();
                    // Keys 1 and 2 equal CODE_SWITCH_ON and CODE_SWITCH_OFF and pick the labels
                    // for the switch_on and switch_off counts.
                    body.mText1 = mDataDictRepository.displayValue("dev_start_report_type", 1L);
                    body.mText2 = String.valueOf(onOffStats.switch_on);
                    items.add(body);

                    body = new GenericItem();
                    body.mText1 = mDataDictRepository.displayValue("dev_start_report_type", 2L);
                    body.mText2 = String.valueOf(onOffStats.switch_off);
                    items.add(body);
                } catch (Exception e) {
                    mLogger.debug(e);
                }
                // The list always holds at least the header, so it is never empty.
                return Observable.just(items);
            }
        });
    }

    /**
     * Starts the given screen with the device id, the device type under dev_type_station, the
     * caller's type as maintain_type, and the station id.
     */
    public void toActivity(Context context, Class activity, int type) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("dev_id", mDevId);
        intent.putExtra("dev_type_station", mDevType);
        intent.putExtra("maintain_type", type);
        intent.putExtra("station_id",mStationId);
        context.startActivity(intent);
    }

    /**
     * Returns the station id, which the fragment compares with getDevId to tell a station from a
     * device.
     */
    public long getStation(){
        return mStationId;
    }

    public long getDevId(){
        return mDevId;
    }
}
