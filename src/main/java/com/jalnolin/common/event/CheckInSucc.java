/*
 * An empty marker object; receivers can act only on its type, since it holds no fields.
 */
package com.jalnolin.common.event;

public class CheckInSucc {

  public CheckInSucc() {
  }
}
