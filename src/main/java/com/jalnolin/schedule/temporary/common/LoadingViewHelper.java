/*
 * Declares an empty helper class with no fields or methods.
 */
package com.jalnolin.schedule.temporary.common;

public class LoadingViewHelper {
}
