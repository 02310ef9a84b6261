/*
 * Request model carrying device, network, location and page-width details. String fields without
 * initializers stay null until set, while the GPS and page fields start as empty strings, false or
 * 0.
 */
package com.lanvano.generalloanlib.models.request;

public class EnvironmentInfo {
    public String networkType;
    public String ip;
    public String mac;
    public String imei;
    public String phoneOperator;
    public String phoneMarker;
    public String phoneModel;
    public String operationSysVersion;
    public String operationSys;
    public String deviceUniqueId;
    public String isEmulator;
    public String miitDeviceId;
    /**
     * Primitive boolean, so false until assigned.
     */
    public boolean isHarmonyOs;

    /** 手机响应区域，{width}*{height}*/
    public String resolution = "";

    /** 页面宽度是否有限制*/
    public boolean isScreenWidthLimited;

    /** 实际宽度，dp*/
    public int actualScreenWidthDp;

    /** 有限的宽度，dp*/
    public int limitedScreenWidthDp;

    /** 页面地址Url*/
    public String currentPageUrl;

    /** 当前Url是否在黑名单中*/
    public boolean isCurrentPageInUrlBlacklist;

    /** 未拿到的原因*/
    public String nonLimitReason;

    /** gps定位信息*/
    public String longiTude = "";
    public String latiTude = "";
    public String gpsAddress = "";
    public String gpsProvince = "";
    public String gpsCity = "";
    public String gpsDistrict = "";
    /**
     * Reassigns the GPS and page-limit fields to the same values their declarations and Java
     * defaults already give, so a new instance has "" for every GPS string and false or 0 for the
     * page flags and widths.
     */
    public EnvironmentInfo() {
        longiTude = "";
        latiTude = "";
        gpsAddress = "";
        gpsProvince = "";
        gpsCity = "";
        gpsDistrict = "";

        // 页面限制
        isScreenWidthLimited = false;
        actualScreenWidthDp = 0;
        limitedScreenWidthDp = 0;

        currentPageUrl = "";

        isCurrentPageInUrlBlacklist = false; // 当前页面是否在黑名单中

        nonLimitReason = ""; // 非限宽原因
    }
}
