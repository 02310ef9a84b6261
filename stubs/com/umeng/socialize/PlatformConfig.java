// Stand-in for Umeng share (com.umeng.socialize, a share service, not served): platform keys. Plain stand-in.
package com.umeng.socialize;

public final class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
