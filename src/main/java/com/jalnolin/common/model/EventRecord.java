package com.jalnolin.common.model;

/**
 * Task record specialised with a String type argument.
 */
public class EventRecord extends TaskRecord<String> {
}
