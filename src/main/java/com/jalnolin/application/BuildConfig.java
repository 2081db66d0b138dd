package com.jalnolin.application;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.jalnolin.application.huayun";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huayun";
  public static final int VERSION_CODE = 19300;
  public static final String VERSION_NAME = "1.9.3";
  // Fields from build type: release
  public static final int APP_TYPE = 1;
  // Fields from product flavor: huayun
  public static final String ACCOUNT_TYPE = "com.jalnolin.huayun";
  public static final String API_URL = "http://203.0.113.10:7080/api/";
  public static final int API_VERSION = 5;
  public static final String APP_SCHEME = "huayun";
  public static final String MSG_URL = "ws://203.0.113.10:7080/api/message/";
  public static final String RES_URL = "http://203.0.113.10:7080/static/";
}
