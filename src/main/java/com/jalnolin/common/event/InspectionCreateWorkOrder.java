/*
 * Carries one public boolean; its false initializer runs before the constructor body, which then
 * overwrites it.
 */
package com.jalnolin.common.event;

public class InspectionCreateWorkOrder {
  public InspectionCreateWorkOrder(boolean hasWorkOrder) {
    this.hasWorkOrder = hasWorkOrder;
  }

  public boolean hasWorkOrder = false;
}
