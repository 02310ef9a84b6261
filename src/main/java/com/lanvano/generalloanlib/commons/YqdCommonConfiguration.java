package com.lanvano.generalloanlib.commons;

import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;

/**
 * App-wide network settings: the trusted domain suffixes (comma-separated; the config fetch adds the
 * hosts it is given), the pinned CA files for old Android versions, and the config-center key.
 */
public class YqdCommonConfiguration {

    public static String domainSuffixes = ServerSetting.baseUrl() == null
            ? ".primary.example,.secondary.example,.loanapp.example,.lendco.example,.lending.example"
            : ".primary.example,.secondary.example,.loanapp.example,.lendco.example,.lending.example," + ServerSetting.host("");

    /**
     * Asset names of the CA certificates to pin below Android 7; none ship with this build.
     */
    public static String[] caCertFiles = new String[0];

    /**
     * The config-center API key; none ships with this build, so the server sees an empty key.
     */
    public static String getSignKey() {
        return "";
    }

    /**
     * The NFC identity-card reader's account, as IdentityCardManager.init takes it (customer id,
     * secret, read time, retry count); none ships with this build.
     */
    public static DraraToConfig getDraraToConfig() {
        return new DraraToConfig();
    }

    public static class DraraToConfig {
        public String appId = "";
        public String host = "";
        public int fallbackPort;
        public int port;
    }
}
