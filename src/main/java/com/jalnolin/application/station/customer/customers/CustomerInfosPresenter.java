/*
 * Loads and deletes the customer of one station through the stations repository and reports the
 * results to the view. Both operations subscribe on a new thread and deliver onNext on the Android
 * main thread, so the view setters run where UI updates are allowed. The constructor registers
 * itself with the view, and the view calls start each time it resumes.
 */
package com.jalnolin.application.station.customer.customers;

import android.content.Context;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.SimpleSubscriber;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerInfosPresenter implements CustomerInfosContract.Presenter {
    private final CustomerInfosContract.View mView;
    /**
     * Set from the loaded customer's id in start.
     */
    private long mCustomerId;
    private final long mStationId;
    private final Context context;
    private final StationsRepository mStationRepository;
    private final QiniuService mQiniuService;

    @Inject
    CustomerInfosPresenter(@StationId long stationId, QiniuService qiniuService, CustomerInfosContract.View view,
                           StationsRepository stationsRepository,Context context) {
        mView = view;
        mQiniuService = qiniuService;
        mView.setPresenter(this);
        this.context = context;
        mStationRepository  = stationsRepository;
        mStationId = stationId;
    }

    @Override
    public QiniuService qiniuService() {
        return mQiniuService;
    }

    @Override
    public void Delete() {
        mStationRepository.deleteCustomer(mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On true, the view switches to the empty state and enables the menu,
                        // matching what start shows when no customer exists. On false, it only
                        // shows the failure message and keeps the current layout.
                        if (aBoolean) {
                            mView.setResult(aBoolean);
                            mView.setMenu(aBoolean);
                        }else {
                            mView.setDeleteFalse();
                        }
                    }
                });

    }

    @Override
    public void start() {

        mStationRepository.customerInfoByStation(mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Customer>(getClass()) {
                    @Override
                    public void onNext(Customer customer) {
                        // A null customer means the station has none: setMenu(true) and
                        // setResult(true) show the empty panel and enable the add menu. Otherwise
                        // all five fields are filled, the menu is turned off and the details panel
                        // is shown.
                        if (customer != null && !customer.equals("")) {
                            mCustomerId = customer.id;
                            mView.setImage(customer.imgurl);
                            mView.setName(customer.name);
                            mView.setAddr(customer.addr);
                            mView.setContact(customer.contact);
                            mView.setPhone(customer.tel);
                            mView.setMenu(false);
                            mView.setResult(false);
                        } else {
                            mView.setMenu(true);
                            mView.setResult(true);
                        }
                    }
                });

    }

    /**
     * Used by the fragment's create action to pass the station id to the list screen.
     */
    public long getmStationId() {
        return mStationId;
    }
}
