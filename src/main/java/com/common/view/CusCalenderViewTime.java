/*
 * Lays out a horizontal row of five WheelViews tagged year through minute, each one sixth of the
 * shorter screen side wide, with the day wheel twice as wide.
 */
package com.common.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import cn.com.zalrifen.vedio.UtilsPic;

public class CusCalenderViewTime extends LinearLayout {

	/**
	 * CusCalendar finds the wheels by these strings, and index 2 must stay the day wheel because
	 * it gets the double width.
	 */
	public static String[] tag = { "year", "month", "day", "hour", "minute" };
	
	public CusCalenderViewTime(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		// The cast means the context must be an Activity.
		int[] windowsWaH = UtilsPic.getwindwsWaH((Activity)context);
		// Takes the smaller of the two values; for 720 and 1280, wheelw is 120 and the day wheel
		// is 240.
		int standder = windowsWaH[0] < windowsWaH[1] ? windowsWaH[0] : windowsWaH[1];
		
		int wheelw = standder / 6;
		LayoutParams param = new LayoutParams (wheelw, LayoutParams.WRAP_CONTENT);
		LayoutParams paramDay = new LayoutParams (wheelw * 2, LayoutParams.WRAP_CONTENT);
		
		for (int i = 0; i < tag.length; i++) {
			WheelView wheelView = new WheelView(context);
			wheelView.setTag(tag[i]);
			
			if(i == 2)
			wheelView.setLayoutParams(paramDay);
			else
			wheelView.setLayoutParams(param);
			
			addView(wheelView);
		}
	}
}
