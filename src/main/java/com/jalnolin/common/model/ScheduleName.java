/*
 * Pairs an id with a display name; it has no logic.
 */
package com.jalnolin.common.model;

public class ScheduleName {
    public long id;
    public String name;
}
