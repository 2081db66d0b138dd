package com.jalnolin.common.model;

/**
 * 新任务
 */
public interface Task {
}
