package com.lanvano.generalloanlib.models;

/**
 * 刷新用户成功事件
 */
public class UserGlobalRefreshSuccess {
}
