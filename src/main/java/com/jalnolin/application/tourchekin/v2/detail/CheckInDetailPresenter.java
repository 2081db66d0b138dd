/*
 * Fetches the data behind the check-in detail screen and pushes it to the attached view. loadData
 * fetches details by id, converts the coordinates from WGS-84 to BD-09 and calls setData. The
 * view's setData then calls getUserInfo and getCompanyName, whose results come back through
 * setUserInfo and setCompanyName. Work runs on background schedulers. Every view callback runs on
 * the Android main thread, after checking that a view is still attached.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CheckInDetailPresenter extends MvpBasePresenter<CheckInDetailView> implements MvpPresenter<CheckInDetailView> {
    public final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Exposed through qiniuService() so the fragment can load avatars and photos.
     */
    private QiniuService mQiniuService;
    private final UserCompanyManager mUserCompanyManager;
    private final SysManRepository mSysManRepository;
    private final TourCheckInRepository mTourCheckInRepository;

    /**
     * Set inside getCompanyName's zip, on an io thread.
     */
    private TourCheckInDetails tourCheckInDetails;

    @Inject
    public CheckInDetailPresenter(QiniuService qiniuService,
                                  UserCompanyManager userCompanyManager,
                                  SysManRepository sysManRepository,
                                  TourCheckInRepository tourCheckInRepository) {
        this.mQiniuService = qiniuService;
        this.mUserCompanyManager = userCompanyManager;
        this.mSysManRepository = sysManRepository;
        this.mTourCheckInRepository = tourCheckInRepository;
    }

    public void getUserInfo(long sys_id) {
        // Fetched on a new thread and delivered on the main thread.
        mSysManRepository.employInfo(sys_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SysUser>(mLogger) {

                    @Override
                    public void onNext(SysUser sysUser) {
                        if (getView() != null && isViewAttached()) {
                            getView().setUserInfo(sysUser);
                        }
                    }

                });
    }

    public void getCompanyName(long id) {

        // zip waits until both the current company id and the details for id have emitted. It
        // stores the details and passes only the company id on, and flatMap turns that id into a
        // name; if either source fails, the error goes to the logging subscriber and this chain
        // sets no name.
        Observable<Long> companyObservable = mUserCompanyManager.currentCompanyId();
        Observable<TourCheckInDetails> tourCheckInNewObservable = mTourCheckInRepository.checkInDetails(id);

        Observable.zip(companyObservable, tourCheckInNewObservable, new Func2<Long, TourCheckInDetails, Long>() {
            @Override
            public Long call(Long company, TourCheckInDetails tourCheckInDetails) {
                CheckInDetailPresenter.this.tourCheckInDetails = tourCheckInDetails;
                return company;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        return mUserCompanyManager.companyName(aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(String s) {
                        if (getView() != null && isViewAttached()) {
                            getView().setCompanyName(s);
                        }
                    }
                });

        // This second chain resolves the current company name on its own, so setCompanyName can be
        // called twice.
        mUserCompanyManager.currentCompanyId()
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        return mUserCompanyManager.companyName(aLong);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(String s) {
                        if (getView() != null && isViewAttached()) {
                            getView().setCompanyName(s);
                        }
                    }
                });
    }

    public void loadImageInto(Context context, String imageKey, ImageView imageView) {
        // Only a non-empty key makes the view visible; an empty key is still passed to the loader,
        // and the visibility stays unchanged.
        if (!TextUtils.isEmpty(imageKey)) {
            imageView.setVisibility(View.VISIBLE);
        }
        mQiniuService.loadImage(imageKey,
                imageView);
    }

    public QiniuService qiniuService() {
        return this.mQiniuService;
    }

    public void loadData(int id) {
        // With no attached view nothing is fetched, and no loading state is shown.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            mTourCheckInRepository.checkInDetails(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<TourCheckInDetails>(getClass()) {
                        @Override
                        public void onNext(TourCheckInDetails tourCheckInDetails) {
                            // The fragment places the map marker at these coordinates, so they are
                            // converted from WGS-84 to Baidu's BD-09 before the view receives
                            // them.
                            LatLng latLng =CoordTransform.wgs84tobd09( tourCheckInDetails.latitude,tourCheckInDetails.logitude);
                            tourCheckInDetails.latitude= latLng.latitude;
                            tourCheckInDetails.logitude=latLng.longitude;

                            // Like the other callbacks, this re-checks that the view is still
                            // attached.
                            if (getView() != null && isViewAttached()) {
                                getView().setData(tourCheckInDetails);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After the base subscriber's handling, the LCE view shows the error
                            // as a full load error, not a pull-to-refresh error.
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(e, false);
                            }
                        }
                    });
        }
    }
}
