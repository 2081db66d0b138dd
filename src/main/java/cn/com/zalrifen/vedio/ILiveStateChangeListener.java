package cn.com.zalrifen.vedio;

/**
 * Told by a stream parser when the first picture of a stream is ready to be shown.
 */
public interface ILiveStateChangeListener {
	/**
	 * May be called off the main thread. MyRelativeLayout posts its view change to the main
	 * looper.
	 */
	void nofityPlay();
}
