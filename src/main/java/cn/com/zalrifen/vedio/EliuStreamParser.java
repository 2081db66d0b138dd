/*
 * Connects to a camera or relay server over TCP, sends a play request for live, replay or cloud
 * playback, and turns the reply into queued video and audio frames. The calls run in order:
 * connect(), then sendRequest(), which also creates the audio queue, then recvData(). recvData()
 * reads a 25-byte stream header, starts the decode and render threads, and then loops over
 * type-and-length framed packets, optionally writing them to an MP4 through H264PackageMP4. The
 * threads share mState, stoped, mRecvBuf and both queues. stop() waits on mSynObj, which the
 * decode thread, the render thread and run() each count down, and then on parserWait, which run()
 * releases.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.vedio.interfaces.UpdateseekBarLisenter;
import cn.com.zalrifen.vedio.utils.ELog;

import com.common.view.MyRelativeLayout;
import com.welnorel.H264PackageMP4;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 线上码流解析
 * 
 */
public class EliuStreamParser extends StramParser {
	final String TAG = "EliuStreamParser";

	//provide a simple way to stop voice vedio
	private boolean isAudioPlay = true;
	public boolean isAudioPlay() {
		return isAudioPlay;
	}

	public void setAudioPlay(boolean isAudioPlay) {
		this.isAudioPlay = isAudioPlay;
	}

	/**
	 * Handle returned by H264PackageMP4.Initialize; 0 means no recording is open, and it is reset
	 * to 0 after every Destory call.
	 */
	private long initialize = 0;

	/**
	 * Receive-loop skip states: NONE moves to MISSALL when more than 500 frames are queued,
	 * MISSALL moves to SEEKI once the queue drops below 125, and SEEKI moves back to NONE at the
	 * next type-10 frame.
	 */
	private static final int SKIPSTEP_NONE = 0; // 正常播放
	private static final int SKIPSTEP_SEEKI = 1; // 追赶I帧
	private static final int SKIPSTEP_MISSALL = 2; // 缓慢恢复

	private CamProperty mCamProperty; // 音频视频属性
	/**
	 * Every header and payload is read into mRecvBuf from index 0, so a frame longer than this
	 * cannot be received.
	 */
	private final int MAX_BUF_SIZE = 1024000;
	private byte[] mRecvBuf; // 接收缓冲区
	private Socket mCamSock; // 套接字
	private InputStream mCamInput; // IO 数据流
	private OutputStream mCamOutput;
	private CountDownLatch mSynObj; // 线程控制
	private LinkedBlockingQueue<byte[]> mFrameQueue; // 视频数据 队列
	private LinkedBlockingQueue<byte[]> mAudioQueue; // 音频数据

	/**
	 * Only the first byte (type) and the next four (length) of this per-packet header are parsed;
	 * the other bytes of a 23-byte cloud header are read and ignored.
	 */
	int readDateByCloud = 5; // 1:字节类型 4：字节的长度
	private int videoW, videoH;

	/**
	 * Counts video frames between seek-bar updates: the 25th frame triggers updateOneSencond and
	 * resets it to 0.
	 */
	private int zheng = 0;
	private static final int MIN_BUFFERED_FRAMECNT = 125;
	private static final int MAX_BUFFERED_FRAMECNT = 500;

	private String mReplayString = null; // 老版本录像回放请求指令
	private boolean mHasAudio = true; // 时候请求音频数据

	private MyRelativeLayout layout;

	private OnEliuParserScoketCreateListener onEliuParserScoketCreateListener;

	public interface OnEliuParserScoketCreateListener {
		void createdSucess(Socket mCamSock2);
	}

	/**
	 * parserWait starts at 1 and is released only at the end of run(), which lets stop() return;
	 * mAudioQueue is not created here but in sendRequest.
	 */
	public EliuStreamParser(CamProperty camPro, IEliumStreamListener listener,
			MyRelativeLayout layout) {
		super();
		this.layout = layout;
		this.mCamProperty = camPro; // 音视频属性
		this.setListener(listener); // 回调结构
		parserWait = new CountDownLatch(1);
		// 修改状态
		changeState(PLAY_STATE.NORMAL, layout);

		mFrameQueue = new LinkedBlockingQueue<byte[]>();
		if (mRecvBuf == null) {
			mRecvBuf = new byte[MAX_BUF_SIZE];
		}
	}

	/**
	 * Returns false without opening a socket once stopped. The 5 s read timeout makes a stalled
	 * read throw, and the connect attempt gives up after 10 s. On any exception the state stays
	 * unchanged and false is returned.
	 */
	@Override
	public boolean connect() {
		boolean bindSuc = false;
		synchronized (stop_lock) {
			if (stoped) {
				return bindSuc;
			}
		}
		ELog.i("isConnecting", "\u6769\u70b4\u5e34\u5be4\u8679\u73db" + isConnecting);
		mCamSock = new Socket();
		try {

			mCamSock.setKeepAlive(true);

			mCamSock.setReceiveBufferSize(50 * 1024);
			mCamSock.setSendBufferSize(50 * 1024);

			mCamSock.setSoTimeout(5000); // 设置5S 超时

			ELog.e(TAG, "str:" + mCamProperty.getCamIp() + "-port:"
					+ mCamProperty.getCamPort());
			mCamSock.connect(new InetSocketAddress(
					mCamProperty.getCamIp(), mCamProperty.getCamPort()), 10000);

			mCamOutput = mCamSock.getOutputStream();

			// 状态改变
			changeState(PLAY_STATE.RECVINGDATA, layout);
			// The state must already be RECVINGDATA before reading starts, because recvData(int)
			// and both worker loops run only in that state.
			listener.onReady();
			isConnecting = true;
			if (onEliuParserScoketCreateListener != null) {
				onEliuParserScoketCreateListener.createdSucess(mCamSock);
			}
			bindSuc = true;

		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bindSuc;
	}

	public void setOnEliuParserScoketCreateListener(
			OnEliuParserScoketCreateListener onEliuParserScoketCreateListener) {
		this.onEliuParserScoketCreateListener = onEliuParserScoketCreateListener;
	}

	public void setVideoWH(int videoW, int videoH) {
		this.videoH = videoH;
		this.videoW = videoW;
	}

	@Override
	public void recvData() {
		// 1.云存储回放 读23个字节 其他读5个字节
		if (mCamProperty != null) {
			// Cloud replay prefixes each packet with 23 header bytes; every other play type uses
			// 5.
			if (mCamProperty.getType() == CamProperty.TYPE_PLAY.REPLAY_COLUD) {
				readDateByCloud = 23;
			} else {
				readDateByCloud = 5;
			}

		}
		int sizeCount = 0;

		try {
			// With no socket, mCamInput keeps its earlier value; if that is null the first read
			// leaves c at 0 and returns -1.
			if (null != mCamSock) {
				mCamInput = mCamSock.getInputStream();
			}
			// 1.开始接收头数据[存在发送的头]
			if (-1 == recvData(25)) {
				// Returning here or after a failed header runs only the finally block, skipping
				// the CONNECTING_FAIL change at the end of the method.
				changeState(PLAY_STATE.ERROR, layout);
				return;
			}

			// 2.解析头数据
			boolean isSuc = parserStreamConfigure();
			if (!isSuc) {
				ELog.e(TAG, "recv head failed");
				return;
			}

			ELog.e(TAG, "recv head success");

			// 当前是否是第一帧 [判断音频]
			boolean isFirstFrame = true;
			// 开始接视频帧
			// 额外读取的数据
			ByteBuffer orderBuf = ByteBuffer.wrap(mRecvBuf, 0, readDateByCloud);

			// while() 一直取数据
			int skipflag = SKIPSTEP_NONE;

			// 3.0 一直取数据
			do {
				// 3.1 读包头
				if (-1 == recvData(readDateByCloud)) {
					changeState(PLAY_STATE.ERROR, layout);
					break;
				}

				// Type and length are read in native byte order; e.g. the bytes 0A 00 10 00 00 on
				// a little-endian device give type 10 and len 4096.
				orderBuf.position(0);
				orderBuf.order(ByteOrder.nativeOrder());
				int type = orderBuf.get();
				int len = orderBuf.getInt(); // 帧的长度
				orderBuf.clear();
				// 3.2 再根据帧的长度 开始读传递过来的数据
				if (len < 0) {
					changeState(PLAY_STATE.ERROR, layout);
					break;
				}
				// This read overwrites mRecvBuf from index 0, which is why type and len were
				// copied out first.
				int i = recvData(len);
				if (i != len) {
					changeState(PLAY_STATE.ERROR, layout);
					break;
				}

				// The payload was already read, so dropping it here keeps the stream aligned on
				// packet boundaries; audio packets are dropped as well.
				if (mFrameQueue.size() > MAX_BUFFERED_FRAMECNT) {
					skipflag = SKIPSTEP_MISSALL;
					ELog.i("skipflag", "SKIPSTEP_MISSALL");
					continue;
				}

				if (skipflag == SKIPSTEP_MISSALL) {
					if (mFrameQueue.size() >= MIN_BUFFERED_FRAMECNT) {
						continue;
					}
					skipflag = SKIPSTEP_SEEKI;
					ELog.i("skipflag", "SKIPSTEP_SEEKI");
				}

				if (skipflag == SKIPSTEP_SEEKI) {
					if (type == 10) { // I帧
						skipflag = SKIPSTEP_NONE;
						ELog.i("skipflag", "SKIPSTEP_NONE");
					} else {
						continue;
					}

				}

				// 3.3 开始进行数据封装 1.视频数据 2.音频数据 3.异常数据
				byte[] copyBuf = new byte[len];
				// The copy is needed because the next read reuses mRecvBuf while the queues hand
				// frames to other threads.
				System.arraycopy(mRecvBuf, 0, copyBuf, 0, len);

				if (isFirstFrame) {
					isFirstFrame = false;
				}
				// 3.4 开启录像功能是否开启
				if (layout.isStore) {
					if (MyRelativeLayout.path_MP4 != null) {
						// ffmpeg初始化
						if (initialize == 0) {
							initialize = H264PackageMP4.Initialize(
									MyRelativeLayout.path_MP4, videoW, videoH,
									25, 1);
							if (initialize == 0) {
								EMessage.obtain(layout.mHandler, 8);
							}
						} else {
							if (initialize != 0) {
								// Type 10 frames are written with flag 1 and type 9 frames with
								// flag 0.
								if (type == 10) {

									ELog.i("show12", "\u951f\u622a\u7877\u62f7\u5e27...");
									H264PackageMP4
											.PackageOneVideoFrame(initialize,
													copyBuf, 0, copyBuf.length,
													1);
								} else if (type == 9) {
									H264PackageMP4
											.PackageOneVideoFrame(initialize,
													copyBuf, 0, copyBuf.length,
													0);
								} else if (type == 8) {
									H264PackageMP4.PackageOneAudioFrame(
											initialize, copyBuf, 0,
											copyBuf.length);
								}
							}
						}
					}
				} else {
					// When recording is switched off, the writer is closed once and the Destory
					// result is posted to the layout handler.
					if (initialize != 0) {
						int destory = H264PackageMP4.Destory(initialize);
						ELog.i("click1", "destory:" + destory);
						initialize = 0;
						EMessage.obtain(layout.mHandler, 7, -2, destory);
					}
				}
				// 3.5 类型的判断
				if (type == 8) { // 音频数据
					if (mHasAudio && mAudioQueue != null) {
						mAudioQueue.add(copyBuf);
					}
				} else {
					if (type == 9 || type == 10) {
						// 这个地方将数据解码改成异步进行
						mFrameQueue.add(copyBuf);
						// Logs the queue size every 100 video frames, since sizeCount counts only
						// video frames.
						if (sizeCount % 100 == 0) {
							ELog.i("sizeCount", mFrameQueue.size() + "");
						}

						if (null != updateseekBarLisenter) {
							zheng++;
							if (zheng % 25 == 0) {
								updateseekBarLisenter.updateOneSencond();
								zheng = 0;
							}
						}
						sizeCount++;

					} else {
						listener.onGetUnknowData(type);
						changeState(PLAY_STATE.ERROR, layout);
					}
				}

				// 3.6 判断当前的状态是否还可以继续
				// 3.7 线程是否停止
			} while (mState == PLAY_STATE.RECVINGDATA && !stoped);

		} catch (IOException e) {
			e.printStackTrace();
			listener.onRecvDataFail(IEliumStreamListener.ERROR.TIME_OUT);
		} finally {
			// Runs on every exit from the try block, including an IOException or the early
			// returns, so an open recording is always closed.
			if (initialize != 0) {
				int destory = H264PackageMP4.Destory(initialize);
				ELog.i("click1", "destory--finally:" + destory);
				initialize = 0;
				EMessage.obtain(layout.mHandler, 7, -2, destory);
			}
		}
		// Reached after the loop ends or an IOException; unless stop() caused it, a what-0 message
		// carrying 1010 is posted.
		changeState(PLAY_STATE.CONNECTING_FAIL, layout);
		if (!stoped) {
			EMessage.obtain(layout.mHandler, 0, 1010);
		}
	}

	/**
	 * The header holds a magic int, token, tag and result, then a short width and height, a
	 * bitrate byte and an fps byte, which is 22 of the 25 bytes. If the magic does not match,
	 * false is returned and no threads start. A result other than 200 is reported, but parsing and
	 * thread start still go on.
	 */
	private boolean parserStreamConfigure() {
		boolean recvSuc = false;
		ByteBuffer headBuf = ByteBuffer.wrap(mRecvBuf, 0, 25);
		headBuf.position(0);
		headBuf.order(ByteOrder.nativeOrder());
		int head = headBuf.getInt();
		int result;
		ELog.i("qqww", "head....:" + head);
		// 解析头数据
		if (head == 0x87654321) {
			// 本次流的唯一标识
			int token = headBuf.getInt();
			// 原封返回
			int tag = headBuf.getInt();
			// 状态码
			result = headBuf.getInt();
			ELog.i("qqww", "result....:" + result);
			if (200 != result) {
				listener.onConnectServerResponse(false, result);
				// UI 自定义错误
				EMessage.obtain(layout.mHandler, 0, result);
			}

			// 视频宽
			short widht = headBuf.getShort();
			// 视频高
			short height = headBuf.getShort();
			// 视频码率
			int bitRate = headBuf.get();
			// 视频FPS
			int fps = headBuf.get();
			// An fps of 0 or 1 to 9 becomes 25. With e.g. fps 30, defaultInterval is 1000/30 = 33
			// ms by integer division.
			if (0 == fps) {
				fps = 25;
			} else if (fps > 0 && fps < 10) {
				try {
					throw new IllegalAccessException("帧fps=" + fps);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					fps = 25;
				}
			}
			defaultInterval = 1000 / fps;
			currentInterval = defaultInterval;

			// 将FPS传递给应用层
			listener.onVideoStart(fps);

			// Checked under stop_lock so a stop() racing header parsing prevents the threads from
			// starting. The latch count of 3 matches the decode thread, the render thread and
			// run(), each of which counts down once.
			synchronized (stop_lock) {
				if (stoped) {
					return recvSuc;
				}
				// 发送消息，解析器准备就绪，初始化完成[发送消息到应用层 开始解码和渲染应用 ]
				if (mSynObj == null) {
					mSynObj = new CountDownLatch(3);
				}
			}

			new Thread(queueDecode).start();
			new Thread(queueRender).start();
			recvSuc = true;
		}
		return recvSuc;
	}

	/**
	 * Each stream is set to null after closing, so a second call from stop() or run() skips what
	 * is already closed.
	 */
	private void close() throws IOException {
		if (mCamInput != null) {
			mCamInput.close();
			mCamInput = null;
		}
		if (mCamOutput != null) {
			mCamOutput.close();
			mCamOutput = null;
		}
		if (mCamSock != null) {
			mCamSock.close();
			mCamSock = null;
		}
	}

	/**
	 * Reads exactly bufLen bytes into mRecvBuf from offset 0, looping over partial reads. It
	 * returns bufLen on success and -1 on a socket error, end of stream, a state change or a stop.
	 * If bufLen is larger than the buffer, the loop never runs and 0 is returned unless stopped. A
	 * read timeout is not a SocketException, so it takes the generic catch.
	 */
	private int recvData(int bufLen) {
		int bufLenHaveRead = 0;
		int c = 0;
		while (bufLen <= mRecvBuf.length && bufLenHaveRead < bufLen) {
			// 如果正在播放
			if (mState != PLAY_STATE.RECVINGDATA) {
				break;
			}
			// 线程是否继续
			if (stoped) {
				break;
			}

			try {
				if (mCamInput != null) {
					c = mCamInput.read(mRecvBuf, bufLenHaveRead, bufLen
							- bufLenHaveRead);
				}
			} catch (java.net.SocketException e) {
				e.printStackTrace();
				listener.onRecvDataFail(IEliumStreamListener.ERROR.READ_VIDEO_DATA_FAIL);
				if (!stoped) {
					EMessage.obtain(layout.mHandler, 0, 1010);
				}
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				c = 0;
			}

			// A read of zero or less, or a read that threw a non-socket exception and set c to
			// 0, counts as end of stream and returns -1.
			if (c <= 0) {
				bufLenHaveRead = -1;
				listener.onRecvDataFail(IEliumStreamListener.ERROR.READ_VIDEO_DATA_FAIL);
				EMessage.obtain(layout.mHandler, 0, 1010);
				return bufLenHaveRead;
			}
			bufLenHaveRead += c;
		}

		// Bytes that were read still count as failure if the state changed or stop() ran
		// meanwhile.
		if (mState != PLAY_STATE.RECVINGDATA) {
			bufLenHaveRead = -1;
		}

		if (stoped) {
			bufLenHaveRead = -1;
		}
		if (bufLenHaveRead == -1) {
			EMessage.obtain(layout.mHandler, 0, 1010);
		}
		return bufLenHaveRead;
	}

	public void setReplayString(String replayString) {
		mReplayString = replayString;
	}

	/**
	 * 发送
	 */
	@Override
	public void sendRequest() throws IOException {
		// REAL_TIME sends a text GET line. The binary requests start with the magic int, a total
		// length that includes that 4-byte length field, a command int and the device id, e.g.
		// REPLAY_SHARE with no rate: 4+4+4+4+1+begin+end+code+2.
		String camReqFormat = "GET /PlayE/%d/%d/0/%d/%s/%s? HTTP/1.1\r\n\r\n";
		CamProperty.TYPE_PLAY type = mCamProperty.getType();
		switch (type) {
		case REPLAY_SHARE: {
			byte[] head = UtilsChat.int2Byte(0x87654321);
			byte[] id = UtilsChat.int2Byte(mCamProperty.getDeviceID());
			byte channalNum = (byte) mCamProperty.getChannelID();
			byte[] channalNumB = { channalNum };
			byte[] beginT = mCamProperty.getBeginTime().getBytes();
			byte[] endT = mCamProperty.getEndTime().getBytes();
			byte[] code = mCamProperty.virifiCode().getBytes();
			byte[] codeBL = new byte[2];
			codeBL = UtilsChat.putShort(codeBL, (short) code.length);

			byte[] zhenL = new byte[2];
			byte[] cmd, cmdL;
			// A zero rate selects command 0x30000200 with no rate field; otherwise 0x30000201 is
			// used with a 2-byte rate placed before the code length.
			if (mCamProperty.getZhenLv() == 0) {
				cmd = UtilsChat.int2Byte(0x30000200);
				cmdL = UtilsChat.int2Byte(head.length + 4 + cmd.length
						+ id.length + 1 + beginT.length + endT.length
						+ code.length + codeBL.length);
				mCamOutput.write(UtilsChat.completeAllbyte(head, cmdL, cmd, id,
						channalNumB, beginT, endT, codeBL, code));
			} else {
				zhenL = UtilsChat.putShort(zhenL, mCamProperty.getZhenLv());
				cmd = UtilsChat.int2Byte(0x30000201);
				cmdL = UtilsChat.int2Byte(head.length + 4 + cmd.length
						+ id.length + 1 + beginT.length + endT.length
						+ code.length + codeBL.length + zhenL.length);
				mCamOutput.write(UtilsChat.completeAllbyte(head, cmdL, cmd, id,
						channalNumB, beginT, endT, zhenL, codeBL, code));
			}

			mCamOutput.flush();
			UtilsChat.setByteToNull(cmd, head, id, channalNumB, beginT, endT,
					code, codeBL, cmdL, zhenL);
			break;
		}
		// Both play types share command 0x30000202 and always send the rate field.
		case REPLAY_LOCATION_NEWPROCOTOL:
		case REPLYA_RING:
			byte[] head1 = UtilsChat.int2Byte(0x87654321);
			byte[] id1 = UtilsChat.int2Byte(mCamProperty.getDeviceID());
			byte channalNum1 = (byte) mCamProperty.getChannelID();
			byte[] channalNumB1 = { channalNum1 };
			byte[] beginT1 = mCamProperty.getBeginTime().getBytes();
			byte[] endT1 = mCamProperty.getEndTime().getBytes();

			byte[] code1 = mCamProperty.virifiCode().getBytes();
			byte[] codeBL1 = new byte[2];
			codeBL1 = UtilsChat.putShort(codeBL1, (short) code1.length);

			byte[] zhenL1 = new byte[2];
			zhenL1 = UtilsChat.putShort(zhenL1, mCamProperty.getZhenLv());

			byte[] cmd1 = UtilsChat.int2Byte(0x30000202);
			byte[] cmdL1 = UtilsChat.int2Byte(head1.length + 4 + cmd1.length
					+ id1.length + 1 + beginT1.length + endT1.length
					+ code1.length + codeBL1.length + zhenL1.length);
			mCamOutput.write(UtilsChat.completeAllbyte(head1, cmdL1, cmd1, id1,
					channalNumB1, beginT1, endT1, zhenL1, codeBL1, code1));
			mCamOutput.flush();

			break;
		// 老版本历史记录播放
		case REPLAY_LOCATION_OLDPROCOTOL:
			if (mCamOutput != null) {
				// setReplayString must be called before this play type is requested.
				if (mReplayString == null) {
					throw new NullPointerException("mReplayString \u951f\u65a4\u62f7\u951f\u65a4\u62f7\u4e3a\u951f\u65a4\u62f7");
				}
				mCamOutput.write(mReplayString.getBytes());
			}
			break;
		// 直播
		case REAL_TIME:
			String camReqStr = String.format(camReqFormat,
					mCamProperty.getDeviceID(), mCamProperty.getChannelID(),
					mCamProperty.requestAudio() ? 1 : 0,
					mCamProperty.virifiCode(), mCamProperty.vififiACode());
			if (mCamOutput != null) {
				mCamOutput.write(camReqStr.getBytes());
			}
			break;
		// 云存储历史记录回放
		case REPLAY_COLUD:
			// The channel is fixed at 0 and the rate byte at 25. The length adds 4 for its own
			// field, 1 for the channel and 1 for the rate. Only aCode gets a 4-byte length prefix.
			byte[] head_ = UtilsChat.int2Byte(0x87654321); // 固定头
			byte[] cmd_ = UtilsChat.int2Byte(805306376);

			byte[] id_ = UtilsChat.int2Byte(mCamProperty.getDeviceID());

			// channalNum_ 默认0
			byte channalNum = 0;
			byte[] channalNum_ = { channalNum };

			byte[] code_ = mCamProperty.virifiCode().getBytes();
			byte[] aCode_ = mCamProperty.vififiACode().getBytes();

			byte[] aCodeL_ = UtilsChat.int2Byte(aCode_.length);
			byte zhenl = 25;
			byte[] zhenl_ = new byte[1];
			zhenl_[0] = zhenl;

			byte[] startT_ = mCamProperty.getBeginTime().getBytes();
			byte[] endT_ = mCamProperty.getEndTime().getBytes();
			int len = head_.length + cmd_.length + id_.length + code_.length
					+ aCodeL_.length + aCode_.length + startT_.length
					+ endT_.length + 4 + 1 + 1;

			byte[] cmdLen_ = UtilsChat.int2Byte(len);
			byte[] completeAllbyte = UtilsChat.completeAllbyte(head_, cmdLen_,
					cmd_, id_, channalNum_, code_, zhenl_, startT_, endT_,
					aCodeL_, aCode_);
			mCamOutput.write(completeAllbyte);
			mCamOutput.flush();
			break;
		default:
			break;
		}
		// The audio queue exists only when audio was requested. Code that uses mAudioQueue checks
		// for null.
		if (mCamProperty.requestAudio()) {
			setmHasAudio(true);
			AudioPlayer.initAudioTrack(1.0f);
			mAudioQueue = new LinkedBlockingQueue<byte[]>();
		}
	}

	/**
	 * Frames are released at the pace set by adjustThreshold. onDecodeVideoFrame is retried every
	 * 10 ms until it accepts the frame or the state leaves RECVINGDATA. While paused, the thread
	 * waits until adjustReachMaxFrame reports enough buffered frames.
	 */
	Runnable queueDecode = new Runnable() {
		@Override
		public void run() {
			if (mHasAudio) {
				android.os.Process.setThreadPriority(-16);
			}
			while (mState == PLAY_STATE.RECVINGDATA) {
				if (mPausing) {
					// 需要调整
					boolean bReach = adjustReachMaxFrame();
					if (bReach) {
						mPausing = false;
						mStateChangeListener.nofityPlay();
					} else {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
				}
				// 判断是否超过或者少于队列的缓存数量
				boolean bAdjust = adjustThreshold();
				if (bAdjust) {
					byte[] queueData = mFrameQueue.poll();
					if (queueData != null) {
						while (!listener.onDecodeVideoFrame(queueData)
								&& (mState == PLAY_STATE.RECVINGDATA)) {
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						// Audio is polled once per decoded video frame, so the video pace drives
						// it; when isAudioPlay is false the polled packet is discarded.
						if ((mAudioQueue != null) && mHasAudio) {
							// 有音频
							byte[] audioData = mAudioQueue.poll();
							if (audioData != null && isAudioPlay) {
								AudioPlayer.writeBuf(audioData,
										audioData.length);
							}
						}
					}

				} else {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
			if (mSynObj != null) {
				mSynObj.countDown();
			}
		}
	};
	private long mLastOutputTime = 0; // 上次刷新的时间
	private long mLastOutputTimeFix = 0; // 调整补偿时间
	private boolean mFirstFrame = true; // 是否为第一帧

	private final double MAX_QUEUE_SIZE = 4; // 4S
	private final double MIN_QUEUE_SIZE = 0.5; // 0.5S

	/**
	 * 自动调整阀门
	 */
	private boolean adjustThreshold() {
		if (!(mFrameQueue.size() == 0)) {
			if (layout.mHavePTZ) {
				return true;
			} else {
				// The first non-empty check releases a frame at once and starts the timing.
				if (mFirstFrame) {
					mFirstFrame = false;
					mLastOutputTime = System.currentTimeMillis();
					mLastOutputTimeFix = 0;
					return true;
				} else {
					int size = mFrameQueue.size();
					long timeNow = System.currentTimeMillis();
					long checkInterval = timeNow - mLastOutputTime
							- mLastOutputTimeFix;
					if (size > MAX_QUEUE_SIZE * (1000 / defaultInterval)) {
						// 缓存过多,加快推送数据
						currentInterval = defaultInterval * 3 / 4;
					} else if (size < MIN_QUEUE_SIZE
							* (1000 / defaultInterval)) {
						// 缓存过于少,减慢数据
						currentInterval = defaultInterval * 5 / 4;
					} else {
						currentInterval = defaultInterval;
					}
					if (checkInterval >= currentInterval) {
						mLastOutputTimeFix = checkInterval
								- (long) currentInterval;
						mLastOutputTime = timeNow;
						return true;
					} else {
						return false;
					}
				}
			}
		} else {
			return false;
		}

	}

	/**
	 * Calls onRenderVideoFrame every 2 ms until it returns true, and repeats while receiving;
	 * pausing is handled the same way as in the decode thread.
	 */
	Runnable queueRender = new Runnable() {
		@Override
		public void run() {
			if (mHasAudio) {
				android.os.Process.setThreadPriority(-16);
			}
			while (mState == PLAY_STATE.RECVINGDATA) {
				if (mPausing) {
					// 需要调整
					boolean bReach = adjustReachMaxFrame();
					if (bReach) {
						mPausing = false;
						mStateChangeListener.nofityPlay();
					} else {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
				}
				while (!listener.onRenderVideoFrame()
						&& (mState == PLAY_STATE.RECVINGDATA)) {
					try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			if (mSynObj != null) {
				mSynObj.countDown();
			}
		}
	};

	public boolean ismHasAudio() {
		return mHasAudio;
	}

	/**
	 * Also tells the layout's audio listener, if one is set.
	 */
	public void setmHasAudio(boolean mHasAudio) {
		this.mHasAudio = mHasAudio;
		if (layout.getOnAudioChangeLinstener() != null) {
			layout.getOnAudioChangeLinstener().getCurVedio(mHasAudio);
		}
	}

	@Override
	public void stop() {

		// 线程状态判定
		synchronized (stop_lock) {
			if (stoped) {
				return;
			}
			stoped = true;
		}
		// 释放IO资源
		try {
			close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		changeState(PLAY_STATE.STOP, layout);

		if (mSynObj != null) {
			try {
				mSynObj.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mSynObj = null;

			if (mRecvBuf != null) {
				mRecvBuf = null;
			}
		}
		mPausing = false;
		try {
			if (parserWait != null) {
				parserWait.await();
				parserWait = null;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		inkover();
		ELog.e(TAG, "inkover");
		// 关闭IO数据流
		try {
			close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 清理播放器
		listener.onClear();
		// 停止
		listener.onRecvStopNotify();

		// 清理视频队列
		if (mFrameQueue.size() != 0) {
			mFrameQueue.clear();
		}
		// 清理音频
		if (mAudioQueue != null) {
			mAudioQueue.clear();
			AudioPlayer.closeAudioTrack();
		}

		// 状态改变
		changeState(PLAY_STATE.STOP, layout);
		if (mSynObj != null) {
			mSynObj.countDown();
		}
		stoped = true;
		isConnecting = false;
		parserWait.countDown();
	}

	@Override
	public void startQueue() {

	}

	/**
	 * 处理多余满队列
	 */
	private boolean adjustReachMaxFrame() {
		// 最多缓存帧数
		int reach = (int) ((1000 / defaultInterval) * TIME_PAUSE);
		int size = mFrameQueue.size();
		if (size > reach) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void inkover() {
		super.inkover();
	}

	public UpdateseekBarLisenter updateseekBarLisenter;
	/**
	 * Both are in milliseconds; defaultInterval is 40 until the stream header sets it from fps.
	 */
	float currentInterval;
	float defaultInterval = 40;

	/**
	 * A null argument is ignored, so an existing listener cannot be cleared through this method.
	 */
	public void setUpdateseekBarLisenter(
			UpdateseekBarLisenter updateseekBarLisenter2) {
		if (updateseekBarLisenter2 != null) {
			this.updateseekBarLisenter = updateseekBarLisenter2;
		}
	}

}
