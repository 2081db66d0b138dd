/*
 * Carries one int count in a public field, set by the constructor.
 */
package com.jalnolin.common.event;

public class YunXinUnRead {
  public int unRead = 0;

  public YunXinUnRead(int unRead) {
    this.unRead = unRead;
  }
}
