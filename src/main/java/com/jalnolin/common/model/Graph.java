/*
 * Fields describing one structure diagram.
 */
package com.jalnolin.common.model;

/**
 * 结构图Storage；
 *
 */
public class Graph {

    public int iscover;
    public int graph_picture_id;
    public int graph_element_id;
    public String name;
}
