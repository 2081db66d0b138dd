/*
 * Carries one pushevt string in a public, mutable field.
 */
package com.jalnolin.common.event;

public class RolePushevtEvent {
  public String pushevt;

  public RolePushevtEvent(String pushevt) {
    this.pushevt = pushevt;
  }
}
