package cn.zenbedex.android.device.collect;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sensor listener that keeps up to five formatted samples per sensor type. The lists and
 * timestamps are static, so every instance shares them and they outlive any one listener.
 */
public class SensorCollector implements SensorEventListener {

    /**
     * Time in milliseconds of the last sample taken per type. Because it is static, a sample seen
     * by one listener delays the next sample for all of them.
     */
    private static long accelTime;
    private static long magneticTime;
    private static long gyroscopeTime;
    private static long lightTime;
    private static long orientationTime;
    private static long gravityTime;

    /**
     * US symbols keep the decimal separator the same whatever the device locale is.
     */
    private final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    private final DecimalFormat decimalFormat = new DecimalFormat(decrypt("3d464b4b555555", 60), symbols);

    private static final List<String> gravityList = new CopyOnWriteArrayList<String>();
    private static final List<String> accelList = new CopyOnWriteArrayList<String>();
    private static final List<String> magneticList = new CopyOnWriteArrayList<String>();
    private static final List<String> gyroscopeList = new CopyOnWriteArrayList<String>();
    private static final List<String> lightList = new CopyOnWriteArrayList<String>();
    private static final List<String> orientationList = new CopyOnWriteArrayList<String>();

    /**
     * Only the lists are emptied, not the timestamps, so each type still waits out its interval
     * before the next sample.
     */
    public static void clearAll() {
        accelList.clear();
        gravityList.clear();
        magneticList.clear();
        gyroscopeList.clear();
        lightList.clear();
        orientationList.clear();
    }

    /**
     * Readers lock on the class but writers never do. The copy-on-write lists keep toString
     * consistent during a concurrent add.
     */
    public synchronized static String magneticData() {
        return magneticList.toString();
    }

    public synchronized static String gyroscopeData() {
        return gyroscopeList.toString();
    }

    public synchronized static String gravityData() {
        return gravityList.toString();
    }

    public synchronized static String lightData() {
        return lightList.toString();
    }

    public synchronized static String accelData() {
        return accelList.toString();
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    private static String decrypt(String str, int key) {
        try {
            // An odd-length input drops its last character. For example, hex "a7" becomes (10 <<
            // 4) | 7 = 0xa7.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            String hex = "0123456789abcdef";
            byte[] bytes = new byte[len];
            for (int j = 0; j < len; j++) {
                int h = hex.indexOf(chars[2 * j]) << 4;
                bytes[j] = (byte) (h | hex.indexOf(chars[2 * j + 1]));
            }
            // Each byte after the first is XORed with the byte decoded just before it, so bytes
            // must be decoded in order.
            byte monitor = (byte) (0x1e ^ bytes[0]);
            byte m = (byte) (0x69 ^ key);
            bytes[0] = monitor;
            for (int k = 1; k < len; k++) {
                bytes[k] = (byte) (bytes[k] ^ monitor ^ m);
                monitor = bytes[k];
            }
            // Empty input fails on bytes[0] and returns "". A non-hex character does not throw; it
            // only yields a wrong byte.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with fewer than three values are dropped for every type, even light, which reads
        // only the first value.
        if (event.values.length < 3) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Samples are taken only more than 40 ms apart. The timestamp is refreshed even
                // when the list is full, so a full list still holds the timer back.
                if (currentTime - accelTime > 40) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    if (accelList.size() < 5) {
                        accelList.add(decrypt("36", 65) + decimalFormat.format(x) + decrypt("32", 21) + decimalFormat.format(y) + decrypt("32", 93) + decimalFormat.format(z) + decrypt("37", 125));
                    }
                    accelTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GRAVITY:
                if (currentTime - gravityTime > 80) {
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];
                    if (gravityList.size() < 5) {
                        gravityList.add(decrypt("36", 80) + decimalFormat.format(x) + decrypt("32", 33) + decimalFormat.format(y) + decrypt("32", 71) + decimalFormat.format(z) + decrypt("37", 121));
                    }
                    gravityTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (currentTime - magneticTime > 80) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    if (magneticList.size() < 5) {
                        magneticList.add(decrypt("36", 47) + decimalFormat.format(x) + decrypt("32", 96) + decimalFormat.format(y) + decrypt("32", 75) + decimalFormat.format(z) + decrypt("37", 6));
                    }
                    magneticTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_LIGHT:
                if (currentTime - lightTime > 80) {
                    // Lux is truncated toward zero, so 12.9 is stored as "12".
                    int light = (int) event.values[0];
                    if (lightList.size() < 5) {
                        lightList.add(String.valueOf(light));
                    }
                    lightTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_ORIENTATION:
                // Orientation uses 50 ms; gravity, magnetic, light and gyroscope use 80 ms.
                if (currentTime - orientationTime > 50) {
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];
                    if (orientationList.size() < 5) {
                        orientationList.add(decrypt("36", 88) + decimalFormat.format(x) + decrypt("32", 4) + decimalFormat.format(y) + decrypt("32", 42) + decimalFormat.format(z) + decrypt("37", 100));
                    }
                    orientationTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                if (currentTime - gyroscopeTime > 80) {
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];
                    if (gyroscopeList.size() < 5) {
                        gyroscopeList.add(decrypt("36", 7) + decimalFormat.format(x) + decrypt("32", 14) + decimalFormat.format(y) + decrypt("32", 67) + decimalFormat.format(z) + decrypt("37", 117));
                    }
                    gyroscopeTime = System.currentTimeMillis();
                }
                break;
        }
    }
}
