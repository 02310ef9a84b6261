/*
 * Holds a channel string and a callBack string, both set by the single constructor and kept in
 * public mutable fields.
 */
package com.lanvano.generalloanlib.models;

/**
 * 华为渠道对象
 */
public class HwReferrerVO {
    public String channel;
    public String callBack;

    public HwReferrerVO(String channel, String callBack) {
        this.channel = channel;
        this.callBack = callBack;
    }
}
