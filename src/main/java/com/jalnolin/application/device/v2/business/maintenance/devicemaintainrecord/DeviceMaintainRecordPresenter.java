/*
 * Fetches the device's history log entries from the devices repository, sorts them by logdt
 * descending, caches them in mDevHislog and pushes them to the attached load-content-error view.
 * loadDataTag then filters that cache by log type without fetching again, so it depends on an
 * earlier successful loadData. The class also turns dictionary codes into display text, loads
 * images through the Qiniu service and adds the device and station ids to outgoing intents.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.DevHisLog;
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

/**
 * 主要用户通知设备数据的变化并通知UI
 */
public class DeviceMaintainRecordPresenter extends MvpBasePresenter<DeviceMaintainRecordView> {

    public static final Logger mLogger = Logger.getLogger(DeviceMaintainRecordPresenter.class);

    private final long mDevID;
    private final long stationID;
    private final DevicesRepository devicesRepository;
    private final DataDictRepository dataDictRepository;
    private final QiniuService qiniuService;
    /**
     * Cache of the last non-empty fetch. It starts empty, so loadDataTag called before a
     * successful load shows the no-data error.
     */
    List<DevHisLog> mDevHislog = new LinkedList<>();


    @Inject
    public DeviceMaintainRecordPresenter(@DeviceId long mDevID, @StationId long stationID, DevicesRepository
            devicesRepository, DataDictRepository dataDictRepository, QiniuService qiniuService) {
        this.stationID = stationID;
        this.mDevID = mDevID;
        this.devicesRepository = devicesRepository;
        this.dataDictRepository = dataDictRepository;
        this.qiniuService = qiniuService;
    }

    /**
     * Asks the data dictionary for the display text of a numeric code within the given domain.
     */
    String translate(String domain, int codeValue) {

        return dataDictRepository.displayValuePast(domain, codeValue);
    }

    /**
     * Passes the image key to the Qiniu service, which fills the given ImageView.
     */
    public void loadImage(Context context, String img_key, ImageView recyleImg) {

        qiniuService.loadImage(img_key, recyleImg);

    }

    //加载所有
    public void loadData() {
        // No fetch starts when no view is attached.
        if (getView() != null && isViewAttached()) {

            getView().showLoading(true);
            // The query runs on a new thread and its results are delivered on the Android main
            // thread so the view can be updated.
            devicesRepository.devHisLogs(mDevID)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DevHisLog>>(mLogger) {
                        @Override
                        public void onNext(List<DevHisLog> devHisLogs) {
                            // An empty list is shown as a no-log error instead of empty content,
                            // and the previous cache is left untouched.
                            if (!devHisLogs.isEmpty() && devHisLogs.size() != 0) {
                                mDevHislog.clear();
                                // Sorts in place by logdt descending. For entries with logdt 100
                                // and 300, compare returns 300 - 100 = 200, which is greater than
                                // 0, so the 300 entry comes first.
                                Collections.sort(devHisLogs, new Comparator<DevHisLog>() {
                                    @Override
                                    public int compare(DevHisLog devHisLog, DevHisLog t1) {
                                        return (int) (t1.logdt - devHisLog.logdt);
                                    }
                                });
                                // The cache becomes the sorted list itself, so the view and the
                                // cache share one list.
                                mDevHislog = devHisLogs;
                                // The view may have detached while the request ran, so attachment
                                // is checked again before updating it.
                                if (isViewAttached()) {
                                    getView().setData(devHisLogs);
                                    getView().showContent();
                                }
                            } else if (isViewAttached())
                                getView().showError(new Exception("暂无维护日志"), false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handler still runs before the generic fetch-failed error is
                            // shown.
                            super.onError(e);
                            if (isViewAttached())
                                getView().showError(new Exception("数据获取失败"), false);
                        }
                    });

        }
    }

    //标签页加载
    public void loadDataTag(int i) {

        // Uses only the cached list. For example, with cached types 1, 2, 1 and i = 1, it shows
        // the two type-1 entries in their sorted order.
        getView().showLoading(true);
        List<DevHisLog> data = new LinkedList<DevHisLog>();
        for (DevHisLog itme : mDevHislog) {
            if (itme.logtype == i
                    ) {
                data.add(itme);
            }
        }
        // When no entry matches the type, a no-data error is shown instead of an empty list.
        if (data.size() != 0 && !data.isEmpty()) {
            getView().setData(data);
            getView().showContent();
        } else {
            getView().showError(new Exception("无数据"), false);
        }

    }

    /**
     * Adds the device id under dev_id and the station id under station_id, then returns the same
     * intent it was given.
     */
    public Intent getInntent(Intent intent) {
        intent.putExtra("dev_id", mDevID);
        intent.putExtra("station_id", stationID);
        return intent;
    }
}
