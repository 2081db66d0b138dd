/*
 * Runs two-way A-law voice at 8 kHz over one TCP socket. getHttpBytes opens the socket, sends a
 * GET request and reads the reply, leaving the socket and both data streams in static fields.
 * start then launches two threads. One records the microphone, cancels echo, encodes the audio and
 * writes it to the socket. The other reads from the socket, decodes and plays the audio, and feeds
 * what it played to the echo canceller as far-end audio. getHttpBytes must succeed before start,
 * and stop ends both loops by clearing the shared running flag.
 */
package cn.com.zalrifen.vedio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;

import cn.com.zalrifen.vedio.utils.CommonFunc;
import cn.com.zalrifen.vedio.utils.ELog;
import cn.com.tosee.aec.myaec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class DuiJiangIO {
	final static String TAG = "DuiJiangeIO";
	static Socket mSocket;
	static DataInputStream mDin;
	static DataOutputStream mDout;
	static Handler eventHandler;
	/**
	 * Cleared by stop, or by the playback thread when its stream ends, which also ends the
	 * recording loop.
	 */
	static boolean mUlawRunning = false;
	/**
	 * Samples per packet: one byte each on the wire and one short each in the audio buffers.
	 */
	static int mFrameSize = 0;

	static Runnable ulaw_decode = new Runnable() {
		@Override
		public void run() {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

			int samp_rate = 8000;
			int maxjitter = AudioTrack.getMinBufferSize(samp_rate,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT);

			AudioTrack mTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
					samp_rate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, maxjitter * 2,
					AudioTrack.MODE_STREAM);

			mTrack.play();

			int len = mFrameSize;
			byte[] data = new byte[len];
			short[] sdata = new short[len];

			myaec aec = myaec.getInstance();
			// Each thread takes its own reference on the shared echo canceller and gives it back
			// with release in finally.
			aec.addref();

			try {
				while (mUlawRunning) {
					// The full len is decoded and played even when read returns fewer bytes.
					// The loop ends on stop(), at the end of the stream or on an exception.
					final int read = mDin.read(data, 0, len);
					if (read < 0)
						break;
					ELog.e(TAG, "DuiJinage IO play:" + read);
					CODEC.alaw2linear(data, sdata, len);
					mTrack.write(sdata, 0, len);
					aec.PutFarend(sdata);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != mTrack) {
					mTrack.release();
					mTrack = null;
				}

				aec.release();
				aec = null;

				try {
					mDin.close();
					mDin = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Clearing the flag here also stops the recording loop when the socket stream ends
				// or fails.
				if (mUlawRunning)
					mUlawRunning = false;
			}
		}
	};

	/**
	 * Reads a reply whose total length, header included, is the int CommonFunc.bytesToInt reads at
	 * offset 4. It first reads 8 bytes, then reads in steps of at most 1024 until that length is
	 * reached, the 10240-byte buffer is full or the stream ends. For a length of 300 after a full
	 * 8-byte header, 292 bytes remain. The whole buffer is returned, so callers must use the
	 * length field. On a closed stream or any caught error the method returns null.
	 */
	public static byte[] getHttpBytes(String ip, String port, String urlString) {
		final int commandRead_maxLen = 10240;
		byte[] http_bytes = new byte[commandRead_maxLen];
		try {
			// The socket and streams stay open after this returns, for the voice threads to use.
			mSocket = new Socket(ip, Integer.valueOf(port).intValue());
			mDout = new DataOutputStream(mSocket.getOutputStream());
			mDin = new DataInputStream(mSocket.getInputStream());
			mDout.writeBytes("GET " + urlString + " HTTP/1.1\r\n\r\n");

			final int responlen = 8;
			int realcommandLen = 0;
			int commandLen = 0;
			int hadRead = 0;
			realcommandLen = mDin.read(http_bytes, 0, responlen);

			if (realcommandLen == -1) {
				return null;
			} else {
				commandLen = CommonFunc.bytesToInt(http_bytes, 4);
				hadRead = hadRead + realcommandLen;
			}

			int needRead = commandLen - hadRead;

			final int readStep = 1024;
			while (needRead > 0 && hadRead < http_bytes.length) {
				int toRead = Math.min(readStep, http_bytes.length - hadRead);
				realcommandLen = mDin.read(http_bytes, hadRead, toRead);
				if (realcommandLen == -1) {
					break;
				}
				hadRead = hadRead + realcommandLen;
				needRead = commandLen - hadRead;
			}
			return http_bytes;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Each pass reads up to one packet of microphone samples, cancels echo against the far-end
	 * audio, encodes to A-law and writes len bytes. Reads returning zero or an error code are
	 * skipped.
	 */
	static Runnable ulaw_encode = new Runnable() {
		@Override
		public void run() {
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

			AudioRecord record = getAudioRecord();

			int len = mFrameSize;
			short[] data = new short[len];
			short[] aecdata = new short[len];
			byte[] outdata = new byte[len];
			myaec aec = myaec.getInstance();
			aec.addref();

			try {
				while (mUlawRunning) {
					if (record.read(data, 0, len) > 0) {
						aec.AudioProcess(data, aecdata);
						CODEC.linear2alaw(aecdata, 0, outdata, len);
						mDout.write(outdata, 0, len);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != record) {
					record.stop();
					record.release();
					record = null;
				}

				aec.release();
				aec = null;

				// Only the output side is closed here; the playback thread closes the input.
				try {
					mDout.close();
					mDout = null;

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Opens the microphone at 8 kHz mono 16-bit with the minimum buffer and starts recording
	 * before returning it.
	 */
	private static AudioRecord getAudioRecord() {
		AudioRecord recorder = null;
		int samp_rate = 8000;

		int minbuffer = AudioRecord.getMinBufferSize(samp_rate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, samp_rate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, minbuffer);

		recorder.startRecording();
		return recorder;
	}

	/**
	 * Tries 8 kHz with 16-bit and then 8-bit samples, each under three channel settings. It
	 * returns the first recorder that reaches the initialized state, or null if none does.
	 */
	public static AudioRecord findAudioRecord() {
		for (int rate : new int[] { 8000 }) {
			for (short audioFormat : new short[] {
					AudioFormat.ENCODING_PCM_16BIT,
					AudioFormat.ENCODING_PCM_8BIT }) {
				for (short channelConfig : new short[] {
						AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.CHANNEL_IN_STEREO }) {
					try {
						ELog.d("DuiJiang", "Attempting rate " + rate
								+ "Hz, bits: " + audioFormat + ", channel: "
								+ channelConfig);
						int bufferSize = AudioRecord.getMinBufferSize(rate,
								channelConfig, audioFormat);

						if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
							AudioRecord recorder = new AudioRecord(
									MediaRecorder.AudioSource.DEFAULT, rate,
									channelConfig, audioFormat, bufferSize);

							if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
								return recorder;
						}
					} catch (Exception e) {
						ELog.e("DuiJiang", rate + "Exception, keep trying.", e);
					}
				}
			}
		}
		return null;
	}

	public static void start(int framesize) {
		if (!mUlawRunning) {
			mUlawRunning = true;
			// Set before the threads start, because each thread sizes its buffers from it.
			mFrameSize = framesize;
			myaec.getInstance().init();
			new Thread(ulaw_encode).start();
			new Thread(ulaw_decode).start();
		}
	}

	public static void stop() {
		if (mUlawRunning) {
			// Only clears the flag; each thread leaves at its next loop check, after any blocking
			// read or write returns.
			mUlawRunning = false;
			myaec.getInstance().release();
		}
	}

}
