package com.jalnolin.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that survives a layout pass run while its adapter's data was
 * changed without a notification (RecyclerView's "Inconsistency detected" error): that pass is
 * dropped and the next one lays the list out again.
 */
public class RepairLayoutManager extends LinearLayoutManager {

    public RepairLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            android.util.Log.w("RepairLayoutManager", "layout skipped", e);
        }
    }
}
