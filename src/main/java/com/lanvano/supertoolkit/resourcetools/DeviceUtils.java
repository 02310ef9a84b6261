package com.lanvano.supertoolkit.resourcetools;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.lanvano.supertoolkit.customtools.EncryptUtil;
import com.lanvano.supertoolkit.customtools.MD5Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtils {
    private static final String EMULATOR_ID_PREFIX = "and_emp:";
    private static final String RANDOM_ID_PREFIX = "and_exp:";
    private static final String ANDROID_UUID_KEY = "androidUUID";
    private static final String LEGACY_ID_KEY = ".selberioId";
    private static final String INTERNAL_UUID_KEY = "UUID_internal";
    private static final String RETRY_UUID_KEY = "UUID_retry";
    private static final String MUSIC_HASH_KEY = "MUSIC_HASH";

    /**
     * Clears only the MMKV copy. A value still in SharedPreferences under the same key can be
     * copied back by getStoredValue on the next read.
     */
    public static void clearAndroidUuid(Context ctx) {
        MMKVUtils.putString(ANDROID_UUID_KEY, null);
    }

    /**
     * Decides whether a stored id must be thrown away and regenerated. From SDK 29 on this is
     * always false. Below 29, an empty value gives false and any value starting with the emulator
     * prefix gives true.
     */
    private static boolean isEmulatorId(String androidId) {
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean errorOccured = false;
        return (sdkVersion >= 29 ? false : TextUtils.isEmpty(androidId) ? errorOccured : androidId.startsWith(EMULATOR_ID_PREFIX));
    }

    public static boolean isMockLocationEnabled(Context ctx) {
        boolean errorOccured = false;
        try {
            int mockModeEnabled = Settings.Secure.getInt(ctx.getContentResolver(), "mock_location", 0);
            return mockModeEnabled != 0;
        } catch (Throwable t) {
            t.printStackTrace();
            return errorOccured;
        }
    }

    /**
     * Empty or null counts as all zeros. "[0]*" matches the whole string, so both "0" and "0000"
     * give true and "0100" gives false.
     */
    private static boolean isAllZeros(String androidId) {
        if (TextUtils.isEmpty(androidId)) return true;
        Pattern pPattern = Pattern.compile("[0]*");
        return pPattern.matcher(androidId).matches();
    }

    /**
     * Needs a non-null androidId. A result of 0 from checkSelfPermission means the permission is
     * granted.
     */
    private static boolean isRandomIdPermitted(Context ctx, String androidId) {
        return androidId.startsWith(RANDOM_ID_PREFIX) && ContextCompat.checkSelfPermission(ctx, "android.permission.READ_PHONE_STATE") == 0;
    }

    private static boolean isTestKeysBuild() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        String[] siSuBinPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // The bound of 10 equals the number of paths listed above.
        for (int i = 0; i < 10; i++)
        {
            if (new File(siSuBinPaths[i]).exists())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives true when `which su` prints at least one line. Any failure, including a missing which
     * binary, gives false. The process is destroyed on every path.
     */
    private static boolean hasSuCommand() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null)
            {
                process.destroy();
                return true;
            }
            process.destroy();
            return false;
        } catch (Throwable th) {
            if (process != null)
            {
                process.destroy();
            }
            return false;
        }
    }

    public static boolean isDeviceSuspicious() {
        // Short-circuits in this order, so the process in hasSuCommand only starts when the tag
        // and file checks both find nothing.
        return isTestKeysBuild() || hasSuBinary() || hasSuCommand();
    }

    /**
     * Returns null when the lookup throws.
     */
    public static String getAndroidId(Context ctx) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Falls back to 256 (megabytes, the unit getMemoryClass uses) when the service is missing or
     * the call throws.
     */
    public static int getMemoryClass(Context context){
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            try {
                return activityManager.getMemoryClass();
            } catch (Exception ex) {
                ex.printStackTrace();
                return 256;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 256;
    }

    @RequiresPermission("android.permission.BLUETOOTH")
    public static String getBluetoothAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Below 23 the public getAddress is used. With no adapter the result is "".
        if (Build.VERSION.SDK_INT >= 23) {
			// API 23+: read the address through reflection
			return getBluetoothAddressReflect(adapter);
		} else {
			return adapter == null ? "" : adapter.getAddress();
		}
    }

    @TargetApi(23)
    @RequiresPermission("android.permission.BLUETOOTH")
    private static String getBluetoothAddressReflect(BluetoothAdapter btAdapter) {
        if (btAdapter == null)
            return "";

        Class<?> btAdapterClass = btAdapter.getClass();

        try {
            Class<?> btManagerClass = Class.forName("android.bluetooth.IBluetooth");
            Field f = btAdapterClass.getDeclaredField("mService");
            f.setAccessible(true);
            Method getAddressMethod = btManagerClass.getMethod("getAddress");
            getAddressMethod.setAccessible(true);
            return (String) getAddressMethod.invoke(f.get(btAdapter));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getUserAgent(Context context) {
        String ua = "";
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(ua)) {
            return ua;
        } else if (Looper.getMainLooper().equals(Looper.myLooper())) {
            return (new WebView(context)).getSettings().getUserAgentString();
        }
        return ua;

    }

    /**
     * Index 0 holds the Processor value and index 1 the Hardware value. Each keeps the text after
     * the first colon untrimmed, e.g. "Hardware\t: Qualcomm" gives " Qualcomm". A later matching
     * line overwrites an earlier one, and a field that never appears stays "".
     */
    public static String[] getCpuInfo() {
        String[] cpuInfo = {"", ""};
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            while (true)
            {
                String line = bufferedReader.readLine();
                if (line == null)
                {
                    break;
                }
                if (line.contains("Processor"))
                {
                    cpuInfo[0] = line.split(":", -1)[1];
                }
                else if (line.contains("Hardware"))
                {
                    cpuInfo[1] = line.split(":", -1)[1];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try{
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        return cpuInfo;
    }

    /**
     * Reads only cpu0's cpuinfo_max_freq, which the kernel reports in kHz. Gives 0 when the file
     * is missing, empty or not a number.
     */
    public static long getCpuMaxFreq() {
        long maxFreq = 0;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = bufferedReader.readLine();
            if (line != null) {
                maxFreq = Long.parseLong(line);
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (bufferedReader != null)
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return maxFreq;
    }

    /**
     * Returns the trimmed text after the first colon of the first "Serial" line, or null if there
     * is none. Throws if /proc/cpuinfo cannot be opened.
     */
    public static String getCpuSerial() throws Exception {
        String result = null;
        FileInputStream fis = new FileInputStream(new File("/proc/cpuinfo"));
        LineNumberReader lnr = new LineNumberReader(new InputStreamReader(fis));
        while (true)
        {
            String line = lnr.readLine();
            if (line == null)
            {
                break;
            }
            if (line.contains("Serial"))
            {
                result =  line.substring(line.indexOf(":") + 1, line.length()).trim();
                break;
            }
        }
        fis.close();
        lnr.close();
        return result;
    }

    public static String getOrCreateAndroidUuid(Context ctx) {
        // The read goes through getStoredValue, so a value found only in SharedPreferences is
        // moved into MMKV first.
        String androidUuid = getStoredValue(ctx, ANDROID_UUID_KEY, null);
        // Below SDK 29 an emulator-prefixed id is discarded here and replaced by a fresh random
        // one.
        if (isEmulatorId(androidUuid)) {
            androidUuid = "";
        }
        if (!TextUtils.isEmpty(androidUuid)) {
            return androidUuid;
        }
        // For example "and_exp:" followed by a 36-character random UUID. It is written only to
        // MMKV.
        String newAndroidUuid = RANDOM_ID_PREFIX + UUID.randomUUID().toString();
        MMKVUtils.putString(ANDROID_UUID_KEY, newAndroidUuid);
        return newAndroidUuid;
    }

    /**
     * Below 26 getDeviceId is used, otherwise getImei. Any exception, such as a SecurityException
     * without the phone-state permission, gives null.
     */
    public static String getImei2(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 26) {

                return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
            return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A plain UUID with no prefix. It is generated once and reused for as long as the stored value
     * stays non-empty.
     */
    public static String getInternalUuid(Context ctx) {
        String uuid = getStoredValue(ctx, INTERNAL_UUID_KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            MMKVUtils.putString(INTERNAL_UUID_KEY, uuid);
        }
        return uuid;
    }

    public static String getLanguage(Context context) {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getOsVersion(){
        try {
            return System.getProperty("os.version");
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If the query fails, the returned MemoryInfo keeps its default field values.
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mi;
    }

    /**
     * The stored hash is returned without querying again, so once it is set a change in the audio
     * library is never reflected. An empty stored value triggers a fresh computation.
     */
    public static String getMusicHash(Context context) {
        String hash = getStoredValue(context, MUSIC_HASH_KEY, null);
        if (!TextUtils.isEmpty(hash)) {
            return hash;
        }

        Cursor cursor = null;
        try {
            Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(contentUri, null, null, null, null);
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // With no cursor or no rows, the hash is EncryptUtil's result for an empty string, and
            // that result is cached like any other.
            if (cursor == null || !cursor.moveToFirst()) {
                hash = EncryptUtil.encrypt(sb.toString());
            } else {
                int columnIndex = cursor.getColumnIndex("_display_name");
                // Concatenates the display names of at most the first 5 rows, in whatever order
                // the query returns them. Query exceptions propagate, but the cursor is still
                // closed.
                do {
                    //_display_name ->文件名
                    sb.append(cursor.getString(columnIndex));
                    //每次最多读取5个文件
                    ++count;
                } while (cursor.moveToNext() && count < 5);
                hash = EncryptUtil.encrypt(sb.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        MMKVUtils.putString(MUSIC_HASH_KEY, hash);
        return hash;
    }

    /**
     * Returns null if the package lookup fails.
     */
    public static String getVersionName(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * MMKV is checked first. A non-empty SharedPreferences value is copied into MMKV so later
     * reads skip the fallback. An empty or missing value returns whatever SharedPreferences gave,
     * which may be defaultValue.
     */
    private static String getStoredValue(Context context, String key, String defaultValue) {
        String value = MMKVUtils.getString(key, defaultValue);
        if (TextUtils.isEmpty(value)) {
            value = SharedPreferenceUtils.getString(context, key, defaultValue);
            if (!TextUtils.isEmpty(value)) {
                MMKVUtils.putString(key, value);
            }
        }
        return value;
    }

    /**
     * Hashes only the first signature. Gives "" when there are no signatures or any step throws.
     */
    public static String getSignatureHash(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                return MD5Util.md5(signatures[0].toByteArray());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives 0 when the setting does not exist.
     */
    public static int getScreenBrightness(Context ctx){
        try {
            return Settings.System.getInt(ctx.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
