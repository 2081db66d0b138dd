/*
 * Drives the add and edit route screen through the shared AddPathBean. loaddata fills the route's
 * creator and company from the current user and company. loadDataEdit rebuilds the station list
 * from the route's stations. addPath, editPath and deleteRoute pass the route to the inspection
 * repository and return Observables for the caller to subscribe to. The view is only touched while
 * it is attached, and only addPath sets a scheduler itself (io).
 */
package com.jalnolin.application.inspections.addpath;

import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPathPresenter extends MvpBasePresenter<AddPathView>
        implements MvpPresenter<AddPathView> {

    private final Logger mLogger = Logger.getLogger(AddPathPresenter.class);
    private final AddPathBean mBean;
    private final UserDataStore userDataStore;
    private final InspectionRepository inspectionRepository;
    private final UserCompanyManager userCompanyManager;
    private final StationsRepository stationsRepository;
    private final DataDictRepository dataDictRepository;

    @Inject
    public AddPathPresenter(AddPathBean bean, UserDataStore userDataStore, InspectionRepository inspectionRepository,
                            UserCompanyManager userCompanyManager, StationsRepository stationsRepository, DataDictRepository dataDictRepository) {
        mBean = bean;
        this.userDataStore = userDataStore;
        this.inspectionRepository = inspectionRepository;
        this.userCompanyManager = userCompanyManager;
        this.stationsRepository = stationsRepository;
        this.dataDictRepository = dataDictRepository;
    }


    public AddPathBean getBean() {
        return mBean;
    }

    public void loaddata(boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // The company id is read on an io thread and delivered on the main thread, so the view
        // calls in onNext run on the UI thread.
        userCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long company) {
                        // Checked again because the view may have detached while the company id
                        // was loading.
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        SysUser user = userDataStore.getUser();
                        mBean.route.create_user = (int) user.id;
                        mBean.route.create_username = user.name;
                        // The Long goes through its decimal string into an int, for example 42L
                        // becomes "42" and then 42; a value beyond int range makes parseInt throw.
                        mBean.route.company = Integer.parseInt(company + "");
                        getView().setData(mBean);
                        getView().showContent();
                    }
                });
    }


    public Observable<Integer> addPath() {

        return inspectionRepository.addInspectionRoute(mBean.route)
                .subscribeOn(Schedulers.io());
    }

    public void loadDataEdit(boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // Cleared first so repeated calls do not append the same stations twice; each
        // InspectionStationExtend is copied into a new Station with its station id, name and
        // coordinates.
        mBean.stationArrayList.clear();
        for (InspectionStationExtend stationExtend : mBean.route.stations) {
            Station station = new Station();
            station.id = stationExtend.station;
            station.name = stationExtend.name;
            station.latitude = stationExtend.latitude;
            station.logitude = stationExtend.logitude;
            mBean.stationArrayList.add(station);
        }
        getView().setEditData(mBean);
        getView().showContent();
    }


    public Observable<Boolean> deleteRoute() {
        return inspectionRepository.deleteRoute(mBean.route.id);
    }

    public Observable<Boolean> editPath() {
        return inspectionRepository.editRoute(mBean.route);
    }

    public DataDictDataSource getDataDictResponse() {
        return dataDictRepository;
    }
}
