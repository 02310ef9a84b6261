/*
 * Listener for changes in the user's login state.
 */
package com.lanvano.generalloanlib.interfaces;

public interface OnLoginStateChangeListener {

    /**
     * 用户登录态发生变化的回调
     * @param isLogin 登录态变更：true=登录、false=未登录
     */
    void onLoginStateChanged(boolean isLogin);
}
