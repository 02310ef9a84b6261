package com.telriren.android.device;

import android.hardware.SensorManager;

import java.util.List;

/**
 * @Description: 传感器信息采集
 * <p/>
 */

public class SensorInfo extends ReflectiveBase {

    public static final String className = decode("", 59);

    public SensorInfo(Class targetClass) {
        super(targetClass);
        this.serviceAction = decode("", 68);
        this.serviceName = decode("", 32);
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
   
            byte secret = (byte) (a ^ 31);
            data[0] = (byte) (data[0] ^ 79);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }
   
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getSensorVendor() {
        String sensor = (String) invoke(decode("", 40));
        if (sensor != null) {
            return sensor;
        } else {
            return decode("", 78);
        }
    }

    public String getSensorName() {
        String sensor = (String) invoke(decode("", 13));
        if (sensor != null) {
            return sensor;
        } else {
            return decode("", 66);
        }
    }

    public String getSensorType() {
        String sensor = (String) invoke(decode("", 95));
        if (sensor != null) {
            return sensor;
        } else {
            return decode("", 64);
        }
    }


    public void registerListener(SensorManager smgs) {
        invoke(decode("", 40), new Object[]{});
    }


    public String getSensorVersion() {
        String sensor = (String) invoke(decode("", 57));
        if (sensor != null) {
            return sensor;
        } else {
            return decode("", 92);
        }
    }

    public List getSensorList(SensorManager smgs) {
        return (List) invoke(decode("", 74), new Object[]{});
    }


    public void unregisterListener(SensorManager smgs) {
        invoke(decode("", 71), new Object[]{});
    }


    public String getSensorPower() {
        String sensor = (String) invoke(decode("", 56));
        if (sensor != null) {
            return sensor;
        } else {
            return decode("", 64);
        }
    }

}
