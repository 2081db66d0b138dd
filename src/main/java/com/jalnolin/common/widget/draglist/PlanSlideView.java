/*
 * A horizontal row holding one padded TextView that tracks a sideways drag. onTouchEvent moves the
 * row with the finger once the gesture is clearly horizontal. On release it either reports the
 * direction to the SlideListener or animates the row back to its place. All touch state lives in
 * the down coordinates and the mSliding flag, which each new gesture resets.
 */
package com.jalnolin.common.widget.draglist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row showing one text that can be swiped away sideways: released after more than a third of
 * its width, it tells the listener (operate 1: swiped left, 2: swiped right); otherwise it slides
 * back.
 */
public class PlanSlideView extends LinearLayout {

    public static final int SLIDE_LEFT = 1;
    public static final int SLIDE_RIGHT = 2;

    public interface SlideListener {
        void afterSlide(android.view.View view, int operate);
    }

    private final TextView mText;
    private final int mTouchSlop;
    private SlideListener mSlideListener;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;

    public PlanSlideView(Context context) {
        this(context, null);
    }

    public PlanSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#333333"));
        mText.setPadding(pad, pad, pad, pad);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setSlideListener(SlideListener listener) {
        mSlideListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; coordinates
                // relative to the view would shift under the finger. Returning true claims the
                // rest of the gesture.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mSliding = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // A slide starts only after the finger passes the touch slop and moves more
                // sideways than up or down, so vertical scrolls stay with the parent.
                if (!mSliding && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSliding = true;
                    // Once sliding, the parent is told not to intercept, so a scrolling list
                    // cannot take over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSliding) {
                    setTranslationX(dx);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dx = event.getRawX() - mDownX;
                // More than a third of the width counts as a swipe: on a 900 px row, a dx of -350
                // passes the 300 px limit and reports SLIDE_LEFT, and the row is not moved back
                // here. With no listener set, the row slides back.
                if (mSliding && Math.abs(dx) > getWidth() / 3f && mSlideListener != null) {
                    mSlideListener.afterSlide(this, dx < 0 ? SLIDE_LEFT : SLIDE_RIGHT);
                } else {
                    animate().translationX(0).setDuration(150).start();
                }
                mSliding = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                animate().translationX(0).setDuration(150).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
