package com.telriren.android.device;

import android.content.Context;

/**
 * @Description: 采集事件上报
 * <p/>
 */


public class EventReporter extends ReflectiveBase {

    public static final String className = decode("", 86);

    public EventReporter(Class targetClass) {
        super(targetClass);
        this.serviceAction = decode("", 25);
        this.serviceName = decode("", 87);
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
   
            byte secret = (byte) (a ^ 0);
            data[0] = (byte) (data[0] ^ 39);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }
   
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void reportEvent(Context context, int eventId, String partnerCode, String tokenId) {

        invoke(decode("", 20), new Object[]{context, eventId, partnerCode, tokenId});
    }

    public void findMethod(String name) {
        invoke(decode("", 14), new Object[]{});
    }

}
