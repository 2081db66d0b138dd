/*
 * Holds an id, a name and a plan number, with no behaviour of its own.
 */
package com.jalnolin.common.model;

public class WorkOrderProc {
    public int id;
    public String name;
    public int plan;
}
