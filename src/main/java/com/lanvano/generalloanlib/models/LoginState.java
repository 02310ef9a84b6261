package com.lanvano.generalloanlib.models;

/**
 * LOGIN_OUT is a logout; there is no state for a failed login.
 */
public enum LoginState {
    /*登录成功*/
    LOGIN_SUCCESS,
    /*登录取消*/
    LOGIN_CANCEL,
    /*退出登录*/
    LOGIN_OUT
}
