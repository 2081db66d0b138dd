/*
 * Owns one Baidu LocationClient that three features share: check-in, the real-time record and
 * per-inspection tracking, each stored as a listener under its own key. Starting a feature
 * registers its listener and reconfigures the client's scan span. Stopping one unregisters it and
 * falls back to the span of the highest-priority feature still active, or to single-shot mode. A
 * three-minute background timer restarts the client whenever it finds it stopped, and
 * getCurrentLocation adds one-shot listeners for single fixes. terminate tears down the listeners,
 * the client and the timer.
 */
package com.jalnolin.common.data.location;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.renbetro.android.client.common.Log;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LocationRepository {
    public final static int INTERVAL_MINUTES = 3;
    /**
     * Scan span values that reset passes to setScanSpan. A span of 0 keeps the client in
     * single-shot mode, the only mode where requestLocation can be used, as the note in
     * getCurrentLocation says.
     */
    private final static int DEFAULT_SCANSPAN = 0;
    private final static int KEEP_SCANSPAN = 300000;
    private final static int KEEP_SPEED_GET_DISTANCE = 2000;
    private final static int KEEP_CHECK = 2000;
    /**
     * Listener keys. Inspection listeners use INSPECTION_key plus "-" plus the inspection id, so
     * several inspections can be tracked at once.
     */
    public final static String CHECK_KEY = "checkin";
    public final static String INSPECTION_key = "inspection";
    public final static String INSPECTION_RECORD = "inspection_record";

    private final static Logger mLogger = Logger.getLogger(LocationRepository.class);
    private final Application mContext;
    /**
     * Maps each key to its listener and mirrors what is registered on locationClient.
     * activeScanSpan reads this map to pick the span, so an entry must be added or removed
     * together with its client registration.
     */
    private ConcurrentHashMap<String, BDLocationListener> listeners =
            new ConcurrentHashMap<String, BDLocationListener>();

    private Subscription subscribeStart;
    private final LocationClient locationClient;

    public LocationRepository(Application context) {
        mContext = context;
        locationClient = new LocationClient(context);
        // The client is configured here but not started. The first tick of the timer below, or a
        // getCurrentLocation call, starts it.
        reset(DEFAULT_SCANSPAN);
        listenerStart();
    }

    /**
     * 重新开始巡检
     */
    private void listenerStart() {
        // Every INTERVAL_MINUTES (3) minutes, on an io thread, starts the client if it is stopped.
        // The subscription is kept so that terminate can cancel it.
        subscribeStart = Observable.interval(INTERVAL_MINUTES, INTERVAL_MINUTES, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>(LocationRepository.class) {
                    @Override
                    public void onNext(Long aLong) {//定时重新启动服务
                        if(!locationClient.isStarted()) {
                            locationClient.start();
                        }
                    }
                });
    }

    public void terminate(){
        // Detaches every listener from the client before stopping it. The timer is cancelled last.
        unregisterAllLocationListener();
        if(locationClient.isStarted()){
            locationClient.stop();
        }
        if(!subscribeStart.isUnsubscribed()) {
            subscribeStart.unsubscribe();
        }
    }

    /**
     * Applies a fresh option set with the given scan span. A running client is stopped before the
     * new option is set, and markServerStart then restarts it. A stopped client just takes the
     * option and is started later by the timer or by getCurrentLocation.
     */
    private void reset(int scanSpan) {
        if (locationClient != null) {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
            option.setScanSpan(scanSpan);//设置发起定位请求的间隔时间
            option.setIsNeedAddress(true);//返回的定位结果包含地址信息
            option.setOpenGps(true);//使用gps
            option.setLocationNotify(false);//可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false
            option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            option.setIsNeedLocationPoiList(false);//可选，设置是否需要设置POI结果，可以在BDLocation
            option.setIgnoreKillProcess(false);//可选，默认false，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
            if (locationClient.isStarted()) {
                locationClient.stop();
                locationClient.setLocOption(option);
                markServerStart();

            }else
                locationClient.setLocOption(option);

        }
    }

    /**
     * Every second, starts the client if it is not running and schedules another check. The loop
     * ends only once isStarted reports true.
     */
    private void markServerStart(){
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(LocationRepository.class) {
                    @Override
                    public void onNext(Long aLong) {
                        if (!locationClient.isStarted()) {
                            locationClient.start();
                            markServerStart();
                        }
                    }
                });
    }

    private void registerLocationListener(String key, BDLocationListener listener) {
        // Registering a second listener under the same key first detaches the old one, so the
        // client never holds two listeners for one key.
        if (listeners.containsKey(key)) {
            unregisterLocationListener(key);
        }
        listeners.put(key, listener);
        locationClient.registerLocationListener(listener);
    }

    private void unregisterLocationListener(String key) {
        BDLocationListener listener = listeners.remove(key);
        if (listener != null){
            locationClient.unRegisterLocationListener(listener);
        }
    }

    private void unregisterAllLocationListener(){
        Set<String> keys = ((AbstractMap<String, BDLocationListener>) listeners).keySet();
        for(String key : keys){
            BDLocationListener listener = listeners.get(key);
            if (listener != null){
                locationClient.unRegisterLocationListener(listener);
            }
        }
    }

    /**
     * 巡更 巡检 轨迹记录
     */
    public void managerLocationServer(final long userId, UserCompanyManager userCompanyManager,
                                      final TourCheckInRepository mTourCheckInRepository,
                                      final TourChecKInAdd tourAdd, final boolean isWorkOn,
                                      final long inspectionId) {
        // Resolves the current company id first, because RouteTrackListener stamps each track with
        // it. The start or stop decision then runs on an io thread.
        userCompanyManager.currentCompanyId().observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(Long mCompany) {
                if (isWorkOn) {
                    RouteTrackListener listener = new RouteTrackListener(mContext, mTourCheckInRepository, userId, mCompany);
                    // Seeds the listener with the last saved track, so the first new fix is
                    // measured against it instead of being sent as a first record.
                    listener.setLastLocation(tourAdd.track);
                    startInspection(listener,inspectionId);//开始后台巡检
                }else {
                    stopInspection(inspectionId);
                }
            }
        });
    }


    ////------start 后台----------/////////////
    /**
     * 开始巡检  run in 间隔
     */
    public void startInspection(BDLocationListener listener,long checkId) {
        // Only the first start for a given inspection id registers the listener and sets the span
        // to KEEP_SCANSPAN. Later starts for the same id are ignored.
        if (!listeners.containsKey(INSPECTION_key+"-"+checkId)) {
            registerLocationListener(INSPECTION_key+"-"+checkId, listener);
            reset(KEEP_SCANSPAN);
        }
    }

    /**
     * 停止巡检
     */
    public void stopInspection(long checkId) {
        unregisterLocationListener(INSPECTION_key+"-"+checkId);
        // Stopping keeps the span another feature still needs, else returns to single-shot mode.
        reset(activeScanSpan());
    }

    private int activeScanSpan() {
        // Priority is check-in, then the real-time record, then any inspection. Example: with
        // INSPECTION_RECORD and "inspection-7" registered and check-in stopped, this returns
        // KEEP_SPEED_GET_DISTANCE (2000). With no listeners left it returns DEFAULT_SCANSPAN (0).
        if (listeners.containsKey(CHECK_KEY)) return KEEP_CHECK;
        if (listeners.containsKey(INSPECTION_RECORD)) return KEEP_SPEED_GET_DISTANCE;
        for (String key : ((AbstractMap<String, BDLocationListener>) listeners).keySet()) {
            if (key.startsWith(INSPECTION_key + "-")) return KEEP_SCANSPAN;
        }
        return DEFAULT_SCANSPAN;
    }

    /**
     * 开始签到 最长点2S
     */
    public void startCheckInspection(BDLocationListener listener) {
        // Ignored when check-in is already active. Otherwise registers the listener and switches
        // the span to KEEP_CHECK.
        if (!listeners.containsKey(CHECK_KEY)) {
            registerLocationListener(CHECK_KEY, listener);
            reset(KEEP_CHECK);
        }
    }

    /**
     * 停止签到
     */
    public void stopCheckInspection() {
        unregisterLocationListener(CHECK_KEY);
        reset(activeScanSpan());
    }

    /**
     * 开始实时地图
     */
    public void startInspectionRecord(BDLocationListener listener){
        if (!listeners.containsKey(INSPECTION_RECORD)) {
            registerLocationListener(INSPECTION_RECORD, listener);
            reset(KEEP_SPEED_GET_DISTANCE);
        }
    }

    public void stopInspectionRecord(){
        unregisterLocationListener(INSPECTION_RECORD);
        reset(activeScanSpan());
    }
    ////---------background end---------/////////////

    /**
     * 获取当前位置
     */
    public Observable<BDLocation> getCurrentLocation() {
        // Cold observable subscribed on io. It may emit the last known fix at once, then emits one
        // fresh fix and completes.
        return Observable.create(new Observable.OnSubscribe<BDLocation>() {
            @Override
            public void call(final Subscriber<? super BDLocation> subscriber) {
                BDLocation lastLocation = locationClient.getLastKnownLocation();//获取最后一次的位置
                if (lastLocation != null) {
                    subscriber.onNext(lastLocation);
                }

                // A random value plus a timestamp makes each call's key unique, so concurrent
                // requests do not replace each other's listeners.
                final String key = "single-location-" + Math.random() + "-" + System.currentTimeMillis();
                registerLocationListener(key, new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        //到了移除监听
                        unregisterLocationListener(key);
                        subscriber.onNext(bdLocation);
                        subscriber.onCompleted();
                    }
                });

                // A stopped client delivers a fix once it is started, while a running one needs an
                // explicit request. A nonzero return code completes the stream, having emitted at
                // most the last known fix.
                if(!locationClient.isStarted()){
                    locationClient.start();
                } else {
                    int req = locationClient.requestLocation();//发起一次单独的定位请求，只能在定位扫描间隔为0的时候使用 ,一次调用进行定位
                    if (req != 0) {//非正确参数下会返回错误码
                        subscriber.onCompleted();
                        Log.e("LocationRepository", "location client request location failed");
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
