// Stand-in for gavin's sticky-header library StickyDecoration (not served): draws a header above the first row of each group, keeps the current group's header pinned at the top, and reports header taps.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener mGroupListener;
    private int mGroupBackground = 0xFFF5F5F5;
    private int mGroupHeight = 120;
    private int mGroupTextColor = 0xFF000000;
    private int mGroupTextSize = 40;
    private int mDivideColor = 0xFFCCCCCC;
    private int mDivideHeight = 0;
    private int mTextSideMargin = 10;
    private boolean mAlignLeft = true;
    private OnGroupClickListener mOnGroupClickListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Header areas drawn last time, with the row position each stands for. */
    private final Map<Rect, Integer> mHeaderAreas = new HashMap<>();
    private RecyclerView mTouchTarget;

    private StickyDecoration(PowerGroupListener groupListener) {
        mGroupListener = groupListener;
    }

    private String groupName(int position) {
        return position < 0 ? null : mGroupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(groupName(position - 1), groupName(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? mGroupHeight : mDivideHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        listenForTaps(parent);
        mHeaderAreas.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean first = isFirstInGroup(position);
            if (!first && i != 0) {
                mPaint.setColor(mDivideColor);
                c.drawRect(left, child.getTop() - mDivideHeight, right, child.getTop(), mPaint);
                continue;
            }
            // The top row's header sticks to the top; the next group's header pushes it up.
            int bottom = Math.max(mGroupHeight, child.getTop());
            if (i == 0 && position + 1 < parent.getAdapter().getItemCount() && isFirstInGroup(position + 1)) {
                bottom = Math.min(bottom, child.getBottom());
            }
            Rect area = new Rect(left, bottom - mGroupHeight, right, bottom);
            drawHeader(c, parent, area, position);
            mHeaderAreas.put(area, position);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, Rect area, int position) {
        View header = mGroupListener.getGroupView(position);
        if (header != null) {
            if (header.getVisibility() != View.VISIBLE) {
                return;
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(area.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(area.height(), View.MeasureSpec.EXACTLY));
            header.layout(0, 0, area.width(), area.height());
            c.save();
            c.translate(area.left, area.top);
            header.draw(c);
            c.restore();
            return;
        }
        mPaint.setColor(mGroupBackground);
        c.drawRect(area, mPaint);
        String name = groupName(position);
        if (name == null) {
            return;
        }
        mPaint.setColor(mGroupTextColor);
        mPaint.setTextSize(mGroupTextSize);
        float textWidth = mPaint.measureText(name);
        float x = mAlignLeft ? area.left + mTextSideMargin : area.centerX() - textWidth / 2;
        float y = area.centerY() - (mPaint.descent() + mPaint.ascent()) / 2;
        c.drawText(name, x, y, mPaint);
    }

    private void listenForTaps(RecyclerView parent) {
        if (mTouchTarget == parent || mOnGroupClickListener == null) {
            return;
        }
        mTouchTarget = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (Map.Entry<Rect, Integer> entry : mHeaderAreas.entrySet()) {
                    if (entry.getKey().contains((int) e.getX(), (int) e.getY())) {
                        mOnGroupClickListener.onClick(entry.getValue());
                        return true;
                    }
                }
                return false;
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return detector.onTouchEvent(e);
            }
        });
    }

    public static class Builder {

        private final StickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new StickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mGroupBackground = color;
            return this;
        }

        public Builder setGroupHeight(int height) {
            mDecoration.mGroupHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            mDecoration.mGroupTextColor = color;
            return this;
        }

        public Builder setGroupTextSize(int size) {
            mDecoration.mGroupTextSize = size;
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDivideColor = color;
            return this;
        }

        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            mDecoration.mTextSideMargin = margin;
            return this;
        }

        public Builder isAlignLeft(boolean alignLeft) {
            mDecoration.mAlignLeft = alignLeft;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            mDecoration.mOnGroupClickListener = listener;
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}
