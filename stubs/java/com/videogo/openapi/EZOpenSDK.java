// Stand-in for Ezviz's EZOpenSDK (video cloud not available): keeps the app key, access token and quality settings it is
// given and makes players for devices; a device keeps as its recordings the spans its live view was played.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static boolean sShowLog;
    private static boolean sP2PEnabled;
    private static String sAppKey;

    private String mAccessToken;
    private final Map<String, EZConstants.EZVideoLevel> mVideoLevels = new HashMap<>();
    private final Map<String, List<EZDeviceRecordFile>> mRecordings = new HashMap<>();

    public static void showSDKLog(boolean show) {
        sShowLog = show;
    }

    public static void enableP2P(boolean enable) {
        sP2PEnabled = enable;
    }

    /** Keeps the app key; true when one was given. */
    public static boolean initLib(Application application, String appKey, String loadLibraryAbsPath) {
        // application and loadLibraryAbsPath are ignored and no native library is loaded, unlike
        // Ezviz's SDK, which loads its native libraries here.
        sAppKey = appKey;
        return appKey != null && !appKey.isEmpty();
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    public void setVideoLevel(String deviceSerial, int cameraNo, EZConstants.EZVideoLevel level) {
        mVideoLevels.put(deviceSerial + "#" + cameraNo, level);
    }

    /** The access token the backend gave, or null: players play only with one. */
    String accessToken() {
        return mAccessToken;
    }

    /** Keeps a span the camera was played live as one of its recordings. */
    synchronized void record(String deviceSerial, int cameraNo, Calendar start, Calendar stop) {
        EZDeviceRecordFile file = new EZDeviceRecordFile();
        file.setStartTime(start);
        file.setStopTime(stop);
        List<EZDeviceRecordFile> files = mRecordings.get(deviceSerial + "#" + cameraNo);
        if (files == null) mRecordings.put(deviceSerial + "#" + cameraNo, files = new ArrayList<>());
        files.add(file);
    }

    /** The camera's recordings that overlap the span, oldest first. */
    public synchronized List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar startTime, Calendar endTime) {
        List<EZDeviceRecordFile> found = new ArrayList<>();
        List<EZDeviceRecordFile> files = mRecordings.get(deviceSerial + "#" + cameraNo);
        if (files == null) return found;
        for (EZDeviceRecordFile f : files) {
            if (f.getStopTime().after(startTime) && f.getStartTime().before(endTime)) found.add(f);
        }
        return found;
    }
}
