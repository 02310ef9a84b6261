/*
 * Log record that fills in the OS type, the creation time in epoch milliseconds and a random UUID
 * when it is constructed. The caller sets appId, appVersion and parameter.
 */
package com.selberio.statistics.models;

import com.selberio.statistics.infrastructure.Constants;

import java.util.Map;
import java.util.UUID;

public class AppRawLog {

    public String osType = Constants.OS_TYPE_ANDROID;
    public String time = String.valueOf(System.currentTimeMillis());
    public String uuid = UUID.randomUUID().toString();
    public String appId;
    public String appVersion;

    public Map<String, Object> parameter;
}
