package com.lanvano.banana;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvano.zebraloan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_COMBINED = "baseZEBRA_RELEASEZEBRA_RESOURCE";
  public static final String FLAVOR = "base";
  public static final String FLAVOR_release = "ZEBRA_RELEASE";
  public static final String FLAVOR_resource = "ZEBRA_RESOURCE";
  public static final int VERSION_CODE = 44600;
  public static final String VERSION_NAME = "4.46.0";
  public static final String VERSION_SUFFIX = "";
  public static final String apiBaseUrl = "https://api.primary.example/";
  public static final String secondaryApiBaseUrl = "https://api.secondary.example/";
  public static final String eventTrackingBaseUrl = "https://event-tracking-api.primary.example/";
  public static final String extraOne = "";
  public static final String shortHost = "a.short.example";
  public static final String extraTwo = "";
  public static final String extraThree = "";
  public static final String appwebBaseUrl = "https://appweb.primary.example/";
  public static final String secondaryAppwebBaseUrl = "https://appweb.secondary.example/";
  public static final String extraFour = "";
}
