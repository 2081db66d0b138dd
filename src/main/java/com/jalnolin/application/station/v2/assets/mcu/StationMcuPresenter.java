/*
 * Loads one station's controller tree from DevicesRepository, tags containers and controllers with
 * fixed type codes off the main thread, and hands the result to the attached view. The station id
 * and workspace come from injection. They can be replaced by the setters or, in customer mode,
 * copied from MainContainer, which then calls back here to reload when its station changes.
 */
package com.jalnolin.application.station.v2.assets.mcu;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainStationChangeListener;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.Container;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.model.MCU;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StationMcuPresenter extends MvpBasePresenter<StationMcuView> implements MainStationChangeListener {

    private final DevicesRepository mDevicesRepository;
    private final MainContainer mMainContainer;
    /**
     * Read when loadData subscribes, so a change only affects the next load; the fragment also
     * reads it for the detail-screen extras.
     */
    private long mStationId = 0;
    private int mWorkspace = 0;
    private Logger mLogger = Logger.getLogger(this.getClass());

    @Inject
    StationMcuPresenter(@StationId long stationId,
                        DevicesRepository devicesRepository, @Workspace int workspace, MainContainer mainContainer) {
        mStationId = stationId;
        mDevicesRepository = devicesRepository;
        mWorkspace = workspace;
        mMainContainer = mainContainer;
    }

    public void loadData() {
        if (getView() != null)
            getView().showLoading(false);
        // The fetch is subscribed on a new thread, the mapping runs on the io scheduler, and the
        // view is touched only on the main thread.
        mDevicesRepository.mcuTreeByStation(mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Func1<List<Container>, List<Container>>() {
                    @Override
                    public List<Container> call(List<Container> containers) {
                        // A null or empty result becomes a new empty list, so the view always
                        // receives a non-null list. Example: container A holding m1 and m2, plus
                        // container B with null data, ends with A and B typed 21 and m1 and m2
                        // typed 200.
                        if (containers == null || containers.size() == 0) {
                            containers = new ArrayList<>();
                        } else {
                            for (Container container : containers) {
                                container.type = 21;
                                if (container.data != null) {
                                    for (MCU mcu : container.data) {
                                        mcu.type = 200;
                                    }
                                }
                            }
                        }
                        return containers;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Container>>(mLogger) {
                    @Override
                    public void onNext(List<Container> containers) {
                        // If the view detached while the request ran, the result is dropped. The
                        // header is added after setData so it lands on the new tree.
                        if (getView() != null && isViewAttached()) {
                            getView().setData(containers);
                            Device station = new Device();
                            getView().addHeadStation(station);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base subscriber's handling with the logger before showing a
                        // fixed, non-refresh error.
                        super.onError(e);
                        if (getView() != null && isViewAttached())
                            getView().showError(new Exception("数据获取失败"), false);
                    }
                });
    }

    public long getStationId() {
        return mStationId;
    }

    public int getWorkSpace() {
        return mWorkspace;
    }

    public StationMcuPresenter setStationId(long stationId) {
        mStationId = stationId;
        return this;
    }

    public void setWorkSpace(int workSpace) {
        mWorkspace = workSpace;
    }

    public void loadCustomerData() {
        // With no station in MainContainer nothing loads and the view keeps its current state.
        // Otherwise the id and workspace are copied, this presenter registers for station changes,
        // and the load starts.
        if (mMainContainer.getStation() != null) {
            mStationId = mMainContainer.getStation().id;
            mWorkspace = mMainContainer.getStation().workspace;
            mMainContainer.addOnMainStationChangeListener(this);
            loadData();
        }
    }

    @Override
    public void onStationChangeListener(Station station) {
        // The passed station is ignored; loadCustomerData rereads the current one from
        // MainContainer.
        loadCustomerData();
    }
}
