/*
 * Records a movement track during an inspection from location callbacks. Each usable fix is
 * compared with the last sent fix and is sent only after a noticeable move. sendLocation uploads
 * the fix through TourCheckInRepository when the network is up. It saves the fix to the local
 * database instead when the network is down, the upload reports false or the upload fails.
 * lastLocation is the only mutable state and changes only when a fix is sent or seeded.
 */
package com.jalnolin.common.data.location;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.gson.Gson;
import com.velbetix.update.UpdateChecker;

import java.util.ArrayList;

import org.apache.log4j.Logger;

import rx.schedulers.Schedulers;

public class RouteTrackListener implements BDLocationListener {
    private final Logger mLogger = Logger.getLogger(RouteTrackListener.class);
    private final Application context;
    /**
     * The last fix that was sent, in bd09; setLastLocation can also seed it.
     */
    private BDLocation lastLocation = null;//临时存储上一次定位的记录
    private final TourCheckInRepository mTourCheckInRepository;
    private final long mUserId;
    private final Long company;

    public RouteTrackListener(Application context, TourCheckInRepository tourCheckInRepository, long userId, Long company){
        this.context = context;
        mTourCheckInRepository = tourCheckInRepository;
        mUserId = userId;
        this.company = company;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only GPS, cache and network fixes are tracked; any other result type is ignored.
        switch (bdLocation.getLocType()) {
            case BDLocation.TypeGpsLocation:
            case BDLocation.TypeCacheLocation:
            case BDLocation.TypeNetWorkLocation:
                if (lastLocation != null) { //判断是否显著移动
                    // Holds the distance between the last sent fix and this one. Example: a
                    // distance of 60 is dropped and lastLocation is kept, so small steps add up
                    // until a fix is 100 or more from the last sent point; a distance of 150 is
                    // sent.
                    double speedPerHour = DistanceUtil.getDistance(CoordTransform.toLatLng(lastLocation), CoordTransform.toLatLng(bdLocation));//相邻两点之间的距离
                    if (speedPerHour >= 100 && speedPerHour < 90000) {//移动距离在100m到90Km之间
                        sendLocation(bdLocation);
                    }
                }else {//第一次记录的时候，以传进来的值为值
                    // With no previous fix, a point is sent if either coordinate is at least 1,
                    // which rules out fixes at or near 0,0.
                    if (bdLocation.getLatitude() >=1 || bdLocation.getLongitude() >= 1) {
                        sendLocation(bdLocation);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 插入数据库
     */
    private void insertDB(final TourTrack track ){
        // Local fallback storage. The result is only logged, and an error is logged the same way
        // as a false result.
        mTourCheckInRepository.addTrackToDB(track)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>(RouteTrackListener.class) {
                    @Override
                    public void onNext(Boolean insertSuccess) {
                        if (insertSuccess) {
                            mLogger.debug("巡視軌跡插入成功" + new Gson().toJson(track));
                        }else {
                            mLogger.debug("巡視軌跡插入失敗" + new Gson().toJson(track));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLogger.debug("巡視軌跡插入失敗" + new Gson().toJson(track));
                    }
                });
    }

    /**
     * 发送位置
     */
    private void sendLocation(final BDLocation bdLocation) {
        // Updated before the upload, so the next fix is measured from this point whether or not
        // sending succeeds.
        lastLocation = bdLocation;
        final TourTrack track = new TourTrack(bdLocation, company, mUserId, 10);


        final ArrayList<TourTrack> tourTracks = new ArrayList<TourTrack>();
        tourTracks.add(track);

        mLogger.debug("轨迹记录" + track.getTime() + "<<=>>" + track.address);

        // Offline, the track goes straight to the database without an upload attempt.
        if (UpdateChecker.isNetworkAvailable(context)) { //判断网络是否可用
            mTourCheckInRepository.addTourTrack(tourTracks)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A false result and an error both keep the track by inserting it
                            // locally.
                            if (!aBoolean) {
                                insertDB(track);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            insertDB(track);
                        }
                    });
        } else {
            insertDB(track);
        }
    }

    public void setLastLocation(TourTrack lastLocation) {
        // A null track leaves lastLocation unset, so the first fix goes through the first-record
        // branch of onReceiveLocation.
        if (lastLocation != null) {
            //假设是wgs84坐标
             LatLng  bd = null;
            // Converted to bd09 so it can be compared with the fixes the client delivers.
            bd = CoordTransform.wgs84tobd09 (lastLocation.latitude, lastLocation.logitude);
            this.lastLocation = new BDLocation();
            this.lastLocation.setLatitude(bd.latitude);
            this.lastLocation.setLongitude(bd.longitude);
        }
    }
}
