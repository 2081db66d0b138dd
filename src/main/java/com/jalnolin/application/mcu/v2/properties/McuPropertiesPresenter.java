/*
 * Loads one McuInfo record by id from DevicesRepository and drives an attached McuPropertiesView
 * through its loading, content and error states. loadData shows loading, runs the repository call
 * on a new thread and delivers the result on the Android main thread. Both callbacks check again
 * that a view is attached, because the view can detach while the request runs.
 */
package com.jalnolin.application.mcu.v2.properties;

import com.jalnolin.common.dagger.qualifiers.McuId;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.McuInfo;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class McuPropertiesPresenter extends MvpBasePresenter<McuPropertiesView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Id injected under the McuId qualifier, used for every mcuInfo request.
     */
    private final long mMcuInfoId;
    private final DevicesRepository mDevicesRepository;

    @Inject
    public McuPropertiesPresenter(@McuId long mcuInfoId, DevicesRepository devicesRepository) {
        mMcuInfoId = mcuInfoId;
        mDevicesRepository = devicesRepository;
    }

    public void loadData(final boolean pullToRefresh) {
        // With no view attached, nothing is requested and no state changes.
        if (getView() == null || !isViewAttached()) return;

        getView().showLoading(pullToRefresh);

        Observable<McuInfo> o1 = mDevicesRepository.mcuInfo(mMcuInfoId);
        o1.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<McuInfo>(mLogger) {
                    @Override
                    public void onNext(McuInfo mcuInfo) {
                        if (isViewAttached()) {
                            if (mcuInfo == null) {
                                // A null record is shown as an error with pullToRefresh always
                                // false, whatever the caller passed.
                                getView().showError(new Exception("无数据"), false);
                            } else {
                                getView().setData(mcuInfo);
                                getView().showContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // The view gets a fixed message, not the original Throwable, and the
                            // caller's pullToRefresh flag is passed on.
                            getView().showError(new Exception("数据获取失败"), pullToRefresh);
                        }
                    }
                });
    }
}
