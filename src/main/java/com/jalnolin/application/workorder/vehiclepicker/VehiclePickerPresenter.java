/*
 * Loads the current company's vehicles for the picker view. loadData shows the loading state,
 * fetches from the repository on an IO thread and delivers the result on the main thread. There, a
 * null or empty list becomes an error built from a string resource, and any other list is set as
 * data and shown. Each callback checks that a view is still attached before touching it.
 */
package com.jalnolin.application.workorder.vehiclepicker;

import android.app.Application;

import com.jalnolin.application.R;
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

public class VehiclePickerPresenter extends MvpBasePresenter<VehiclePickerView> implements MvpPresenter<VehiclePickerView> {

    private final VehicleRepository mVehicleRepository;

    private final Logger mLogger = Logger.getLogger(VehiclePickerPresenter.class);

    /**
     * Application context, used here only to read the no-vehicle message.
     */
    private final Application context;

    @Inject
    public VehiclePickerPresenter(Application application, VehicleRepository vehicleRepository) {
        this.mVehicleRepository = vehicleRepository;
        context = application;
    }

    public void loadData(final boolean pullToRefresh) {
        // With no attached view nothing is requested, so a call made before attach does nothing at
        // all.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);

            mVehicleRepository
                    .getVehiclesOfCurrentCompany()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Vehicle>>(mLogger) {
                        @Override
                        public void onNext(List<Vehicle> membersList) {
                            // A detach before delivery leaves getView() null, so the view is re-checked.
                            if (getView() == null || !isViewAttached()) {
                                return;
                            }
                            if (membersList == null || membersList.isEmpty()) {
                                // pullToRefresh is passed as false, so an empty result shows the
                                // full error state even during a pull refresh.
                                getView().showError(new Exception(context.getString(R.string.have_no_vehicle)), false);
                            } else {
                                getView().setData(membersList);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                // A failed fetch keeps the caller's pullToRefresh flag, unlike the
                                // empty-list case above.
                                getView().showError(e, pullToRefresh);
                            }
                        }
                    });
        }
    }

}
