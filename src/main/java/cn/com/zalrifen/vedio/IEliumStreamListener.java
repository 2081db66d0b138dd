/*
 * Callbacks a stream client reports to: the connection result with an error code and receive
 * failures named by ERROR. They also cover audio frames with a length and time value, video frames
 * to decode and then render, unknown data types, and start, clear, stop and ready events.
 */
package cn.com.zalrifen.vedio;

public interface IEliumStreamListener
{

	public static enum ERROR
	{
		READ_HEAD_FAIL, READ_AVC_HEAD_FAIL, READ_AUDIO_DATA_FAIL, READ_VIDEO_DATA_FAIL, TIME_OUT;
	}

	public void onConnectServerResponse(boolean success, int errorCode);

	public void onRecvDataFail(ERROR error);

	public void onGetAudioFrame(byte[] d, int len, int times);

	public boolean onDecodeVideoFrame(byte[] d);

	public boolean onRenderVideoFrame();

	public void onGetUnknowData(int type);

	public void onVideoStart(int mVideoWidth);

	public void onClear();

	public void onRecvStopNotify();

	public void onReady();
}
