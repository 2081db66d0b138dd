/*
 * Defect with a private overdue code and a list of history records; overdue reads true only for
 * the value 1.
 */
package com.jalnolin.common.model;

import android.util.SparseBooleanArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefectJs extends Defect implements Serializable{
    private int overdue = 0;
    private List<DefectRecord> records;

    public boolean isOverdue() {
        return overdue == 1 ? true : false;
    }


    /**
     * Changes the stored records in place. For example, work orders 5, 5, 7 become 5, 0, 7, and
     * later calls return the already-cleared list. A null or empty list gives a new empty list
     * instead of the field.
     */
    public List<DefectRecord> getRecords() {
        if(records != null && !records.isEmpty()){
            // Only the first record of each work order keeps its work order id
            SparseBooleanArray workOrders = new SparseBooleanArray();
            int size = records.size();
            for(int i = 0 ; i< size; i++){
                DefectRecord record = records.get(i);
                if(workOrders.get(record.work_order)){
                    record.work_order = 0;
                }else{
                    workOrders.put(record.work_order, true);
                }
            }
        }else{
            return new ArrayList<>();
        }
        return records;
    }
}
