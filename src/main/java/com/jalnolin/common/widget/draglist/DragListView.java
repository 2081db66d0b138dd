/*
 * Long-press drag reordering for a ListView. A down event posts a delayed runnable; moving past
 * the touch slop or lifting before the long-press timeout cancels it. When it fires, the list
 * enters dragging mode, fades the row and stops the parent from intercepting. While dragging,
 * onInterceptTouchEvent returns true so the moves reach onTouchEvent, which slides the row; on
 * release it works out the target row and reports both positions to the listener.
 */
package com.jalnolin.common.widget.draglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows can be reordered: press a row and hold it still, drag it up or down, and
 * release it over the row whose place it takes; the listener then moves the item.
 */
public class DragListView extends ListView {

    /**
     * Receives the adapter positions of the dragged row and the row it was dropped on; the list
     * moves no data itself, so the listener must reorder the items and refresh the adapter.
     */
    public interface DragListener {
        void changePosition(int startPosition, int endPosition);
    }

    private DragListener mDragListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Stays INVALID_POSITION when the press missed every row, and then the long-press runnable
     * does nothing.
     */
    private int mStartPosition = INVALID_POSITION;
    private boolean mDragging;
    private View mDragView;

    private final Runnable mStartDrag = new Runnable() {
        @Override
        public void run() {
            if (mStartPosition != INVALID_POSITION) {
                mDragging = true;
                // getChildAt indexes visible children only, so the first visible position is
                // subtracted. Example: first visible 10 and pressed row 12 give child 2.
                mDragView = getChildAt(mStartPosition - getFirstVisiblePosition());
                if (mDragView != null) {
                    mDragView.setAlpha(0.5f);
                }
                // Keeps an enclosing scrolling parent from taking over the gesture while a row is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop is in pixels, already scaled for the screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropViewListener(DragListener listener) {
        mDragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartPosition = pointToPosition((int) mDownX, (int) mDownY);
                mDragging = false;
                // Clears any pending timer so only one long-press check is ever waiting.
                removeCallbacks(mStartDrag);
                postDelayed(mStartDrag, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving past the slop before the timeout means a scroll, so the drag is never
                // started.
                if (!mDragging && (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop)) {
                    removeCallbacks(mStartDrag);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    removeCallbacks(mStartDrag);
                }
                break;
            default:
                break;
        }
        // Once dragging, the list keeps the events for itself and its children stop receiving
        // them.
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Before a drag starts the list behaves normally, but the timer is still cancelled here
        // because events can arrive without passing through interception.
        if (!mDragging) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || (action == MotionEvent.ACTION_MOVE && (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop))) {
                removeCallbacks(mStartDrag);
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragView != null) {
                    mDragView.setTranslationY(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Uses the press X so a sideways drift during the drag still lands on a row.
                int end = pointToPosition((int) mDownX, (int) ev.getY());
                if (end == INVALID_POSITION) {
                    // With no row under the finger, above the list means 0 and anywhere else means
                    // the last row. Example: release at y -20 gives 0; below the last of 8 rows
                    // gives 7.
                    end = ev.getY() < 0 ? 0 : getCount() - 1;
                }
                // Saved first because stopDrag resets mStartPosition.
                int start = mStartPosition;
                stopDrag();
                if (end != start && start != INVALID_POSITION && mDragListener != null) {
                    mDragListener.changePosition(start, end);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Restores the row's opacity and position and leaves dragging mode; used both on release and
     * on cancel.
     */
    private void stopDrag() {
        mDragging = false;
        mStartPosition = INVALID_POSITION;
        if (mDragView != null) {
            mDragView.setAlpha(1f);
            mDragView.setTranslationY(0);
            mDragView = null;
        }
    }
}
