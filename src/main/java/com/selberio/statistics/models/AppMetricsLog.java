package com.selberio.statistics.models;

import java.util.Map;

public class AppMetricsLog extends AppRawLog {
    public String metricsType;

    public static AppMetricsLog create(String appId, String appVersion, String metricsType,
            Map<String, Object> parameter) {
        AppMetricsLog log = new AppMetricsLog();
        log.appId = appId;
        log.appVersion = appVersion;
        log.metricsType = metricsType;
        log.parameter = parameter;
        return log;
    }
}
