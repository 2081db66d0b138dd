/*
 * Contract the station video ready presenter drives. The screen shows loading, content or error
 * states for a VideoBean. The presenter pushes camera lists, player instances, play modes, quality
 * settings and loading progress to it, and reads back UI state such as the time-bar seek time,
 * selection and current status.
 */
package com.jalnolin.application.station.v2.video.ready;

import android.app.Activity;

import com.jalnolin.common.model.VideoInfo;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.videogo.openapi.EZPlayer;

import java.util.Calendar;
import java.util.List;

/**
 * VideoBean is the model type Mosby's setData receives.
 */
public interface StationVideoReadyView extends MvpLceView<VideoBean> {

    void invalidateOptionMenu(boolean canAdd);

    void showErrorText(String message);

    void addPlayListView(List<VideoInfo> ezDeviceInfo);

    void initPlayBackView(VideoBean bean);

    void showLoadView(int id);

    void setSurfaceHold(EZPlayer player);

    void setTextPlayMode(boolean isVideoFullScreenMode, boolean isShowStopInfo, boolean canDoShadowAnim);

    void setVideoLevelHith();

    void setSwitchQualityModeEnable(boolean enable);

    void setStatus(int id);

    void startRealPlay();

    void playFinish();

    Activity getActivity();

    void setRemotePlayBackLoadingUI();

    void toFragment();

    void showSurfaceView();

    void stopRealPlay();

    void showReplayUi();

    void initChannalPosition();

    Calendar getTimeBarSeekTime();

    boolean getPlayIsSelect();

    int getStatus();

    void startTime();

    void stopRemotePlayBack();

    void updateLoadingProgress(int progess);

    void handleSearchDeviceFileSuccess(VideoBean bean);

    void setIsUnSuber(boolean is);
}
