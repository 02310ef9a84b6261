/*
 * Records one API call's path, timing, size and outcome, plus running averages and a count used
 * when calls are summarized.
 */
package com.lanvano.banana.models;

public class ApiInfo {

    public String path;
    public long requestTime;
    public long time;
    public long size;
    public boolean success;
    public String reason;

    public double avgTime;
    public double avgSize;
    public int count;

    public ApiInfo(String path) {
        this.path = path;
        // requestTime is stamped at construction, in epoch milliseconds.
        this.requestTime = System.currentTimeMillis();
    }
}
