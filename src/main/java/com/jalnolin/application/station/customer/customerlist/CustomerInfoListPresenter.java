/*
 * Loads the current company's customers for display and links a chosen customer to the station.
 * start turns the spinner on, maps the current company id to a repository query using the injected
 * app type, and delivers the list on the main thread. chooseAdd sends the station and customer
 * pair and reports only a true result. The constructor registers the presenter with the view,
 * while apptype is set by field injection after construction, so it cannot be read inside the
 * constructor.
 */
package com.jalnolin.application.station.customer.customerlist;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomerInfoListPresenter implements CustomerInfoListContract.Presenter {
    private final QiniuService mQiniuService;
    private final CustomerInfoListContract.View mView;
    StationsRepository mStationsRepository;
    SysManRepository manRepository;
    /**
     * Field-injected; the factory fills it right after the constructor returns.
     */
    @AppType
    @Inject
    int apptype;
    UserCompanyManager manager;
    @Inject
    public CustomerInfoListPresenter(@StationId long StationId, QiniuService qiniuService, CustomerInfoListContract.View view
    , StationsRepository stationsRepository, SysManRepository manRepository, UserCompanyManager manager) {
        mStationId = StationId;
        mQiniuService = qiniuService;
        mView = view;
        // Hands itself to the view; the fragment's setPresenter keeps nothing, so the fragment
        // uses its injected field instead.
        mView.setPresenter(this);
         this.mStationsRepository = stationsRepository;
         this.manRepository = manRepository;
        this.manager = manager;
    }
    @Override
    public QiniuService qiniuService() {
        return mQiniuService;
    }

    @Override
    public void chooseAdd(final long CustomerId) {
        // The request runs on a new thread and the result is handled on the main thread, because
        // the view callback touches the UI.
        mStationsRepository.setStationCustomer(mStationId,CustomerId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<Boolean>(getClass()){
                @Override
                public void onNext(Boolean aBoolean) {
                    // A false result is dropped, so the view hears only of success.
                    if (aBoolean) {
                        mView.chooseAddSuccess(aBoolean);
                    }
                }
            });
    }

    @Override
    public void start() {
        // The spinner is turned on before the query and turned off only when a non-null list
        // arrives.
        mView.setRefresh(true);
        // flatMap turns each company id emitted into a customer list query for that company and
        // app type.
        manager.currentCompanyId().flatMap(new Func1<Long, Observable<List<Customer>>>() {
            @Override
            public Observable<List<Customer>> call(Long companyId) {
               // This Customer only carries the company id into the query call.
               final Customer customer =  new Customer();
                customer.company = companyId;
                return manRepository.customerList(customer.company,apptype);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new SimpleSubscriber<List<Customer>>(getClass()){
                    @Override
                    public void onNext(List<Customer> stations) {
                        // A null list leaves the view untouched, spinner included, and errors are
                        // left to SimpleSubscriber.
                        if(stations!=null&&!stations.equals("")){
                            mView.setMyList(stations);
                            mView.setRefresh(false);
                        }
                    }
                })
        );

    }
    /**
     * Read by the fragment when it opens the add screen; returns -1 if the activity had no station
     * id.
     */
    public long getStationId() {
        return  mStationId;
    }
    private long mStationId;
}
