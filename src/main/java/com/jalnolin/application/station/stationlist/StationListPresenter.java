/*
 * Loads the current company's stations for the given member and passes them to the view, showing
 * refresh progress while it works. start and onRefresh both go through loadSubstations, and
 * onRefresh first asks the repository to refresh. The constructor registers the presenter with the
 * view, so the view holds it as soon as it is built.
 */
package com.jalnolin.application.station.stationlist;

import android.content.Context;
import android.widget.ImageView;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StationListPresenter implements StationListContract.Presenter {

  /**
   * Comma-separated field names, passed as the last argument of the repository query.
   */
  static public final String ID_NAME_IMGURL = "id,name,imgurl";

  private final StationListContract.View mView;
  private final StationsRepository mStationsRepository;
  private final QiniuService mQiniuService;
  private final Logger mLogger = Logger.getLogger(getClass());
  private final PermissionsController mPermissionsController;
  private final long mMemberId;
  private final UserCompanyManager mUserCompanyManager;

  @Inject
  public StationListPresenter(StationListContract.View view,
                              StationsRepository stationsRepository,
                              QiniuService qiniuService,
                              PermissionsController permissionsController,
                              UserCompanyManager userCompanyManager,
                              @UserId long memberId
  ) {
    mStationsRepository = stationsRepository;
    mView = view;
    mQiniuService = qiniuService;
    mPermissionsController = permissionsController;
    mMemberId = memberId;
    mUserCompanyManager = userCompanyManager;

    mView.setPresenter(this);
  }

  @Override
  public void start() {
    loadSubstations();
  }

  @Override
  public void onRefresh() {
    mStationsRepository.refreshStations();
    loadSubstations();
  }

  private void loadSubstations() {
    mView.setRefreshing(true);
    // The company id is read on a new thread and the station query runs on the io scheduler.
    // Results come back on the main thread because they touch the view.
    mUserCompanyManager.currentCompanyId()
        .subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.io())
        .flatMap(new Func1<Long, Observable<List<Station>>>() {

          @Override
          public Observable<List<Station>> call(Long company) {
            // The arguments are the company id, the member id, the fixed value 1 and the field
            // list.
            return mStationsRepository.noRelNodeStations(company, mMemberId, 1, ID_NAME_IMGURL);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {

          @Override
          public void onNext(List<Station> stations) {
            // Refreshing is turned off before the list is set. Each emission replaces the list
            // shown in the view.
            mView.setRefreshing(false);
            mView.setStations(stations);
          }

          @Override
          public void onError(Throwable e) {
            // The error goes first to SimpleSubscriber, which was built with mLogger. The user is
            // then told to retry, and the spinner is stopped so it does not stay on after a
            // failure.
            super.onError(e);
            mView.toast("请求出错，请重试");
            mView.setRefreshing(false);
          }
        });
  }

  @Override
  public void loadImageInto(Context context, String imgurl, ImageView imageView) {
    // context is not used here. The Qiniu service loads the image at imgurl into the view.
    mQiniuService.loadImage(imgurl, imageView);
  }
}
