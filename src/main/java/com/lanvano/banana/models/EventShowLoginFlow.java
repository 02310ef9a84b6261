/*
 * Empty event; its type alone signals the login flow request.
 */
package com.lanvano.banana.models;

/**
 * 首页的登录按钮点击后事件的事件
 */

public class EventShowLoginFlow
{
    public EventShowLoginFlow() {

    }
}
