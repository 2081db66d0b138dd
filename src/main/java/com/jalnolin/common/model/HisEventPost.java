/*
 * Carries paging and filter values for a history event request: start and end nodes, a row count,
 * and lists of stations, workspaces and event types.
 */
package com.jalnolin.common.model;

import java.util.ArrayList;

public class HisEventPost {
    public int start;// 起始结点
    public int end;// 结束结点
    public int all;
    public int retsize;// 要求返回的结点行数
    public int idx;
    ArrayList<Long> station;// 电站
    ArrayList<Integer> workspace;// 工作区
    ArrayList<Integer> evttype;// 事件类型
}
