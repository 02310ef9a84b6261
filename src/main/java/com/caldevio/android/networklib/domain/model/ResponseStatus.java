/*
 * Public status fields shared by responses and extended by FetchDomainResponse; serverResponseTime
 * is a boxed Long, so it can be null, while the int code defaults to 0.
 */
package com.caldevio.android.networklib.domain.model;

import java.io.Serializable;

public class ResponseStatus implements Serializable {
    // 返回码
    public int code;
    // 请求追踪标识
    public String traceId;
    // 服务器的响应时间
    public Long serverResponseTime;
    // 返回码的详细描述提示
    public String detail;
}
