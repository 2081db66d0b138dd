/*
 * Holds a named, indexed batch of WorkOrder objects in data, which stays null until it is set.
 */
package com.jalnolin.common.data.workorder;

import com.jalnolin.common.model.WorkOrder;

import java.util.ArrayList;

public class WorkOrderResponse {
    public String name;
    public int index;
    public ArrayList<WorkOrder> data;
}
