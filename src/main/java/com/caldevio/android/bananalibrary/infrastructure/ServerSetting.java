package com.caldevio.android.bananalibrary.infrastructure;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.net.URI;

/**
 * Points every server the app talks to at one base URL, read from the Java system property
 * {@code banana.server} (e.g. "http://127.0.0.1:8765/"). Unset, every given URL and host stays as
 * the code names it.
 */
public final class ServerSetting {
    public static final String PROPERTY = "banana.server";

    private ServerSetting() {
    }

    /**
     * The configured base URL, always ending in "/", or null when the property is unset.
     */
    public static String baseUrl() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        return value.endsWith("/") ? value : value + "/";
    }

    /**
     * The configured base URL in place of the given base URL or host name. A bare host name is
     * kept as the URL's fragment (never sent), so a list of such hosts stays a list of distinct
     * entries.
     */
    public static String url(String given) {
        String base = baseUrl();
        return base == null ? given : given.contains("://") ? base : base + "#" + given;
    }

    /**
     * The configured server's host in place of the given host name or IP address.
     */
    public static String host(String given) {
        String base = baseUrl();
        return base == null ? given : URI.create(base).getHost();
    }

    /**
     * A Qiniu client configuration that uploads to the configured server's Qiniu form upload
     * (qiniu/upload); unset, the client asks Qiniu for its upload hosts, as by default.
     */
    public static Configuration.Builder qiniu() {
        Configuration.Builder builder = new Configuration.Builder();
        String base = baseUrl();
        if (base != null) {
            URI uri = URI.create(base);
            builder.zone(new FixedZone(new String[]{uri.getRawAuthority() + uri.getRawPath() + "qiniu/upload"}))
                    .useHttps("https".equals(uri.getScheme()));
        }
        return builder;
    }
}
