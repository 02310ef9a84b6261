package com.zalratec.rpa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalratec.rpa";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.18";
}
