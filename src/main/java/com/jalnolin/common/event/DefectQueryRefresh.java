/*
 * A marker object with a no-argument constructor and no state at all.
 */
package com.jalnolin.common.event;

public class DefectQueryRefresh {
  public DefectQueryRefresh() {}
}
