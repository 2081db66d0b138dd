/*
 * Drives the station video screen on the Ezviz SDK: loadData fetches the station's video sources,
 * turns them into one VideoItem per Ezviz channel or other source, and opens a player for the
 * first channel. mVideoBean is the state shared with the view, holding the source list, the flat
 * camera list, the current EZPlayer and camera, and the chosen day's recording files and times.
 * Live view runs choosePlayer, setSurfaceHold, startRealPlay; replay runs reloadReVideoInfo,
 * loadReplayData, then startRemotePlayBack or getRecordFile as the play time moves. The SDK
 * reports player results through mPlayerHandler on the main thread, and each Rx subscription is
 * kept in mSubscriptions so destroy can cancel them and release the player.
 */
package com.jalnolin.application.station.v2.video.ready;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalnolin.application.station.v2.video.ready.remoteplayback.VideoItem;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.model.AddVideo;
import com.jalnolin.common.model.VideoCamera;
import com.jalnolin.common.model.VideoInfo;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import org.apache.log4j.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Ezviz cameras of a station: loads the station's video list, the access token and each Ezviz
 * device's channels, keeps one EZPlayer for the chosen channel, plays it live or replays the
 * recordings of a chosen day, and adds cameras to the station.
 * Player states given to the view: 1 loading, 2 stopped, 3 playing, 4 paused, 5 failed.
 */
public class StationVideoReadyPresenter extends MvpBasePresenter<StationVideoReadyView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    private final long mStationId;
    private final VideoResponse mVideoResponse;
    private final Application mApplication;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    /**
     * One state object shared with the view through setData and getmVideoBean; this presenter
     * replaces its player, camera and file fields as channels and days change.
     */
    private final VideoBean mVideoBean = new VideoBean();
    /**
     * Every subscription started here, cancelled together in destroy.
     */
    private final List<Subscription> mSubscriptions = new ArrayList<>();
    /**
     * Bound to the main looper so player messages from the SDK arrive on the UI thread, where the
     * view may be touched.
     */
    private final Handler mPlayerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onPlayerMessage(msg);
        }
    };

    @Inject
    public StationVideoReadyPresenter(@StationId long stationId, VideoResponse videoResponse,
                                      Application application, UserCompanyManager userCompanyManager,
                                      PermissionsController permissionsController, Application app) {
        mStationId = stationId;
        mVideoResponse = videoResponse;
        mApplication = application;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
    }

    public VideoBean getmVideoBean() {
        return mVideoBean;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Guards each view call, since async results can arrive after the view has detached.
     */
    private boolean viewReady() {
        return getView() != null && isViewAttached();
    }

    /**
     * Starts two independent streams: one decides whether the add-camera menu entry shows, the
     * other loads the channel list; pullToRefresh only changes how a load error is shown.
     */
    public void loadData(final boolean pullToRefresh) {
        mSubscriptions.add(mUserCompanyManager.currentCompanyId()
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company) {
                        return mPermissionsController.canAddVideo(company);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean canAdd) {
                        if (viewReady()) {
                            // A null answer counts as no permission and hides the entry.
                            getView().invalidateOptionMenu(canAdd != null && canAdd);
                        }
                    }
                }));
        mSubscriptions.add(mVideoResponse.getVideoListByStation(mStationId)
                .flatMap(new Func1<List<VideoInfo>, Observable<List<VideoItem>>>() {
                    @Override
                    public Observable<List<VideoItem>> call(List<VideoInfo> videoInfos) {
                        // A null list is stored as empty so cameraItems and the view can iterate
                        // it.
                        mVideoBean.videoInfos = videoInfos == null ? new ArrayList<VideoInfo>() : videoInfos;
                        return cameraItems(mVideoBean.videoInfos);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<VideoItem>>(mLogger) {
                    @Override
                    public void onNext(List<VideoItem> items) {
                        // The camera list is refreshed even when the view is gone, so later calls
                        // by position still match the loaded items.
                        mVideoBean.cameraList.clear();
                        mVideoBean.cameraList.addAll(items);
                        if (!viewReady()) {
                            return;
                        }
                        getView().addPlayListView(mVideoBean.videoInfos);
                        getView().initChannalPosition();
                        // Auto-selects the first item only when it is an Ezviz channel; it opens
                        // the player but does not start playback.
                        if (!items.isEmpty() && items.get(0).camera != null) {
                            choosePlayer(items.get(0));
                        }
                        getView().setData(mVideoBean);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (viewReady()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                }));
    }

    /**
     * One item per Ezviz channel (after setting the access token once) and one per other source.
     */
    private Observable<List<VideoItem>> cameraItems(final List<VideoInfo> videoInfos) {
        // The access token is fetched only when at least one source is Ezviz; otherwise a null
        // token flows on and the SDK is not touched.
        boolean hasEzviz = false;
        for (VideoInfo info : videoInfos) {
            hasEzviz |= info.video_type == VideoInfo.Video_Type.VIEWO_YINGSHI;
        }
        Observable<String> token = hasEzviz ? mVideoResponse.getSafeToke() : Observable.just((String) null);
        return token.flatMap(new Func1<String, Observable<List<VideoItem>>>() {
            @Override
            public Observable<List<VideoItem>> call(String accessToken) {
                // Set before any channel query is built, so the SDK calls below run with it.
                if (accessToken != null) {
                    EZOpenSDK.getInstance().setAccessToken(accessToken);
                }
                List<Observable<List<VideoItem>>> perSource = new ArrayList<>();
                for (int i = 0; i < videoInfos.size(); i++) {
                    final int index = i;
                    final VideoInfo info = videoInfos.get(i);
                    // An Ezviz source becomes one item per returned channel, all sharing the
                    // source's index, and a null reply adds nothing; any other source becomes a
                    // single item with no camera, named by video_name.
                    if (info.video_type == VideoInfo.Video_Type.VIEWO_YINGSHI) {
                        perSource.add(mVideoResponse.getCameraInfo(info.video_name)
                                .map(new Func1<List<VideoCamera>, List<VideoItem>>() {
                                    @Override
                                    public List<VideoItem> call(List<VideoCamera> cameras) {
                                        List<VideoItem> items = new ArrayList<>();
                                        if (cameras != null) {
                                            for (VideoCamera camera : cameras) {
                                                items.add(new VideoItem(index, camera, camera.channelName));
                                            }
                                        }
                                        return items;
                                    }
                                }));
                    } else {
                        List<VideoItem> items = new ArrayList<>();
                        items.add(new VideoItem(index, null, info.video_name));
                        perSource.add(Observable.just(items));
                    }
                }
                // concat subscribes to the per-source queries one after another, so items keep
                // source order, and reduce flattens them into one list; sources [Ezviz with two
                // channels, other] give [channel, channel, other] with indexes 0, 0, 1. The final
                // map only widens the type.
                return Observable.concat(Observable.from(perSource))
                        .reduce(new ArrayList<VideoItem>(), new rx.functions.Func2<ArrayList<VideoItem>, List<VideoItem>, ArrayList<VideoItem>>() {
                            @Override
                            public ArrayList<VideoItem> call(ArrayList<VideoItem> all, List<VideoItem> items) {
                                all.addAll(items);
                                return all;
                            }
                        })
                        .map(new Func1<ArrayList<VideoItem>, List<VideoItem>>() {
                            @Override
                            public List<VideoItem> call(ArrayList<VideoItem> all) {
                                return all;
                            }
                        });
            }
        });
    }

    /**
     * Makes the player of this channel the current one; the previous player is released.
     */
    private void choosePlayer(VideoItem item) {
        // Releasing first keeps a single EZPlayer open at a time.
        releasePlayer();
        // Stored even when null, so choosing a non-Ezviz item clears the camera and replay or
        // quality calls then return early.
        mVideoBean.eZCameraInfo = item.camera;
        if (item.camera == null) {
            return;
        }
        EZPlayer player = EZOpenSDK.getInstance().createPlayer(item.camera.getDeviceSerial(), item.camera.getCameraNo());
        // Routes this player's results to onPlayerMessage.
        player.setHandler(mPlayerHandler);
        mVideoBean.ezPlayer = player;
        // Recordings and the replay position of the previous channel no longer apply.
        mVideoBean.mEZDeviceFileList = null;
        mVideoBean.mAlarmRecordDeviceFile = null;
    }

    private void releasePlayer() {
        if (mVideoBean.ezPlayer != null) {
            mVideoBean.ezPlayer.release();
            mVideoBean.ezPlayer = null;
        }
    }

    private VideoItem itemAt(int position) {
        // Positions out of range give null, which callers treat as nothing to do.
        if (position < 0 || position >= mVideoBean.cameraList.size()) {
            return null;
        }
        return mVideoBean.cameraList.get(position);
    }

    public void reloadVideoInfo(int position) {
        VideoItem item = itemAt(position);
        if (item != null) {
            reloadVideoInfo(item);
        }
    }

    /**
     * Switches live view to this channel; a source that is not Ezviz goes to the other player.
     */
    public void reloadVideoInfo(VideoItem item) {
        // Non-Ezviz sources go to the view's other player; the current Ezviz player is left
        // untouched.
        if (item.camera == null) {
            if (viewReady()) {
                getView().toFragment();
            }
            return;
        }
        choosePlayer(item);
        if (viewReady()) {
            // The surface has to be bound to the new player before startRealPlay.
            getView().setSurfaceHold(mVideoBean.ezPlayer);
        }
        startRealPlay();
    }

    /**
     * Switches replay to this channel; the recordings are searched by loadReplayData.
     */
    public void reloadReVideoInfo(int position) {
        VideoItem item = itemAt(position);
        if (item == null) {
            return;
        }
        if (item.camera == null) {
            if (viewReady()) {
                getView().toFragment();
            }
            return;
        }
        // Only opens the player; replay waits until loadReplayData finds recordings.
        choosePlayer(item);
    }

    public void startRealPlay() {
        // Nothing happens without a current Ezviz player.
        if (mVideoBean.ezPlayer == null) {
            return;
        }
        if (viewReady()) {
            // Shows the loading state; success or failure arrives later through the handler.
            getView().setStatus(1);
            getView().showLoadView(android.view.View.VISIBLE);
        }
        mVideoBean.ezPlayer.startRealPlay();
    }

    /**
     * Searches the current channel's recordings of that day and starts replay at the first one.
     */
    public void loadReplayData(Calendar date) {
        final VideoCamera camera = mVideoBean.eZCameraInfo;
        if (camera == null) {
            return;
        }
        // Clones so the caller's Calendar is not changed; the window spans that local day, a date
        // at 14:30 giving 00:00:00.000 to 23:59:59.000, since end copies start's zero
        // milliseconds.
        final Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        final Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        mVideoBean.selectStarttime = start;
        mVideoBean.selectEndTime = end;
        // The device search blocks, so it runs on the io scheduler and its result comes back on
        // the main thread.
        mSubscriptions.add(Observable.fromCallable(new java.util.concurrent.Callable<List<EZDeviceRecordFile>>() {
            @Override
            public List<EZDeviceRecordFile> call() throws Exception {
                return EZOpenSDK.getInstance().searchRecordFileFromDevice(camera.getDeviceSerial(),
                        camera.getCameraNo(), start, end);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<EZDeviceRecordFile>>(mLogger) {
                    @Override
                    public void onNext(List<EZDeviceRecordFile> files) {
                        // Stored before the view check so startRemotePlayBack and getRecordFile
                        // can still use the files.
                        mVideoBean.mEZDeviceFileList = files;
                        if (!viewReady()) {
                            return;
                        }
                        // With no recordings the view gets the empty result and no replay position
                        // is set.
                        if (files == null || files.isEmpty()) {
                            getView().handleSearchDeviceFileSuccess(mVideoBean);
                            return;
                        }
                        // The day's first file becomes the starting point; its start time is
                        // formatted as year-month-day hour:minute:second, with Locale.US keeping
                        // plain digits, into the alarm info the view uses.
                        mVideoBean.mAlarmRecordDeviceFile = files.get(0);
                        EZAlarmInfo alarmInfo = new EZAlarmInfo();
                        alarmInfo.setAlarmStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(files.get(0).getStartTime().getTime()));
                        mVideoBean.ezAlarmInfo = alarmInfo;
                        getView().handleSearchDeviceFileSuccess(mVideoBean);
                        getView().initPlayBackView(mVideoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (viewReady()) {
                            // A failed search shows only its message; files and the replay
                            // position stay as they were.
                            getView().showErrorText(e.getLocalizedMessage());
                        }
                    }
                }));
    }

    /**
     * Replays from the recording that holds the seek time, else from the next one after it.
     */
    public void startRemotePlayBack(Calendar seekTime) {
        EZDeviceRecordFile file = fileAt(seekTime.getTimeInMillis());
        // Past the last recording, or without a player, replay is treated as finished.
        if (file == null || mVideoBean.ezPlayer == null) {
            if (viewReady()) {
                getView().playFinish();
            }
            return;
        }
        playFile(file);
    }

    /**
     * Returns the first file whose stop time lies after the given time: the file holding it, or in
     * a gap the next one, provided the list is in time order; files 10:00–10:30 and 11:00–11:20
     * give the second file for 10:45 and null for 11:30.
     */
    private EZDeviceRecordFile fileAt(long millis) {
        if (mVideoBean.mEZDeviceFileList == null) {
            return null;
        }
        for (EZDeviceRecordFile file : mVideoBean.mEZDeviceFileList) {
            if (file.getStopTime().getTimeInMillis() > millis) {
                return file;
            }
        }
        return null;
    }

    private void playFile(EZDeviceRecordFile file) {
        mVideoBean.mAlarmRecordDeviceFile = file;
        // Kept so the view can place the play time relative to this file.
        mVideoBean.mPlayStartTime = file.getStartTime();
        if (viewReady()) {
            getView().setRemotePlayBackLoadingUI();
            getView().setStatus(1);
            getView().setSurfaceHold(mVideoBean.ezPlayer);
        }
        // Playback result arrives through the handler.
        mVideoBean.ezPlayer.startPlayback(file);
    }

    /**
     * The scroll time lies past the current recording: play the recording holding it.
     */
    public void getRecordFile() {
        // mPlayTime is compared as epoch milliseconds, the same scale fileAt uses for stop times.
        EZDeviceRecordFile file = fileAt(mVideoBean.mPlayTime);
        if (file == null || mVideoBean.ezPlayer == null) {
            if (viewReady()) {
                getView().playFinish();
            }
            return;
        }
        playFile(file);
    }

    public void pauseRemotePlayBack() {
        if (mVideoBean.ezPlayer != null) {
            // Status 4 marks the paused state in the view.
            mVideoBean.ezPlayer.pausePlayback();
            if (viewReady()) {
                getView().setStatus(4);
            }
        }
    }

    public void resumeRemotePlayBack() {
        if (mVideoBean.ezPlayer != null) {
            // Status 3 marks playing again.
            mVideoBean.ezPlayer.resumePlayback();
            if (viewReady()) {
                getView().setStatus(3);
                getView().showReplayUi();
                getView().startTime();
            }
        }
    }

    /**
     * Sets the channel's stream quality on the device, then restarts live view in it.
     */
    public void setQualityMode(final EZConstants.EZVideoLevel level) {
        // Needs a current Ezviz camera and player, else the call is ignored.
        final VideoCamera camera = mVideoBean.eZCameraInfo;
        if (camera == null || mVideoBean.ezPlayer == null) {
            return;
        }
        if (viewReady()) {
            // Disabled while the request runs so no second switch is sent; both success and error
            // enable it again.
            getView().setSwitchQualityModeEnable(false);
        }
        mSubscriptions.add(Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Blocking SDK call, hence the io scheduler; an exception it throws reaches
                // onError.
                EZOpenSDK.getInstance().setVideoLevel(camera.getDeviceSerial(), camera.getCameraNo(), level);
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean ok) {
                        // Recorded only after the device accepted the level.
                        mVideoBean.mCurrentQulityMode = level;
                        if (viewReady()) {
                            getView().setSwitchQualityModeEnable(true);
                            // Live view restarts in the new level: stop, bind the surface again,
                            // start.
                            getView().stopRealPlay();
                            getView().setSurfaceHold(mVideoBean.ezPlayer);
                        }
                        startRealPlay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (viewReady()) {
                            getView().setSwitchQualityModeEnable(true);
                        }
                    }
                }));
    }

    /**
     * Adds an Ezviz device scanned from its QR code to the station, then reloads the list.
     */
    public void addDevice(final Activity activity, String deviceSerial, String validateCode) {
        mSubscriptions.add(mVideoResponse.addDeviceByStation(mStationId, deviceSerial, validateCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<AddVideo>(mLogger) {
                    @Override
                    public void onNext(AddVideo addVideo) {
                        // A null reply or a nonzero code is a failure; a null reply shows the
                        // generic save-failed text, otherwise the server's msg.
                        if (addVideo == null || addVideo.code != 0) {
                            Toast.makeText(activity, addVideo == null ? activity.getString(com.jalnolin.application.R.string.save_fail) : addVideo.msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(activity, com.jalnolin.application.R.string.video_add_success, Toast.LENGTH_SHORT).show();
                        // Reloads so the new device's channels appear and the first one is chosen
                        // again.
                        loadData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Links a camera to the station by its id: type 1 for the built-in stream server, 2 for Ezviz.
     */
    public void addVideoToStation(String deviceId, boolean eliuYun, String desc) {
        final long videoId;
        try {
            // The id must parse as a long after trimming, so " 123 " is accepted while "abc" shows
            // an error and sends nothing.
            videoId = Long.parseLong(deviceId.trim());
        } catch (NumberFormatException e) {
            if (viewReady()) {
                getView().showErrorText(mApplication.getString(com.jalnolin.application.R.string.video_add_invalid_id));
            }
            return;
        }
        mSubscriptions.add(mVideoResponse.addVideoToStation(videoId, mStationId, eliuYun ? 1 : 2, desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<VideoInfo>(mLogger) {
                    @Override
                    public void onNext(VideoInfo videoInfo) {
                        if (videoInfo == null) {
                            // Toasts here use the application context, as no activity is passed
                            // in.
                            Toast.makeText(mApplication, com.jalnolin.application.R.string.save_fail, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(mApplication, com.jalnolin.application.R.string.video_add_success, Toast.LENGTH_SHORT).show();
                        // Reloads the list so the linked camera shows up.
                        loadData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(mApplication, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private void onPlayerMessage(Message msg) {
        // Messages arriving after detach are dropped.
        if (!viewReady()) {
            return;
        }
        switch (msg.what) {
            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
            // Live view and replay share one handler, so each case covers both modes.
            case EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_SUCCESS:
                getView().setStatus(3);
                getView().showSurfaceView();
                // Playing shows the content again, which a day without a recording hid behind its error.
                getView().showContent();
                break;
            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
            case EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL:
                getView().setStatus(5);
                getView().showErrorText(mApplication.getString(com.jalnolin.application.R.string.video_play_failed));
                break;
            case EZConstants.EZPlaybackConstants.MSG_REMOTEPLAYBACK_PLAY_FINISH:
                // Replay reached its end: stopped state, and the view is told to finish.
                getView().setStatus(2);
                getView().playFinish();
                break;
            default:
                break;
        }
    }

    public void destroy() {
        // Pending work is cancelled first so no callback reaches a released player.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        mSubscriptions.clear();
        // Drops queued player messages before the player itself is released.
        mPlayerHandler.removeCallbacksAndMessages(null);
        releasePlayer();
    }
}
