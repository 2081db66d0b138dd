package com.jalnolin.common.model;

/**
 * 电气试验Record
 *
 */
public class ElecTestRecord extends TaskRecord<Integer> {
}
