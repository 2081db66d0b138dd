/*
 * Shows a grid of video channel thumbnails built from the logged-in account's device list, and
 * passes a tapped cell to the player. setOnClick, run from onStart, clears the shared
 * MyApplication.images list, binds a sized adapter over it and creates numOfdev. getListData must
 * run after that, because it appends each device's channel count to numOfdev and posts
 * TerminalInfo items to mHandler. The handler adds items whose id is not already present and
 * refreshes the grid. posi2dev maps a grid position back to a device index using the channel
 * counts kept in numOfdev.
 */
package com.example.textvedio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.DeviceInfo;
import cn.com.zalrifen.vedio.EMessage;
import cn.com.zalrifen.vedio.LoginInfo;
import cn.com.zalrifen.vedio.TerminalInfo;
import cn.com.zalrifen.vedio.UtilsPic;
import cn.com.zalrifen.vedio.utils.ELog;

import com.jalnolin.application.R;

import java.util.Vector;

public class VedioListFragment extends Fragment {

    private String Tag = VedioListFragment.class.getSimpleName();

    /**
     * Set in initView to the most recently inflated fragment, so other code can reach it
     * statically.
     */
    public static VedioListFragment instance;

    View view;

    SqCtoPlayer activity;
    private GridView mGridView;
    private LoginInfo mLoginInfo;
    public static final int UPDATA_LISTVIEW = 0x0000;
    public static final int COMPLECT_CHECKONLINE = 0x0001;
    private final int ADD_ITEMS = 0x0002;
    /**
     * Channel count per device, in login order; posi2dev depends on this order.
     */
    private Vector<Integer> numOfdev;

    VedioListAdapter adapter;
    long startT, endT;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = initView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnClick();
    }

    /**
     * Rebuilds the shared image list from MyApplication.mLoginInfo and delivers each item to
     * mHandler as an ADD_ITEMS message instead of adding it directly, so the list changes only on
     * the handler's thread. numOfdev must already exist, so setOnClick has to run first.
     */
    public void getListData() {
        if (MyApplication.images != null && MyApplication.images.size() != 0)
            MyApplication.images.clear();

        mLoginInfo = MyApplication.mLoginInfo;
        if (mLoginInfo.devices.size() != 0) {
            ELog.i("mLoginInfo", "" + mLoginInfo.devices.size());
            for (int i = 0; mLoginInfo != null && i < mLoginInfo.devices.size(); i++) {
                TerminalInfo info = null;
                numOfdev.add(mLoginInfo.devices.get(i).channels.size());
                for (int j = 0; j < mLoginInfo.devices.get(i).channels.size(); j++) {
                    info = new TerminalInfo();
                    info.RSIP = mLoginInfo.devices.get(i).RSIP;
                    info.RSPort = mLoginInfo.devices.get(i).RSPort;
                    // Device number, one-based and zero-padded: device index 0 becomes "01" and
                    // index 11 becomes "12".
                    info.num = String.format("%02d", i + 1);
                    info.px = mLoginInfo.devices.get(i).px;
                    info.py = mLoginInfo.devices.get(i).py;
                    info.groupID = mLoginInfo.devices.get(i).groupID;
                    info.name = mLoginInfo.devices.get(i).channels.get(j).name;
                    info.deviceName = mLoginInfo.devices.get(i).name;
                    info.id = mLoginInfo.devices.get(i).id;
                    info.ACode = mLoginInfo.devices.get(i).acode;
                    info.Code = mLoginInfo.devices.get(i).code;
                    info.channalNum = j;
                    info.ip = mLoginInfo.devices.get(i).ip;
                    info.port = mLoginInfo.devices.get(i).port;
                    info.ASip = mLoginInfo.devices.get(i).ASip;
                    info.ASport = mLoginInfo.devices.get(i).ASport;
                    info.LanIP = mLoginInfo.devices.get(i).LanIP;
                    info.result = mLoginInfo.devices.get(i).channels.get(j).result;
                    // The channel id is stored as a string and parsed here, so a non-numeric id
                    // throws NumberFormatException and stops the loop.
                    info.channelID = Integer.parseInt(mLoginInfo.devices.get(i).channels.get(j).id);
                    info.thumbName = mLoginInfo.devices.get(i).channels.get(j).thumbsName;
                    info.deviceType = mLoginInfo.devices.get(i).deciveType;
                    info.hasAlarm = mLoginInfo.devices.get(i).hasAlarm;
                    info.memberGroupsID = mLoginInfo.devices.get(i).MemberGroupIDs;
                }
                Message.obtain(mHandler, ADD_ITEMS, info).sendToTarget();
            }
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. Every
     * list change and adapter refresh therefore runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Rebuilds the list and then queues a refresh. The refresh runs after the
                // ADD_ITEMS messages that getListData has already queued.
                case COMPLECT_CHECKONLINE:
                    getListData();
                    mHandler.sendEmptyMessage(UPDATA_LISTVIEW);
                    break;
                case UPDATA_LISTVIEW:
                    adapter.notifyDataSetChanged();
                    break;
                case ADD_ITEMS:
                    TerminalInfo info = (TerminalInfo) msg.obj;
                    ELog.i(Tag, "ADD_ITEMS...." + info);
                    // A null item, or one whose id is already in the list, is dropped. The return
                    // leaves handleMessage at once, so no refresh is sent for a duplicate.
                    if (info != null) {
										for (int i = 0; i < MyApplication.images.size(); i++) {
												if (MyApplication.images.get(i).id == info.id) {
    														return;
												}
										}
										MyApplication.images.add(info);
										mHandler.sendEmptyMessage(UPDATA_LISTVIEW);
                    		}
                    	break;
            }
        }
    };


    /**
     * Records this fragment in the static instance and inflates the layout without attaching it,
     * because the fragment manager attaches the returned view.
     */
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        view = inflater.inflate(R.layout.activity_vediolist, container, false);
        return view;
    }


    /**
     * Runs on every onStart, so each start clears the shared list, builds a new adapter and starts
     * numOfdev empty again.
     */
    public void setOnClick() {
        mGridView = (GridView) view.findViewById(R.id.pf_vediolist);

        // 获取列表信息
        if ((MyApplication.images).size() != 0) {
            (MyApplication.images).clear();
        }
        // Tells DeviceInfo where thumbnail images live: the app's private files directory.
        DeviceInfo.imagePath = getActivity().getFilesDir();

        // Cell size comes from the shorter screen side, so two cells fit side by side in either
        // orientation, with height fixed at a 1280:720 ratio. For example, a 1080-pixel shorter
        // side with 10dp equal to 30px gives width 540 - 30 = 510 and height 510 * 720 / 1280 =
        // 286.
        int[] res = UtilsPic.getwindwsWaH(getActivity());
        int min = Math.min(res[0], res[1]);
        int adapterW = min / 2 - UtilsPic.Dp2Px(getActivity(), 10);
        int adapterH = adapterW * 720 / 1280;
        adapter = new VedioListAdapter(MyApplication.images, getActivity(), adapterW, adapterH);
        mGridView.setAdapter(adapter);
        numOfdev = new Vector<>();
        // 点击事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The player gets the tapped item even when the position maps to no device. The
                // later checks only decide whether the index is stored and DEVICE_CHANGE is sent.
                TerminalInfo item = (TerminalInfo) (mGridView.getAdapter()).getItem(position);
                if (SqCtoPlayer.instance != null)
                    SqCtoPlayer.instance.setInfo(item);
                if (posi2dev(position) == -1)
                    return;
                if (SqCtoPlayer.instance == null || item == null)
                    return;
                DataForSqcto.getInstance().setIndex(position);
                EMessage.obtain(SqCtoPlayer.instance.mHandler, SqCtoPlayer.DEVICE_CHANGE);
            }
        });
    }

    /**
     * Walks the running total of channel counts until it covers position + 1. With numOfdev [2,
     * 3], position 3 reaches sum 5 at device 1 and returns 1. Position 5 never reaches 6, so the
     * result is -1.
     */
    private int posi2dev(int posi) {
        int sum = 0;
        for (int i = 0; i < numOfdev.size(); i++) {
            sum = sum + numOfdev.get(i);
            if ((sum >= (posi + 1))) {
                return i;
            }
        }
        return -1;
    }
}
