package com.selberio.statistics.models;

import java.util.Map;

public class AppErrorLog extends AppRawLog {
    public String errorCode;
    public String errorMessage;

    public static AppErrorLog create(String appId, String appVersion, String errorCode, String errorMessage,
            Map<String, Object> parameter) {
        AppErrorLog log = new AppErrorLog();
        log.appId = appId;
        log.appVersion = appVersion;
        log.errorCode = errorCode;
        log.errorMessage = errorMessage;
        log.parameter = parameter;
        return log;
    }
}
