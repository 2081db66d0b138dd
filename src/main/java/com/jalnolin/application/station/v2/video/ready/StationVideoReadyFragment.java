/*
 * Shows video from one camera of a station, either live or as recorded playback chosen by date and
 * by a scrollable time bar, on top of a Mosby LCE fragment and an EZPlayer held in the presenter's
 * VideoBean. Butter Knife click handlers switch mode, camera, quality or date and call the
 * presenter, which loads data and calls back through the StationVideoReadyView methods such as
 * setData, initPlayBackView and handleSearchDeviceFileSuccess. Playback state is shared through
 * mStatus: the stop, pause and start paths set it, and the presenter reads and writes it through
 * getStatus and setStatus. Two CountDownTimers run beside playback: one ticks every second to show
 * stream traffic, the other enforces a per-camera watch limit and pauses playback when it runs
 * out. Camera switches are pushed into a PublishSubject and handled in one-second batches on the
 * main thread.
 */
package com.jalnolin.application.station.v2.video.ready;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.video.StationVideoFragment;
import com.jalnolin.application.station.v2.video.ready.remoteplayback.AudioPlayUtil;
import com.jalnolin.application.station.v2.video.ready.remoteplayback.RemoteFileTimeBar;
import com.jalnolin.application.station.v2.video.ready.remoteplayback.VideoItem;
import com.jalnolin.common.model.VideoInfo;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.widget.TimeBarHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class StationVideoReadyFragment extends MvpLceFragment<SurfaceView, VideoBean, StationVideoReadyView, StationVideoReadyPresenter>
        implements StationVideoReadyView, SurfaceHolder.Callback, View.OnClickListener, TimeBarHorizontalScrollView.TimeScrollBarScrollListener {
    /**
     * Seconds added to the alarm start, which has already been moved 5 s earlier, to get the end
     * of the alarm window. For an alarm at 12:00:00 the window is 11:59:55 to 12:00:40.
     */
    public static final int ALARM_MAX_DURATION = 45;
    public static int SCAN_MODEL_VALUE = 1002;
    @BindView(R.id.contentView)
    LinearLayout mContentView;
    @BindView(R.id.btn_play)
    TextView btn_play;
    @BindView(R.id.playinclude)
    View playinclude;
    @BindView(R.id.replayinclude)
    View replayinclude;
    @BindView(R.id.btn_replay)
    TextView btn_replay;
    @BindView(R.id.video_pre)
    TextView video_pre;
    @BindView(R.id.video_middle)
    TextView video_middle;
    @BindView(R.id.video_next)
    TextView video_next;
    @BindView(R.id.channal_pre)
    TextView channal_pre;
    @BindView(R.id.channal_num)
    TextView channal_num;
    @BindView(R.id.channal_next)
    TextView channal_next;
    @BindView(R.id.startselect)
    TextView startselect;
    @BindView(R.id.endselect)
    TextView endselect;
    @BindView(R.id.videoreplay)
    TextView videoreplay;
    @BindView(R.id.iv_sqcto_ptz)
    ImageView iv_sqcto_ptz;
    @BindView(R.id.iv_sqcto_replay)
    ImageView iv_sqcto_replay;
    @BindView(R.id.iv_sqcto_talk)
    ImageView iv_sqcto_talk;
    @BindView(R.id.iv_sqcto_download)
    ImageView iv_sqcto_download;
    @BindView(R.id.realplay_sv)
    SurfaceView mSurfaceView;
    @BindView(R.id.tableRow1)
    LinearLayout tableRow1;
    @BindView(R.id.tableRow11)
    LinearLayout tableRow11;
    @BindView(R.id.tableRow2)
    LinearLayout tableRow2;
    @BindView(R.id.tableRow3)
    LinearLayout tableRow3;
    @BindView(R.id.play_stop_start)
    ImageView play_stop_start;
    @BindView(R.id.remoteplayback_loading_tv)
    TextView mRemotePlayBackLoadingTv;
    int mPosition = 0;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.remoteplayback_timebar_rl)
    RelativeLayout mRemotePlayBackTimeBarRl;
    @BindView(R.id.remoteplayback_timebar)
    TimeBarHorizontalScrollView mRemotePlayBackTimeBar;
    @BindView(R.id.remoteplayback_file_time_bar)
    RemoteFileTimeBar mRemoteFileTimeBar;
    @BindView(R.id.remoteplayback_time_tv)
    TextView mRemotePlayBackTimeTv;
    @BindView(R.id.loading_view)
    ProgressBar loading_View;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindViews({R.id.video_1, R.id.video_2, R.id.video_3})
    TextView[] videos;
    /**
     * Passed to pos2Calendar when mapping the time bar's scroll offset to a time; no code in this
     * class reassigns it.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private Logger mLogger = Logger.getLogger(getClass());
    private SurfaceHolder mSurfaceVH;
    // playback state: 2 = stopped, 3 = playing, 4 = paused
    private int mStatus = 2;
    private boolean isUnSubscribe = false;
    /**
     * Index into the presenter's cameraList of the camera on screen. changeVideo keeps it between
     * 0 and size-1, and the switch subscriber reads it when a batch arrives.
     */
    private int position = 0;
    /**
     * Channel index, shown 1-based in channal_num and reset to 0 by initChannalPosition.
     */
    private int positionchannal = 0;
    /**
     * Last cumulative byte count seen by a traffic update. The next update subtracts it to get the
     * bytes received during the one-second tick.
     */
    private long mStreamFlow = 0;
    /**
     * Watch-limit timer. It is assigned only in getTimer, so the many methods that cancel or start
     * it depend on setData or initPlayBackView having run first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Controls whether menu_write is visible; set through invalidateOptionMenu.
     */
    private boolean canAddVideo = false;
    /**
     * Receives camera positions from changeVideo; created in onViewCreated and completed in
     * onDestroy.
     */
    private PublishSubject<Integer> mSwitchObserver;
    /**
     * Stays true unless createPresenter finds a StationActivityV2 host. While true, the view is
     * set up right away in onViewCreated instead of waiting for a visibility hint.
     */
    private boolean isCustomer = true;
    /**
     * Last value passed to setUserVisibleHint; the menu and the deferred setup depend on it.
     */
    private boolean isUserVisible = false;
    private AudioPlayUtil mAudioPlayUtil;
    private LocalInfo mLocalInfo;
    private boolean mIsOnStop;
    private Observable<Boolean> timer;
    private Subscription subscribe;
    /**
     * Alarm window bounds, set by initPlayBackView. getTimeBarSeekTime clones the start, so it
     * needs initPlayBackView to have run.
     */
    private Calendar mAlarmStartTime, mAlarmStopTime;
    /**
     * The one-hour traffic ticker started by visibleView and cancelled in onDestroy.
     */
    private CountDownTimer start;
    private int tag;

    /**
     * Returns a fresh fragment with no arguments; because the method is not static, the caller
     * needs an existing instance.
     */
    public Fragment newInstnce() {
        return new StationVideoReadyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; view binding waits for onViewCreated.
        return inflater.inflate(R.layout.fragment_station_video_ready, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base call comes first because the Mosby base class sets up the presenter there, and
        // createPresenter is where isCustomer is decided before the check below.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Without this flag onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        // The subject must exist before any changeVideo click can push into it.
        onCreatePubshObserver();
        // A fragment hosted as the customer screen, or one that is already visible, sets up now;
        // otherwise setUserVisibleHint does it later.
        if (isCustomer || isUserVisible) {
            visibleView();
        }
    }

    /**
     * Builds the camera-switch pipeline. buffer gathers positions for up to 1000 ms, or until 10
     * arrive, so three quick taps become one list and one reload. The filter drops empty batches
     * and batches taken while the position field is past the end of cameraList; it tests the
     * field, not the batch contents. For example, with 4 cameras position 3 passes and position 4
     * is dropped. The subscriber then reloads, on the main thread, the camera at the current
     * position in whichever mode is selected.
     */
    private void onCreatePubshObserver() {
        mSwitchObserver = PublishSubject.create();
        mSwitchObserver.buffer(1000, TimeUnit.MILLISECONDS, 10).subscribeOn(Schedulers.newThread())
                .filter(new Func1<List<Integer>, Boolean>() {
                    @Override
                    public Boolean call(List<Integer> positionList) {
                        return positionList.size() == 0 ? false :
                                positionList.size() > 0 && presenter.getmVideoBean().cameraList.size() - 1 >= position;
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Integer>>(mLogger) {
            @Override
            public void onNext(List<Integer> position) {
                // Any exception during a reload is logged here instead of leaving the subscriber.
                try {
                    // A batch can arrive after the fragment has been detached, and then there is
                    // no activity to update.
                    if (getActivity() != null) {
                        VideoItem videoItem = presenter.getmVideoBean().cameraList.get(StationVideoReadyFragment.this.position);
                        showloadView();
                        // Live mode stops the current stream and asks the presenter for the new
                        // camera's info.
                        if (btn_play.isSelected()) {
                            stopRealPlay();
                            presenter.reloadVideoInfo(videoItem);
                        } else if (btn_replay.isSelected()) {
                            // Drawing with a null list shows an empty bar until loadReplayData
                            // delivers the new camera's files.
                            presenter.getmVideoBean().mEZDeviceFileList = null;
                            stopRemotePlayBack();
                            initBackView();
                            tvDate.setText(String.format(Locale.US, "%04d-%02d—%02d",
                                    Calendar.getInstance().get(Calendar.YEAR),
                                    Calendar.getInstance().get(Calendar.MONTH) + 1,
                                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
                            date = Calendar.getInstance();
                            mRemoteFileTimeBar.drawFileLayout(presenter.getmVideoBean().mEZDeviceFileList,
                                    null,
                                    presenter.getmVideoBean().selectStarttime,
                                    presenter.getmVideoBean().selectEndTime);
                            presenter.reloadVideoInfo(videoItem);
                            presenter.loadReplayData(Calendar.getInstance());
                        }
                    }
                } catch (Exception exception) {
                    mLogger.error("", exception);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isUserVisible) {
            // mSurfaceView is null until binding, so an early hint only records the flag and
            // onViewCreated acts on it later.
            if (getActivity() != null && mSurfaceView != null) {
                visibleView();
            }
            if (getActivity() != null) {
                // Rebuilds the menu, because onCreateOptionsMenu inflates items only while the
                // fragment is visible.
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Runs its one-time setup only while mSurfaceVH is null. Once this method or surfaceCreated
     * sets the holder, later calls do nothing until surfaceDestroyed clears it.
     */
    private void visibleView() {
        if (mSurfaceVH == null) {
            // Keeps the screen on while video is shown; no code in this class clears the flag.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mSurfaceVH = mSurfaceView.getHolder();
            // Registering the fragment as callback lets surfaceCreated and surfaceDestroyed keep
            // mSurfaceVH and the player's surface in step.
            mSurfaceVH.addCallback(this);
            mRemotePlayBackTimeBarRl.setVisibility(View.GONE);
            mRemotePlayBackTimeBar.setTimeScrollBarScrollListener(this);
            initView();
            getWindowInfo();
            loadData(false);
            // 3,600,000 ms at a 1,000 ms interval gives one tick per second for an hour. Each tick
            // shows stream traffic; after that onFinish does nothing and the display stops
            // updating.
            start = new CountDownTimer(3600000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getActivity() != null && presenter.getmVideoBean().ezPlayer != null) {
                        long streamFlow = presenter.getmVideoBean().ezPlayer.getStreamFlow();
                        // The traffic text follows the selected mode: live when btn_play is
                        // selected, otherwise the replay formatter.
                        if (btn_play.isSelected()) {
                            updateRealPlayFlowTv(streamFlow);
                        } else {
                            updateRemotePlayBackFlowTv(streamFlow);
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Turns the player's cumulative byte counter into a rate. Because the ticker calls once a
     * second, the difference is bytes per second, divided by 1024 for KB. For example, 1,048,576
     * then 1,150,976 gives 102,400 bytes, shown as "100.00 k/s ". A negative difference, as when
     * the counter restarts with a new stream, shows 0.
     */
    private void updateRealPlayFlowTv(long streamFlow) {
        long streamFlowUnit = streamFlow - mStreamFlow;
        if (streamFlowUnit < 0) {
            streamFlowUnit = 0;
        }
        String descUnit;
        float fKBUnit = streamFlowUnit / 1024f;
        descUnit = String.format("%.2f k/s ", fKBUnit);
        tvTimer.setText(descUnit);
        tvTimer.setVisibility(View.VISIBLE);
        mStreamFlow = streamFlow;
    }

    /**
     * Live mode is the selection when the view is first set up.
     */
    private void initView() {
        btn_play.setSelected(true);
        btn_replay.setSelected(false);
    }

    @OnClick({R.id.channal_pre, R.id.channal_next})
    void onCLickChannal(View v) {

    }

    /**
     * Tapping the retry text retries in the current mode.
     */
    @OnClick(R.id.remoteplayback_loading_tv)
    void reLoad(View v) {
        if (btn_replay.isSelected()) {
            // Replay needs the camera info and the alarm record file, because the chosen time is
            // compared with that file's stop time.
            if (presenter.getmVideoBean().eZCameraInfo != null && presenter.getmVideoBean().mAlarmRecordDeviceFile != null) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(presenter.getmVideoBean().mPlayTime);
                isUnSubscribe = true;

                // Playback is stopped first unless it is already stopped.
                if (mStatus != 2) {
                    stopRemotePlayBack();
                }
                // A time past the current record file's end asks the presenter for the record
                // file, while a time inside it seeks. For example, with a file ending at 12:00:40
                // and mPlayTime 12:01:00, getRecordFile is called.
                if (presenter.getmVideoBean().mPlayTime > presenter.getmVideoBean().mAlarmRecordDeviceFile.getStopTime().getTimeInMillis()) {
                    presenter.getRecordFile();
                } else {
                    play_stop_start.setVisibility(View.GONE);
                    loading_View.setVisibility(View.VISIBLE);
                    mRemotePlayBackLoadingTv.setVisibility(View.GONE);
                    if (presenter.getmVideoBean().ezPlayer != null) {
                        presenter.getmVideoBean().ezPlayer.seekPlayback(instance);
                    }
                }
            }
        } else {
            // In live mode an existing player restarts on the current surface and the watch limit
            // restarts; with no player the whole data load runs again.
            if (presenter.getmVideoBean().ezPlayer != null) {
                presenter.getmVideoBean().ezPlayer.setSurfaceHold(mSurfaceVH);
                presenter.getmVideoBean().ezPlayer.startRealPlay();
                startTime();
            } else {
                loadData(false);
            }
        }
    }

    /**
     * Steps the camera index left (video_1) or right (video_3) and queues a reload.
     */
    @OnClick({R.id.video_1, R.id.video_3})
    void changeVideo(View v) {
        // Clearing the file list keeps replay from showing the previous camera's recordings.
        if (presenter.getmVideoBean().mEZDeviceFileList != null) {
            presenter.getmVideoBean().mEZDeviceFileList = null;
        }
        // With no cameras there is nothing to switch to, and no event is pushed.
        if (presenter.getmVideoBean().cameraList.size() == 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.video_1:
                // At the first camera a toast is shown and no event is pushed; the right arrow
                // does the same at the last camera.
                if (position == 0) {
                    Toast.makeText(getContext(), "没有更多设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The label is set before decrementing, so it shows the new index 1-based. For
                // example, position 2 sets the label to "2" and moves to index 1.
                videos[1].setText(String.valueOf(position));
                position--;
                break;
            case R.id.video_3:
                if (position == presenter.getmVideoBean().cameraList.size() - 1) {
                    Toast.makeText(getContext(), "没有更多设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Incrementing first and then showing position+1 keeps the label 1-based: index 1
                // becomes 2 and the label reads "3".
                position++;
                videos[1].setText(String.valueOf(position + 1));
                break;
        }
        // This only queues a request; the stop and reload happen in the batched subscriber.
        mSwitchObserver.onNext(position);
    }

    /**
     * Stops whichever mode is playing, marks the state stopped and shows the play button.
     */
    private void stopPlay() {
        if (mStatus != 2) {
            setIsUnSuber(true);
            if (btn_play.isSelected()) {
                stopRealPlay();
            } else {
                stopRemotePlayBack();
            }
            mStatus = 2;

        }
        loading_View.setVisibility(View.GONE);
        // bringToFront keeps the button above the surface and the loading view.
        play_stop_start.bringToFront();
        play_stop_start.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the selected mode for the camera at position; replay also resets the date to today.
     */
    private void startPlay() {
        showloadView();
        if (btn_play.isSelected()) {
            stopRealPlay();
            presenter.reloadVideoInfo(position);
        } else if (btn_replay.isSelected()) {
            stopRemotePlayBack();
            tvDate.setText(String.format(Locale.US, "%04d-%02d—%02d",
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH) + 1,
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
            date = Calendar.getInstance();

            presenter.reloadReVideoInfo(position);
            presenter.loadReplayData(Calendar.getInstance());
        }
    }

    /**
     * Resets the time bar to its start: scroll at 0, the file bar's X range set to six screen
     * widths (a 1080 px screen gives 0..6480), and the time text "00:00:00" made non-clickable.
     * mLocalInfo comes from getWindowInfo, and the X range is left unchanged before that runs.
     */
    private void initBackView() {
        mRemotePlayBackTimeBar.smoothScrollTo(0, 0);
        if (mLocalInfo != null) {
            mRemoteFileTimeBar.setX(0, mLocalInfo.getScreenWidth() * 6);
        }
        mRemotePlayBackTimeTv.setText("00:00:00");
        mRemotePlayBackTimeTv.setClickable(false);
    }


    /**
     * A tap on the picture pauses only while playing (status 3); otherwise it is ignored.
     */
    @OnClick(R.id.realplay_sv)
    void clickSurfaceFace(View v) {
        if (mStatus == 3) {
            pauseStop();
        }
    }

    /**
     * Sets status 4 even when there is no player to pause.
     */
    private void pauseRemotePlayBack() {
        mStatus = 4;
        if (presenter.getmVideoBean().ezPlayer != null) {
            presenter.getmVideoBean().ezPlayer.pausePlayback();
        }
    }

    /**
     * Switches to recorded playback. A tap while replay is already selected, or before a player
     * exists, is ignored.
     */
    @OnClick(R.id.btn_replay)
    void rePlay(View v) {
        if (!btn_replay.isSelected() && presenter.getmVideoBean().ezPlayer != null) {
            btn_play.setSelected(false);
            btn_replay.setSelected(true);
            // Hides the live-only rows; the date row and the time bar are shown below.
            tableRow2.setVisibility(View.GONE);
            tableRow3.setVisibility(View.GONE);
            // The live stream stops before today's recordings are loaded.
            stopRealPlay();
            initBackView();
            showloadView();
            tvDate.setText(String.format(Locale.US, "%04d-%02d—%02d",
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH) + 1,
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
            date = Calendar.getInstance();
            llDate.setVisibility(View.VISIBLE);
            mRemotePlayBackTimeBarRl.setVisibility(View.VISIBLE);
            // Playback starts only when the presenter calls back with the recordings, through
            // handleSearchDeviceFileSuccess and initPlayBackView.
            presenter.loadReplayData(Calendar.getInstance());
        }

    }

    /**
     * Switches back to live view, or does nothing if live is already selected.
     */
    @OnClick(R.id.btn_play)
    void location(View v) {
        if (!btn_play.isSelected()) {
            btn_play.setSelected(true);
            btn_replay.setSelected(false);
            tableRow2.setVisibility(View.VISIBLE);
            tableRow3.setVisibility(View.VISIBLE);
            llDate.setVisibility(View.GONE);
            mRemotePlayBackTimeBarRl.setVisibility(View.GONE);
            // btn_play is selected at this point, so pauseStop takes its live branch; the
            // stopRemotePlayBack that follows stops the recorded playback.
            pauseStop();
            stopRemotePlayBack();
            // The watch limit is restarted by startTime when live play begins again in setData.
            countDownTimer.cancel();
            showloadView();
            // Without a player the whole data load runs; otherwise the existing VideoBean is
            // replayed.
            if (presenter.getmVideoBean().ezPlayer == null) {
                loadData(false);
            } else {
                mSurfaceView.setVisibility(View.VISIBLE);
                setData(presenter.getmVideoBean());
            }
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    /**
     * Picks the injected presenter by host activity type and records whether the host is the
     * customer screen. Any other host gets null.
     */
    @Override
    public StationVideoReadyPresenter createPresenter() {
        StationVideoReadyPresenter presenter = null;
        if (getActivity() instanceof StationActivityV2) {
            isCustomer = false;
            presenter = ((StationActivityV2) getActivity()).stationComponent()
                    .stationVideoReadyComponent()
                    .presenter();
        } else if (getActivity() instanceof StationVideoReadyActivity) {
            isCustomer = true;
            presenter = ((StationVideoReadyActivity) getActivity()).getComponent().presenter();
        }
        return presenter;
    }


    @Override
    public void onResume() {
        super.onResume();
        mSurfaceView.setVisibility(View.VISIBLE);
        // The play button is restored only when no retry text is on screen.
        if (mRemotePlayBackLoadingTv.getVisibility() != View.VISIBLE) {
            play_stop_start.setVisibility(View.VISIBLE);
            // When camera info is loaded, a stream that is not stopped is stopped here; without
            // it, statuses 0, 4 and 5 restart live play on the current surface.
            if (presenter.getmVideoBean().eZCameraInfo != null) {
                if (mStatus != 2) {
                    stopRealPlay();
                }
            } else {
                if (mStatus == 0 || mStatus == 4 || mStatus == 5) {
                    presenter.getmVideoBean().ezPlayer.setSurfaceHold(mSurfaceVH);
                    startRealPlay();
                    startTime();
                }
            }
        }
        mIsOnStop = false;
    }

    @Override
    public void setData(VideoBean data) {
        // With no video infos only a toast is shown and nothing plays.
        if (data.videoInfos.size() == 0) {
            Toast.makeText(getContext(), "电站没有摄像头", Toast.LENGTH_SHORT).show();
        } else {
            // post picks the videoInfos entry for the current camera: the camera's type is used as
            // the index, falling back to 0 when out of range. With two entries, type 2 gives 3 >
            // 2, so entry 0; type 1 gives entry 1.
            int post = 0;
            // getTimer runs first so that countDownTimer exists before startTime uses it.
            getTimer(data);
            if (!presenter.getmVideoBean().cameraList.isEmpty()) {
                VideoItem videoItem = presenter.getmVideoBean().cameraList.get(position);
                post = videoItem.type;
                if (videoItem.type + 1 > data.videoInfos.size()) {
                    post = 0;
                }
            }
            // Entries whose video_type equals 2 play through the EZPlayer here; any other type
            // hands over to StationVideoFragment as a child.
            if (data.videoInfos.get(post).video_type == 2) {
                if (btn_play.isSelected()) {
                    data.ezPlayer.setSurfaceHold(mSurfaceVH);
                    data.ezPlayer.startRealPlay();
                    startTime();
                } else if (btn_replay.isSelected()) {
                    data.ezPlayer.setSurfaceHold(mSurfaceVH);
                    // Replay starts from the alarm record file, whose start time becomes
                    // mPlayStartTime.
                    data.ezPlayer.startPlayback(data.mAlarmRecordDeviceFile);
                    data.mPlayStartTime = data.mAlarmRecordDeviceFile.getStartTime();
                    startTime();
                }
            } else {
                toFragment();
            }
        }
    }

    /**
     * Builds the watch-limit timer for the camera's entry, using the same index rule as setData.
     * video_play_time is in seconds, and 0 means 24 hours (86,400,000 ms); 300 gives 300,000 ms.
     * The timer is not started here; startTime starts it.
     */
    private void getTimer(VideoBean data) {
        int post = 0;
        if (!presenter.getmVideoBean().cameraList.isEmpty()) {
            VideoItem videoItem = presenter.getmVideoBean().cameraList.get(position);
            post = videoItem.type;
            if (videoItem.type + 1 > data.videoInfos.size()) {
                post = 0;
            }
        }
        long play_time;
        if (data.videoInfos.get(post).video_play_time == 0) {
            play_time = 3600 * 1000L * 24;
        } else
            play_time = data.videoInfos.get(post).video_play_time * 1000L;
        countDownTimer = new CountDownTimer(play_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When the limit ends while playing, a toast is shown and playback pauses; in any
                // other state nothing happens.
                if (mStatus == 3) {
                    Toast.makeText(getContext(), "观看时间超过限制，点击播放可继续观看", Toast.LENGTH_SHORT).show();
                    pauseStop();
                }
            }
        };

    }

    /**
     * The play button resumes replay through the presenter, or restarts live play on the current
     * surface, and hides itself either way.
     */
    @OnClick(R.id.play_stop_start)
    void stoPlay(View v) {
        if (btn_replay.isSelected()) {
            presenter.resumeRemotePlayBack();
        } else if (presenter.getmVideoBean().ezPlayer != null) {
            presenter.getmVideoBean().ezPlayer.setSurfaceHold(mSurfaceVH);
            presenter.startRealPlay();
            startTime();
        }
        play_stop_start.setVisibility(View.GONE);
    }


    /**
     * Highlights the chosen quality view and asks the presenter for that level: video_pre gives
     * HD, video_middle BALANCED and video_next FLUNET. The click is ignored without a player or
     * cameras, and the watch timer is cancelled before the switch.
     */
    @OnClick({R.id.video_pre, R.id.video_middle, R.id.video_next})
    void setPlayMode(View view) {
        if (presenter.getmVideoBean().ezPlayer != null && !presenter.getmVideoBean().cameraList.isEmpty()) {
            setIsUnSuber(true);
            switch (view.getId()) {
                case R.id.video_middle:
                    setTextPlayMode(false, true, false);
                    presenter.setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    break;
                case R.id.video_next:
                    setTextPlayMode(false, false, true);
                    presenter.setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    break;
                case R.id.video_pre:
                    setTextPlayMode(true, false, false);
                    presenter.setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    break;

            }

        }
    }

    @Override
    public void setTextPlayMode(boolean pre, boolean mid, boolean next) {
        video_pre.setSelected(pre);
        video_middle.setSelected(mid);
        video_next.setSelected(next);
    }

    @Override
    public void toFragment() {
        showLoadView(View.GONE);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.video_fragment, Fragment.instantiate(getContext(), StationVideoFragment.class.getName()), "video_old");
        fragmentTransaction.commit();
    }

    @Override
    public void showErrorText(String text) {
        mRemotePlayBackLoadingTv.setText(text);
        mRemotePlayBackLoadingTv.bringToFront();
        mRemotePlayBackLoadingTv.setVisibility(View.VISIBLE);
        loading_View.setVisibility(View.GONE);
        play_stop_start.setVisibility(View.GONE);
    }

    @Override
    public boolean getPlayIsSelect() {
        return btn_play.isSelected();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The retry text is hidden so it does not sit over the base loading view.
        mRemotePlayBackLoadingTv.setVisibility(View.GONE);
        super.showLoading(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void startTime() {
        isUnSubscribe = false;
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Day shown in replay. It is set to now on entering replay and moved one day at a time by the
     * arrows.
     */
    Calendar date;

    @OnClick({R.id.iv_arrow_left, R.id.iv_arrow_right})
    void setReplayByDate(View view) {
        if (view.getId() == R.id.iv_arrow_left) {
            setIsUnSuber(true);
            stopRemotePlayBack();
            countDownTimer.cancel();
            long timeInMillis = date.getTimeInMillis();
            // 24 * 3600 * 1000 is 86,400,000 ms, one day, which fits in an int.
            date.setTimeInMillis(timeInMillis - 24 * 3600 * 1000);
            tvDate.setText(String.format(Locale.US, "%04d-%02d-%02d", date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.DAY_OF_MONTH)));
            // Clearing the list and redrawing empties the bar until loadReplayData returns that
            // day's files.
            presenter.getmVideoBean().mEZDeviceFileList = null;
            mRemoteFileTimeBar.drawFileLayout(presenter.getmVideoBean().mEZDeviceFileList,
                    null,
                    presenter.getmVideoBean().selectStarttime,
                    presenter.getmVideoBean().selectEndTime);
            initBackView();
            presenter.loadReplayData(date);

        } else if (view.getId() == R.id.iv_arrow_right) {
            long timeInMillis = date.getTimeInMillis();
            // The right arrow is refused when one more day would be later than now. From today at
            // 09:00, tomorrow 09:00 is later than now, so a toast is shown; from yesterday 09:00
            // at 10:00 today, the step is allowed.
            if (timeInMillis + 24 * 3600 * 1000 > Calendar.getInstance().getTimeInMillis()) {
                Toast.makeText(getContext(), R.string.message_is_new, Toast.LENGTH_SHORT).show();
            } else {
                stopRemotePlayBack();
                countDownTimer.cancel();
                date.setTimeInMillis(timeInMillis + 24 * 3600 * 1000);
                tvDate.setText(String.format(Locale.US, "%04d-%02d-%02d", date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH) + 1,
                        date.get(Calendar.DAY_OF_MONTH)));
                setIsUnSuber(true);
                presenter.getmVideoBean().mEZDeviceFileList = null;

                mRemoteFileTimeBar.drawFileLayout(presenter.getmVideoBean().mEZDeviceFileList,
                        null,
                        presenter.getmVideoBean().selectStarttime,
                        presenter.getmVideoBean().selectEndTime);

                initBackView();
                presenter.loadReplayData(date);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isUserVisible) {
            menu.clear();
            inflater.inflate(R.menu.base_video_fragmnet, menu);
            MenuItem item_write = menu.findItem(R.id.menu_write);
            // The add item is shown only when the presenter has allowed it through
            // invalidateOptionMenu.
            item_write.setVisible(canAddVideo);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (item.getItemId() == R.id.menu_write) {
            View view = View.inflate(getContext(), R.layout.add_video, null);
            final EditText tv_device_id = (EditText) view.findViewById(R.id.tv_device_id);
            RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_type);
            final RadioButton rbEliuYun = (RadioButton) view.findViewById(R.id.rb_eliuyun);
            RadioButton button = (RadioButton) view.findViewById(R.id.rb_yingshiyun);
            final EditText tvDeviceDesc = (EditText) view.findViewById(R.id.tv_device_desc);
            // The description field starts with the activity title.
            tvDeviceDesc.setText(getActivity().getTitle());
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(view);
            builder.setTitle("添加设备");
            builder.setCancelable(true);
            builder.setPositiveButton("添加", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String tvDeviceid = tv_device_id.getText().toString();
                    // IDs shorter than 3 characters get a toast. Otherwise the presenter gets the
                    // ID, whether rb_eliuyun is checked and the description.
                    if (tvDeviceid.length() < 3) {
                        Toast.makeText(getContext(), "请输入有效的数据", Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.addVideoToStation(tvDeviceid, rbEliuYun.isChecked(), tvDeviceDesc.getText().toString());
                    }

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        } else if (item.getItemId() == R.id.menu_shape) {

        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public void initPlayBackView(VideoBean mVideoBean) {
        loading_View.setVisibility(View.VISIBLE);
        // The alarm start moves 5 s earlier and the stop is that time plus ALARM_MAX_DURATION; an
        // alarm at 08:30:00 gives 08:29:55 to 08:30:40.
        this.mAlarmStartTime = Utils.parseTimeToCalendar(mVideoBean.ezAlarmInfo.getAlarmStartTime());
        this.mAlarmStartTime.add(Calendar.SECOND, -5);
        this.mAlarmStopTime = (Calendar) mAlarmStartTime.clone();
        this.mAlarmStopTime.add(Calendar.SECOND, ALARM_MAX_DURATION);
        getTimer(mVideoBean);
        // From status 0 or 4 playback starts directly; from any other status it first stops
        // whatever is running, unless already stopped.
        if (mStatus == 0 || mStatus == 4) {
            presenter.startRemotePlayBack(getTimeBarSeekTime());
            startTime();
        } else {
            if (mStatus != 2) {
                setIsUnSuber(true);
                stopRemotePlayBack();
                countDownTimer.cancel();
            }
            presenter.startRemotePlayBack(getTimeBarSeekTime());
            startTime();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                } else {
                    String mQrCode = result.getContents();
                    mQrCode.split("\\n");
                    // Only contents longer than 20 characters that start with "ys" go to
                    // addDevice, with spaces removed from both parts; others get the
                    // dialog_qr_binding_4 toast.
                    if (mQrCode.length() > 20 && "ys".equals(mQrCode.substring(0, 2))) {
                        // characters 2-13 hold the device serial, 13-20 its verification code
                        mLogger.error(mQrCode.substring(2, 13));
                        presenter.addDevice(getActivity(), mQrCode.substring(2, 13).replace(" ", ""),
                                mQrCode.substring(13, 20).replace(" ", ""));
                    } else {
                        Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void showReplayUi() {
        play_stop_start.setVisibility(View.GONE);
    }

    @Override
    public void setRemotePlayBackLoadingUI() {
        play_stop_start.setVisibility(View.GONE);
    }

    @Override
    public Calendar getTimeBarSeekTime() {
        return (Calendar) this.mAlarmStartTime.clone();
    }

    @Override
    public void handleSearchDeviceFileSuccess(VideoBean mVideoBean) {
        if (mVideoBean.mEZDeviceFileList != null && mVideoBean.mEZDeviceFileList.size() > 0) {
            if (this.mAlarmStartTime != null && mRemotePlayBackTimeBarRl.getTag() == null) {
                Calendar fileStartTime = getFileStartTime();
                Calendar beginTime;
                // Begin is the record file's start when that is later than the alarm start;
                // otherwise it is selectStarttime.
                if (fileStartTime != null && (fileStartTime.getTimeInMillis() > this.mAlarmStartTime.getTimeInMillis())) {
                    beginTime = fileStartTime;
                } else {
                    beginTime = mVideoBean.selectStarttime;
                }
                Calendar fileStopTime = getFileStopTime();
                Calendar endTime;
                // End is the earlier of the last file's stop time and the alarm window end.
                if (fileStopTime != null && (fileStopTime.getTimeInMillis() < this.mAlarmStopTime.getTimeInMillis())) {
                    endTime = fileStopTime;
                } else {
                    endTime = this.mAlarmStopTime;
                }
                if (beginTime.getTimeInMillis() > endTime.getTimeInMillis()) {
                    Calendar calendar = (Calendar) beginTime.clone();
                    calendar.add(Calendar.SECOND, ALARM_MAX_DURATION);
                }
                SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
                mRemotePlayBackTimeBarRl.setTag(this.mAlarmStartTime);
            }
            mRemoteFileTimeBar.drawFileLayout(mVideoBean.mEZDeviceFileList, null, mVideoBean.selectStarttime, mVideoBean.selectEndTime);
        } else {
            showError(new Exception("没有查找到录像"), false);
        }
    }


    @Override
    public void showSurfaceView() {
        loading_View.setVisibility(View.GONE);
        setIsUnSuber(false);
        startTime();
    }

    @Override
    public void showLoadView(int visible) {
        loading_View.bringToFront();
        loading_View.setVisibility(visible);
        if (visible == View.VISIBLE) {
            mRemotePlayBackLoadingTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVideoLevelHith() {
        video_next.performClick();
    }

    /**
     * Stop time of the last file in the list, or null when the list is null or empty.
     */
    private Calendar getFileStopTime() {
        Calendar stopTime = null;
        if (presenter.getmVideoBean().mEZDeviceFileList != null
                && presenter.getmVideoBean().mEZDeviceFileList.size() > 0) {
            stopTime = presenter.getmVideoBean().mEZDeviceFileList.get(presenter.getmVideoBean().mEZDeviceFileList.size() - 1).getStopTime();
        }

        return stopTime;
    }


    /**
     * Start time of the alarm record file, or null when there is none.
     */
    private Calendar getFileStartTime() {
        Calendar startTime = null;
        if (presenter.getmVideoBean().mAlarmRecordDeviceFile != null) {
            startTime = presenter.getmVideoBean().mAlarmRecordDeviceFile.getStartTime();
        }
        return startTime;
    }

    @Override
    public void addPlayListView(List<VideoInfo> channel_list) {


    }

    @Override
    public void playFinish() {
        loading_View.setVisibility(View.GONE);
        mRemotePlayBackLoadingTv.setText("没有更多视频了");
        mRemotePlayBackLoadingTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void invalidateOptionMenu(boolean b) {
        canAddVideo = b;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void initChannalPosition() {
        positionchannal = 0;
        channal_num.setText(String.valueOf(positionchannal + 1));
    }

    @Override
    public void setSwitchQualityModeEnable(boolean enable) {
        Observable.just(Boolean.valueOf(enable)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean enabled) {
                video_middle.setEnabled(enabled);
                video_next.setEnabled(enabled);
                video_pre.setEnabled(enabled);
            }
        });

    }

    /**
     * Builds a list item numbered i, as wide as video_pre (0 before layout), 30 dp tall with 15 dp
     * margins. Its tag i is read by onClick, so item 3 selects position 2.
     */
    private View createItemView(int i) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(video_pre.getWidth(),
                Utils.dip2px(getContext(), 30));
        int dimension = (int) Utils.dip2px(getContext(), 15);
        params.setMargins(dimension, dimension, dimension, dimension);
        View view = View.inflate(getActivity(), R.layout.video_list_item, null);
        RadioButton textView = (RadioButton) view.findViewById(R.id.video_item);
        textView.setText(String.valueOf(i));
        textView.setTag(i);
        textView.setOnClickListener(this);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        showloadView();
        presenter.loadData(pullToRefresh);
    }

    /**
     * Hides both the play button and the retry text, so the spinner is the only overlay.
     */
    private void showloadView() {
        loading_View.bringToFront();
        loading_View.setVisibility(View.VISIBLE);
        play_stop_start.setVisibility(View.GONE);
        mRemotePlayBackLoadingTv.setVisibility(View.GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (presenter.getmVideoBean().ezPlayer != null) {
            presenter.getmVideoBean().ezPlayer.setSurfaceHold(surfaceHolder);
        }
        mSurfaceVH = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    /**
     * Computes the same per-second rate as the live version for replay; unlike it, this does not
     * change the text's visibility.
     */
    private void updateRemotePlayBackFlowTv(long streamFlow) {
        long streamFlowUnit = streamFlow - mStreamFlow;
        if (streamFlowUnit < 0) {
            streamFlowUnit = 0;
        }
        String descUnit;
        float fKBUnit = streamFlowUnit / 1024f;
        descUnit = String.format("%.2f k/s ", fKBUnit);
        if (streamFlow >= 1024 * 1024 * 1024) {
            float fGB = streamFlow / (float) (1024 * 1024 * 1024);
            String.format("%.2f GB ", fGB);
        } else {
            float fMB = streamFlow / (float) (1024 * 1024);
            String.format("%.2f MB ", fMB);
        }
        tvTimer.setText(descUnit);
        mStreamFlow = streamFlow;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (presenter.getmVideoBean().ezPlayer != null) {
            presenter.getmVideoBean().ezPlayer.setSurfaceHold(null);
        }
        mSurfaceVH = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseStop();
    }


    /**
     * A live stream is stopped, while replay is paused through the presenter; either way the
     * status becomes 4 and the play button is shown.
     */
    private void pauseStop() {
        if (mStatus != 2) {
            setIsUnSuber(true);
            if (btn_play.isSelected()) {
                stopRealPlay();
                countDownTimer.cancel();
            } else {
                presenter.pauseRemotePlayBack();
            }
            countDownTimer.cancel();
            mStatus = 4;
        }
        loading_View.setVisibility(View.GONE);
        play_stop_start.bringToFront();
        play_stop_start.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopRemotePlayBack() {
        mStatus = 2;
        if (presenter.getmVideoBean().ezPlayer != null) {
            presenter.getmVideoBean().ezPlayer.stopPlayback();
            countDownTimer.cancel();
        }
    }


    @Override
    public void setIsUnSuber(boolean b) {
        if (b) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSwitchObserver != null && (!mSwitchObserver.hasCompleted())) {
            mSwitchObserver.onCompleted();
        }
        mSwitchObserver = null;
        if (start != null) {
            start.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mSurfaceView != null) {
            mSurfaceView.destroyDrawingCache();
        }
        presenter.destroy();
    }

    @Override
    public void onClick(View v) {
        position = (int) v.getTag();
        position--;
        showloadView();
        if (btn_play.isSelected()) {
            stopRealPlay();
            countDownTimer.cancel();
            presenter.reloadVideoInfo(position);
        } else if (btn_replay.isSelected()) {
            presenter.getmVideoBean().mEZDeviceFileList = null;
            stopRemotePlayBack();
            initBackView();
            tvDate.setText(String.format(Locale.US, "%04d-%02d—%02d",
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH) + 1,
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
            date = Calendar.getInstance();
            mRemoteFileTimeBar.drawFileLayout(presenter.getmVideoBean().mEZDeviceFileList,
                    null,
                    presenter.getmVideoBean().selectStarttime,
                    presenter.getmVideoBean().selectEndTime);
            presenter.reloadReVideoInfo(position);
            presenter.loadReplayData(Calendar.getInstance());
        }
    }

    @Override
    public void updateLoadingProgress(int progress) {
    }

    @Override
    public void stopRealPlay() {
        mStatus = 2;
        if (presenter.getmVideoBean().ezPlayer != null) {
            presenter.getmVideoBean().ezPlayer.stopRealPlay();
            countDownTimer.cancel();
        }
    }

    @Override
    public void startRealPlay() {
    }

    @Override
    public void setStatus(int status) {
        this.mStatus = status;

    }

    @Override
    public void setSurfaceHold(EZPlayer player) {
        player.setSurfaceHold(mSurfaceVH);
    }


    @Override
    public int getStatus() {
        return mStatus;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, HorizontalScrollView scrollView) {
        if (presenter.getmVideoBean().eZCameraInfo != null && presenter.getmVideoBean().mAlarmRecordDeviceFile != null) {
            Calendar calendar = mRemoteFileTimeBar.pos2Calendar(l, mOrientation);
            if (calendar != null) {
                presenter.getmVideoBean().mPlayTime = calendar.getTimeInMillis();
                SimpleDateFormat mDateTimeFormatter = new SimpleDateFormat("HH:mm:ss");
                mRemotePlayBackTimeTv.setText(mDateTimeFormatter.format(presenter.getmVideoBean().mPlayTime));
            } else {
                mLogger.error("变化时间为NULL");
            }
        }
    }

    @Override
    public void onScrollStart(HorizontalScrollView horizontalScrollView) {
    }

    @Override
    public void onScrollStop(HorizontalScrollView horizontalScrollView) {
        if (presenter.getmVideoBean().eZCameraInfo != null && presenter.getmVideoBean().mAlarmRecordDeviceFile != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(presenter.getmVideoBean().mPlayTime);
            isUnSubscribe = true;
            stopRemotePlayBack();
            if (presenter.getmVideoBean().mPlayTime > presenter.getmVideoBean().mAlarmRecordDeviceFile.getStopTime().getTimeInMillis()) {
                presenter.getRecordFile();
            } else {
                play_stop_start.setVisibility(View.GONE);
                loading_View.setVisibility(View.VISIBLE);
                mRemotePlayBackLoadingTv.setVisibility(View.GONE);
                if (presenter.getmVideoBean().ezPlayer != null) {
                    presenter.getmVideoBean().ezPlayer.seekPlayback(instance);
                }
            }
        }
    }

    /**
     * Stores screen size for the time bar width and a navigation bar height of ceil(25 × density):
     * a density of 2.75 gives 68.75, rounded up to 69 px.
     */
    public void getWindowInfo() {
        mAudioPlayUtil = AudioPlayUtil.getInstance(presenter.getApplication());
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        mLocalInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);

        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));

    }
}
