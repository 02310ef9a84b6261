/*
 * Event object that carries one page URL, set by its constructor.
 */
package com.lanvano.generalloanlib.models;

/**
 * H5需要登录成功通知刷新数据
 */
public class RefreshWebPageEvent {
    public String url;

    public RefreshWebPageEvent(String url) {
        this.url = url;
    }
}
