/*
 * Plain holder with a public, mutable string accLastMonth and an int days.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map;

public final class InfoWindowData {
	public String accLastMonth;
	public int days;
}
