/*
 * Mutable holder for one video screen's state, with package-private fields read and written
 * directly by classes in this package: camera and device lists, the live-preview player and
 * selected camera, and for playback the chosen time range, device record files, play start time
 * and quality level.
 */
package com.jalnolin.application.station.v2.video.ready;

import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SparseArrayCompat;

import com.jalnolin.application.station.v2.video.ready.remoteplayback.VideoItem;
import com.jalnolin.common.model.VideoCamera;
import com.jalnolin.common.model.VideoInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VideoBean {

    List<VideoInfo> videoInfos;
    List<VideoCamera> ezDeviceInfo;

    /**
     * 预览接口
     */
    EZPlayer ezPlayer;
    VideoCamera eZCameraInfo;
    EZAlarmInfo ezAlarmInfo;
    /**
     * Created eagerly, as is cameraList, so both start empty rather than null; every other field
     * starts at its Java default of null or 0 until assigned.
     */
    SparseArrayCompat<List<VideoCamera>> ezCameraList = new SparseArrayCompat<>();
    /**
     * 回放接口
     */
    Calendar selectStarttime;
    Calendar selectEndTime;
    EZDeviceRecordFile mAlarmRecordDeviceFile;
    List<EZDeviceRecordFile> mEZDeviceFileList;
    LongSparseArray<EZDeviceRecordFile> mEZDeviceFileMap;
    Calendar mPlayStartTime;
    long mPlayTime;
    EZConstants.EZVideoLevel mCurrentQulityMode;
    List<VideoItem> cameraList = new ArrayList<>();

}
