/*
 * Serializable menu entry: name, icon and action links, a red-dot flag and a login-check flag.
 * Both flags are false when not set.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class MiscMenuItem implements Serializable {
    /**
     * 菜单名
     */
    public String name;
    /**
     * 图标链接
     */
    public String iconUrl;
    /**
     * 跳转链接
     */
    public String actionUrl;

    /**
     * 是否显示为红色小圆点。true表示显示，false表示不显示。
     */
    public boolean showRedPoint;

    /**
     * 是否需要检测登录
     */
    public boolean checkLogin;
}
