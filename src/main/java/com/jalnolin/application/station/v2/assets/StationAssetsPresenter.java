/*
 * Keeps the station of the assets page and the main container in step. loadStation fetches the
 * user's station list on an IO thread and handles the answer on the main thread. It then hands the
 * chosen station to switchStation, the same entry the fragment uses for a picked station.
 * switchStation updates the id, workspace and container before touching the view, so the container
 * changes even when no view is attached.
 */
package com.jalnolin.application.station.v2.assets;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import org.apache.log4j.Logger;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds the station the assets page shows among the user's stations (the given one, else the
 * first), puts it in the main container for the circuit and MCU pages, and offers the station
 * switch when the user has more than one station.
 */
public class StationAssetsPresenter extends MvpBasePresenter<StationAssetsView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Start as the injected station and workspace and are overwritten by each switchStation.
     */
    private long mStationId;
    private int mWorkspace;
    private final DevicesRepository mDevicesRepository;
    private final PermissionsController mPermissionsController;
    private final RealDataRepository mRealDataRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final StationsRepository mStationsRepository;
    private final MainContainer mMainContainer;

    @Inject
    public StationAssetsPresenter(@StationId long stationId, @Workspace int workspace,
                                  DevicesRepository devicesRepository,
                                  PermissionsController permissionsController,
                                  RealDataRepository realDataRepository,
                                  UserCompanyManager userCompanyManager,
                                  StationsRepository stationsRepository,
                                  MainContainer mainContainer) {
        mStationId = stationId;
        mWorkspace = workspace;
        mDevicesRepository = devicesRepository;
        mPermissionsController = permissionsController;
        mRealDataRepository = realDataRepository;
        mUserCompanyManager = userCompanyManager;
        mStationsRepository = stationsRepository;
        mMainContainer = mainContainer;
    }

    public void loadStation() {
        mStationsRepository.getStationListOfUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                    @Override
                    public void onNext(List<Station> stations) {
                        // A null or empty list, or a detached view, leaves the station, container
                        // and title unchanged.
                        if (stations == null || stations.isEmpty() || getView() == null || !isViewAttached()) {
                            return;
                        }
                        // Falls back to the first station when none matches the id; for example id
                        // 0 from a MainActivity intent without an id, against stations 5 and 7,
                        // picks 5.
                        Station chosen = stations.get(0);
                        for (Station station : stations) {
                            if (station.id == mStationId) {
                                chosen = station;
                                break;
                            }
                        }
                        // A single station leaves nothing to switch to, so the action appears only
                        // for two or more.
                        if (stations.size() > 1) {
                            getView().visibleMenu();
                        }
                        switchStation(chosen);
                    }
                });
    }

    /**
     * Called both after loading and with the picker's result; the title changes only when a view
     * is attached.
     */
    public void switchStation(Station station) {
        mStationId = station.id;
        mWorkspace = station.workspace;
        mMainContainer.changeStation(station);
        if (getView() != null && isViewAttached()) {
            getView().setTitleText(station);
        }
    }

    public long getStationId() {
        return mStationId;
    }

    public int getWorkspace() {
        return mWorkspace;
    }

    public MainContainer getContainer() {
        return mMainContainer;
    }
}
