/*
 * Name, path and time for one file.
 */
package com.jalnolin.common.model;

public class FileBean {
    public String name;
    public String path;
    public long time;
}
