package com.jalnolin.application.station.picker2.utils;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter and puts header rows before its items. Each header is a layout and an object
 * bound in onBindHeaderHolder; headers are kept by position.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types of headers are their layout ids plus this base, so they do not clash with the
     * inner adapter's types.
     */
    private static final int HEADER_TYPE_BASE = 100000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final SparseArrayCompat<Integer> mHeaderLayouts = new SparseArrayCompat<>();
    private final SparseArrayCompat<Object> mHeaderDatas = new SparseArrayCompat<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    public void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderLayouts.put(headerPos, layoutId);
        mHeaderDatas.put(headerPos, data);
    }

    /**
     * Removes one header; the headers after it move up by one position.
     */
    public void clearHeaderView(int headerPos) {
        int index = mHeaderLayouts.indexOfKey(headerPos);
        if (index < 0) {
            return;
        }
        SparseArrayCompat<Integer> layouts = mHeaderLayouts.clone();
        SparseArrayCompat<Object> datas = mHeaderDatas.clone();
        mHeaderLayouts.clear();
        mHeaderDatas.clear();
        for (int i = 0; i < layouts.size(); i++) {
            int pos = layouts.keyAt(i);
            if (pos == headerPos) {
                continue;
            }
            int newPos = pos > headerPos ? pos - 1 : pos;
            mHeaderLayouts.put(newPos, layouts.valueAt(i));
            mHeaderDatas.put(newPos, datas.get(pos));
        }
    }

    public void clearHeaderView() {
        mHeaderLayouts.clear();
        mHeaderDatas.clear();
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_TYPE_BASE + mHeaderLayouts.valueAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, viewType - HEADER_TYPE_BASE);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            onBindHeaderHolder((ViewHolder) holder, mHeaderLayouts.keyAt(position),
                    mHeaderLayouts.valueAt(position), mHeaderDatas.valueAt(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
