/*
 * Two apps whose installation is to be checked.
 */
package com.lanvano.generalloanlib.models;

/**
 * 需要判断是否已安装的应用：微信、支付宝
 */
public enum CheckInstalledAppNameEnum {
    WECHAT,
    ALIPAY
}
