package com.telriren.android.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * @Description: 应用信息采集2
 * <p/>
 */

public class AppInfo2 extends ReflectiveBase {

    public static final String className = decode("", 34);

    public AppInfo2(Class clazz) {
        super(clazz);
        this.serviceAction = decode("", 29);
        this.serviceName = decode("", 122);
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
   
            byte secret = (byte) (a ^ 109);
            data[0] = (byte) (data[0] ^ 57);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }
   
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getProcessName() {
        return (String) invoke(decode("", 125));
    }

    public PackageInfo getPackageInfo(PackageManager pm, String packageName) {
        return (PackageInfo) invokeDeclared(decode("", 89), new Class[]{}, new Object[]{});
    }

    public String getPackageName(Context context) {
        return (String) invokeDeclared(decode("", 39), new Class[]{}, new Object[]{});
    }

    public String getRunningApps(Context context, ActivityManager activityManager) {
        return (String) invokeDeclared(decode("", 0), new Class[]{}, new Object[]{});
    }


}
