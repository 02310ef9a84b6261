package com.lanvano.generalloanlib.models;

/**
 * 通知更新用户信息的事件
 */
public class RefreshUserGlobalData {
}
