package com.caldevio.android.networklib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caldevio.android.networklib";
  public static final String BUILD_TYPE = "release";
}
