/*
 * Extends Trouble with a private list of TroubleRecord entries, exposed through getRecords, which
 * never returns null.
 */
package com.jalnolin.common.model;

import android.util.SparseBooleanArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TroubleDetails extends Trouble implements Serializable {

    private List<TroubleRecord> records;

    public List<TroubleRecord> getRecords() {
        // On each call, every record whose work_order already appeared earlier in the list has
        // work_order set to 0 in place, so only the first keeps it, e.g. 5, 5, 7 becomes 5, 0, 7;
        // the list itself is returned, not a copy.
        if(records != null && !records.isEmpty()) {
            SparseBooleanArray authors = new SparseBooleanArray();
            int count = records.size();
            for (int i = 0; i < count; ++i) {
                TroubleRecord record = records.get(i);
                if(authors.get(record.work_order)) {
                    record.work_order = 0;
                } else {
                    authors.put(record.work_order,true);
                }
            }
            return records;
        } else {
            // For null or empty, returns a fresh list that is not stored, so adding to it leaves
            // this object unchanged.
            return new ArrayList<TroubleRecord>();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to Trouble, so equality still needs the same runtime class and id.
        return super.equals(o);
    }
}
