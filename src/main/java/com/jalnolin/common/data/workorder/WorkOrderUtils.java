/*
 * Static helpers for work orders. One is an unchecked cast of a WorkOrderDetail to whatever type
 * the caller expects. One builds a code from a type prefix and the current local time to the
 * second. The last tests whether an order is overdue by comparing its actual end, or the current
 * time if it has not ended, with its planned end.
 */
package com.jalnolin.common.data.workorder;

import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderDetail;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class WorkOrderUtils {

    /**
     * The cast is unchecked and erased, so it never fails here; a wrong target type throws
     * ClassCastException where the caller uses the result.
     */
    public static <T> T cast(WorkOrderDetail<? extends Task> detail){
        return (T) detail;
    }


    public static String workOrderCode(int type) {
        // Builds a 14-digit stamp of year, month, day, hour, minute and second. Calendar.MONTH is
        // zero-based, so January's 0 becomes 01. Two codes of the same type made within one second
        // come out equal.
        String datetime = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d",
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE),
                Calendar.getInstance().get(Calendar.SECOND));
        String workOrderCode;
        switch (type) {
            case WorkOrder.TaskType.DEFECT:
                workOrderCode = String.format(Locale.CANADA, "XQGD-M-%s", datetime);
                break;
            case WorkOrder.TaskType.EVENT:
                workOrderCode = String.format(Locale.CANADA, "GJGD-M-%s", datetime);
                break;
            case WorkOrder.TaskType.REPAIR:
                workOrderCode = String.format(Locale.CANADA, "QXGD-M-%s", datetime);
                break;
            case WorkOrder.TaskType.FOLLOW:
                workOrderCode = String.format(Locale.CANADA, "SGGD-M-%s", datetime);
                break;
            case WorkOrder.TaskType.ELECTEST:
                workOrderCode = String.format(Locale.CANADA, "DSGD-M-%s", datetime);
                break;
            case WorkOrder.TaskType.INSPECTION:
                workOrderCode = String.format(Locale.CANADA, "XJGD-M-%s", datetime);
                break;
            // Any unlisted type gets the DEFECT prefix, so the prefix alone cannot tell those
            // types apart.
            default:
                workOrderCode = String.format(Locale.CANADA, "XQGD-M-%s", datetime);
                break;
        }

        return workOrderCode;
    }

    public static boolean isOverdue(WorkOrder workOrder) {
        boolean overdue;
        GregorianCalendar calendar = new GregorianCalendar();
        // A real_end_date of 0 or less means the order has not ended. In that case the current
        // time in epoch seconds is compared with proc_end_date, so that date must also be in
        // seconds. Otherwise the actual end decides: with a proc_end_date of 1000, an end of 1200
        // is overdue and an end of exactly 1000 is not.
        if (workOrder.real_end_date <= 0) {
            long nowTime = calendar.getTimeInMillis() / 1000;
            if (nowTime > workOrder.proc_end_date) {
                overdue = true;
            } else {
                overdue = false;
            }
        } else {
            overdue = workOrder.real_end_date > workOrder.proc_end_date;
        }
        return overdue;
    }

}
