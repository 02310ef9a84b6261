/*
 * Holds the timing and size figures for one network request, together with its host, path and HTTP
 * status code. Path and host start as empty strings, not null.
 */
package com.lanvano.banana.models;

import com.caldevio.android.bananalibrary.models.NoProguard;

/**
 * 网络请求事件的耗时与数据大小统计
 */

@NoProguard
public class NetEventModel {
    public String path = "";
    public String host = "";
    public long requestDuration;
    public long fetchDuration;
    public long dnsDuration;
    public long connectDuration;
    public long secureDuration;
    public long serveDuration;
    public long responseDuration;
    public int httpCode;
    public long reqBodySize;
    public long respBodySize;

}
