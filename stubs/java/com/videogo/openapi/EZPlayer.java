// Stand-in for Ezviz's EZPlayer (video device not available): keeps its surface and handler; every attempt to play is reported to the handler as failed, since no device can be reached.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {

    /** Message.arg1 of a failure: the device cannot be reached. */
    public static final int ERROR_DEVICE_UNREACHABLE = 1;

    private final String mDeviceSerial;
    private final int mCameraNo;
    private Handler mHandler;
    private SurfaceHolder mSurfaceHolder;
    private String mVerifyCode;

    EZPlayer(String deviceSerial, int cameraNo) {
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

    private boolean reportFailure(int what) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, ERROR_DEVICE_UNREACHABLE, 0).sendToTarget();
        }
        return false;
    }

    public boolean startRealPlay() {
        return reportFailure(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL);
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        return reportFailure(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        return reportFailure(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public boolean seekPlayback(Calendar time) {
        return reportFailure(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public boolean pausePlayback() {
        return true;
    }

    public boolean resumePlayback() {
        return reportFailure(EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public boolean stopPlayback() {
        return true;
    }

    /** Bytes received so far: none. */
    public long getStreamFlow() {
        return 0;
    }

    public void release() {
        mHandler = null;
        mSurfaceHolder = null;
    }
}
