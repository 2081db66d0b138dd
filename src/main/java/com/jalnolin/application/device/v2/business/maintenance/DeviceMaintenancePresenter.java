/*
 * Loads a device's maintenance logs and drives the maintenance view through Mosby's loading,
 * content and error states. loadData fetches the logs on a new thread, sorts them newest first on
 * the main thread and keeps them in devHisLogs. loadDataTag later filters that list by type
 * without fetching again. The presenter also builds the intents that open the add-maintenance
 * screen or carry the device context elsewhere, and forwards image loading to QiniuService.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddsActivity;
import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.DevMaintLog;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceMaintenancePresenter extends MvpBasePresenter<DeviceMaintenanceView> {
    private final DevicesRepository devicesRepository;
    private final DataDictRepository dataDictRepository;
    private final QiniuService qiniuService;
    private final long devID;
    private final int devType;
    /**
     * After a successful load, this field and devHisLogs point to the same sorted list.
     */
    List<DevMaintLog> mDevHislog = new LinkedList<>();
    /**
     * Source list for loadDataTag. Each loadData emission replaces it with whatever list arrives,
     * null included.
     */
    private List<DevMaintLog> devHisLogs = new LinkedList<>();
    public static final Logger mLogger = Logger.getLogger(DeviceMaintenancePresenter.class);
    private final long mStationId;


    @Inject
    public DeviceMaintenancePresenter(@DeviceId long devID, @DeviceType int devType, @StationId long stationId, DevicesRepository devicesRepository
            , DataDictRepository dataDictRepository, QiniuService qiniuService) {
        this.devicesRepository = devicesRepository;
        this.devID = devID;
        this.devType = devType;
        this.mStationId = stationId;
        mLogger.debug(devID);
        this.dataDictRepository = dataDictRepository;
        this.qiniuService = qiniuService;
    }

    /**
     * Looks up the display text for a code value within a data dictionary domain.
     */
    String translate(String domain, int codeValue) {

        return dataDictRepository.displayValue(domain, codeValue);
    }

    public void loadData() {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(true);
            // The request runs on a new thread, and results come back on the Android main thread,
            // where the view may be touched.
            devicesRepository.devMaintLogs(devType, devID)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DevMaintLog>>(mLogger) {
                        @Override
                        public void onNext(final List<DevMaintLog> devHisLogs) {
                            DeviceMaintenancePresenter.this.devHisLogs = devHisLogs;
                            if (devHisLogs == null || devHisLogs.size() == 0) {
                                // The view can detach while the request runs, hence the repeat
                                // check before each view call.
                                if (isViewAttached())
                                    getView().showError(new Exception("无数据"), false);
                            } else {
                                mDevHislog.clear();
                                /**
                                 * 先对数据进行排序
                                 */
                                Collections.sort(devHisLogs, new Comparator<DevMaintLog>() {
                                    @Override
                                    public int compare(DevMaintLog devMaintLog, DevMaintLog t1) {
                                        return (int) (t1.date_time - devMaintLog.date_time);
                                    }
                                });
                                mDevHislog = devHisLogs;
                                if (isViewAttached()) {
                                    getView().setData(mDevHislog);
                                    getView().showContent();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After the base subscriber's handling, a fetch failure shows an error
                            // with pullToRefresh false.
                            super.onError(e);
                            if (isViewAttached())
                                getView().showError(new Exception("数据获取失败"), false);
                        }
                    });
        }
    }

    /**
     * Filters on dev_type; devHisLogs is empty until loadData delivers results, and the filter then
     * shows no data.
     */
    public void loadDataTag(int i) {
        //按类型筛选维护记录，进行页面的刷新
        getView().showLoading(true);
        List<DevMaintLog> data = new LinkedList<>();
        // Collects matches into a new list, so devHisLogs stays whole for the next filter and
        // matches keep their date order. For example, types 1, 2, 1 filtered by 1 give two
        // entries.
        for (DevMaintLog item : devHisLogs
                ) {
            if (item.dev_type == i) {
                data.add(item);
            }
        }
        if (data.size() == 0) {
            // When nothing matches, the no-data error is shown in pull-to-refresh mode, unlike the
            // false that loadData passes.
            getView().showError(new Exception("无数据"), true);
        } else {
            getView().setData(data);
            getView().showContent();
        }

    }

    /**
     * Opens the add-maintenance screen with the extra keys DeviceMaintenanceActivity reads. It
     * starts the screen with REQUEST_CODE, so that activity refreshes its fragment when the screen
     * returns.
     */
    public void toAddActivity(DeviceMaintenanceActivity activity) {
        Intent intent = new Intent(activity, DeviceMaintenanceAddsActivity.class);
        intent.putExtra("dev_id", devID);
        // Passes the activity's raw maintenance type, -1 if absent. devType, already converted,
        // goes under both dev_type and dev_type_station.
        intent.putExtra("maintain_type", activity.getDeviceTypeMaintain());
        intent.putExtra("dev_type", devType);
        intent.putExtra("dev_type_station", devType);
        intent.putExtra("station_id", mStationId);
        activity.startActivityForResult(intent, DeviceMaintenanceActivity.REQUEST_CODE);
    }

    public void loadImage(Context context, String img_key, ImageView recyleImg) {
        // Hands the image key and target view straight to QiniuService.
        qiniuService.loadImage(img_key, recyleImg);
    }

    /**
     * Adds the device id, device type and station id to the caller's intent and returns that same
     * object, without a maintain_type extra.
     */
    public Intent getInntent(Intent intent) {
        intent.putExtra("dev_id", devID);
        intent.putExtra("dev_type_station", devType);
        intent.putExtra("station_id", mStationId);
        return intent;
    }
}
