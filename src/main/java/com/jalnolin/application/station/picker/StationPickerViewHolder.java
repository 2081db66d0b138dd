package com.jalnolin.application.station.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

/**
 * One row of the station picker: android's multiple-choice item, a CheckedTextView.
 */
class StationPickerViewHolder extends RecyclerView.ViewHolder {
    final CheckedTextView mCheckedTextView;

    StationPickerViewHolder(View itemView) {
        super(itemView);
        // The row layout must contain a CheckedTextView with android.R.id.text1, or this cast
        // fails.
        mCheckedTextView = (CheckedTextView) itemView.findViewById(android.R.id.text1);
    }
}
