/*
 * Extends a work order with task lists, user lists and records, read from JSON by their
 * @SerializedName keys, and picks a first task from the unfinished list and then the finished one.
 * These lists carry no @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation skips
 * them. Parcelable is not overridden, so only WorkOrder's own fields cross a Parcel.
 */
package com.jalnolin.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkOrderDetail<T extends Task> extends WorkOrder {

    @SerializedName(JSON.TASKS)
    public List<T> tasks;

    @SerializedName(JSON.PROC_USER_INFO)
    public List<ProcUser> proc_user_info;

    @SerializedName(JSON.REAL_PROC_USER_INFO)
    public List<ProcUser> real_proc_user_info;

    @SerializedName(JSON.RECORDS)
    public List<WorkOrderRecord> records;

    @SerializedName(JSON.TASKS_FINISHED)
    public List<T> tasks_finished;

    @SerializedName(JSON.TASKS_UNFINISHED)
    public List<T> tasks_unfinished;

    /**
     * 返回第一个未完成任务,没有未完成任务返回已完成任务中的第一条
     */
    public T getFirstTask() {
        T task = getFirstUnFinishedTask();
        if (task == null) {
            task = getFirstFinishedTask();
        }

        return task;
    }

    /**
     * Returns null for a null or empty list, and getFirstTask takes that as the cue to try the
     * finished list.
     */
    public T getFirstUnFinishedTask() {
        if (tasks_unfinished != null && !tasks_unfinished.isEmpty()) {
            return tasks_unfinished.get(0);
        }

        return null;
    }

    public T getFirstFinishedTask() {
        if (tasks_finished != null && !tasks_finished.isEmpty()) {
            return tasks_finished.get(0);
        }

        return null;
    }

    public static class JSON extends WorkOrder.JSON {
        public static final String TASKS = "tasks";
        public static final String PROC_USER_INFO = "proc_user_info";
        public static final String REAL_PROC_USER_INFO = "real_proc_user_info";

        public static final String RECORDS = "records";
        public static final String TASKS_FINISHED = "tasks_finished";
        public static final String TASKS_UNFINISHED = "tasks_unfinished";
    }
}
