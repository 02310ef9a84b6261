package tech.almerix.android.browser;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tech.almerix.android.browser";
  public static final String BUILD_TYPE = "release";
}
