/*
 * Adds three display strings to WorkOrder, with no Gson or ORMLite annotations.
 */
package com.jalnolin.common.model;

public class WorkOrderBean extends WorkOrder {
    public String status_str;

    public String task_type_str;

    public String proc_option_str;
}
