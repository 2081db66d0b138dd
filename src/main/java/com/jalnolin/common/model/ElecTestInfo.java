/*
 * Holds one station's electrical test details, including its contact and work order. getRecords
 * hands back the test records after clearing repeated work order numbers: every record after the
 * first with the same number gets 0. Absent or empty records yield a new empty list.
 */
package com.jalnolin.common.model;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 电气试验Storage
 *
 */
public class ElecTestInfo {

    public int station;

    public int lastelecttest_date;

    public int electtest_period;

    public String run_contact;

    public String run_tel;

    public WorkOrder work_order;
    private List<ElecTestRecord> records;

    public List<ElecTestRecord> getRecords() {
        if (records != null && !records.isEmpty()) {
            // 同一工单只保留第一条记录的工单号
            SparseBooleanArray sparseArray = new SparseBooleanArray();
            for (int i = 0, j = records.size(); i < j; i++) {
                ElecTestRecord record = records.get(i);
                // For work orders 7, 7, 9 the second record becomes 0, giving 7, 0, 9. This
                // rewrites the stored records in place, so it happens on every call.
                if (sparseArray.get(record.work_order)) {
                    record.work_order = 0;
                } else {
                    sparseArray.put(record.work_order, true);
                }
            }
        } else {
            return new ArrayList<>();
        }

        return records;
    }

}
