package com.selberio.statistics.models;

/**
 * 埋点接口的通用返回：{"status": {"code": 0, "detail": ""}}，code 为 0 表示成功
 */
public class StatisticsBaseResponse {
    public Status status;

    public boolean isSuccess() {
        return status != null && status.code == 0;
    }

    public static class Status {
        public int code;
        public String detail;
    }
}
