package tech.almerix.android.browser.extension;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tech.almerix.android.browser.extension";
  public static final String BUILD_TYPE = "release";
}
