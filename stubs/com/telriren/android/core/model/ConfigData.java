// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the cached
// configuration: hosts, URLs and tokens.
package com.telriren.android.core.model;

import java.util.List;

public class ConfigData extends LocalConfig {
    public final List<String> hosts;
    public final List<String> urls;
    public final List<String> tokens;

    public ConfigData(List<String> hosts, List<String> urls, List<String> tokens) {
        this.hosts = hosts;
        this.urls = urls;
        this.tokens = tokens;
    }
}
