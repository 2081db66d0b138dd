/*
 * Fetches two lists for one MCU and gives the result to the business list view. loadData zips
 * getDevStatReportData, a switch count section from devStatReport with dictionary labels, with
 * getDevHisLogStats, which counts defects and maintenance logs for the current company. The work
 * runs off the main thread and the result arrives on it. The fragment matches row texts against
 * DEFECT_MANAGER and DEFECT_RECORD to decide which screen toActivity opens, passing the MCU id,
 * the fixed device type and the station id.
 */
package com.jalnolin.application.mcu.v2.business;

import android.content.Context;
import android.content.Intent;

import com.jalnolin.common.dagger.qualifiers.McuId;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DevMaintLog;
import com.jalnolin.common.model.DevStatReport;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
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
 * Builds the MCU business list: switch on and off counts plus the defect and maintenance log
 * counts, shown only when both sources return items.
 */
public class McuBusinessPresenter extends MvpBasePresenter<McuBusinessView> {
    /**
     * Shared with SimpleSubscriber for stream errors and used for debug logging when a dictionary
     * lookup fails.
     */
    public static final Logger mLogger = Logger.getLogger(McuBusinessPresenter.class);

    public static final String LogBook = "缺陷管理";
    public static final String DEFECT_MANAGER = "缺陷管理";
    public static final String DEFECT_RECORD = "维护日志";

    private final long mDevId;
    private final int mDevType;
    private final DataDictRepository mDataDictRepository;
    private final DevicesRepository mDevicesRepository;
    /**
     * These numbers equal the codes that getDevStatReportData passes as literals to the dictionary
     * lookup.
     */
    public static final int CODE_SWITCH_ON = 1;
    public static final int CODE_SWITCH_OFF = 2;
    private final UserCompanyManager mUserCompanyManager;
    private final QiniuService mQiniuService;
    private final DefectRepository mDefectRepository;
    private final long stationId;

    @Inject
    public McuBusinessPresenter(@McuId long devId, DevicesRepository devicesRepository, DataDictRepository dataDictRepository,
                                DefectRepository mDefectRepository, UserCompanyManager mUserCompanyManager, QiniuService mQiniuService,
                                @StationId long stationId) {
        this.mDevId = devId;
        this.mUserCompanyManager = mUserCompanyManager;
        this.mDefectRepository = mDefectRepository;
        this.mDevicesRepository = devicesRepository;
        this.mDataDictRepository = dataDictRepository;
        this.mQiniuService = mQiniuService;

        // Set to a fixed 200 rather than injected; it is passed to devMaintLogs and sent as the
        // "device_type" extra.
        mDevType = 200;

        this.stationId = stationId;

    }

    public void loadData() {
        // Returning early here avoids starting network work when no view could show the result.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // zip emits only after both sources have emitted, and an error from either goes to
        // onError. The whole chain is subscribed on a new thread and observed on the Android main
        // thread so the view calls are made on the UI thread.
        Observable.zip(getDevStatReportData(), getDevHisLogStats(), new Func2<List<GenericItemBase>, List<GenericItemBase>, List<GenericItemBase>>() {
            @Override
            public List<GenericItemBase> call(List<GenericItemBase> genericItemBases, List<GenericItemBase> genericItemBases2) {
                List<GenericItemBase> items = new LinkedList<>();
                // Only the maintenance list is kept, and only when both lists are non-empty. Each
                // source adds its header before anything else, so any list it emits has at least
                // one item.
                if (!genericItemBases.isEmpty() && !genericItemBases2.isEmpty())
                    items.addAll(genericItemBases2);
                return items;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<GenericItemBase>>(mLogger) {
            @Override
            public void onNext(List<GenericItemBase> genericItemBases) {
                // The result can arrive after the fragment has detached, so the view is checked
                // again before use.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                if (genericItemBases != null && genericItemBases.size() != 0) {
                    getView().setData(genericItemBases);
                    getView().showContent();
                } else {
                    getView().showError(new Exception("无数据"), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError logs through mLogger first; the view gets a fixed failure message
                // instead of the original exception.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().showError(new Exception("数据获取失败"), false);
            }
        });
    }

    public Observable<List<GenericItemBase>> getDevStatReportData() {
        Observable<DevStatReport> o1 = mDevicesRepository.devStatReport(mDevId);
        // Each DevStatReport emitted is mapped to one list: a group header followed by two rows,
        // each a dictionary label with its count.
        return o1.flatMap(new Func1<DevStatReport, Observable<List<GenericItemBase>>>() {
            @Override
            public Observable<List<GenericItemBase>> call(DevStatReport devStatReport) {
                List<GenericItemBase> items = new LinkedList<>();
                GenericGroupItem header = new GenericGroupItem();
                header.mText1 = "分合闸统计";
                items.add(header);
                // A failing lookup is logged rather than passed on. The list keeps whatever was
                // added before it: if only the second lookup throws, the list holds the header and
                // the switch-on row.
                try {
                    GenericItemBase body = new GenericItem();
                    body.mText1 = mDataDictRepository.displayValue("dev_start_report_type", 1l);//合闸
                    body.mText2 = String.valueOf(devStatReport.switch_on);
                    items.add(body);

                    GenericItemBase body1 = new GenericItem();
                    body1.mText1 = mDataDictRepository.displayValue("dev_start_report_type", 2l);//分闸
                    body1.mText2 = String.valueOf(devStatReport.switch_off);
                    items.add(body1);
                } catch (Exception e) {
                    mLogger.debug(e);
                }
                return Observable.just(items);
            }
        });
    }

    public Observable<List<GenericItemBase>> getDevHisLogStats() {
        // The company id is fetched on the io scheduler, and the zipped requests that follow are
        // keyed by that id.
        return mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<List<GenericItemBase>>>() {
            @Override
            public Observable<List<GenericItemBase>> call(Long aLong) {
                // The next to last bound is the current epoch time in seconds as a string:
                // 12,345,678 ms gives "12345". The other arguments are fixed at -1, this MCU id,
                // "0" or empty strings.
                Observable<List<DefectJs>> o1 = mDefectRepository.getDefects(-1L, mDevId, aLong, "", "", "0", System.currentTimeMillis() / 1000L + "", "", "", "");
                Observable<List<DevMaintLog>> o2 = mDevicesRepository.devMaintLogs(mDevType, mDevId);
                // The first list is the defects from getDefects, held in the parameter named
                // devMaintLogs, even though its name suggests maintenance logs.
                return Observable.zip(o1, o2, new Func2<List<DefectJs>, List<DevMaintLog>, List<GenericItemBase>>() {
                    @Override
                    public List<GenericItemBase> call(List<DefectJs> devMaintLogs, List<DevMaintLog> devHisLogs) {
                        List<GenericItemBase> items = new LinkedList<>();
                        GenericGroupItem header = new GenericGroupItem();
                        header.mText1 = "维护记录";
                        items.add(header);

                        // The item texts must equal DEFECT_MANAGER and DEFECT_RECORD for the
                        // fragment's click handling to match them. The second row counts the
                        // maintenance logs in devHisLogs.
                        GenericItemBase i = new GenericItem(true);
                        i.mText1 = "缺陷管理";
                        // An empty defect list still produces a row, showing "0".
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

    public void toActivity(Context context, Class activity, int mcuMaintain) {
        Intent intent = new Intent(context, activity);
        // The same MCU id is put under both keys.
        intent.putExtra("device_id", mDevId);
        // DeviceMaintenanceActivity reads the id under "dev_id", the record screen under "device_id".
        intent.putExtra("dev_id", mDevId);
        intent.putExtra("device_type", mDevType);
        // Carries the fragment's value through unchanged: 121 for the defect screen, -1 for the
        // record screen.
        intent.putExtra("maintain_type", mcuMaintain);
        intent.putExtra("station_id", stationId);
        context.startActivity(intent);
    }
}
