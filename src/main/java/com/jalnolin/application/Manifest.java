package com.jalnolin.application;

/**
 * Permission name constants declared by this application package.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Internal permission for receiving message
     */
    public static final String RECEIVE_MSG = "com.jalnolin.application.permission.RECEIVE_MSG";
  }
}
