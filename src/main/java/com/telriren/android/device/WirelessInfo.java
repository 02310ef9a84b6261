package com.telriren.android.device;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.base.options.SdkOptions;

/**
 * @Description: 无线信息采集
 * <p/>
 */

public class WirelessInfo extends ReflectiveBase {

    public static final String className = decode("", 121);

    public WirelessInfo(Class clazz) {
        super(clazz);
        this.serviceAction = decode("", 115);
        this.serviceName = decode("", 28);
    }
   private static String decode(String encoded, int a) {
        try {
            int len = encoded.length();
            int byteLen = len / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int hi = "".indexOf(chars[i * 2]) << 4;
                int lo = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (hi | lo);
            }

            byte secret = (byte) (a ^ 28);
            data[0] = (byte) (data[0] ^ 62);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getSsidInfo(WifiInfo wifi) {
        return (String) invoke(decode("", 87), new Object[]{});
    }

    public String getLocationInfo(Context context, LocationManager locationManager) {
        return (String) invoke(decode("", 110), new Object[]{context, locationManager, SdkOptions.getInstance().collectorFlag, 53});
    }

    public String getBssid(WifiInfo wifi) {
        return (String) invoke(decode("", 78), new Object[]{});
    }

    public String getWifiState(WifiManager wifiManager) {
        return (String) invoke(decode("", 120), new Object[]{});
    }
}
