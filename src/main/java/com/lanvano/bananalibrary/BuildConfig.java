package com.lanvano.bananalibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvano.bananalibrary";
  public static final String BUILD_TYPE = "release";
}
