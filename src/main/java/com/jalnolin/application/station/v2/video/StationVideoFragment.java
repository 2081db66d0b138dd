/*
 * Hosts a camera player that shows live video for one channel, steps through channels and preset
 * positions, and replays a chosen time range. onViewCreated binds the views, creates a buffered
 * channel-switch stream, attaches listeners and asks the presenter for a LoginInfo. setData totals
 * the channel count, and each control then changes shared state (mPosition, preset,
 * startymd/endymd, type_play) before stopping and restarting mLiveView. The player reports PTZ,
 * talk, download and replay status back through the listener methods, which set the icon drawable
 * level and enabled state. An options-menu dialog sends a new device to the presenter.
 */
package com.jalnolin.application.station.v2.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalrifen.vedio.CamProperty;
import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.DeviceInfo;
import cn.com.zalrifen.vedio.LoginInfo;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.DownLoadStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.DuiJiangStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.PTZStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.ReplayStatuChangeListener;

import com.common.view.MyRelativeLayout;
import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyActivity;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.renbetro.android.client.service.DateDialogActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * The LCE base uses a LinearLayout as content and LoginInfo as its model; the listener interfaces
 * let mLiveView report its status back here.
 */
public class StationVideoFragment extends MvpLceFragment<LinearLayout, LoginInfo, StationVideoView, StationVideoPresenter> implements StationVideoView, CompleteScreenShotListener,
    DuiJiangStatuChangeListener,
    DownLoadStatuChangeListener, PTZStatuChangeListener, ReplayStatuChangeListener {
    @BindView(R.id.contentView)
    LinearLayout mContentView;
    /**
     * Obtained in createPresenter from whichever host activity the fragment is attached to.
     */
    StationVideoComponent mStationVideoComponent;
    /**
     * Zero-based channel index across all devices; startPlay passes it to DataForSqcto before each
     * restart.
     */
    int mPosition = 0;
    /**
     * Mirrors setUserVisibleHint so that only the visible fragment inflates its menu.
     */
    private boolean isUserVisible = false;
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
    @BindView(R.id.video_next)
    TextView video_next;
    @BindView(R.id.channal_pre)
    TextView channal_pre;
    @BindView(R.id.channal_num)
    TextView channal_num;
    @BindView(R.id.channal_seekbar)
    SeekBar channal_seekbar;
    @BindView(R.id.channal_next)
    TextView channal_next;
    @BindViews({R.id.video_1, R.id.video_2, R.id.video_3})
    TextView[] videos;
    /**
     * Sum of channel counts over every device in the loaded LoginInfo, set in setData; it is 0
     * before data arrives.
     */
    private int channelSize;
    @BindView(R.id.startselect)
    TextView startselect;
    @BindView(R.id.endselect)
    TextView endselect;
    @BindView(R.id.videoreplay)
    TextView videoreplay;
    @BindView(R.id.fg_vedio_sqcto)
    MyRelativeLayout mLiveView;
    @BindView(R.id.iv_sqcto_ptz)
    ImageView iv_sqcto_ptz;
    @BindView(R.id.iv_sqcto_replay)
    ImageView iv_sqcto_replay;
    @BindView(R.id.iv_sqcto_talk)
    ImageView iv_sqcto_talk;
    @BindView(R.id.iv_sqcto_download)
    ImageView iv_sqcto_download;
    @BindView(R.id.tableRow11)
    LinearLayout tableRow11;
    private LoginInfo mLoginInfo;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container.
        return inflater.inflate(R.layout.fragment_station_video, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every setup call below dereferences bound views.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Created before the click handlers, because onClick pushes positions into
        // mSwitchObserver.
        onCreatePublishScribe();
        setOnclick();
        videoLocation();
        replayaction();
        presetPoint();
        switchPanel();
        mLiveView.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
        // Requests video info; the result arrives later through setData, which starts playback.
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hidden fragments leave the menu alone, so a visible sibling's items are not replaced.
        if (isUserVisible) {
            menu.clear();
            inflater.inflate(R.menu.base_video_fragmnet, menu);
            MenuItem item_write = menu.findItem(R.id.menu_write);
            menu.findItem(R.id.menu_shape);
            // The add-device item is shown only after the presenter has enabled it through
            // invalidateOptionMenu.
            item_write.setVisible(canAddVideo);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        // Rebuilding the menu when this page becomes visible makes onCreateOptionsMenu run again
        // with the new flag.
        if (isVisibleToUser && getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Opens an add-device dialog whose description field is prefilled with the activity title.
        if (item.getItemId() == R.id.menu_write) {
            View view = View.inflate(getContext(), R.layout.add_video, null);
            final EditText tv_device_id = (EditText) view.findViewById(R.id.tv_device_id);
            RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_type);
            final RadioButton rbEliuYun = (RadioButton) view.findViewById(R.id.rb_eliuyun);
            RadioButton button1 = (RadioButton) view.findViewById(R.id.rb_yingshiyun);
            final EditText tvDeviceDesc = (EditText) view.findViewById(R.id.tv_device_desc);
            tvDeviceDesc.setText(getActivity().getTitle());
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(view);
            builder.setTitle("添加设备");
            builder.setCancelable(true);
            builder.setPositiveButton("添加", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    String tvDeviceid = tv_device_id.getText().toString();
                    // Device ids shorter than three characters are rejected with a toast and the
                    // dialog closes without calling the presenter.
                    if (tvDeviceid.length() < 3) {
                        Toast.makeText(getContext(), "请输入有效的数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The boolean says whether the rb_eliuyun option was chosen; any other choice
                    // sends false.
                    presenter.addVideoToStation(tvDeviceid, rbEliuYun.isChecked(), tvDeviceDesc.getText().toString());
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {}
            });
            builder.show();
        } else if (item.getItemId() != R.id.menu_shape) {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private Logger mLogger = Logger.getLogger(getClass());
    private PublishSubject<Integer> mSwitchObserver;
    /**
     * Turns bursts of channel-switch clicks into a single restart of playback.
     */
    private void onCreatePublishScribe() {
        mSwitchObserver = PublishSubject.create();
        int ms = 1000;
        int countNum = 10;
        // buffer emits a list after 1000 ms or after 10 items, whichever comes first. For example,
        // three taps within one second give one list of three positions and so one startPlay.
        mSwitchObserver.buffer(ms, TimeUnit.MILLISECONDS, countNum).subscribeOn(Schedulers.newThread()).filter(new Func1<List<Integer>, Boolean>() {
            @Override
            public Boolean call(List<Integer> positionList) {
                // Time windows with no clicks still emit empty lists; these are dropped here so
                // that idle seconds do not restart the stream.
                return positionList.size() > 0;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Integer>>(mLogger) {
            @Override
            public void onNext(List<Integer> position) {
                try {
                    // The buffer fires on a timer, so the fragment may already be detached when it
                    // emits.
                    if (getActivity() != null) {
                        startPlay();
                    }
                } catch (Exception e) {
                    mLogger.error("", e);
                }
            }
        });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public StationVideoPresenter createPresenter() {
        // The component comes from the host activity's own graph, and the two known hosts expose
        // it through different accessors.
        if (getActivity() instanceof StationActivityV2) {
            mStationVideoComponent = ((StationActivityV2) getActivity()).stationComponent().stationVideoComponent();
        } else if (getActivity() instanceof StationVideoReadyActivity) {
            mStationVideoComponent = ((StationVideoReadyActivity) getActivity()).getComponent().stationVideoComponent();
        }
        return mStationVideoComponent.presenter();
    }

    @Override
    public void startPlay() {
        // Callers include onResume and setData, which can run before the views are bound or after
        // they are cleared, so a null view is skipped.
        if (mLiveView != null) {
            mLiveView.stopPlay();
            mLiveView.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
            // The channel index is set between stop and start, so the new session opens on the
            // selected channel.
            DataForSqcto.getInstance().setChannalNum(mPosition);
            mLiveView.startPlay();
        }
    }

    @Override
    public void stopPlay() {
        if (mLiveView != null) {
            mLiveView.stopPlay();
        }
    }

    @Override
    public void setReplay() {
        // Advances the replay-mode counter before the private overload reads it. The first replay
        // gives type_play 1, which selects REPLAY_LOCATION_NEWPROCOTOL; the second gives 2, which
        // selects REPLAY_COLUD.
        type_play++;
        setReplay(CamProperty.TYPE_PLAY.REPLAY_LOCATION_NEWPROCOTOL);
    }

    @Override
    public void invalidateOptionMenu(boolean canAdd) {
        this.canAddVideo = canAdd;
        // Rebuilds the menu so that onCreateOptionsMenu applies the new canAddVideo value.
        getActivity().invalidateOptionsMenu();
    }

    private boolean canAddVideo = false;

    @Override
    public void onResume() {
        super.onResume();
        // Playback is tied to the resumed state: it starts here and is stopped again in onPause.
        startPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLiveView != null) {
            mLiveView.stopPlay();
        }
        // Completing the subject ends the buffered subscription, so no timer keeps calling
        // startPlay after the views are gone.
        if (mSwitchObserver != null && !mSwitchObserver.hasCompleted()) {
            mSwitchObserver.onCompleted();
        }
        mSwitchObserver = null;
    }

    /**
     * Toggles between the live-play and replay panels; the active tab's label is orange and the
     * other is gray.
     */
    private void switchPanel() {
        // Live play is the panel selected at start, matching the REAL_TIME mode set in
        // onViewCreated.
        btn_play.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_orange));
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playinclude.setVisibility(View.VISIBLE);
                replayinclude.setVisibility(View.GONE);
                btn_play.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_orange));
                btn_replay.setTextColor(Color.parseColor("#FF636363"));
            }
        });
        btn_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playinclude.setVisibility(View.GONE);
                replayinclude.setVisibility(View.VISIBLE);
                btn_play.setTextColor(Color.parseColor("#FF636363"));
                btn_replay.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_orange));
            }
        });
    }

    private void videoLocation() {
        video_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clamped at 0 so that the first channel is the lowest reachable index.
                mPosition--;
                if (mPosition < 0) {
                    mPosition = 0;
                }
                try {
                    startPlay();
                } catch (Exception e) {
                    mLogger.error("", e);
                }
            }
        });
        video_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // channelSize sums channels over all devices, the same bound video_3 checks
                // against; it is 0 until data has loaded.
                int channelsize = channelSize;
                // Only moves while a next channel exists. With channelSize 3, an mPosition of 1
                // advances to 2, and an mPosition of 2 stays put.
                if (mPosition + 1 <= (channelsize - 1)) {
                    mPosition++;
                    // Highlights the button whose index equals mPosition; there are three buttons,
                    // so an mPosition of 3 or more highlights none.
                    for (int i = 0; i < videos.length; i++) {
                        if (i == mPosition) {
                            videos[i].setBackgroundResource(R.drawable.bg_type_yellow);
                            videos[i].setTextColor(getResources().getColor(R.color.white));
                        } else {
                            videos[i].setBackgroundResource(R.drawable.bg_type_write);
                            videos[i].setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                    try {
                        startPlay();
                    } catch (Exception e) {
                        mLogger.error("", e);
                    }
                }
            }
        });
    }

    @OnClick({R.id.video_1, R.id.video_3})
    void onClick(View view) {
        // The middle button shows the one-based channel number. From mPosition 2, video_1 writes
        // "2" and then steps to 1; from mPosition 1, video_3 steps to 2 and writes "3".
        switch (view.getId()) {
            case R.id.video_1:
                if (mPosition == 0) {
                    Toast.makeText(getContext(), "没有更多设备", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    videos[1].setText(String.valueOf(mPosition));
                    mPosition--;
                }
                break;
            case R.id.video_3:
                // The upper bound is the last channel index, channelSize - 1.
                if (mPosition == channelSize - 1) {
                    Toast.makeText(getContext(), "没有更多设备", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mPosition++;
                    videos[1].setText(String.valueOf(mPosition +  1));
                }
                break;
        }
        // Playback is not restarted here; the position is queued so that taps within one second
        // lead to a single restart.
        mSwitchObserver.onNext(mPosition);
    }

    /**
     * Preset number shown in channal_num and on the seek bar; the pre button keeps it at 1 or
     * more.
     */
    int preset = 0;
    private void presetPoint() {
        channal_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preset--;
                if (preset < 1) {
                    preset = 1;
                }
                try {
                    channal_num.setText(String.valueOf(preset));
                    channal_seekbar.setProgress(preset);
                    mLiveView.stopPlay();
                    mLiveView.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
                    // The camera is sent preset + 299, so preset 1 is sent as 300.
                    mLiveView.setPresetPoints((preset + 299));
                    mLiveView.startPlay();
                } catch (Exception e) {
                    mLogger.error("", e);
                }
            }
        });
        channal_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preset++;
                try {
                    channal_num.setText(String.valueOf(preset));
                    channal_seekbar.setProgress(preset);
                    mLiveView.stopPlay();
                    mLiveView.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
                    mLiveView.setPresetPoints((preset + 299));
                    mLiveView.startPlay();
                } catch (Exception e) {
                    mLogger.error("", e);
                }
            }
        });
        // The seek bar moves the preset by dragging; the buttons above also set its progress to
        // keep it in step.
        channal_seekbar.setOnSeekBarChangeListener(new SeekBarChangeListener());
    }

    @Override
    public void setData(LoginInfo data) {
        mLoginInfo = data;
        channelSize = 0;
        // Null data or a null device list leaves channelSize at 0, which blocks every forward
        // channel step.
        if (data != null && data.devices != null) {
            for (DeviceInfo item : data.devices) {
                channelSize += item.channels.size();
            }
        }
        // Playback restarts once the login data is in place, on the current mPosition.
        startPlay();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (presenter != null) {
            presenter.loadVideoInfo();
        }
    }

    /**
     * Start and end of the replay range, as 14-digit year-month-day-hour-minute-second strings;
     * both stay empty until a date is picked.
     */
    private String startymd = "", endymd = "";
    private void replayaction() {
        startselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The request code also goes into the intent as "type", so the dialog knows which
                // end of the range it is choosing.
                intent.putExtra("type", 10012);
                intent.setClass(getContext(), DateDialogActivity.class);
                startActivityForResult(intent, 10012);
            }
        });
        endselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type", 10013);
                intent.setClass(getContext(), DateDialogActivity.class);
                startActivityForResult(intent, 10013);
            }
        });
        videoreplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(startymd) && !TextUtils.isEmpty(endymd)) {
                    // Both strings are fixed-width digit strings, so comparing them as numbers
                    // orders them by time; a range whose end is not later than its start is
                    // ignored.
                    if (Long.valueOf(startymd) < Long.valueOf(endymd)) {
                        setReplay();
                    }
                } else {
                    Toast.makeText(getActivity(), "请选择开始时间和结束时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    int type_play = 0;
    /**
     * The mode comes from type_play modulo 4, cycling across calls.
     */
    private void setReplay(CamProperty.TYPE_PLAY type) {
        mLiveView.stopPlay();
        switch (type_play % 4) {
            case 0:
                mLiveView.setPlay(CamProperty.TYPE_PLAY.REPLAY_SHARE);
                break;
            case 1:
                mLiveView.setPlay(CamProperty.TYPE_PLAY.REPLAY_LOCATION_NEWPROCOTOL);
                break;
            case 2:
                mLiveView.setPlay(CamProperty.TYPE_PLAY.REPLAY_COLUD);
                break;
        }
        // Start and end times are set before startPlay, so the replay session opens on the chosen
        // range.
        mLiveView.setStartTime(startymd);
        mLiveView.setEndTime(endymd);
        mLiveView.startPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both date requests share this branch; a cancelled dialog that returns no data is
        // ignored.
        if ((10012 == requestCode || 10013 == requestCode) && data != null) {
            int iyear = data.getIntExtra("year", 0);
            int imonth = data.getIntExtra("month", 0);
            int iday = data.getIntExtra("day", 0);
            int ihour = data.getIntExtra("hour", 0);
            int iminu = data.getIntExtra("minu", 0);
            String year = String.valueOf(iyear);
            // Values below 10 are zero-padded, so a month of 3 becomes "03" and every part keeps
            // its width for the numeric comparison in replayaction.
            String month = String.valueOf(imonth < 10 ? "0" + imonth : imonth);
            String day = String.valueOf(iday < 10 ? "0" + iday : iday);
            String hour = String.valueOf(ihour < 10 ? "0" + ihour : ihour);
            String minu = String.valueOf(iminu < 10 ? "0" + iminu : iminu);
            // Which end of the range is filled depends on the result code the dialog returns,
            // 10012 for start and 10013 for end.
            if (resultCode == 10012) {
                startymd = year + month + day + hour + minu + "00";
                startselect.setText(String.format("%s-%s-%s %s:%s:00", year, month, day, hour, minu));
            }
            if (resultCode == 10013) {
                endymd = year + month + day + hour + minu + "00";
                endselect.setText(String.format("%s-%s-%s %s:%s:00", year, month, day, hour, minu));
            }
        }
    }

    /**
     * Registers this fragment for every status callback from mLiveView and wires the toolbar icons
     * to the player's PTZ, talk and download features.
     */
    public void setOnclick() {
        mLiveView.getGlLivePreview().setCompleteScreenShotListener(this);
        mLiveView.setDuiJiangStatuChangeListener(this);
        mLiveView.setPTZStatuChangeListener(this);
        mLiveView.setDownLoadStatuChangeListener(this);
        mLiveView.setReplayStatuChangeListener(this);
        iv_sqcto_ptz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveView.openPTZ();
            }
        });
        iv_sqcto_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_sqcto_talk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mLiveView.openDuiJiang();
            }
        });
        iv_sqcto_download.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mLiveView.openDownLoad();
            }
        });
    }

    @Override
    public void hadScreenShot(String s) {

    }

    @Override
    public void getPTZStatu(final int i) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The status picks the icon's drawable level: 1 maps to level 0, 0 to level 1,
                    // and -1 to level 2, which also disables the icon.
                    switch (i) {

                        case 1:
                            iv_sqcto_ptz.getDrawable().setLevel(0);
                            iv_sqcto_ptz.setEnabled(true);
                            break;
                        case 0:
                            iv_sqcto_ptz.getDrawable().setLevel(1);
                            iv_sqcto_ptz.setEnabled(true);
                            break;
                        case -1:
                            iv_sqcto_ptz.getDrawable().setLevel(2);
                            iv_sqcto_ptz.setEnabled(false);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void getCurDownLoadStatu(int i) {
        // Statuses 0 and 3 share level 0, 1 shows level 1, and -1 shows level 2 and disables the
        // button; other values change nothing.
        switch (i) {
            case 1:
                iv_sqcto_download.getDrawable().setLevel(1);
                iv_sqcto_download.setEnabled(true);
                break;
            case 0:
            case 3:
                iv_sqcto_download.getDrawable().setLevel(0);
                iv_sqcto_download.setEnabled(true);
                break;
            case -1:
                iv_sqcto_download.getDrawable().setLevel(2);
                iv_sqcto_download.setEnabled(false);
                break;
        }
    }

    @Override
    public void getCurDuiJiangStatu(int i) {
        // Statuses 3 and 5 show level 0, 1 shows level 1, and -1 disables the talk icon at level
        // 2; other values change nothing.
        switch (i) {
            case 3:
            case 5:
                iv_sqcto_talk.getDrawable().setLevel(0);
                iv_sqcto_talk.setEnabled(true);
                break;
            case 1:
                iv_sqcto_talk.getDrawable().setLevel(1);
                iv_sqcto_talk.setEnabled(true);
                break;
            case -1:
                iv_sqcto_talk.getDrawable().setLevel(2);
                iv_sqcto_talk.setEnabled(false);
                break;
        }
    }

    @Override
    public void getCurReplayStatu(int i, int i1) {
        // Only the first argument is used: 0 enables the replay icon, 1 disables it.
        switch (i) {
            case 0:
                iv_sqcto_replay.setEnabled(true);
                break;
            case 1:
                iv_sqcto_replay.setEnabled(false);
                break;
        }
    }
    /**
     * Lets the user pick a preset by dragging; playback restarts once, when the drag ends.
     */
    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update preset; calls to setProgress from the pre and next buttons
            // have already set it themselves.
            if (fromUser) {
                channal_num.setText(String.valueOf(progress));
                preset = progress;
            }
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            channal_num.setText(String.valueOf(progress));
            mLiveView.stopPlay();
            mLiveView.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
            // Uses the same +299 offset as the preset buttons, so a progress of 5 is sent as 304.
            mLiveView.setPresetPoints((progress + 299));
            mLiveView.startPlay();
        }
    }
}
