// Stand-in for the Baidu map SDK's GeoCoder (not served): reverse geo-coding handed on to Android's Geocoder, answered on the main thread.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Bd09Coordinates;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Looks up the address of a BD-09 point; the answer comes to the listener on the main thread. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, lookUp(point));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetGeoCoderResultListener listener = mListener;
                        if (listener != null && !mDestroyed) {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    /**
     * Every failure, whether no context, no platform geocoder or an exception such as a network
     * error, yields null and so RESULT_NOT_FOUND, where the SDK's GeoCoder reports NETWORK_ERROR
     * for network failures.
     */
    private static String lookUp(LatLng point) {
        Context context = BMapManager.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        double[] wgs = Bd09Coordinates.bd09ToWgs84(point.latitude, point.longitude);
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(wgs[0], wgs[1], 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return Bd09Coordinates.describe(addresses.get(0));
        } catch (Exception e) {
            return null;
        }
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
