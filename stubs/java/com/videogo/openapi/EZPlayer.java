// Stand-in for Ezviz's EZPlayer (video device not available): keeps its surface and handler; with an access token
// set it reports live view and playback of the device's recordings as started (nothing is drawn), a playback as
// finished when its recording's length has passed, and without a token each attempt as failed.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {

    /** Message.arg1 of a failure: no access token was set. */
    public static final int ERROR_NO_ACCESS_TOKEN = 1;
    /** Message.arg1 of a failure: the device keeps no recording at that time. */
    public static final int ERROR_NO_RECORDING = 2;

    private final EZOpenSDK mSdk;
    private final String mDeviceSerial;
    private final int mCameraNo;
    private Handler mHandler;
    private SurfaceHolder mSurfaceHolder;
    private String mVerifyCode;
    private Calendar mLiveSince;
    private EZDeviceRecordFile mPlayback;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        mSdk = sdk;
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        return true;
    }

    public void setPlayVerifyCode(String verifyCode) {
        mVerifyCode = verifyCode;
    }

    private boolean report(int what, int error, long delayMs) {
        if (mHandler != null) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(what, error, 0), delayMs);
        }
        return error == 0;
    }

    private boolean hasToken() {
        return mSdk.accessToken() != null && !mSdk.accessToken().isEmpty();
    }

    public boolean startRealPlay() {
        if (!hasToken()) return report(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, ERROR_NO_ACCESS_TOKEN, 0);
        stopRealPlay();
        mLiveSince = Calendar.getInstance();
        return report(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS, 0, 0);
    }

    public boolean stopRealPlay() {
        if (mLiveSince != null) {
            mSdk.record(mDeviceSerial, mCameraNo, mLiveSince, Calendar.getInstance());
            mLiveSince = null;
        }
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        return file == null ? report(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL, ERROR_NO_RECORDING, 0)
                : startPlayback(file.getStartTime(), file.getStopTime());
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        stopPlayback();
        if (!hasToken()) return report(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL, ERROR_NO_ACCESS_TOKEN, 0);
        for (EZDeviceRecordFile f : mSdk.searchRecordFileFromDevice(mDeviceSerial, mCameraNo, startTime, stopTime)) {
            mPlayback = f;
            long from = Math.max(f.getStartTime().getTimeInMillis(), startTime.getTimeInMillis());
            report(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_SUCCESS, 0, 0);
            return report(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FINISH, 0,
                    Math.max(0, f.getStopTime().getTimeInMillis() - from));
        }
        return report(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL, ERROR_NO_RECORDING, 0);
    }

    public boolean seekPlayback(Calendar time) {
        Calendar end = mPlayback == null ? time : mPlayback.getStopTime();
        return startPlayback(time, end.after(time) ? end : time);
    }

    public boolean pausePlayback() {
        if (mHandler != null) mHandler.removeMessages(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FINISH);
        return true;
    }

    public boolean resumePlayback() {
        return mPlayback == null ? report(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL, ERROR_NO_RECORDING, 0)
                : startPlayback(mPlayback);
    }

    public boolean stopPlayback() {
        if (mHandler != null) mHandler.removeMessages(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FINISH);
        mPlayback = null;
        return true;
    }

    /** Bytes received so far: none, as the stand-in receives no stream. */
    public long getStreamFlow() {
        return 0;
    }

    public void release() {
        stopRealPlay();
        stopPlayback();
        mHandler = null;
        mSurfaceHolder = null;
    }
}
