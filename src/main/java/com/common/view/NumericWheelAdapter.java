package com.common.view;

import java.util.Locale;

/**
 * The whole numbers from min to max as wheel items, each formatted with the given format.
 */
public class NumericWheelAdapter {
	private final int mMin;
	private final int mMax;
	private final String mFormat;

	public NumericWheelAdapter(int min, int max, String format) {
		mMin = min;
		mMax = max;
		mFormat = format;
	}

	public int getItemsCount() {
		// Zero, never negative, when max < min: 5..3 gives 0 items.
		return Math.max(mMax - mMin + 1, 0);
	}

	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// The format must take one integer; "%02d" gives "05".
		return String.format(Locale.US, mFormat, mMin + index);
	}
}
