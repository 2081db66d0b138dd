/*
 * Loads a company's stations for the picker and hands them to the view together with the initially
 * checked ids. loadData shows loading, subscribes to the repository on a new thread and delivers
 * results on the main thread. There it either sets the data and shows content, or shows an error.
 * Pull-to-refresh goes through onRefresh with the pull flag set.
 */
package com.jalnolin.application.station.picker;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PerActivity
public class StationPickerPresenter
        extends MvpBasePresenter<StationPickerView>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed as the third argument of getStationListOfCompany.
     */
    public static final String ID_NAME_WORKSPACE = "id, name, workspace";

    private final long mCompanyId;
    private final long[] mCheckedStations;
    private final StationsRepository mStationsRepository;


    @Inject
    StationPickerPresenter(long companyId, long[] checkedStations,
                           StationsRepository stationsRepository) {
        mCompanyId = companyId;
        mCheckedStations = checkedStations;
        mStationsRepository = stationsRepository;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    public void loadData(final boolean pullToRefresh) {
        // Without an attached view nothing is requested, so calls made before attach are dropped.
        if (getView() != null) {
            StationPickerView view = getView();
            view.showLoading(pullToRefresh);
            mStationsRepository.getStationListOfCompany(mCompanyId, true, ID_NAME_WORKSPACE)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Station>>(getClass()) {
                        @Override
                        public void onNext(List<Station> stations) {
                            // Rechecked because the view may have detached while the request ran
                            // on the background thread.
                            if (isViewAttached()) {


                                StationPickerData data = new StationPickerData();
                                data.mStations = stations;
                                // Every load, including refreshes, sends the same array received
                                // at construction.
                                data.mCheckedStations = mCheckedStations;
                                getView().setData(data);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view gets a new Exception rather than the original throwable,
                            // and pullToRefresh tells it which kind of load failed.
                            super.onError(e);
                            if (isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), pullToRefresh);
                            }
                        }
                    });
        }
    }

}
