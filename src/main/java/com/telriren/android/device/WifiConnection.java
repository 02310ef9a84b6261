package com.telriren.android.device;

import android.net.wifi.WifiInfo;

import com.telriren.android.base.options.SdkOptions;

/**
 * @Description: wifi连接
 * <p/>
 */
public class WifiConnection extends ReflectiveBase {

    public static final String className = decode("", 38);

    public WifiConnection(Class targetClass) {
        super(targetClass);
        this.serviceAction = decode("", 97);
        this.serviceName = decode("", 65);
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

            byte secret = (byte) (a ^ 42);
            data[0] = (byte) (data[0] ^ 27);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getWifiDetail(WifiInfo wifiInfo, String method) {
        return (String) invoke(decode("", 70), new Object[]{wifiInfo, method, SdkOptions.getInstance().collectorFlag});
    }
}
