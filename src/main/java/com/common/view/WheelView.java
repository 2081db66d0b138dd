/*
 * Draws a vertical wheel of NumericWheelAdapter items and lets a drag pick one. A drag sets
 * mScrollOffset, which onDraw splits into a whole-item shift plus a pixel rest. On release, the
 * offset is rounded to whole items and applied through setCurrentItem, which clamps the index or,
 * on a cyclic wheel, wraps it. Scrolling listeners hear once when a drag starts moving and once
 * when it ends. The date list and context are static, so every wheel shares them.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A vertical picker wheel: the chosen item in the middle with its neighbours above and below, the
 * label after it. Dragging scrolls it, releasing settles on the nearest item; a cyclic wheel wraps
 * around. On the day wheel (tag 2) the days that have recordings (the date list) are shown red.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Shared by all wheels; an entry matches a day item when it ends in "-" plus the day text.
	 */
	private static Vector<String> sDateList = new Vector<String>();
	private static Context sContext;

	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mLinePaint = new Paint();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	private NumericWheelAdapter mAdapter;
	private String mLabel = "";
	/**
	 * Kept in 0..count-1 by setCurrentItem, or 0 while there are no items.
	 */
	private int mCurrentItem;
	private int mCurrentTag;
	private boolean mCyclic;
	private float mDownY;
	private float mScrollOffset;
	private boolean mScrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
		mLinePaint.setColor(Color.GRAY);
	}

	public static void setDateList(Vector<String> dateList) {
		// null is replaced by an empty list, so hasRecording can iterate without checks.
		sDateList = dateList == null ? new Vector<String>() : dateList;
	}

	public static void setContext(Context context) {
		sContext = context;
	}

	public void setBackRes(int resId) {
		if (resId != 0) {
			setBackgroundResource(resId);
		}
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		mAdapter = adapter;
		// Re-applies the current index, so it is clamped or wrapped to the new item count.
		setCurrentItem(mCurrentItem);
		invalidate();
	}

	public void setLabel(String label) {
		mLabel = label == null ? "" : label;
		invalidate();
	}

	public void setCurrentTAG(int tag) {
		mCurrentTag = tag;
	}

	public int getCurrentTAG() {
		return mCurrentTag;
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	private int count() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	public void setCurrentItem(int index) {
		int count = count();
		if (count == 0) {
			mCurrentItem = 0;
			return;
		}
		if (mCyclic) {
			// Also wraps negative indexes: with 12 items, -1 becomes 11 and 13 becomes 1.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		mCurrentItem = index;
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	private float itemHeight() {
		// Each item takes twice the text size, and five of them make the measured height.
		return mTextPaint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (itemHeight() * VISIBLE_ITEMS);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	private String itemText(int index) {
		int count = count();
		if (count == 0) {
			return null;
		}
		if (mCyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return null;
		}
		return mAdapter.getItem(index);
	}

	private boolean hasRecording(String day) {
		if (mCurrentTag != 2 || day == null) {
			return false;
		}
		for (String date : sDateList) {
			// A day item "05" matches any entry ending in "-05", whatever the entry's month.
			if (date != null && date.endsWith("-" + day)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = itemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// For example, with itemHeight 40 and offset 95, shift is 2 and rest is 15: items move two
		// places and are drawn 15 pixels lower.
		int shift = (int) (mScrollOffset / itemHeight);
		float rest = mScrollOffset - shift * itemHeight;
		// One extra item is drawn above and below the five visible ones, so items sliding in are
		// not cut off.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = itemText(mCurrentItem - shift + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + rest;
			// Only the centre item at rest counts as chosen and gets the label; during a drag none
			// does.
			boolean selected = i == 0 && rest == 0;
			// Red for a recording day overrides the black of the chosen item.
			mTextPaint.setColor(hasRecording(text) ? Color.RED : selected ? Color.BLACK : Color.GRAY);
			String shown = selected ? text + mLabel : text;
			canvas.drawText(shown, centerX, y - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mLinePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mLinePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!mScrolling) {
					mScrolling = true;
					for (OnWheelScrollListener listener : mScrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// Measured from the down point, so dragging down gives a positive offset, which
				// moves toward lower indexes.
				mScrollOffset = event.getY() - mDownY;
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Rounds to the nearest item: an offset of 70 with itemHeight 40 gives 2 steps, so
				// the index drops by two. A tap leaves the offset at 0 and changes nothing.
				int steps = Math.round(mScrollOffset / itemHeight());
				mScrollOffset = 0;
				setCurrentItem(mCurrentItem - steps);
				if (mScrolling) {
					mScrolling = false;
					for (OnWheelScrollListener listener : mScrollingListeners) {
						listener.onScrollingFinished(this);
					}
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
