/*
 * Wraps a Baidu reverse-geocode lookup as an RxJava source that emits the address for one fixed
 * point. The constructor stores the coordinates and creates the GeoCoder. Each subscription
 * registers the result listener before starting the lookup.
 */
package com.jalnolin.common.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import rx.Observable;
import rx.Subscriber;

public class OnSubscribeReverseGeoCode implements Observable.OnSubscribe<String> {

    private final double mLon;
    private final double mLat;

    private final GeoCoder mGeoCoder;

    public OnSubscribeReverseGeoCode(double lon, double lat) {
        mLon = lon;
        mLat = lat;
        mGeoCoder = GeoCoder.newInstance();
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Only reverse requests are issued here, so forward-geocode callbacks are ignored.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // A null or failed result is reported as an error with an empty message, and
                    // no address is emitted.
                    subscriber.onError(new Exception(""));
                } else {
                    // Success emits exactly one address and then completes.
                    subscriber.onNext(result.getAddress());
                    subscriber.onCompleted();
                }
                // The GeoCoder is released after the outcome is delivered, on both success and
                // error.
                mGeoCoder.destroy();
            }
        });
        // LatLng takes latitude first, so the stored values are passed in the reverse of the
        // constructor's (lon, lat) order.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mLat, mLon)));
    }
}
