/*
 * Builds a black layout with a GLLivePreview under a centred status TextView, and drives one
 * stream at a time from it. startPlay picks the device and channel from DataForSqcto, builds a
 * CamProperty and runs an EliuStreamParser on its own thread. The parser calls back on its
 * threads: video frames go straight to the preview, and the other events reach the main thread
 * through mHandler or post. startPlay stops the previous stream first, so a new parser never
 * overlaps an old one in mParser. PTZ commands and the talk-back request go out over HTTP on
 * short-lived threads, and their results reach the listeners as status codes.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import cn.com.zalrifen.vedio.CamProperty;
import cn.com.zalrifen.vedio.ChannelInfo;
import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.DeviceInfo;
import cn.com.zalrifen.vedio.DuiJiangIO;
import cn.com.zalrifen.vedio.EliuStreamParser;
import cn.com.zalrifen.vedio.IEliumStreamListener;
import cn.com.zalrifen.vedio.ILiveStateChangeListener;
import cn.com.zalrifen.vedio.LoginInfo;
import cn.com.zalrifen.vedio.interfaces.DownLoadStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.DuiJiangStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.OnAudioChangeLinstener;
import cn.com.zalrifen.vedio.interfaces.OnMyRelativeClickListener;
import cn.com.zalrifen.vedio.interfaces.OnMyRelativeLongClickListener;
import cn.com.zalrifen.vedio.interfaces.OnPlayStateChangeListener;
import cn.com.zalrifen.vedio.interfaces.PTZStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.ReplayStatuChangeListener;
import cn.com.zalrifen.vedio.utils.Response;

/**
 * The stream player: plays the channel chosen in DataForSqcto (device index, channel number) live
 * or as a replay, with the device's stream server as the login reply gives it. It runs an
 * EliuStreamParser for the stream, decodes and shows its pictures in a GLLivePreview, and offers
 * PTZ (incl. presets), talk-back, screenshot and recording.
 *
 * Messages to mHandler: 0 server reply code (arg1 or obj, 200 is OK), 2 screenshot of the shown
 * picture, 4 start playing, 7 recording file closed (arg2 the muxer's result), 8 recording could not
 * start.
 */
public class MyRelativeLayout extends RelativeLayout implements IEliumStreamListener, ILiveStateChangeListener {
	/**
	 * File the stream is recorded into while isStore is set; null when no recording was asked.
	 */
	public static String path_MP4;

	/**
	 * Set from the chosen channel's hasptz on each startPlay; it decides whether a preset is sent
	 * and which PTZ state the listener gets.
	 */
	public boolean mHavePTZ;
	/**
	 * Recording flag: downLoad toggles it, and stopPlay and message 8 clear it. Each clear tells
	 * the download listener DOWNLOAD_OVER or DOWNLOAD_ERROR.
	 */
	public boolean isStore;
	/**
	 * Bound to the main looper, so results from parser and worker threads touch views only on the
	 * UI thread.
	 */
	public final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onMessage(msg);
		}
	};

	private final GLLivePreview mPreview;
	private final TextView mStatus;
	/**
	 * Live by default; setPlay changes it, and the next startPlay passes it to CamProperty
	 * together with mStartTime and mEndTime.
	 */
	private CamProperty.TYPE_PLAY mType = CamProperty.TYPE_PLAY.REAL_TIME;
	private String mStartTime;
	private String mEndTime;
	/**
	 * 0 means no preset; only values above 0 are sent.
	 */
	private int mPresetPoint;
	private CamProperty mCamProperty;
	private DeviceInfo mDevice;
	private ChannelInfo mChannel;
	/**
	 * The running parser, or null; stopPlay nulls it before stopping the old one, so later callers
	 * never reach a stopping parser through it.
	 */
	private EliuStreamParser mParser;
	/**
	 * True only after the talk request got a reply and DuiJiangIO.start ran; it is read and
	 * written on the main thread.
	 */
	private boolean mTalking;

	private OnPlayStateChangeListener mOnPlayStateChangeListener;
	private OnAudioChangeLinstener mOnAudioChangeLinstener;
	private DuiJiangStatuChangeListener mDuiJiangStatuChangeListener;
	private PTZStatuChangeListener mPTZStatuChangeListener;
	private DownLoadStatuChangeListener mDownLoadStatuChangeListener;
	private ReplayStatuChangeListener mReplayStatuChangeListener;

	public MyRelativeLayout(Context context) {
		this(context, null);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		CamProperty.setContext(context);
		mPreview = new GLLivePreview(context);
		addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Added after the preview so it lies on top of the picture; showStatus(null) hides it once
		// pictures come.
		mStatus = new TextView(context);
		mStatus.setTextColor(Color.WHITE);
		mStatus.setGravity(Gravity.CENTER);
		addView(mStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public GLLivePreview getGlLivePreview() {
		return mPreview;
	}

	/**
	 * Takes effect only on the next startPlay; the replay listener is told at once whether replay
	 * is on, with 0 as its second value.
	 */
	public void setPlay(CamProperty.TYPE_PLAY type) {
		mType = type;
		if (mReplayStatuChangeListener != null) {
			mReplayStatuChangeListener.getCurReplayStatu(type == CamProperty.TYPE_PLAY.REAL_TIME
					? ReplayStatuChangeListener.REPLAY_DISABLE : ReplayStatuChangeListener.REPLAY_ENABLE, 0);
		}
	}

	/**
	 * Replay start, as yyyyMMddHHmmss.
	 */
	public void setStartTime(String startTime) {
		mStartTime = startTime;
	}

	public void setEndTime(String endTime) {
		mEndTime = endTime;
	}

	/**
	 * The preset position the camera turns to when live view next starts.
	 */
	public void setPresetPoints(int presetPoint) {
		mPresetPoint = presetPoint;
	}

	/**
	 * The device and channel chosen in DataForSqcto, or null with the reason shown. The channel number
	 * counts on over the channels of the devices after the chosen one (the station's video counts
	 * its channels over all devices).
	 */
	private boolean chooseChannel() {
		DataForSqcto data = DataForSqcto.getInstance();
		LoginInfo login = data.getMloginInfo();
		// An index outside the device list shows "no device" and leaves mDevice and mChannel as
		// they were.
		if (login == null || login.devices == null || data.getIndex() < 0 || data.getIndex() >= login.devices.size()) {
			showStatus("no device");
			return false;
		}
		int index = data.getIndex();
		int channel = data.getChannalNum();
		// Walks forward from the chosen device, subtracting each device's channel count while the
		// number is past its last channel. For example, with devices of 4 and 2 channels, index 0
		// and channel 5 become device 1, channel 1. It stops at the last device or at a device
		// with null channels, and the range check below then decides.
		while (index + 1 < login.devices.size() && login.devices.get(index).channels != null
				&& channel >= login.devices.get(index).channels.size()) {
			channel -= login.devices.get(index++).channels.size();
		}
		mDevice = login.devices.get(index);
		if (mDevice.channels == null || channel < 0 || channel >= mDevice.channels.size()) {
			showStatus("no channel");
			return false;
		}
		mChannel = mDevice.channels.get(channel);
		return true;
	}

	/**
	 * Returns fallback for null or non-numeric text, because both NullPointerException and
	 * NumberFormatException are RuntimeExceptions; for example, " 8080 " gives 8080 after trim.
	 */
	private static int toInt(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	public void startPlay() {
		// Stopping first keeps at most one parser running per layout.
		stopPlay();
		if (!chooseChannel()) {
			return;
		}
		mHavePTZ = mChannel.hasptz;
		// The channel's own port wins; the device port is used only when the channel's is missing
		// or not a number, and 0 when both fail.
		int port = toInt(mChannel.channelport, toInt(mDevice.port, 0));
		// Device and channel ids are parsed as numbers here, with 0 for text that is not numeric.
		mCamProperty = new CamProperty(toInt(mDevice.id, 0), 0, toInt(mChannel.id, 0), mChannel.hasaudio,
				mDevice.code, mDevice.acode, mDevice.ip, port, mChannel.thumbsName,
				mStartTime, mEndTime, (short) 0, mType);
		// The preset goes out only for live view on a PTZ channel. It is sent on its own thread,
		// so it is not ordered against the stream thread started below.
		if (mType == CamProperty.TYPE_PLAY.REAL_TIME && mPresetPoint > 0 && mHavePTZ) {
			sendPtz("preset", mPresetPoint);
		}
		// This layout is passed as both callback arguments and also set as the live-state
		// listener, so either nofityPlay or onVideoStart hides the status text.
		mParser = new EliuStreamParser(mCamProperty, this, this);
		mParser.setLiveStateChangeListener(this);
		// "..." stays shown until the first picture or a server reply code replaces it.
		showStatus("...");
		new Thread(mParser, "eliu-stream").start();
		if (mPTZStatuChangeListener != null) {
			// PTZ_CLOSE tells the listener that PTZ is available but not open; openPTZ later sends
			// PTZ_OPEN.
			mPTZStatuChangeListener.getPTZStatu(mHavePTZ ? PTZStatuChangeListener.PTZ_CLOSE : PTZStatuChangeListener.PTZ_DISABLE);
		}
		if (mDuiJiangStatuChangeListener != null) {
			mDuiJiangStatuChangeListener.getCurDuiJiangStatu(mDevice.cantalk
					? DuiJiangStatuChangeListener.DUIJING_ENABLE : DuiJiangStatuChangeListener.DUIJIANG_DISABLE);
		}
	}

	/**
	 * Ends the stream; the parser is stopped off the main thread, since stopping waits for its
	 * threads.
	 */
	public void stopPlay() {
		// Taking and nulling mParser first lets a new startPlay install a fresh parser while the
		// old one is still stopping on its own thread.
		final EliuStreamParser parser = mParser;
		mParser = null;
		// A running recording is ended and reported as finished, not as failed.
		if (isStore) {
			isStore = false;
			if (mDownLoadStatuChangeListener != null) {
				mDownLoadStatuChangeListener.getCurDownLoadStatu(DownLoadStatuChangeListener.DOWNLOAD_OVER);
			}
		}
		if (mTalking) {
			DuiJiangIO.stop();
			mTalking = false;
		}
		if (parser != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					parser.stop();
				}
			}, "eliu-stop").start();
		}
		// Blanks the picture at once, without waiting for the parser to stop.
		mPreview.stop(true);
	}

	/**
	 * Sends a PTZ command for the channel to the device's stream server.
	 */
	private void sendPtz(final String command, final int value) {
		if (mDevice == null || mChannel == null) {
			return;
		}
		// Builds the path from device id, channel id, command, value and device code, for example
		// /PTZE/12/3/preset/5/<code>? for preset 5; Locale.US keeps %d in ASCII digits.
		final String path = String.format(Locale.US, "/PTZE/%s/%s/%s/%d/%s?", mDevice.id, mChannel.id, command, value, mDevice.code);
		// Copied into finals, so a later startPlay that replaces mDevice does not change a request
		// already under way.
		final String ip = mDevice.ip;
		final String port = mDevice.port;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The reply is not read here, so the command's outcome reaches no listener.
				Response.getHttpBytes(ip, port, path);
			}
		}, "eliu-ptz").start();
	}

	/**
	 * Unlike startPlay, this reports PTZ_OPEN when PTZ is on.
	 */
	public void setmHavePTZ(boolean havePTZ) {
		mHavePTZ = havePTZ;
		if (mPTZStatuChangeListener != null) {
			mPTZStatuChangeListener.getPTZStatu(havePTZ ? PTZStatuChangeListener.PTZ_OPEN : PTZStatuChangeListener.PTZ_DISABLE);
		}
	}

	/**
	 * Opens the PTZ controls when the channel has PTZ.
	 */
	public void openPTZ() {
		setmHavePTZ(mHavePTZ);
	}

	/**
	 * Starts or ends talk-back with the device's audio server.
	 */
	public void openDuijiang() {
		// Without a chosen device or talk support, the listener only gets DUIJIANG_DISABLE.
		if (mDevice == null || mChannel == null || !mDevice.cantalk) {
			if (mDuiJiangStatuChangeListener != null) {
				mDuiJiangStatuChangeListener.getCurDuiJiangStatu(DuiJiangStatuChangeListener.DUIJIANG_DISABLE);
			}
			return;
		}
		// A call while talking ends talk-back, so the method works as a toggle.
		if (mTalking) {
			DuiJiangIO.stop();
			mTalking = false;
			if (mDuiJiangStatuChangeListener != null) {
				mDuiJiangStatuChangeListener.getCurDuiJiangStatu(DuiJiangStatuChangeListener.DUIJING_CLOSE);
			}
			return;
		}
		if (mDuiJiangStatuChangeListener != null) {
			mDuiJiangStatuChangeListener.getCurDuiJiangStatu(DuiJiangStatuChangeListener.DUIJING_CONNECTING);
		}
		// Device id, channel id, code and acode are sent to the talk-back server at ASip:ASport,
		// not to the stream server.
		final String path = String.format(Locale.US, "/TalkE/%s/%s/%s/%s?", mDevice.id, mChannel.id, mDevice.code, mDevice.acode);
		final String ip = mDevice.ASip;
		final String port = mDevice.ASport;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final byte[] reply = DuiJiangIO.getHttpBytes(ip, port, path);
				// The result is handled on the main thread, so mTalking is only ever written
				// there.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Any non-null reply counts as success; its content is not checked before
						// DuiJiangIO starts.
						if (reply != null) {
							DuiJiangIO.start(320);
							mTalking = true;
						}
						if (mDuiJiangStatuChangeListener != null) {
							mDuiJiangStatuChangeListener.getCurDuiJiangStatu(reply != null
									? DuiJiangStatuChangeListener.DUIJING_SUCCESS : DuiJiangStatuChangeListener.DUIJING_ERROR);
						}
					}
				});
			}
		}, "eliu-talk").start();
	}

	public void openDuiJiang() {
		openDuijiang();
	}

	/**
	 * Takes a screenshot of the picture, and starts recording the stream into an MP4 file or ends
	 * the recording.
	 */
	public void downLoad() {
		if (mCamProperty == null) {
			if (mDownLoadStatuChangeListener != null) {
				mDownLoadStatuChangeListener.getCurDownLoadStatu(DownLoadStatuChangeListener.DOWNLOAD_DISABLE);
			}
			return;
		}
		// A screenshot is taken on every call, both when recording starts and when it ends.
		mPreview.screenShot(mCamProperty);
		if (isStore) {
			isStore = false;
			if (mDownLoadStatuChangeListener != null) {
				mDownLoadStatuChangeListener.getCurDownLoadStatu(DownLoadStatuChangeListener.DOWNLOAD_OVER);
			}
			return;
		}
		// The Camview folder on external storage is created when missing; if that fails, the
		// listener gets DOWNLOAD_ERROR and recording does not start.
		File dir = new File(Environment.getExternalStorageDirectory(), "Camview");
		if (!dir.exists() && !dir.mkdirs()) {
			if (mDownLoadStatuChangeListener != null) {
				mDownLoadStatuChangeListener.getCurDownLoadStatu(DownLoadStatuChangeListener.DOWNLOAD_ERROR);
			}
			return;
		}
		// Named by System.currentTimeMillis; path_MP4 is static, so every layout shares the last
		// file chosen.
		path_MP4 = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
		isStore = true;
		if (mDownLoadStatuChangeListener != null) {
			mDownLoadStatuChangeListener.getCurDownLoadStatu(DownLoadStatuChangeListener.DOWNLOAD_DOING);
		}
	}

	public void openDownLoad() {
		downLoad();
	}

	/**
	 * null hides the text view; any other text shows it.
	 */
	private void showStatus(String text) {
		mStatus.setText(text);
		mStatus.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	private void onMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				// onConnectServerResponse puts the code in both arg1 and obj, and obj wins when it
				// is an Integer. 200 hides the status; any other code is shown as a number, for
				// example 1010 for a lost stream.
				int code = msg.obj instanceof Integer ? (Integer) msg.obj : msg.arg1;
				showStatus(code == 200 ? null : String.valueOf(code));
				break;
			}
			case 2:
				if (mCamProperty != null) {
					mPreview.screenShot(mCamProperty);
				}
				break;
			// Restarts the stream; startPlay stops the current one first.
			case 4:
				startPlay();
				break;
			case 7:
				// the recording's file was closed; arg2 is the muxer's result
				if (msg.arg2 != 0 && mDownLoadStatuChangeListener != null) {
					mDownLoadStatuChangeListener.getCurDownLoadStatu(DownLoadStatuChangeListener.DOWNLOAD_ERROR);
				}
				break;
			case 8:
				// Clearing the flag lets the next downLoad start a fresh recording instead of
				// ending this one.
				isStore = false;
				if (mDownLoadStatuChangeListener != null) {
					mDownLoadStatuChangeListener.getCurDownLoadStatu(DownLoadStatuChangeListener.DOWNLOAD_ERROR);
				}
				break;
			default:
				break;
		}
	}

	// Callbacks of the stream parser, on its threads.

	@Override
	public void onConnectServerResponse(boolean success, int errorCode) {
		// success is not passed on; the code alone decides what message 0 shows.
		mHandler.obtainMessage(0, errorCode, 0, errorCode).sendToTarget();
	}

	@Override
	public void onRecvDataFail(ERROR error) {
		// the parser ends by itself and reports the lost stream (code 1010) with message 0
	}

	@Override
	public void onGetAudioFrame(byte[] d, int len, int times) {
		// Audio goes straight to the player on the parser's thread, not through the handler.
		cn.com.zalrifen.vedio.AudioPlayer.writeBuf(d, len);
	}

	@Override
	public boolean onDecodeVideoFrame(byte[] d) {
		// Runs on the parser's thread; false tells the parser the frame buffer had no room yet.
		return mPreview.decode(d);
	}

	@Override
	public boolean onRenderVideoFrame() {
		// false means no decoded frame was ready to show.
		return mPreview.render();
	}

	@Override
	public void onGetUnknowData(int type) {
	}

	@Override
	public void onVideoStart(int fps) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showStatus(null);
			}
		});
	}

	@Override
	public void onClear() {
		// stop(false) drops the decoder state but keeps the last picture on screen.
		mPreview.stop(false);
	}

	@Override
	public void onRecvStopNotify() {
	}

	@Override
	public void onReady() {
	}

	@Override
	public void nofityPlay() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showStatus(null);
			}
		});
	}

	public OnPlayStateChangeListener getOnPlayStateChangeListener() {
		return mOnPlayStateChangeListener;
	}

	public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
		mOnPlayStateChangeListener = listener;
	}

	public OnAudioChangeLinstener getOnAudioChangeLinstener() {
		return mOnAudioChangeLinstener;
	}

	public void setDuiJiangStatuChangeListener(DuiJiangStatuChangeListener listener) {
		mDuiJiangStatuChangeListener = listener;
	}

	public void setPTZStatuChangeListener(PTZStatuChangeListener listener) {
		mPTZStatuChangeListener = listener;
	}

	public void setDownLoadStatuChangeListener(DownLoadStatuChangeListener listener) {
		mDownLoadStatuChangeListener = listener;
	}

	public void setReplayStatuChangeListener(ReplayStatuChangeListener listener) {
		mReplayStatuChangeListener = listener;
	}

	public void setOnMyRelativeClickListener(final OnMyRelativeClickListener listener) {
		// Wraps the listener in a view click listener; null removes the current one.
		setOnClickListener(listener == null ? null : new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
	}

	public void setOnMyRelativeLongClickListener(final OnMyRelativeLongClickListener listener) {
		setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				listener.OnLongClick();
				// Returning true consumes the long press, so the click listener does not also
				// fire.
				return true;
			}
		});
	}

	public void setCompleteScreenShotListener(CompleteScreenShotListener listener) {
		// Handed to the preview, which reports each saved screenshot file.
		mPreview.setCompleteScreenShotListener(listener);
	}
}
