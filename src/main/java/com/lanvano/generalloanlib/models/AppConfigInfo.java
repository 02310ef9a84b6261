/*
 * Two display flags and one float value, delivered as the body of AppConfigResponse.
 */
package com.lanvano.generalloanlib.models;

public class AppConfigInfo {
    /**
     * 是否忽略高亮
     */
    public boolean ignoreHighlight;
    /**
     * 是否忽略阴影
     */
    public boolean ignoreShadow;
    /**
     * 弹窗依赖的清晰度
     */
    public float clear;
}
