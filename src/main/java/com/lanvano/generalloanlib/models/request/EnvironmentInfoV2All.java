/*
 * Extends the second-version environment request with more hardware, time, telephony, signing and
 * system fields. Strings start as "", numbers as 0 and booleans as false. Its toString replaces
 * the parent's and prints only these fields plus two inherited ones.
 */
package com.lanvano.generalloanlib.models.request;

public class EnvironmentInfoV2All extends EnvironmentInfoV2 {
    public String screenRes = "";
    /**
     * Both booleans default to false until assigned.
     */
    public boolean allowMockLocation ;
    public boolean root ;
    /**
     * Battery temperature kept as a double, so fractional readings fit.
     */
    public double batteryTemp;
    // 电池状态
    public String batteryStatus = "";
    // 国家ISO代码
    public String countryIso = "";
    // 时间信息
    public long currentTime;
    public long activeTime;
    public long bootTime;
    public long upTime;
    // 内核版本
    public String kernelVersion = "";
    // mcc 移动国家码 (英文缩写为Mobile Country Code)
    public String mcc = "";
    // mnc 移动网络码（英文缩写为Mobile Network Code）
    public String mnc = "";
    // 无线电类型
    public String radioType = "";
    // 签名MD5
    public String signMD5 = "";
    // 时区
    public String timeZone = "";
    // token
    public String tokenId = "";
    // apk 的MD5
    public String apkMD5 = "";

    public String blueMac= "";
    public String cellLocation= "";
    /**
     * CPU frequency as a long, 0 until set.
     */
    public long cpuFrequency;
    public String cpuHardware= "";
    public String cpuType= "";
    public String display= "";
    public String dnsAddress= "";
    public String fontHash= "";
    public String hardware   = "";
    public String host = "";
    public String imsi= "";
    public String language= "";
    public String phoneType= "";
    public String proxyInfo= "";
    public String voiceMail= "";
    /**
     * Does not call super.toString(), so of the inherited fields only initTime and apkVersion
     * appear; the output still begins with "EnvironmentInfoV2{".
     */
    @Override
    public String toString() {
        return "EnvironmentInfoV2{" +
                "screenRes='" + screenRes + '\'' +
                ", allowMockLocation=" + allowMockLocation +
                ", root=" + root +
                ", batteryTemp=" + batteryTemp +
                ", initTime=" + initTime +
                ", bootTime=" + bootTime +
                ", currentTime=" + currentTime +
                ", upTime=" + upTime +
                ", activeTime=" + activeTime +
                ", cpuFrequency=" + cpuFrequency +
                ", batteryStatus='" + batteryStatus + '\'' +
                ", countryIso='" + countryIso + '\'' +
                ", kernelVersion='" + kernelVersion + '\'' +
                ", mcc='" + mcc + '\'' +
                ", mnc='" + mnc + '\'' +
                ", radioType='" + radioType + '\'' +
                ", signMD5='" + signMD5 + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", apkMD5='" + apkMD5 + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", blueMac='" + blueMac + '\'' +
                ", cellLocation='" +  cellLocation+ '\'' +
                ", cpuHardware='" +  cpuHardware+ '\'' +
                ", cpuType='" +  cpuType+ '\'' +
                ", display='" +  display+ '\'' +
                ", dnsAddress='" +  dnsAddress+ '\'' +
                ", fontHash='" +  fontHash+ '\'' +
                ", hardware='" +  hardware+ '\'' +
                ", host='" +  host+ '\'' +
                ", imsi='" +  imsi+ '\'' +
                ", language='" +  language+ '\'' +
                ", phoneType='" +  phoneType+ '\'' +
                ", proxyInfo='" +  proxyInfo+ '\'' +
                ", voiceMail='" +  voiceMail+ '\'' +
                '}';
    }
}
