/*
 * Carries one auth string in a public, mutable field.
 */
package com.jalnolin.common.event;

public class RoleAuthEvent {
  public String auth;

  public RoleAuthEvent(String auth) {
    this.auth = auth;
  }
}
