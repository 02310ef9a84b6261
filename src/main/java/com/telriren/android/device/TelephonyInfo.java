package com.telriren.android.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 电话相关信息
 */

public class TelephonyInfo extends ReflectiveBase {

    public static final String className = decode("", 9);

    public TelephonyInfo(Class targetClass) {
        super(targetClass);
        this.serviceAction = decode("", 84);
        this.serviceName = decode("", 72);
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

            byte secret = (byte) (a ^ 116);
            data[0] = (byte) (data[0] ^ 4);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public HashMap getExtras() {
        return null;
    }

    public String getDeviceId(Context context) {
        return (String) invoke(decode("", 104), new Object[]{});
    }

    public Map getTelephonyMap(Context context, TelephonyManager tMgr) {
        return (Map) invoke(decode("", 73), new Object[]{context, getExtras(), tMgr});
    }
}
