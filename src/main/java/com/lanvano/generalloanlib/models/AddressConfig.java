/*
 * Plain data holder for province, city and title strings, with an optional nested popup carrying a
 * message and two button texts.
 */
package com.lanvano.generalloanlib.models;

/**
 * 地址配置配置（是否精确到具体省份城市区的配置开关）
 */
public class AddressConfig {
    public String province;
    public String city;
    public String title;
    public PopupConfig popupConfig;

    public class PopupConfig{
        public String popupMsg;
        public String confirmButtonText;
        public String cancelButtonText;
    }
}
