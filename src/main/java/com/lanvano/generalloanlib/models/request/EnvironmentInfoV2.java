/*
 * Second-version environment request model with device, network, hardware, location and page-width
 * fields. Almost every string starts as "" and every number as 0, so a fresh instance can be sent
 * with no nulls except androidId. toString builds a readable dump of most fields for logging or
 * debugging.
 */
package com.lanvano.generalloanlib.models.request;

public class EnvironmentInfoV2 {
    public String networkType = "";
    public String ip = "";
    public String wifiMac = "";
    public String imei = "";
    public String phoneOperator = "";
    public String phoneMarker = "";
    public String model = "";
    public String isEmulator = "";
    public String longitude = "";
    public String latitude = "";
    public String gpsAddress = "";
    public String gpsProvince = "";
    public String gpsCity = "";
    public String gpsDistrict = "";
    /**
     * No initializer, so this is the only string field that stays null on a new instance.
     */
    public String androidId ;

    /**
     * Numeric fields default to 0 until assigned.
     */
    public int batteryLevel;
    /**
     * Not printed by this class's toString; the subclass toString prints it.
     */
    public long initTime;
    public int brightness;
    // 手机硬件
    public int sdkVersion;

    /**
     * Memory and storage sizes are longs, so values past the int range fit.
     */
    public long availableMemory;
    public long availableStorage;
    public long totalMemory;
    public long totalStorage;
    public String bssid = "";

    public String carrier = "";
    public String cellIp = "";
    public String deviceName= "";
    public String os= "";
    public String ssid= "";
    public String trueIp= "";
    public String wifiIp= "";
    public String wifiNetmask= "";
    public String basebandVersion= "";
    public String brand= "";
    public String gateway= "";
    public String packageName= "";
    public String phoneNumber= "";
    public String product= "";
    public String releaseVersion= "";
    public String simOperator= "";
    public String tags= "";
    public String version= "";
    public boolean isHarmonyOs;
    /**
     * Not printed by this class's toString; the subclass toString prints it.
     */
    public String apkVersion = "";


    // 页面限制
    public boolean isScreenWidthLimited = false;
    public int actualScreenWidthDp = 0;
    public int limitedScreenWidthDp = 0;

    public String currentPageUrl = "";

    public boolean isCurrentPageInUrlBlacklist = false; // 当前页面是否在黑名单中

    public String nonLimitReason = ""; // 非限宽原因
    /**
     * Strings are wrapped in single quotes and numbers and booleans printed bare; a new instance
     * starts "EnvironmentInfoV2{androidId='null', networkType='', ip=''" because androidId is null
     * and the rest are empty.
     */
    @Override
    public String toString() {
        return "EnvironmentInfoV2{" +
                "androidId='" + androidId + '\'' +
                ", networkType='" + networkType + '\'' +
                ", ip='" + ip + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", imei='" + imei + '\'' +
                ", phoneOperator='" + phoneOperator + '\'' +
                ", phoneMarker='" + phoneMarker + '\'' +
                ", model='" + model + '\'' +
                ", isEmulator='" + isEmulator + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", gpsAddress='" + gpsAddress + '\'' +
                ", gpsProvince='" + gpsProvince + '\'' +
                ", gpsCity='" + gpsCity + '\'' +
                ", gpsDistrict='" + gpsDistrict + '\'' +
                ", batteryLevel=" + batteryLevel +
                ", brightness=" + brightness +
                ", sdkVersion=" + sdkVersion +
                ", availableMemory=" + availableMemory +
                ", availableStorage=" + availableStorage +
                ", totalMemory=" + totalMemory +
                ", totalStorage=" + totalStorage +
                ", bssid='" + bssid + '\'' +
                ", carrier='" + carrier + '\'' +
                ", cellIp='" + cellIp + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", os='" + os + '\'' +
                ", ssid='" + ssid + '\'' +
                ", trueIp='" + trueIp + '\'' +
                ", wifiIp='" + wifiIp + '\'' +
                ", wifiNetmask='" + wifiNetmask + '\'' +
                ", basebandVersion='" + basebandVersion + '\'' +
                ", brand='" + brand + '\'' +
                ", gateway='" + gateway + '\'' +
                ", packageName='" + packageName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", product='" + product + '\'' +
                ", releaseVersion='" + releaseVersion + '\'' +
                ", simOperator='" + simOperator + '\'' +
                ", tags='" + tags + '\'' +
                ", version='" + version + '\'' +
                ", isHarmonyOs=" + isHarmonyOs +
                ", " +
                "isScreenWidthLimited=" + isScreenWidthLimited +
                ", actualScreenWidthDp=" + actualScreenWidthDp +
                ", limitedScreenWidthDp=" + limitedScreenWidthDp +
                ", currentPageUrl='" + currentPageUrl + '\'' +
                ", isCurrentPageInUrlBlacklist=" + isCurrentPageInUrlBlacklist +
                ", nonLimitReason='" + nonLimitReason + '\'' +
                '}';
    }

}
