// Stand-in for Aliyun number authentication: where the SDK's log lines go.
package com.mobile.auth.gatewayauth;

public interface PnsLoggerHandler {
    void verbose(String msg);

    void debug(String msg);

    void info(String msg);

    void warning(String msg);

    void error(String msg);

    void monitor(String msg);
}
