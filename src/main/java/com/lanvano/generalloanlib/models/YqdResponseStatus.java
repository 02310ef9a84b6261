/*
 * Serializable response status: code, detail, display type, a server timestamp that may be null,
 * and the request URL.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class YqdResponseStatus implements Serializable {
    public int code;
    public String detail;
    public YqdResponseDisplayType displayType;
    //服务端返回的当前时间戳
    public Long serverResponseTime;
    //接口URL
    public String url;
}
