/*
 * Fixed integer notification IDs; UPDATE and DOWNLOAD share the value 0.
 */
package com.jalnolin.common.utils;

public class Notifications {
  public static class ID {

    public final static int CORE_SERVICE_FOREGROUND = 1;
    public final static int MESSAGE = 2;

    public final static int UPDATE = 0;
    public final static int DOWNLOAD = 0;
  }
}
