/*
 * Empty class with no members; it holds no state and does nothing.
 */
package com.jalnolin.common.widget;

public class SimpleTimeSelectView {
}
