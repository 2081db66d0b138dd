/*
 * Loads a device's property list for the fragment and exposes the data dictionary and Qiniu
 * service that the fragment needs. loadData shows the loading state and runs
 * DeviceHelper.deviceProperty on an IO thread. The result is delivered on the main thread, where
 * an empty list becomes an error and a non-empty one becomes content. The device type and id are
 * injected once and stay fixed for the presenter's lifetime.
 */
package com.jalnolin.application.device.v2.properties;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.DeviceHelper;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DevicePropertiesPresenter extends MvpBasePresenter<DevicePropertiesView> {

    public static final String BaseTitle = "基本信息";

    private final Logger mLogger = Logger.getLogger(getClass());

    private final DataDictRepository mDataDictRepository;
    private final QiniuService mQiniuService;
    public static final String OTHER_INFO = "扩展信息";

    private final int mDevType;

    private final long mDevId;

    private final DevicesRepository mDevicesRepository;

    @Inject
    public DevicePropertiesPresenter(@DeviceType int devType, @DeviceId long devId,
                                     DevicesRepository devicesRepository, DataDictRepository dataDictRepository,
                                     QiniuService qiniuService) {
        this.mDevType = devType;
        this.mDevId = devId;
        this.mDevicesRepository = devicesRepository;
        this.mDataDictRepository = dataDictRepository;
        this.mQiniuService = qiniuService;
    }

    public void loadData() {
        // Does nothing when no view is attached, so a call made before attachment or after
        // detachment starts no request.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            // The long device id is narrowed to int for DeviceHelper.
            DeviceHelper.deviceProperty(mDevType, (int) mDevId, mDataDictRepository, mDevicesRepository)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DeviceHelper.DeviceProperty>>(mLogger) {
                        @Override
                        public void onNext(List<DeviceHelper.DeviceProperty> data) {
                            // The view can detach while the IO work runs, and results that arrive
                            // after that are dropped.
                            if (!isViewAttached()) {
                                return;
                            }
                            if (data.isEmpty()) {
                                // The exception's message becomes the error text through the
                                // fragment's getErrorMessage.
                                getView().showError(new Exception("无数据"), false);
                            } else {
                                getView().setData(data);
                                getView().showContent();
                            }
                        }
                    });
        }
    }

    /**
     * Maps a dictionary domain and code to its display text through the data dictionary
     * repository.
     */
    String translate(String domain, int codeValue) {
        return mDataDictRepository.displayValue(domain, codeValue);
    }

    public QiniuService getQiNiu() {
        return this.mQiniuService;
    }

}
