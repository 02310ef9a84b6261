package com.lanvano.debugTool;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.lanvano.debugTool";
  public static final String BUILD_TYPE = "release";
  public static final long BUILD_TIME = 1748230167607L;
}
