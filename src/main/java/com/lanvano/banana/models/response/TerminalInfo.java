/*
 * Client description object. When the object is built, each field gets a fixed default, except
 * systemVersion, which reads the running OS release. Only the constructor fills deviceKey, and it
 * reads it from a context.
 */
package com.lanvano.banana.models.response;

import android.content.Context;
import android.os.Build;

import com.lanvano.supertoolkit.customtools.SecurityUtils;

public class TerminalInfo {

    /**
     * 语言，默认java
     */
    public String lang = "java";
    /**
     * 终端，默认app
     */
    public String terminalType = "app";
    /**
     * 版本号
     */
    public String appVersion = String.valueOf(44600);
    /**
     * 产品类型
     */
    public String productType = "zebraloan";
    /**
     * 系统类型 : android ios
     */
    public String appType = "android";
    /**
     * 应用名称
     */
    public String appName = "zebraloan";
    /**
     * 系统版本
     */
    public String systemVersion = android.os.Build.VERSION.RELEASE;
    /**
     * 设备key
     */
    public String deviceKey;
    /**
     * 广告sn
     */
    public String idfa = "";
    /**
     * 应用渠道
     */
    public String appChannel = "examplechannel";
    /**
     * 应用包名
     */
    public String productName = "zebraloan";
    /**
     * 子渠道
     */
    public String subAppChannel = "default";

    /**
     * 活动代码
     */
    public String activity = "default";

    /**
     * The context is used only to look up the device key. Every other field comes from its
     * initializer, and initializers run before this body.
     */
    public TerminalInfo(Context context) {
        deviceKey = SecurityUtils.getDeviceName(context);
    }
}
