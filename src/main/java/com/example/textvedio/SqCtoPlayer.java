/*
 * Hosts a MyRelativeLayout video view and wires the PTZ, replay, talk and download icons to it.
 * Status callbacks from that view are shown back on those icons as drawable levels and enabled
 * state. onCreate must call initView before findID, and findID before setOnclick, because each
 * step needs the views the step before set up; setOnclick also starts playback. Playback stops on
 * pause and on a held back key. A static instance and a public mHandler let other code reach the
 * live activity, and onActivityResult turns picker results into start and end time strings.
 */
package com.example.textvedio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.zalrifen.vedio.CamProperty;
import cn.com.zalrifen.vedio.EMessage;
import cn.com.zalrifen.vedio.TerminalInfo;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.DownLoadStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.DuiJiangStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.PTZStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.ReplayStatuChangeListener;

import com.common.view.MyRelativeLayout;
import com.jalnolin.application.R;

public class SqCtoPlayer extends FragmentActivity implements CompleteScreenShotListener, DuiJiangStatuChangeListener, DownLoadStatuChangeListener, PTZStatuChangeListener, ReplayStatuChangeListener {

    public static final int DEVICE_CHANGE = 0;
    /**
     * Assigned in initView, so it points to the most recently created activity.
     */
    public static SqCtoPlayer instance;
    String name;
    MyRelativeLayout fragment;
    private ImageView iv_sqcto_ptz, iv_sqcto_replay, iv_sqcto_talk, iv_sqcto_download;


    private TerminalInfo info;

    public void setInfo(TerminalInfo info) {
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call order matters: layout first, then view lookup, then listeners and the first
        // startPlay.
        super.onCreate(savedInstanceState);
        initView();
        findID();
        setOnclick();
        videoLocation();
        replayaction();
        presetPoint();
        switchPanel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a repeated back event, from a held key, stops playback and finishes; a single press
        // falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() > 0) {
            fragment.stopPlay();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initView() {
        instance = this;
        setContentView(R.layout.activity_sqctoplayer);
        // Stays null if the starting intent carries no "name" extra.
        name = getIntent().getStringExtra("name");
    }

    /**
     * Toggles between the two included panels; the button of the visible panel is coloured green
     * and the other white, and the play panel starts out highlighted.
     */
    private void switchPanel() {
        // 播放面板
        Button btnplay = (Button) findViewById(R.id.btn_play);
        btnplay.setTextColor(getResources().getColor(R.color.green));
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Views are looked up on every click rather than cached in fields.
                View icplay = findViewById(R.id.playinclude);
                View icreplay = findViewById(R.id.replayinclude);

                icplay.setVisibility(View.VISIBLE);
                icreplay.setVisibility(View.GONE);

                Button btnplay = (Button) findViewById(R.id.btn_play);
                btnplay.setTextColor(getResources().getColor(R.color.green));
                Button btnreplay = (Button) findViewById(R.id.btn_replay);
                btnreplay.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
            }
        });


        // 回放面板
        Button btnreplay = (Button) findViewById(R.id.btn_replay);
        btnreplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View icplay = findViewById(R.id.playinclude);
                View icreplay = findViewById(R.id.replayinclude);

                icplay.setVisibility(View.GONE);
                icreplay.setVisibility(View.VISIBLE);

                Button btnplay = (Button) findViewById(R.id.btn_play);
                btnplay.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                Button btnreplay = (Button) findViewById(R.id.btn_replay);
                btnreplay.setTextColor(getResources().getColor(R.color.green));

            }
        });

    }

    // ***************************************以上界面方面需求*************************************************************************

    // ---------------------------------------以下点位选择--------------------------------------------
    private void videoLocation() {

    } // videoLocation()

    /**
     * 当ｆｒａｇｍｅｎｔ停止视频开始播放
     */
    private void startThread() {
        // Playback is stopped and switched to real-time mode before the channel number is changed,
        // then restarted, so the new channel takes effect on the next startPlay.
        fragment.stopPlay();
        fragment.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
        MyApplication.dataforsqcto.setChannalNum(position);
        fragment.startPlay();
    }

    // ---------------------------------------以下预制点位--------------------------------------------
    int position = 0;
    /**
     * Written by the seek bar whenever the user drags it.
     */
    int preset = 0;

    private void presetPoint() { // presetPoint()

    }

    // ---------------------------------------以下编辑回放时间--------------------------------------------
    private String startymd = "";
    /**
     * startymd and endymd stay empty until onActivityResult fills them for result codes 100 and
     * 101.
     */
    private String endymd = "";

    private void replayaction() {
    } // replayaction()

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, both stored times are left unchanged.
        if (data == null) {
            return;
        }

        // Missing extras default to 0, which later pads to "00".
        int iyear = data.getIntExtra("year", 0);
        int imonth = data.getIntExtra("month", 0);
        int iday = data.getIntExtra("day", 0);
        int ihour = data.getIntExtra("hour", 0);
        int iminu = data.getIntExtra("minu", 0);

        String year = String.valueOf(iyear);
        // Values below 10 get a leading zero, so minute 5 becomes "05" and 12 stays "12"; the
        // conditional yields either a String or a boxed Integer, and String.valueOf handles both.
        String month = String.valueOf((imonth < 10 ? "0" + imonth : imonth));
        String day = String.valueOf((iday < 10 ? "0" + iday : iday));
        String hour = String.valueOf((ihour < 10 ? "0" + ihour : ihour));
        String minu = String.valueOf((iminu < 10 ? "0" + iminu : iminu));

        // Code 100 sets the start time and 101 the end time; any other code parses and discards.
        // Seconds are always "00", giving a yyyyMMddHHmmss string when the year has four digits.
        if (resultCode == 100) {
            startymd = year + month + day + hour + minu + "00";
        }
        if (resultCode == 101) {
            endymd = year + month + day + hour + minu + "00";
        }
    } // onActivityResult()

    public void findID() {
        fragment = (MyRelativeLayout) findViewById(R.id.fg_vedio_sqcto);
        // The view is put into real-time mode here, before setOnclick attaches listeners and calls
        // startPlay.
        fragment.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
        iv_sqcto_ptz = (ImageView) findViewById(R.id.iv_sqcto_ptz);
        iv_sqcto_replay = (ImageView) findViewById(R.id.iv_sqcto_replay);
        iv_sqcto_talk = (ImageView) findViewById(R.id.iv_sqcto_talk);
        iv_sqcto_download = (ImageView) findViewById(R.id.iv_sqcto_download);
    }

    // 加载数字，格式化输出
    private String getTime(float degree) { // getTime

        String strtime = "";
        // 86400 seconds in a day, so a full 360 degrees spans exactly one day.
        float total = 86400;

        // Non-positive degrees use their absolute value and positive ones use 360 minus degree.
        // With 90, 270/360*86400 gives 64800 seconds, which formats as "180000"; with -90 it gives
        // 21600 seconds, "060000"; 0 gives "000000".
        float curT = Math.abs(degree <= 0 ? Math.abs(degree) : 360 - degree)
                / 360 * total;
        float h = curT / 3600;
        // Minutes come from what is left after the floored hours, and seconds from curT % 60, so
        // all three parts agree.
        float m = (float) ((curT - Math.floor(h) * 3600) / 60);
        float s = curT % 60;

        String strH = "";
        // The int casts truncate, and each part is padded to two digits.
        if ((int) h < 10) {
            strH += "0" + (int) h;
        } else {
            strH += (int) h + "";
        }
        String strM = "";
        if ((int) m < 10) {
            strM += "0" + (int) m;
        } else {
            strM += (int) m + "";
        }
        String strS = "";
        if ((int) s < 10) {
            strS += "0" + (int) s;
        } else {
            strS += (int) s + "";
        }

        // Joined as HHmmss with no separators.
        strtime = strH + strM + strS;
        return strtime;
    }

    // 设置所有监听
    public void setOnclick() {
        // Registers this activity for all five callbacks before playback starts, so status changes
        // from the first startPlay are seen.
        fragment.getGlLivePreview().setCompleteScreenShotListener(this);// 拍照返回的监听
        fragment.setDuiJiangStatuChangeListener(this);
        fragment.setPTZStatuChangeListener(this);
        fragment.setDownLoadStatuChangeListener(this);
        fragment.setReplayStatuChangeListener(this);
        fragment.startPlay();
        iv_sqcto_ptz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.openPTZ();
            }
        });

        // A click on the replay icon does nothing.
        iv_sqcto_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_sqcto_talk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.openDuiJiang();
            }
        });
        iv_sqcto_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.openDownLoad();
            }
        });

    }

    /**
     * 当前activity停住了，并不在前台
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the activity leaves the foreground.
        fragment.stopPlay();
    }


    @Override
    public void hadScreenShot(String path) {
        // Passes VedioListFragment's static handler and COMPLECT_CHECKONLINE to EMessage.obtain;
        // the path argument is not used.
        EMessage.obtain(VedioListFragment.instance.mHandler, VedioListFragment.COMPLECT_CHECKONLINE);
    }

    @Override
    public void getPTZStatu(final int statu) {

        // The update is posted to the UI thread, since views may only be touched there.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // -1 shows level 2 and disables the icon, 0 shows level 1, 1 shows level 0; any
                // other value leaves the icon as it is.
                switch (statu) {
                    case -1:
                        iv_sqcto_ptz.getDrawable().setLevel(2);
                        iv_sqcto_ptz.setEnabled(false);// 不可点击
                        break;
                    case 0:
                        iv_sqcto_ptz.getDrawable().setLevel(1);
                        iv_sqcto_ptz.setEnabled(true);// 可以点击
                        break;
                    case 1:
                        iv_sqcto_ptz.getDrawable().setLevel(0);
                        iv_sqcto_ptz.setEnabled(true);// 可以点击
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void getCurDownLoadStatu(int statu) {
        // -1 shows level 2 and disables the icon; 0 and 3 both show level 0; 1 shows level 1;
        // other values are ignored. Unlike getPTZStatu, this changes the views on the calling
        // thread.
        switch (statu) {
            case -1:
                iv_sqcto_download.getDrawable().setLevel(2);
                iv_sqcto_download.setEnabled(false);// 不可点击
                break;
            case 0:
            case 3:
                iv_sqcto_download.getDrawable().setLevel(0);
                iv_sqcto_download.setEnabled(true);// 可以点击
                break;
            case 1:
                iv_sqcto_download.getDrawable().setLevel(1);
                iv_sqcto_download.setEnabled(true);// 可以点击
                break;

            default:
                break;
        }
    }

    @Override
    public void getCurDuiJiangStatu(int statu) {

        // -1 shows level 2 and disables the icon; 1 shows level 1; 3 and 5 both show level 0;
        // other values, including 0, are ignored.
        switch (statu) {
            case -1:
                iv_sqcto_talk.getDrawable().setLevel(2);
                iv_sqcto_talk.setEnabled(false);// 不可点击
                break;
            case 1:
                iv_sqcto_talk.getDrawable().setLevel(1);
                iv_sqcto_talk.setEnabled(true);// 可以点击
                break;
            case 3:
            case 5:
                iv_sqcto_talk.getDrawable().setLevel(0);
                iv_sqcto_talk.setEnabled(true);// 可以点击
                break;

            default:
                break;
        }
    }

    @Override
    public void getCurReplayStatu(int statu, int progress) {
        // Only the enabled state changes: 0 enables and 1 disables; progress and other status
        // values are ignored.
        switch (statu) {
            case 0:
                iv_sqcto_replay.setEnabled(true);// 可以点击
                break;
            case 1:
                iv_sqcto_replay.setEnabled(false);// 不可点击
                break;
        }
    }


    /**
     * Created while the activity is being constructed on the main thread, so it runs on the main
     * looper; DEVICE_CHANGE restarts playback and other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEVICE_CHANGE:
                    fragment.startPlay();
                    break;
            }
        }

    };

    // ***************************************以下监听拖动条****************************************************************************************
    class seekbarchange implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Only changes made by the user update the label and preset; changes made in code are
            // ignored.
            if (fromUser) {
                TextView tvchannal = (TextView) findViewById(R.id.channal_num);
                tvchannal.setText(String.valueOf(progress));
                preset = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int id = seekBar.getProgress();
            TextView tvchannal = (TextView) findViewById(R.id.channal_num);
            tvchannal.setText(String.valueOf(id));
            fragment.stopPlay();
            fragment.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
            // Playback restarts at preset point 299 plus the slider value, so position 5 requests
            // preset 304.
            fragment.setPresetPoints(299 + id);
            fragment.startPlay();
        }

    }
}
