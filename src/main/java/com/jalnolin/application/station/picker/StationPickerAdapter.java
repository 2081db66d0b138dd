/*
 * Backs a RecyclerView of checkable station rows and keeps each row's checked state in a
 * LongSparseArray keyed by station id rather than by position. setData fills the list and seeds
 * the states from the initial checked ids. Row clicks toggle a state and rebind that row,
 * setCheckAll overwrites the stored states, and getCheckedStations collects the ids whose state is
 * true.
 */
package com.jalnolin.application.station.picker;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.common.model.Station;

import java.util.LinkedList;
import java.util.List;

class StationPickerAdapter extends RecyclerView.Adapter<StationPickerViewHolder> {

    private final Context mContext;
    private List<Station> mStations;

    /**
     * Entries come only from the two-argument setData and from clicks, and none are ever removed.
     * Ids absent from the array read as unchecked.
     */
    private LongSparseArray<Boolean> mCheckStates = new LongSparseArray<>();

    StationPickerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public StationPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        return new StationPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StationPickerViewHolder holder, int position) {

        final Station station = mStations.get(position);

        holder.mCheckedTextView.setText(station.name);

        holder.mCheckedTextView.setChecked(mCheckStates.get(station.id, false));

        holder.mCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the station id captured at bind time, and getAdapterPosition gives
                // the holder's current position for the rebind.
                mCheckStates.put(station.id, !mCheckStates.get(station.id, false));
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStations == null ? 0 : mStations.size();
    }

    void setData(List<Station> data, long[] checkedStations) {

        mStations = data;

        // A station ends up true only if its id appears in checkedStations. For example, with {5,
        // 9}, station 9 is set false at j=0, then true at j=1, and the loop breaks, while station
        // 7 stays false. Both data and checkedStations must be non-null.
        for (int i = 0; i < mStations.size(); i++) {
            if (checkedStations.length > 0) {
                for (int j = 0; j < checkedStations.length; j++) {
                    if (mStations.get(i).id == checkedStations[j]) {
                        mCheckStates.put(mStations.get(i).id, true);
                        break;
                    } else {
                        mCheckStates.put(mStations.get(i).id, false);
                    }
                }
            } else {
                mCheckStates.put(mStations.get(i).id, false);
            }
        }

        notifyDataSetChanged();
    }

    void setData(List<Station> data) {
        mStations = data;
        notifyDataSetChanged();
    }

    void setCheckAll(boolean checkAll) {
        // Changes only ids already stored, so rows shown solely through the one-argument setData
        // keep reading as unchecked.
        for (int i = 0; i < mCheckStates.size(); i++) {
            mCheckStates.setValueAt(i, checkAll);
        }
        notifyDataSetChanged();
    }

    List<Long> getCheckedStations() {

        List<Long> checkedStations = new LinkedList<>();
        // LongSparseArray keeps keys sorted, so the ids come back in ascending order.
        for (int i = 0; i < mCheckStates.size(); i++) {
            if (mCheckStates.valueAt(i)) {
                checkedStations.add(mCheckStates.keyAt(i));
            }
        }
        return checkedStations;
    }
}
