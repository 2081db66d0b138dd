package com.jalnolin.common.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 新任务
 */
public interface Task {
    /**
     * A work order's task type: 1 defect, 2 event, 3 trouble, 4 follow, 5 electrical test,
     * 6 inspection.
     */
    @IntDef({1, 2, 3, 4, 5, 6})
    @Retention(RetentionPolicy.SOURCE)
    @interface TaskTypeDef {
    }
}
