/*
 * Presenter for the station list. loadData fetches the user's stations zipped with a per-company
 * permission flag, and setStations copies them into the injected mStations list and the view. A
 * pull-to-refresh sets isFresh, so the next delivered list is also broadcast as a
 * StationReloadEvent. While attached, the presenter applies every such event it receives.
 * subscribePhyNodeStatus looks up the physical nodes for a range of visible positions and their
 * live status. It writes that status into each Station.nodeStatus and asks the view to redraw the
 * range. Repository work runs on background schedulers, and view calls run on the main thread.
 */
package com.jalnolin.application.main.v2.monitorcontrol.stationlist;

import android.app.Application;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.widget.ImageView;

import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.common.dagger.scopes.PerSubFragment;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealData;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.event.StationReloadEvent;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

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

@PerSubFragment
public class StationListPresenter extends MvpBasePresenter<StationListView>
        implements SwipeRefreshLayout.OnRefreshListener, OnCompanyChangedListener {

    public static final Logger mLogger = Logger.getLogger(StationListPresenter.class);

    private final StationsRepository mStationsRepository;

    private final QiniuService mQiniuService;

    private final PermissionsController mPermissionsController;

    private final PhyNodeRepository mPhyNodeRepository;
    private final RealDataRepository mRealDataRepository;

    private final RxBus mRxBus;

    private Subscription mSubscription;

    private boolean isFresh = false;

    /**
     * Injected list, filled in place by setStations and indexed by position in
     * subscribePhyNodeStatus.
     */
    private final List<Station> mStations;

    private final Application mContext;

    private final UserCompanyManager mUserCompanyManager;

    /**
     * Returns the permission flag last set inside loadData, and false until loadData has delivered
     * a result.
     */
    public boolean getShowStationOnline() {
        return mShowStationOffline;
    }

    private Boolean mShowStationOffline = false;

    @Inject
    StationListPresenter(StationsRepository stationsRepository, QiniuService qiniuService,
                         RxBus rxBus, List<Station> stations, Application context
            , PermissionsController permissionsController,
                         UserCompanyManager userCompanyManager, RealDataRepository mRealDataRepository
            , PhyNodeRepository phyNodeRepository) {
        this.mPermissionsController = permissionsController;
        this.mRealDataRepository = mRealDataRepository;
        this.mStationsRepository = stationsRepository;
        this.mQiniuService = qiniuService;
        this.mRxBus = rxBus;
        this.mStations = stations;
        this.mUserCompanyManager = userCompanyManager;
        this.mContext = context;
        this.mPhyNodeRepository = phyNodeRepository;
    }

    /**
     * Called by the generated members injector right after construction, and has no body.
     */
    @Inject
    void setupListener() {

    }

    @Override
    public void onRefresh() {
        // Set before loading so that the list delivered by this refresh gets broadcast in
        // setStations.
        isFresh = true;
        mStationsRepository.refreshStations();
        loadData(true);
    }

    public void loadImageInto(Context context, String url, ImageView imageView) {
        // The target size is 80 by 60 dp, converted with the application context.
        mQiniuService.loadImage(url, imageView, (int) Utils.convertDpToPixel(80, mContext)
                , (int) Utils.convertDpToPixel(60, mContext));
    }

    @Override
    public void attachView(StationListView view) {
        super.attachView(view);
        // Each attach replaces mSubscription. detachView unsubscribes it so events stop reaching a
        // detached view.
        mSubscription = mRxBus.toObservable(StationReloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationReloadEvent>(mLogger) {
                    @Override
                    public void onNext(StationReloadEvent event) {
                        setStations(event.stations);
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

    }

    private void setStations(List<Station> stations) {
        if (getView() == null || !isViewAttached()) {
            return;
        }

        if (isFresh) {
            // Cleared before posting. When this presenter's own subscription later receives the
            // event and calls setStations again, it does not post a second time.
            isFresh = false;
            mRxBus.post(new StationReloadEvent(stations));
        }
        // Clears and refills instead of swapping the reference, because mStations is final and
        // injected.
        mStations.clear();
        mStations.addAll(stations);
        getView().setData(stations);
        getView().showContent();
    }

    void loadData(final boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(pullToRefresh);
        mUserCompanyManager.currentCompanyId();
        // Emits on io. The flatMap pairs the first station list with the first permission flag
        // through zip.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(Long company) {
                        Observable<List<Station>> stationListObserver = mStationsRepository
                                .getStationListOfUser();
                        Observable<Boolean> showStationObservable = mPermissionsController
                                .stationListShowOnline(company);
                        return Observable.zip(stationListObserver, showStationObservable,
                                new Func2<List<Station>, Boolean, List<Station>>() {
                                    @Override
                                    public List<Station> call(List<Station> stations, Boolean showStationOffline) {
                                        // A null flag is treated as false. This write happens on
                                        // the background thread before the list reaches the main
                                        // thread.
                                        mShowStationOffline = (showStationOffline == null) ? false : showStationOffline;
                                        return stations;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                    @Override
                    public void onNext(List<Station> stations) {
                        if (getView() != null)
                            setStations(stations);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // Shows a fixed error message, with pullToRefresh telling the view which
                        // loading state it came from.
                        getView().showError(new Exception("数据获取失败"), pullToRefresh);
                    }
                });
    }

    @Override
    public void onCompanyChanged() {

    }

    /**
     * Last range passed to subscribePhyNodeStatus.
     */
    int firstCompletelyVisibleItemPosition = 0;
    int lastCompletelyVisibleItemPosition = 0;


    /**
     * Requires 0 <= first <= last < mStations.size(). An empty range leaves sb empty, and
     * substring(1) then throws.
     */
    public void subscribePhyNodeStatus(final int firstCompletelyVisibleItemPosition, final int lastCompletelyVisibleItemPosition) {
        this.firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition;
        this.lastCompletelyVisibleItemPosition = lastCompletelyVisibleItemPosition;
        if (mStations != null) {

            StringBuilder sb = new StringBuilder();
            final LongSparseArray<Station> stationNotifyMap = new LongSparseArray<>();
            for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
                // For example, positions 2 to 4 with ids 7, 9 and 12 build ",7,9,12", and
                // substring(1) gives "7,9,12".
                sb.append(",").append(mStations.get(i).id);
                stationNotifyMap.put(mStations.get(i).id, mStations.get(i));
            }


            mPhyNodeRepository.queryNodeByStation(sb.substring(1), "id,substation")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<PhyNode>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(List<PhyNode> phyNodes) {
                            int[] ids = new int[phyNodes.size()];
                            // Maps each node id, cast to int, to its substation, which is then
                            // used as the station id key.
                            final SparseArray<Long> stationMap = new SparseArray<>();
                            for (int c = 0; c < phyNodes.size(); c++) {
                                ids[c] = (int) phyNodes.get(c).id;
                                stationMap.put(ids[c], phyNodes.get(c).substation);
                            }
                            return mRealDataRepository.realDataObservableTimes(true, 0, "phynode", "id,status", "id", 0, ids)
                                    .map(new Func1<List<RealData>, Boolean>() {
                                        @Override
                                        public Boolean call(List<RealData> realData) {
                                            if (realData != null && realData.size() > 0) {
                                                for (int i = 0; i < realData.size(); i++) {
                                                    // Chains node id to station id (defaulting to -1) to
                                                    // visible Station. Nodes whose station is outside
                                                    // the range are skipped.
                                                    Station station = stationNotifyMap.get(stationMap.get((int) realData.get(i).id, -1L), null);
                                                    if (station != null) {
                                                        station.nodeStatus = realData.get(i).status;
                                                    }
                                                }
                                                // True whenever any status rows arrived, even if
                                                // none matched a visible station.
                                                return true;
                                            }

                                            return false;
                                        }
                                    });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean isNew) {
                            if (isNew && getView() != null) {
                                // Uses this call's final parameters, not the fields, so each
                                // request redraws the range it was made for.
                                getView().notifyFrom(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                            }
                        }
                    });
        }
    }

    public void destroy() {
        // Sets the cancel flag on the real-data repository.
        mRealDataRepository.setCancledSubscribe(true);
    }

    public void onRefreshPermisson() {
        // Reloads without the pull-to-refresh loading state.
        loadData(false);
    }
}
