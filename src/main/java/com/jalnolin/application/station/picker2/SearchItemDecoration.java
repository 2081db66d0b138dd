/*
 * Groups the rows of an index-bar list under letter titles. getItemOffsets leaves a gap of
 * mTitleHeight above each row whose tag differs from the row before it, and onDraw paints the
 * title into that gap. onDrawOver paints the first visible row's title at the top of the list,
 * over the rows. Adapter positions become data positions by subtracting mHeaderViewCount. That
 * count must match the headers in front of the data, or titles land on the wrong rows.
 */
package com.jalnolin.application.station.picker2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws a section title (the index letter) above the first row of each letter, and keeps the
 * current section's title pinned at the top while scrolling. Header rows of the wrapper adapter
 * come before the data and get no title.
 */
public class SearchItemDecoration extends RecyclerView.ItemDecoration {
    private final List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF000000;
    private int mHeaderViewCount = 0;

    public SearchItemDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        // Defaults are titles 30 dp high and text 16 sp, converted to pixels with the screen's
        // density.
        mTitleHeight = (int) (30 * context.getResources().getDisplayMetrics().density);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Takes pixels, not dp, unlike the default set in the constructor.
     */
    public SearchItemDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SearchItemDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SearchItemDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * Also takes pixels, replacing the scaled-density default.
     */
    public SearchItemDecoration setTitleFontSize(int size) {
        mPaint.setTextSize(size);
        return this;
    }

    public SearchItemDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * The picker refills the list on a background thread, and may put an entry there that is not
     * made yet (null): such an entry, or one gone meanwhile, has no title.
     */
    private String tagAt(int dataPos) {
        if (mDatas == null || dataPos < 0 || dataPos >= mDatas.size()) {
            return null;
        }
        BaseIndexPinyinBean bean;
        try {
            bean = mDatas.get(dataPos);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        return bean != null && bean.isShowSuspension() ? bean.getSuspensionTag() : null;
    }

    private boolean startsSection(int dataPos) {
        String tag = tagAt(dataPos);
        if (tag == null) {
            return false;
        }
        // A section starts at the first data row or wherever the tag changes. With tags A, A, B,
        // rows 0 and 2 start sections and row 1 gets no title.
        return dataPos == 0 || !tag.equals(tagAt(dataPos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header rows and rows without an adapter position give negative data positions, which
        // tagAt turns into no title and no gap.
        int dataPos = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        outRect.set(0, startsSection(dataPos) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int dataPos = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (startsSection(dataPos)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title sits just above the child's top margin, inside the gap reserved by
                // getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, tagAt(dataPos));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // When no row is visible this position is -1, which yields no tag, so nothing is pinned;
        // the check above also means layouts other than LinearLayoutManager never get a pinned
        // title.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tagAt(first - mHeaderViewCount);
        if (tag != null) {
            drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                    parent.getPaddingTop(), parent.getPaddingTop() + mTitleHeight, tag);
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The text starts half a title height in from the left edge. Its baseline is lifted by
        // half the spare height, so a 90 px title with text 40 px tall puts the baseline 25 px
        // above the bottom.
        c.drawText(tag, left + mTitleHeight / 2f, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
