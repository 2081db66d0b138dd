package com.common.view;

/**
 * Told when a wheel starts and stops being scrolled.
 */
public interface OnWheelScrollListener {
	/**
	 * Called on the first move of a drag, not on touch down.
	 */
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
