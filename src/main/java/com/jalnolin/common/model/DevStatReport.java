/*
 * Counts of switch-off, switch-on, overload and yx entries for a report.
 */
package com.jalnolin.common.model;

public class DevStatReport {
  public int switch_off;
  public int switch_on;
  public int overload;
  public int yx;
}
