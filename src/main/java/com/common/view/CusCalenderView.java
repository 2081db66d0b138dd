package com.common.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * The date-and-time picker's content: the five wheels (year to minute) above the OK and cancel
 * buttons.
 */
public class CusCalenderView extends LinearLayout {

	public CusCalenderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Added first so the wheels sit above the buttons in the vertical layout.
		addView(new CusCalenderViewTime(context));
		addView(new CusCalenderViewVButton(context));
	}
}
