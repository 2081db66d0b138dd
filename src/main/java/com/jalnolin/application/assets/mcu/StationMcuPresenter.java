/*
 * Fetches a station's MCU tree from DevicesRepository on an io thread, tags each container and MCU
 * with a type, and delivers the list on the main thread. There the view gets the data, a station
 * header and its content state. mStationId records the last requested id, which the fragment reads
 * when it builds detail intents.
 */
package com.jalnolin.application.assets.mcu;

import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.Container;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.model.MCU;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StationMcuPresenter extends MvpBasePresenter<StationMcuView> {

    @Inject
    StationMcuPresenter(DevicesRepository stationsRepository) {
        mDevicesRepository = stationsRepository;
    }

    private final DevicesRepository mDevicesRepository;

    private Logger mLogger = Logger.getLogger(getClass());
    private long mStationId;

    public void loadData(long stationId) {
        // The view may be detached, so every view call is guarded.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
        }
        // Set before the request starts, so getStationId reflects a load that is still pending.
        mStationId = stationId;
        mDevicesRepository.mcuTreeByStation(mStationId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(
                        new    Func1<List<Container>, List<Container>>() {
                            @Override
                            public List<Container> call(List<Container> containers) {
                                // A null or empty result becomes a new empty list, so setData
                                // never gets null.
                                if ((containers != null) && (containers.size() != 0)) {
                                    for (Container container : containers) {
                                        // A container type of 21 and an MCU type of 200 are both
                                        // not 1, so in the fragment clicking them opens
                                        // McuInfoActivity.
                                        container.type = 21;
                                        if (container.data != null) {
                                            for (MCU mcu : container.data) {
                                                mcu.type = 200;
                                            }
                                        }
                                    }
                                } else {
                                    containers = new ArrayList<>();
                                }
                                return containers;
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Container>>(mLogger) {
                    @Override
                    public void onNext(List<Container> containers) {
                        if (getView() != null && isViewAttached()) {
                            getView().setData(containers);
                            // Left empty on purpose; the view's addHeadStation fills in id, name
                            // and type.
                            Device station = new Device();
                            getView().addHeadStation(station);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            // A fixed message replaces the real cause, which only reaches the
                            // handling in super.onError.
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }
                });
    }

    /**
     * Returns 0 before the first loadData call.
     */
    public long getStationId() {
        return mStationId;
    }
}
