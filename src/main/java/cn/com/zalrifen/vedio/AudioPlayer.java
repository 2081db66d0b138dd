/*
 * Plays 8 kHz mono 16-bit A-law audio through one shared static AudioTrack. writeBuf decodes each
 * packet into a shared sample buffer and creates and starts the track on first use. setVolum
 * changes the track's level. closeAudioTrack stops and drops the track, so the next writeBuf
 * builds a new one. The synchronized methods share the class lock, so a write and a close never
 * interleave.
 */
package cn.com.zalrifen.vedio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayer {
	static AudioTrack mTrack = null;
	/**
	 * Holds 5120 samples, so the len passed to writeBuf must not exceed that.
	 */
	static short[] linearBuf = new short[5*1024];

	/**
	 * @Description 初始化媒体播放器
	 * @param volum
	 */
	public static synchronized void initAudioTrack(float volum) {
		int samp_rate = 8000;
		int maxjitter = AudioTrack.getMinBufferSize(samp_rate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		mTrack = new AudioTrack(AudioManager.STREAM_MUSIC, samp_rate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, maxjitter,
				AudioTrack.MODE_STREAM);
		mTrack.setStereoVolume(1.0f, 1.0f);
		mTrack.play();
	}
	
	/**
	 * @Description 解码G711数据，并播放
	 * @param buf
	 */
	public static synchronized void writeBuf(byte[] buf,int len) {
		G711.alaw2linear(buf, linearBuf, len);
		if(null == mTrack)
			initAudioTrack(1.0f);
		mTrack.write(linearBuf, 0, len);
	}

	/**
	 * @Description 关闭媒体播放器
	 */
	public static synchronized void closeAudioTrack() {
		try {
			if (mTrack != null) {
				mTrack.stop();
				mTrack.release();
				mTrack = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description 设置播放音量
	 * @param volum
	 */
	public static void setVolum(float volum) {
		// Does nothing before the first writeBuf or after closeAudioTrack.
		if (null != mTrack)
			mTrack.setStereoVolume(volum, volum);
	}
}
