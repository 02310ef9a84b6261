/*
 * Static build information with no initializers, so fields hold false, null or 0 until assigned.
 * isYqgjqSdk needs sdkTypeName set first.
 */
package com.lanvano.generalloanlib.infrastructure;

public final class YqdBuildConfig {
    public static boolean isDebug;
    public static String flavor;
    public static String buildType;
    public static String sdkTypeName;
    public static int versionCode;
    public static String versionName;
    public static SdkType sdkType;
    public static String buildTime;
    public static String gitCommit;
    public static String APP_NAME;

    public enum SdkType {
        ZEBRA, YQD, YQGJQ
    }

    /**
     * Prefix match: for example, "YQGJQ_X" returns true. A null sdkTypeName throws
     * NullPointerException.
     */
    public static boolean isYqgjqSdk(){
        return sdkTypeName.startsWith(SdkType.YQGJQ.name());
    }
}
