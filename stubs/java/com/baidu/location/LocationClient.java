// Stand-in for the Baidu location SDK's LocationClient (not served): delivers the fixes Android's LocationManager reports, as BDLocation, to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fixes come only from Android's LocationManager providers and addresses only from Android's
 * Geocoder, so the only location types produced are 61, 62, 65 and 161. The Baidu SDK also locates
 * and reverse-geocodes through Baidu's own servers and reports network and server errors as
 * further types.
 */
public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "LocationClient");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<BDLocationListener>();
    private volatile LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;
    private volatile BDLocation mLast;
    /** Whether Android's location updates are being listened to. */
    private boolean mSubscribed;

    private final LocationListener mAndroidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!mStarted) {
                return;
            }
            if (mOption.scanSpan < 1000) {
                unsubscribe();
            }
            deliver(location, typeOf(location.getProvider()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
        if (mStarted) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    unsubscribe();
                    if (mStarted && mOption.scanSpan >= 1000) {
                        subscribe();
                    }
                }
            });
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Starts locating and asks for a first fix. */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                requestFix();
            }
        });
    }

    public void stop() {
        mStarted = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                unsubscribe();
            }
        });
    }

    /** Asks for one fix: 0 when asked, 1 when the client is not started, 2 when nobody listens. */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        if (mListeners.isEmpty()) {
            return 2;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                requestFix();
            }
        });
        return 0;
    }

    /** The last fix delivered, else the device's last known location (null if there is none). */
    public BDLocation getLastKnownLocation() {
        BDLocation last = mLast;
        if (last != null) {
            return last;
        }
        Location known = lastKnown();
        return known == null ? null : toBDLocation(known, BDLocation.TypeCacheLocation);
    }

    // ---- Android side (main thread) ----

    private LocationManager manager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<String>();
        LocationClientOption option = mOption;
        if (option.locationMode != LocationClientOption.LocationMode.Battery_Saving && option.openGps) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> usable = new ArrayList<String>();
        LocationManager manager = manager();
        if (manager == null) {
            return usable;
        }
        for (String provider : wanted) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    usable.add(provider);
                }
            } catch (RuntimeException e) {
                // provider missing on this device
            }
        }
        return usable;
    }

    private Location lastKnown() {
        LocationManager manager = manager();
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : providers()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }

    private boolean subscribe() {
        if (mSubscribed) {
            return true;
        }
        LocationManager manager = manager();
        List<String> providers = providers();
        if (manager == null || providers.isEmpty()) {
            return false;
        }
        long minTime = Math.max(0, mOption.scanSpan);
        try {
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, minTime, 0f, mAndroidListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            manager.removeUpdates(mAndroidListener);
            return false;
        }
        mSubscribed = true;
        return true;
    }

    private void unsubscribe() {
        if (mSubscribed) {
            mSubscribed = false;
            LocationManager manager = manager();
            if (manager != null) {
                manager.removeUpdates(mAndroidListener);
            }
        }
    }

    /**
     * Listens for the device's fixes. The last known location is delivered at once as a cached
     * fix (in one-fix mode that is the answer); with no usable provider or no permission a
     * TypeCriteriaException result is delivered.
     */
    private void requestFix() {
        if (!mStarted) {
            return;
        }
        if (!subscribe()) {
            BDLocation failed = new BDLocation();
            failed.locType = BDLocation.TypeCriteriaException;
            notifyListeners(failed);
            return;
        }
        Location known = lastKnown();
        if (known != null) {
            if (mOption.scanSpan < 1000) {
                unsubscribe();
            }
            deliver(known, BDLocation.TypeCacheLocation);
        }
    }

    private static int typeOf(String provider) {
        return LocationManager.GPS_PROVIDER.equals(provider) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
    }

    private void deliver(final Location location, final int type) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                final BDLocation bdLocation = toBDLocation(location, type);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(bdLocation);
                    }
                });
            }
        });
    }

    private void notifyListeners(BDLocation bdLocation) {
        if (bdLocation.locType != BDLocation.TypeCriteriaException) {
            mLast = bdLocation;
        }
        for (BDLocationListener listener : mListeners) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    // ---- conversion (worker thread: the address look-up may block) ----

    private BDLocation toBDLocation(Location location, int type) {
        LocationClientOption option = mOption;
        BDLocation bd = new BDLocation();
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        double[] converted;
        if ("bd09ll".equalsIgnoreCase(option.coorType)) {
            converted = Bd09Coordinates.wgs84ToBd09(lat, lon);
        } else if ("gcj02".equalsIgnoreCase(option.coorType)) {
            converted = Bd09Coordinates.wgs84ToGcj02(lat, lon);
        } else {
            converted = new double[]{lat, lon};
        }
        bd.setLatitude(converted[0]);
        bd.setLongitude(converted[1]);
        bd.locType = type;
        bd.radius = location.hasAccuracy() ? location.getAccuracy() : 0f;
        bd.speed = location.hasSpeed() ? location.getSpeed() * 3.6f : 0f;
        long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        bd.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
        bd.operators = operators();
        if ((option.needAddress || option.needLocationDescribe) && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(mContext).getFromLocation(lat, lon, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    if (option.needAddress) {
                        bd.addrStr = Bd09Coordinates.describe(address);
                        bd.country = address.getCountryName();
                        bd.province = address.getAdminArea();
                        bd.city = address.getLocality();
                        bd.district = address.getSubLocality();
                    }
                    if (option.needLocationDescribe) {
                        bd.locationDescribe = address.getFeatureName();
                    }
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        return bd;
    }

    private int operators() {
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        if (operator == null) {
            return 0;
        }
        if (operator.matches("4600[0247]|46008")) {
            return 1;
        }
        if (operator.matches("4600[169]")) {
            return 2;
        }
        if (operator.matches("4600[35]|46011")) {
            return 3;
        }
        return 0;
    }
}
