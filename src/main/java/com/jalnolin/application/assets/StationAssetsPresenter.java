/*
 * Loads the current user's station list off the main thread and hands it to the attached view. The
 * repository comes in through the constructor. Each loadStations call starts its own subscription:
 * work runs on the IO scheduler and the result is delivered on the Android main thread. A result
 * that arrives after the view has detached is dropped.
 */
package com.jalnolin.application.assets;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationAssetsPresenter extends MvpBasePresenter<StationAssetsView>
  implements MvpPresenter<StationAssetsView> {

  private final StationsRepository mStationsRepository;

  private Logger mLogger = Logger.getLogger(getClass());

  @Inject
  public StationAssetsPresenter(StationsRepository stationsRepository) {
    mStationsRepository = stationsRepository;
  }

  void loadStations() {
    mStationsRepository.getStationListOfUser()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
        @Override
        public void onNext(List<Station> stations) {
          // The list can arrive after the view has detached; in that case it is discarded rather
          // than delivered.
          if (getView() != null && isViewAttached()) {
            getView().setStations(stations);
          }
        }

        @Override
        public void onError(Throwable e) {
          // Lets the base subscriber handle the error first, then logs the throwable with this
          // class's logger.
          super.onError(e);
          mLogger.error(e);
        }
      });
  }
}
