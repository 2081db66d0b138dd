package com.jalnolin.application.station.picker2.utils;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter and puts header rows before its items. Each header is a layout and an object
 * bound in onBindHeaderHolder; headers are kept by position. Headers may be set and cleared on any
 * thread; the list shows them from the next notifyDataSetChanged (on the main thread) on, so a
 * row's view type and its binding always come from the same headers.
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
    /** The headers the list shows: those set when the adapter last announced a change. */
    private SparseArrayCompat<Integer> mShownLayouts = new SparseArrayCompat<>();
    private SparseArrayCompat<Object> mShownDatas = new SparseArrayCompat<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Only onChanged is handled, so only notifyDataSetChanged makes pending header changes
        // visible. Per-item notifications keep the old headers.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showHeaders();
            }
        });
    }

    private synchronized void showHeaders() {
        // Copies, so changes made later on other threads leave the shown headers alone until the
        // next notify.
        mShownLayouts = mHeaderLayouts.clone();
        mShownDatas = mHeaderDatas.clone();
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    public synchronized void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderLayouts.put(headerPos, layoutId);
        mHeaderDatas.put(headerPos, data);
    }

    /**
     * Removes one header; the headers after it move up by one position.
     */
    public synchronized void clearHeaderView(int headerPos) {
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
            // Later headers close the gap. Example: clearing 1 from headers {0, 1, 2} leaves {0,
            // 1}, with the old 2 now at 1.
            int newPos = pos > headerPos ? pos - 1 : pos;
            mHeaderLayouts.put(newPos, layouts.valueAt(i));
            mHeaderDatas.put(newPos, datas.get(pos));
        }
    }

    public synchronized void clearHeaderView() {
        mHeaderLayouts.clear();
        mHeaderDatas.clear();
    }

    /**
     * Counts the pending headers, which can differ from the shown ones until the next
     * notifyDataSetChanged.
     */
    public synchronized int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    private boolean isHeader(int position) {
        // Headers take the first rows. They are read by index in key order, so keys 0 and 2 still
        // give two header rows, at positions 0 and 1.
        return position < mShownLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // The base is added here and subtracted in onCreateViewHolder, so the layout id is
            // recovered to inflate the header.
            return HEADER_TYPE_BASE + mShownLayouts.valueAt(position);
        }
        return mInnerAdapter.getItemViewType(position - mShownLayouts.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type at or above the base counts as a header, so the inner adapter's view types must
        // stay below 100000.
        if (viewType >= HEADER_TYPE_BASE) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, viewType - HEADER_TYPE_BASE);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // Key, layout and data are read at the same index of one snapshot, so they belong to
            // the same header.
            onBindHeaderHolder((ViewHolder) holder, mShownLayouts.keyAt(position),
                    mShownLayouts.valueAt(position), mShownDatas.valueAt(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mShownLayouts.size());
    }

    @Override
    public int getItemCount() {
        // Counts shown headers, not pending ones, so the count matches getItemViewType and
        // binding.
        return mShownLayouts.size() + mInnerAdapter.getItemCount();
    }
}
