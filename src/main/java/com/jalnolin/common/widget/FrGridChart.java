/*
 * A RecyclerView that lays out cells in a vertical grid, with row and column counts read from its
 * XML attributes. The adapter turns each flat adapter position into a row and column by dividing
 * by its own column count. Both the view type and the span size are asked for per cell.
 * setFrGridChartAdapter passes the chart's counts to the adapter only where the adapter has none.
 * clear empties the adapter's data and refreshes it.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.chart.chartdatas.GridData;
import com.jalnolin.common.widget.decorator.DividerGridItemDecorations;

/**
 * GridChart的父View，此类提供了填充格子的接口{@link FrGridChartAdapter}，继承
 * FrGridChartAdapter并实现内部方法即可
 */
public class FrGridChart extends RecyclerView {


    private GridLayoutManager gridLayoutManager;
    private FrGridChartAdapter frGridChartAdapter;
    private int colNum;
    private int rowNum;


    public FrGridChart(Context context) {
        this(context, null);
    }

    public FrGridChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrGridChart(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttrs(context, attrs, defStyle);
        // Math.max keeps the span count at 1 or more when the column attribute is missing or 0.
        gridLayoutManager = new GridLayoutManager(getContext(), Math.max(colNum, 1));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup can run before an adapter is set; each item then takes one span.
                if(frGridChartAdapter == null){
                    return 1;
                }
                int[] pos = frGridChartAdapter.getPosition(position);
                int spanSize = frGridChartAdapter.getSpanCount(pos[0], pos[1], frGridChartAdapter.getViewType(pos[0], pos[1]));
                // A span size of 0 is treated as 1, so a cell always occupies at least one column.
                if(spanSize == 0){
                    return 1;
                }
                return spanSize;
            }
        });
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setHasFixedSize(true);
        setLayoutManager(gridLayoutManager);
        // The decoration and the layout manager receive colNum only here, at construction.
        addItemDecoration(new DividerGridItemDecorations(getContext(), colNum));
    }



    private void getAttrs(Context context, AttributeSet attributeSet, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FrGridChart, defStyle, 0);
        // Attribute index 0 is the column count and index 1 is the row count; both default to 0.
        colNum = typedArray.getInt(0, 0);
        rowNum = typedArray.getInt(1, 0);
    }

    public int getColNum() {
        return colNum;
    }

    /**
     * Updates only this field. The layout manager's span count and the decoration keep the value
     * they were built with.
     */
    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Counts the adapter already holds take precedence; only zero counts are filled from the chart
     * before the adapter is attached.
     */
    public void setFrGridChartAdapter(FrGridChartAdapter frGridChartAdapter) {
        this.frGridChartAdapter = frGridChartAdapter;
        if (frGridChartAdapter.getColNum() == 0) {
            frGridChartAdapter.setColNum(colNum);
        }
        if (frGridChartAdapter.getRowNum() == 0) {
            frGridChartAdapter.setRowNum(rowNum);
        }
        setAdapter(frGridChartAdapter);
    }

    /**
     * Does nothing when no adapter has been set.
     */
    public void clear() {
        if (frGridChartAdapter != null) {
            frGridChartAdapter.setData(null);
            frGridChartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses create and fill the cell views and choose view types and spans. They must also
     * supply getItemCount, which RecyclerView.Adapter leaves abstract.
     */
    public static abstract class FrGridChartAdapter extends RecyclerView.Adapter {
        public static final int VIEW_TYPE_DEFAULT = 1;
        /**
         * Data last given to setData; null after the chart's clear.
         */
        GridData datas;
        private int colNum;
        private int rowNum;

        public FrGridChartAdapter() {

        }

        public FrGridChartAdapter(int colNum, int rowNum) {
            this.colNum = colNum;
            this.rowNum = rowNum;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return getCellHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is derived from the cell's row and column, so onCreateViewHolder can
            // build a different view per cell kind.
            int[] pos = getPosition(position);
            return getViewType(pos[0], pos[1]);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int[] pos = getPosition(position);
            // The cast holds because every holder here is created by getCellHolder as a
            // FrGridChartViewHolder.
            FrGridChartViewHolder frGridChartViewHolder = (FrGridChartViewHolder) holder;
            fillCell(frGridChartViewHolder, pos[0], pos[1]);
        }

        /**
         * Row-major mapping using the adapter's colNum. For example, with 4 columns position 9
         * gives row 9 / 4 = 2 and column 9 % 4 = 1.
         */
        private int[] getPosition(int position) {
            int row = position / colNum;
            int col = position % colNum;
            return new int[]{row, col};
        }

        private RecyclerView.ViewHolder getCellHolder(ViewGroup parent, int viewType) {
            return new FrGridChartViewHolder(getCell(parent, viewType));
        }

        public abstract View getCell(ViewGroup parent, int viewType);

        public abstract void fillCell(FrGridChartViewHolder holder, int row, int col);

        public abstract int getSpanCount(int row, int col, int viewType);

        public abstract int getViewType(int row, int col);

        public void setData(GridData datas) {
            this.datas = datas;
        }

        public int getColNum() {
            return colNum;
        }

        public void setColNum(int colNum) {
            this.colNum = colNum;
        }

        public int getRowNum() {
            return rowNum;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }
    }


    /**
     * A plain holder that exposes the cell view created by getCell.
     */
    public static class FrGridChartViewHolder extends RecyclerView.ViewHolder {
        View contentView;

        public FrGridChartViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }

        public View getContentView() {
            return contentView;
        }
    }
}
