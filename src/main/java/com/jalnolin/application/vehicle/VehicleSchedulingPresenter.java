/*
 * Loads the current company's vehicles and drives the view's loading, content and error states.
 * getVehicleList shows loading, subscribes to the repository on a new thread and delivers the
 * result on the Android main thread. On success it shows content and then sets the data. On
 * failure it shows an error that carries a fixed message instead of the original throwable.
 */
package com.jalnolin.application.vehicle;

import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.model.Vehicle;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VehicleSchedulingPresenter extends MvpBasePresenter<VehicleSchedulingView> implements MvpPresenter<VehicleSchedulingView> {
    public final Logger mLogger = Logger.getLogger(getClass());
    private final VehicleRepository mVehicleRepository;

    @Inject
    VehicleSchedulingPresenter(VehicleRepository vehicleRepository) {
        mVehicleRepository = vehicleRepository;
    }

    void getVehicleList() {
        // With no view attached, nothing loads, so no loading indicator is shown without a
        // matching result.
        if (getView() != null) {
            getView().showLoading(false);
            mVehicleRepository.getVehiclesOfCurrentCompany()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Vehicle>>(mLogger) {
                        @Override
                        public void onNext(List<Vehicle> vehicles) {
                            // Checked again because the view may have detached while the request
                            // was running.
                            if (getView() != null && isViewAttached()) {
                                getView().showContent();
                                getView().setData(vehicles);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber receives the original error along with mLogger,
                            // while the view gets only the fixed text.
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("获取数据失败"), false);
                            }
                        }
                    });
        }
    }
}
