/*
 * A SeekBar that ignores touch until setSeekabled(true) is called; code can still move it through
 * the usual SeekBar methods.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class CusSeekBar extends SeekBar {

	public CusSeekBar(Context context) {
		super(context);
	}

	public CusSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CusSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Returning false leaves the event unconsumed, so parent views can still handle the touch.
	    return mIsSeekabled ? super.onTouchEvent( event ) : false ;
	}
	
	public void setSeekabled(boolean isSeek)
	{
		mIsSeekabled = isSeek;
	}
	
	/**
	 * Starts false, so a new bar takes no touch input.
	 */
	private boolean mIsSeekabled = false;
}
