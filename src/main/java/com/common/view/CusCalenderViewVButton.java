/*
 * Lays out a horizontal row of two centered buttons, tagged ok and cancel and labeled by the same
 * index, that share one set of 10dp right, top and bottom margins.
 */
package com.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.zalrifen.vedio.UtilsPic;

public class CusCalenderViewVButton extends LinearLayout {

	/**
	 * CusCalendar looks up its OK and Cancel buttons by tags[0] and tags[1].
	 */
	public static String[] tags = { "ok", "cancel" };
	private String[] lable = {"确定","取消"};
	public CusCalenderViewVButton(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.rightMargin = UtilsPic.Dp2Px(context, 10);
		param.topMargin = UtilsPic.Dp2Px(context, 10);
		param.bottomMargin = UtilsPic.Dp2Px(context, 10);
		param.gravity = Gravity.CENTER;
		
		// lable is read at the same index as tags, so it needs at least as many entries.
		for (int i = 0; i < tags.length; i++) {
			Button button = new Button(context);
			button.setTag(tags[i]);
			button.setText(lable[i]);
			addView(button, param);
		}
	}
}
