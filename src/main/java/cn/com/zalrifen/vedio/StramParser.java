/*
 * Abstract Runnable base for a stream reader: subclasses supply connect, sendRequest, recvData,
 * startQueue and stop, and inkover chains connect, request and receive. Callers read the shared
 * flags stoped, isConnecting and mPausing, together with the PLAY_STATE in mState, to tell whether
 * the stream is active or paused. changeState updates mState and reports it to the given layout's
 * play-state listener.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.vedio.utils.ELog;

import com.common.view.MyRelativeLayout;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public abstract class StramParser implements Runnable {

	/**
	 * 播放器状态,表明当前StreamParser状态
	 */
	public enum PLAY_STATE {
		NORMAL, // 刚开始
		CONNECTING, // 准备连接
		CONNECTING_SUCCESS, // 成功联接上了服务器
		CONNECTING_FAIL, //连接出现错误
		RECVINGDATA, // 接收数据
		STOP, // 暂停
		ERROR,
	};
	
	
	protected IEliumStreamListener listener;
	protected ILiveStateChangeListener mStateChangeListener;
	// 等待线程启动被唤醒
	CountDownLatch parserWait;
	public boolean stoped = false;
	/**
	 * 当前的播放状态
	 */
	protected PLAY_STATE mState = PLAY_STATE.NORMAL;
	/**
	*    标记是否是否在连接中
	 *
	*/
	public boolean isConnecting = false;

	/**
	 * 是否暂停
	 */
	protected boolean mPausing = false;
	/**
	 * Holds 4 until setPauseValue replaces it.
	 */
	public int TIME_PAUSE= 4;

	
	public abstract void sendRequest() throws IOException;
	public abstract void recvData();
	public abstract void startQueue();
	public abstract void stop();
	public abstract boolean connect();

	final Object stop_lock = new Object();

	/**
	 * 是否正在播放
	 */
	public boolean isPlaying() {
        // True only for CONNECTING, CONNECTING_SUCCESS, CONNECTING_FAIL and RECVINGDATA, and only
        // while stoped is false.
        return (!stoped) && (mState != PLAY_STATE.NORMAL)&&
                (mState != PLAY_STATE.STOP) &&
                (mState != PLAY_STATE.ERROR);
    }

	/**
	 * Applies exactly the same test as isPlaying.
	 */
	public boolean isPlaying11() {
		return (!stoped) && (mState != PLAY_STATE.NORMAL)&&
				(mState != PLAY_STATE.STOP) &&
				(mState != PLAY_STATE.ERROR);
	}
	/**
	 * 改变当前播放的状态,并通知布局的播放状态监听器
	 *
	 * @param state
	 */
	public void changeState(PLAY_STATE state,MyRelativeLayout mRLayout){
		// mState changes even when no layout is given. Only the layout's OnPlayStateChangeListener
		// is told, not mStateChangeListener.
		mState = state;
		if(mRLayout!=null){
			if(mRLayout.getOnPlayStateChangeListener()!=null)
			mRLayout.getOnPlayStateChangeListener().getCurPlayState(state);
		}
	}

	public void setLiveStateChangeListener(ILiveStateChangeListener changeListener){
		mStateChangeListener=changeListener;
	}
	public boolean isConnecting() {
		return isConnecting;
	}

	/**
	 * 暂停
	 */
	public void setPauseCommand() {
		mPausing = true;
	}

    public boolean isPausing(){
        return mPausing;
    }

	/**
	 * 从暂停切换到正常
	 */
	public void backtoNormal() {
		mPausing = false;
	}
	public void setPauseValue(int value){
		TIME_PAUSE=value;
	}

	protected void setListener(IEliumStreamListener listener) {
		this.listener = listener;
	}

	/**
	 * Once stoped is set, it only logs. A failed connect reports (false, 405) to listener and sets
	 * stoped, so setListener must come first or this throws NullPointerException. An IOException
	 * from sendRequest returns before recvData and leaves stoped false, so a later call connects
	 * again.
	 */
	public void inkover() {
		if (stoped) {
			ELog.e("StreamParser", "really check");
		} else {
			if (connect() == false) {
				this.listener.onConnectServerResponse(false,
						405);
				stoped = true;
			} else {
				try {
					this.sendRequest();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				this.recvData();
			}
		}
	}
}
