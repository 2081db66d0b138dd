/*
 * Clears repeated work-order ids in a record list so that only the first record for each id keeps
 * it. For example, ids 5, 5, 7, 5 become 5, 0, 7, 0. A null or empty list yields a new empty
 * ArrayList; any other list is changed in place and returned.
 */
package com.jalnolin.common.model;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderRecord extends TaskRecord<Integer> {

    public static List<WorkOrderRecord> getRecords(List<WorkOrderRecord> records) {
        if (records != null && !records.isEmpty()) {
            SparseBooleanArray booleans = new SparseBooleanArray();
            int len = records.size();
            for (int i = 0; i < len; i++) {
                WorkOrderRecord record = records.get(i);
                if (booleans.get(record.work_order)) {
                    record.work_order = 0;
                } else {
                    booleans.put(record.work_order, true);
                }
            }
        } else {
            records = new ArrayList<WorkOrderRecord>();
        }

        return records;
    }
}
