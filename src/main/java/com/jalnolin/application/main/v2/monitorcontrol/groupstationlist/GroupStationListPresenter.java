/*
 * Loads the user's stations and the current company's sub-companies, groups the stations under
 * each sub-company, and sends the sorted groups to the view. A load starts from loadData, from
 * onRefresh, or from a StationReloadEvent on the RxBus while a view is attached. Each of these
 * runs freshStation, which zips the company and station streams on a new thread and delivers the
 * result on the main thread. The isFresh flag ties a pull-to-refresh to a bus broadcast of the
 * reloaded stations.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationlist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.event.StationReloadEvent;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class GroupStationListPresenter extends MvpBasePresenter<GroupStationListView> implements SwipeRefreshLayout.OnRefreshListener, OnCompanyChangedListener {
    public final static Logger mLogger = Logger.getLogger(GroupStationListPresenter.class);
    private final StationsRepository mStationsRepository;
    private final QiniuService mQiniuService;
    /**
     * Set by onRefresh and cleared when results reach an attached view; while it is set, each
     * fetched station list is posted to the bus.
     */
    private boolean isFresh = false;
    private final SysManRepository mSysManRepository;
    private final RxBus mRxBus;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Bus subscription opened in attachView and cancelled in detachView.
     */
    private Subscription mSubscription;

    @Inject
    GroupStationListPresenter(StationsRepository stationsRepository, QiniuService qiniuService, RxBus rxBus
            , SysManRepository sysManRepository, UserCompanyManager userCompanyManager) {
        mStationsRepository = stationsRepository;
        mSysManRepository = sysManRepository;
        mQiniuService = qiniuService;
        mRxBus = rxBus;
        mUserCompanyManager = userCompanyManager;
    }

    @Inject
    void setupListener() {
    }

    @Override
    public void attachView(GroupStationListView view) {
        super.attachView(view);
        // Each StationReloadEvent rebuilds the groups from the event's stations without the
        // pull-to-refresh indicator, handled on the main thread.
        mSubscription = mRxBus.toObservable(StationReloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationReloadEvent>(mLogger){
                    @Override
                    public void onNext(StationReloadEvent StationReloadEvent) {
                        freshStation(false, StationReloadEvent.stations);
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The checks let this run when no subscription exists or when it has already ended.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    @Override
    public void onRefresh() {
        // Marks this load as a refresh so that the zipped result is broadcast, asks the repository
        // to refresh, then reloads with the indicator shown.
        isFresh = true;
        mStationsRepository.refreshStations();
        loadData(true);
    }

    @Override
    public void onCompanyChanged() {
    }

    public void loadImageInto(Context mContext, String imgurl, ImageView mImageAvatar) {
        mQiniuService.loadImage(imgurl, mImageAvatar);
    }

    /**
     * pullToRefresh only chooses the loading indicator style; a non-empty mStationList is used
     * instead of fetching stations.
     */
    public void freshStation(final boolean pullToRefresh, List<Station> mStationList) {
        getView().showLoading(pullToRefresh);
        Observable<List<Station>> o1;
        // A null list and an empty list both fall back to the repository, so an event with no
        // stations triggers a full fetch.
        if (mStationList != null && mStationList.size() != 0) {
            o1 = Observable.just(mStationList);
        } else {
            o1 = mStationsRepository.getStationListOfUser();
        }
        // The current company id is mapped to its sub-company list, and that list is paired with
        // the station list once both have emitted.
        mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<Company>>>() {
            @Override
            public Observable<List<Company>> call(Long company) {
                return mSysManRepository.sub_company_list(company);
            }
        }).zipWith(o1, new Func2<List<Company>, List<Station>, List<GroupStationBean>>() {
            @Override
            public List<GroupStationBean> call(List<Company> companies, List<Station> stations) {
                // Posts the stations as a StationReloadEvent, the same event type that attachView
                // listens for.
                if (isFresh && null != stations) {
                    mRxBus.post(new StationReloadEvent(stations));
                }
                List<GroupStationBean> beans = new ArrayList<GroupStationBean>();
                // Each company gets a bean holding, in input order, the stations whose company
                // field equals its id. E.g. companies 5 and 3 with stations of companies 3, 5, 5
                // and 7 give bean 5 with two stations and bean 3 with one, and the company 7
                // station appears in no bean.
                for (int i = 0; i < companies.size(); i++) {
                    GroupStationBean bean = new GroupStationBean();
                    bean.companyId = companies.get(i).id;
                    bean.companyName = companies.get(i).name;
                    List<Station> stationList = new ArrayList<>();
                    for (int j = 0; j < stations.size(); j++) {
                        Station s = stations.get(j);
                        if (bean.companyId == s.company) {
                            stationList.add(s);
                        }
                    }
                    bean.stations = stationList;
                    beans.add(bean);
                }
                return beans;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<GroupStationBean>>(mLogger) {
                    @Override
                    public void onNext(List<GroupStationBean> groupStationBean) {
                        // Results that arrive after the view has detached are dropped, and isFresh
                        // then stays set.
                        if (getView() != null && isViewAttached()) {
                            isFresh = false;
                            // Uses GroupStationBean.compareTo, so the example above ends as
                            // company 3 followed by company 5.
                            Collections.sort(groupStationBean);
                            getView().setData(groupStationBean);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }
                });
    }

    void loadData(final boolean pullToRefresh) {
        // Skips loading when no view is attached; passing null makes freshStation fetch the
        // stations from the repository.
        if (getView() != null && isViewAttached()) {
            freshStation(pullToRefresh, null);
        }
    }
}
