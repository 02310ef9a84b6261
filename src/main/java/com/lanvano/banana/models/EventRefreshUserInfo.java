/*
 * Empty event whose type alone signals that user info changed.
 */
package com.lanvano.banana.models;

/**
 * 发送userInfo更新的消息
 * 刷新首页用户信息用
 */
public class EventRefreshUserInfo {

    public EventRefreshUserInfo() {

    }
}
