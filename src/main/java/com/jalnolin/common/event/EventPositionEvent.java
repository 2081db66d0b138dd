/*
 * An empty marker class with no fields, recognized only by its type.
 */
package com.jalnolin.common.event;

public class EventPositionEvent {
}
