/*
 * Gathers device, display, network, telephony, battery, storage and runtime-integrity signals and
 * returns each as a short string, number or JSON text. Most methods are static probes of a single
 * source. Text results usually pass through joinValues, which keeps every field at a fixed
 * position by writing null as an empty field between separators. String constants are stored
 * encoded and turned into text by decode, either at class load (the fields and arrays) or each
 * time a method runs. The static flagBits links two methods: getPackageMatchInfo sets its low bit,
 * and a later getDeviceFlags call then returns only the installer flag. Many probes catch their
 * own failures and fall back to null, "" or a default, but some parse numbers without a catch and
 * can throw.
 */
package com.telriren.android.core.collector;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.telriren.android.base.context.ContextHolder;
import com.telriren.android.base.option.Options;
import com.telriren.android.core.model.HookReport;
import com.telriren.android.core.model.LocalConfig;
import com.telriren.android.core.plugin.NetworkPlugin;
import com.telriren.android.core.plugin.SensorPlugin;
import com.telriren.android.core.plugin.TelephonyPlugin;
import com.telriren.android.core.plugin.WifiDetailPlugin;
import com.telriren.android.core.plugin.registry.PluginRegistry;
import com.telriren.android.config.ConfigLoader;
import com.telriren.android.core.util.ContextSsidCheck;
import com.telriren.android.core.util.EglContextHelper;
import com.telriren.android.core.util.EnvChecker;
import com.telriren.android.core.util.EnvironmentCheck;
import com.telriren.android.core.util.MethodFormatter;
import com.telriren.android.core.util.PackageCheck;
import com.telriren.android.core.util.PackageSsidCheck;
import com.telriren.android.core.util.PackageUtil;
import com.telriren.android.core.util.PrefsStore;
import com.telriren.android.core.util.ProcReader;
import com.telriren.android.core.util.SafeInvoker;
import com.telriren.android.core.util.SsidCheck;
import com.telriren.android.core.util.StrUtil;
import com.telriren.android.core.util.UsageCounter;
import com.telriren.android.result.TokenResult;
import com.telriren.android.shell.common.ByteEncoder;
import com.telriren.android.shell.common.HelperJNI;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    /**
     * Key names for result fields, each decoded once when the class loads; the public ones are
     * readable from other classes, the private ones only here.
     */
    public static final String pathKey = decode("", 13);
    private static final String glKey = decode("", 106);
    private static final String serialKey = decode("", 76);
    public static final String propKey = decode("", 6);
    private static final String settingKey = decode("", 122);
    private static final String countKey = decode("", 100);
    private static final String timeZoneKey = decode("", 64);
    private static final String inputKey = decode("", 47);
    public static final String buildKey = decode("", 92);
    public static final String telephonyKey = decode("", 95);
    private static final String rootKey = decode("", 25);
    private static final String monkeyKey = decode("", 4);
    private static final String keyboardKey = decode("", 100);
    private static final String debugKey = decode("", 118);
    public static final String cpuKey = decode("", 105);
    public static final String sensorKey = decode("", 64);
    private static final String hookKey = decode("", 61);
    private static final String adKey = decode("", 115);
    private static final String buildPropKey = decode("", 107);
    private static final String configKey = decode("", 9);

    public static String cachedValue = null;
    /**
     * Bit 0 is set by getPackageMatchInfo when more than ten of its listed packages are installed;
     * getDeviceFlags tests that bit to return early. Nothing in this class clears it.
     */
    public static int flagBits = 0;

    /**
     * Ten name fragments that getInstalledAppsInfo looks for in each line from
     * ProcReader.readLines; a hit records the fragment's index, 0 to 9.
     */
    private static final String[] libNames;

    /**
     * Twenty-four file paths checked for existence by getRootFileMarkers. Index 7 is read the
     * other way round: it is reported when the path is absent, not when present.
     */
    private static final String[] rootPaths = {
            decode("", 27),
            decode("", 4),
            decode("", 90),
            decode("", 108),
            decode("", 105),
            decode("", 13),
            decode("", 73),
            decode("", 90),
            decode("", 115),
            decode("", 9),
            decode("", 2),
            decode("", 84),
            decode("", 96),
            decode("", 111),
            decode("", 48),
            decode("", 61),
            decode("", 30),
            decode("", 31),
            decode("", 47),
            decode("", 104),
            decode("", 42),
            decode("", 108),
            decode("", 74),
            decode("", 55),
    };

    static {
        // Runs at class load after the rootPaths initializer, since static initializers execute in
        // textual order; decode must be usable at that point, and it only uses locals.
        libNames = new String[]{
                decode("", 115),
                decode("", 66),
                decode("", 58),
                decode("", 20),
                decode("", 91),
                decode("", 65),
                decode("", 111),
                decode("", 62),
                decode("", 19),
                decode("", 85)
        };
    }

    /**
     * Reads a private field from a system service object by reflection and reports the runtime
     * class of the value found and, when that value is a dynamic proxy, the class of its
     * invocation handler. Any reflection failure is swallowed, leaving localObj null. In that case
     * the method returns null, and it also returns null when the only class found has the expected
     * name. Otherwise it returns a one-key object whose value holds the one or two class names.
     */
    private static JSONObject getSystemServiceInfo(Context context) {
        Object localObj = null;
        JSONObject result = null;
        Class innerCls = null;
        Class proxyCls = null;
        try {

            final Class targetClass
                    = Class.forName(decode("", 23));
            final Field targetField
                    = targetClass.getDeclaredField(decode("", 14));
            targetField.setAccessible(true);
            // Field.get is called on the service instance, so the field read is an instance field
            // of whatever class the service object has at runtime.
            localObj = targetField.get(context.getSystemService(decode("", 70)));
        } catch (Throwable throwable) {

        }

        if (localObj != null) {
            innerCls = localObj.getClass();
        }

        // instanceof Proxy is true only for classes generated by java.lang.reflect.Proxy; for
        // those, getInvocationHandler gives the object that receives every call, and its class is
        // what gets reported.
        if (localObj instanceof Proxy) {
            proxyCls
                    = Proxy.getInvocationHandler(localObj).getClass();
        }
        try {
            result = new JSONObject();
            // The inner class name is left out when it equals the expected name, so an ordinary
            // setup adds nothing for this key.
            if (innerCls != null &&
                    !decode("", 113).equals(innerCls.getName())) {
                result.put(decode("", 17), innerCls.getName());
            }
            if (proxyCls != null) {
                result.put(decode("", 88), proxyCls.getName());
            }
            // An empty object turns into null so the caller, getNetworkProxyJson, can skip the
            // entry instead of adding an empty object.
            if (result.length() <= 0) {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        }
        // The payload is nested under one fixed key so this entry can be told apart from the one
        // built by getAudioProxyInfo in the same array.
        if (result != null) {
            JSONObject json = new JSONObject();
            try {
                json.put(decode("", 52), result);
                result = json;
            } catch (JSONException e) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Reads a setting through SafeInvoker with a default string and parses it with no catch, so a
     * value that is not a plain integer throws NumberFormatException to the caller.
     */
    static Integer getSettingInt(Context context) {
        String settingValue = SafeInvoker.querySettingOrDefault(context, decode("", 21), decode("", 106));
        return Integer.parseInt(settingValue);
    }

    /**
     * Joins four fields: a system property read by ProcReader, two values from a property map
     * built by PropertyMapTask, and the count from countNumberedFiles. The third requested key is
     * looked up in the map but does not appear in the output.
     */
    static String getSdkPropInfo() {
        final String[] strKeys = new String[] {
                decode("", 58),
                decode("", 17),
                decode("", 72)
        };

        Map<String, Object> resultMap
                = (Map<String, Object>) SafeInvoker.invokeForObject(
                SafeInvoker.GENERAL_KEYS[0]
                , new PropertyMapTask(strKeys)
        );
        String propValue = ProcReader.readProperty(decode("", 97));
        String fileCount = countNumberedFiles();
        String res;
        // With fewer than two map entries (the isEmpty test is covered by size < 2), fields two
        // and three are left blank, giving "prop", empty, empty, count in that order.
        if (resultMap.isEmpty() || resultMap.size() < 2) {
            res = joinValues(propValue, null, null, fileCount);
        } else {
            res = joinValues(propValue, resultMap.get(strKeys[0]), resultMap.get(strKeys[1]), fileCount);
        }
        return res;
    }

    /**
     * Builds three parallel lists over at most ten displays: public names, flag integers and names
     * read through getDisplayName. It formats them with the total display count. displays.length
     * counts every array slot, including null slots and displays past the tenth, so the count can
     * exceed the number of listed entries. Any Throwable leaves the result null.
     */
    public static String getDisplayInfo(Context context) {
        Display[] displays;
        String displayInfo = null;
        try {
            DisplayManager displayManager
                    = (DisplayManager) context.getSystemService(decode("", 71));
            displays = displayManager.getDisplays();
            if (displays == null) return displayInfo;
            int count = 0;
            StringBuilder displayNames = new StringBuilder();
            StringBuilder displayFlags = new StringBuilder();
            StringBuilder displayRealNames = new StringBuilder();
            for (Display display : displays) {
                if (display == null) continue;
                displayNames.append(display.getName()).append(decode("", 62));
                displayFlags.append(display.getFlags()).append(decode("", 124));
                displayRealNames.append(getDisplayName(display)).append(decode("", 63));
                count++;
                // The cap keeps the output bounded; with 12 displays, only the first ten non-null
                // ones are listed, but the count field still reports 12.
                if (count == 10) {
                    break;
                }
            }

            // Each builder ends with the separator appended after its last entry; removing the
            // final character drops that trailing separator, and the length test protects an empty
            // builder.
            if (displayNames.length() > 0) {
                displayNames.deleteCharAt(displayNames.length() - 1);
            }
            if (displayFlags.length() > 0) {
                displayFlags.deleteCharAt(displayFlags.length() - 1);
            }
            if (displayRealNames.length() > 0) {
                displayRealNames.deleteCharAt(displayRealNames.length() - 1);
            }
            displayInfo = String.format(Locale.US, decode("", 112),
                    displayNames,
                    displayFlags,
                    displays.length,
                    displayRealNames);
        } catch (Throwable t) {
        }
        return displayInfo;
    }

    /**
     * Returns true only when Class.forName can load the named class; getDeviceFlags turns this
     * into bit 4 (value 16).
     */
    private static boolean hasTargetClass() {
        boolean has = false;
        try {
            Class.forName(decode("", 88));
            has = true;
        } catch (Throwable t) {
            has = false;
        }
        return has;
    }

    /**
     * Calls a static no-argument method on a class by reflection to get an instance, then reads
     * that instance's instrumentation field and returns its toString plus its runtime class name.
     * On any exception it returns the exception message instead, which can be null.
     */
    static String getInstrumentationInfo() {
        String instrumentationStr = null;

        try {
            Class holderClass
                    = Class.forName(decode("", 58));
            Method currentMethod
                    = holderClass.getDeclaredMethod(decode("", 69));
            currentMethod.setAccessible(true);
            Object currentObject = currentMethod.invoke(null);

            Field instrumentationFiled
                    = holderClass.getDeclaredField(decode("", 90));
            instrumentationFiled.setAccessible(true);

            Instrumentation instrumentate
                    = (Instrumentation) instrumentationFiled.get(currentObject);
            instrumentationStr = instrumentate.toString() + decode("", 111)
                    + instrumentate.getClass().getName();
        } catch (Exception e) {
            e.printStackTrace();
            instrumentationStr = e.getMessage();
        }
        return instrumentationStr;
    }

    /**
     * A single argument to joinValues returns that value's text unchanged, or "" when DeviceProbe
     * returns null.
     */
    static String getProcessFileInfo(Context ctx) {

        String processResult = DeviceProbe.readProcessInfo(ctx);

        return joinValues(processResult);
    }

    /**
     * Calls HelperJNI.li1illiiiii with selector 5 and no arguments and maps a null reply to "".
     */
    static String getBuildSerialInfo() {
        String buildSerialRes =
                (String) HelperJNI.li1illiiiii(5, new Object[]{});

        return buildSerialRes == null ? "" : buildSerialRes;
    }

    static String getSerialValue(Context context) {
        return DeviceProbe.getSerial(context);
    }

    /**
     * Returns the raw Configuration.keyboard constant, for example KEYBOARD_NOKEYS (1) or
     * KEYBOARD_QWERTY (2).
     */
    public static int getKeyboardType(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.keyboard;
    }

    static String getKeyboardInfo() {

        // Selector 19 is called with a null argument array and the reply is cast straight to
        // String.
        return (String) HelperJNI.li1illiiiii(19, null);
    }

    /**
     * Counts the entries of one directory whose names match a regular expression. A count of zero
     * gives "", so an empty or missing directory and a directory with no matches look the same;
     * four matches give "4". listFiles returns null when the directory cannot be listed, which
     * leaves the count at zero.
     */
    public static String countNumberedFiles() {
        int count = 0;

        try {
            File device = new File(decode("", 13));

            File[] files = device.listFiles();

            if (files != null) {
                for (File file : files) {

                    if (file.getName().matches(decode("", 116))) {
                        count++;
                    }
                }
            }
        } catch (Throwable throwable) {
        }

        return count == 0 ? "" : String.valueOf(count);
    }

    static String getCountInfo(Context context) {
        return UsageCounter.getInstance().collect(context);
    }

    /**
     * Scans the lines returned by ProcReader.readLines and fills two buffers. The first holds
     * distinct path prefixes taken from lines that contain both marker strings. The second holds
     * the indices of libNames fragments found anywhere in a line. The app's own native library
     * directory, without its first character, seeds the first buffer, so entries already contained
     * in it are skipped.
     */
    static String getInstalledAppsInfo() {
        StringBuffer libPrefixBuff = new StringBuffer();
        StringBuffer libNameBuff = new StringBuffer();
        List<String> libPrefixList = new ArrayList<>();
        try {

            int libSize = libNames.length;
            Iterator lines = ProcReader.readLines().iterator();
            String prf = "";
            if (lines == null) return "";
            ApplicationInfo appinfo = ContextHolder.getContext().getApplicationInfo();
            if (appinfo != null) {
                prf = appinfo.nativeLibraryDir;
                if (!TextUtils.isEmpty(prf)) {
                    prf = prf.substring(1);
                    libPrefixBuff.append(prf).append(decode("", 36));
                }
            }
            decode("", 106);
            decode("", 61);
            decode("", 13);
            decode("", 61);
            decode("", 97);
            while (lines.hasNext()) {
                String s = (String) lines.next();
                if (TextUtils.isEmpty(s)) {
                    continue;
                }

                // Only lines with both markers are split; the second field of the split is the
                // path being recorded.
                if (s.contains(decode("", 91)) && s.contains(decode("", 7))) {
                    String[] strs = s.split(decode("", 88));
                    if (strs != null && strs.length > 1) {
                        // A path already present as a substring of the buffer is skipped;
                        // libPrefixList then guards against adding the same suffixed entry twice.
                        if (!libPrefixBuff.toString().contains(strs[1])) {

                            String libTmp;
                            // Paths outside the app's own library directory are kept whole with
                            // one suffix. Paths inside it have the directory part replaced and get
                            // a different suffix. replaceAll treats prf as a regular expression.
                            if (TextUtils.isEmpty(prf)|| !strs[1].startsWith(prf)) {
                                libTmp = strs[1] + decode("", 107);
                                if (!libPrefixList.contains(libTmp)) {
                                    libPrefixBuff.append(libTmp);
                                    libPrefixList.add(libTmp);
                                }
                            } else {
                                libTmp = strs[1].replaceAll(prf, decode("", 126)) + decode("", 67);
                                if (!libPrefixList.contains(libTmp)) {
                                    libPrefixBuff.append(libTmp);
                                    libPrefixList.add(libTmp);
                                }
                            }
                        }
                    }
                }
                // With ten fragments each index is a single digit, so a substring test on the
                // index buffer is enough to record each index once per scan.
                for (int i = 0; i < libSize; i++) {
                    if (s.contains(libNames[i])) {
                        String idx = String.valueOf(i);

                        if (!libNameBuff.toString().contains(idx)) {
                            libNameBuff.append(i).append(decode("", 112));
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
        // When the prefix buffer ends with this marker, it is emptied entirely and only the index
        // list is reported.
        if (libPrefixBuff.toString().endsWith(decode("", 112))) {
            libPrefixBuff.delete(0, libPrefixBuff.length());
        }
        return joinValues(libPrefixBuff, libNameBuff);
    }

    /**
     * Returns "" when DeviceProbe gives no map or an empty map. Otherwise it returns the value
     * under one key, which is null if that key is missing.
     */
    static String getInstallerInfo(Context ctx) {
        String installer = null;
        Map<String, String> apkInfo =
                DeviceProbe.readInfoMap(ctx, decode("", 103));

        if (apkInfo == null || apkInfo.isEmpty()) {
            return "";
        }

        installer = apkInfo.get(decode("", 78));

        return installer;
    }

    /**
     * Asks HelperJNI selector 52 for three names in turn and stores each non-empty reply under the
     * JSON key at the same index in jsonKeys. If nothing is found the result is "{}". An
     * exception, such as a reply that is not a String, returns its message instead.
     */
    static String getCpuInfoJson() {
        try {
            JSONObject obj = new JSONObject();
            String [] strArray = new String[] {
                    decode("", 62),
                    decode("", 63),
                    decode("", 122)
            };
            String [] jsonKeys = new String[] {
                    decode("", 117),
                    decode("", 88),
                    decode("", 6)
            };
            for (int i = 0; i < strArray.length; i++) {
                Object ret = HelperJNI.li1illiiiii(52, new Object[] {strArray[i]});

                if (null == ret) {
                    continue;
                }
                String value = (String) ret;
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                obj.put(jsonKeys[i], value);
            }
            return obj.toString();
        } catch (Exception e) {
            return e.getMessage();
        }

    }

    /**
     * Probes 73 package names through PackageUtil.getPackageInfo and returns the indices of those
     * installed in List.toString form, for example "[3, 17]". It returns "" when none are found.
     * When more than ten are found it returns "" and sets bit 0 of flagBits, which getDeviceFlags
     * later reads.
     */
    static String getPackageMatchInfo(Context context) {
        List<Integer> packageList = new ArrayList<>();
        String[] tars = {
                decode("", 13),
                decode("", 85),
                decode("", 124),
                decode("", 9),
                decode("", 42),
                decode("", 17),
                decode("", 96),
                decode("", 93),
                decode("", 44),
                decode("", 52),
                decode("", 24),
                decode("", 5),

                decode("", 69),
                decode("", 98),
                decode("", 118),
                decode("", 25),
                decode("", 88),
                decode("", 95),
                decode("", 40),
                decode("", 47),
                decode("", 24),
                decode("", 46),
                decode("", 25),
                decode("", 8),

                decode("", 87),
                decode("", 93),
                decode("", 46),
                decode("", 126),
                decode("", 48),
                decode("", 78),
                decode("", 98),
                decode("", 118),
                decode("", 54),
                decode("", 96),
                decode("", 5),
                decode("", 7),

                decode("", 58),
                decode("", 113),
                decode("", 19),
                decode("", 107),
                decode("", 99),
                decode("", 87),
                decode("", 113),
                decode("", 42),
                decode("", 23),
                decode("", 15),
                decode("", 13),
                decode("", 69),

                decode("", 110),
                decode("", 20),
                decode("", 125),
                decode("", 117),
                decode("", 22),
                decode("", 45),
                decode("", 115),
                decode("", 28),
                decode("", 114),
                decode("", 56),
                decode("", 59),
                decode("", 86),

                decode("", 26),
                decode("", 74),
                decode("", 32),
                decode("", 17),
                decode("", 26),
                decode("", 76),
                decode("", 29),
                decode("", 95),
                decode("", 22),
                decode("", 14),
                decode("", 52),
                decode("", 8),
                decode("", 92),

        };
        PackageManager manager = context.getPackageManager();
        for (int i = 0; i < tars.length; i++) {
            // Each lookup has its own catch so one failing name does not stop the scan of the
            // rest.
            try {
                Object pi =
                        PackageUtil.getPackageInfo(manager, tars[i]);
                if (null != pi) {
                    packageList.add(i);
                }
            } catch (Throwable throwable) {
            }
        }

        String packageRes = "";
        if (packageList.isEmpty()) {
            return packageRes;
        }
        if (packageList.size() > 10) {
            flagBits |= 1;
            return packageRes;
        }

        return packageList.toString();
    }

    public static String getDeviceDescriptor(Context context) {
        return Options.getCurrent().descriptor;
    }

    /**
     * HelperJNI selector 84 decides the answer; a null reply counts as false, and any other reply
     * is unboxed as a Boolean. getDeviceFlags maps true to bit 22.
     */
    static boolean isRooted() {
        Object rootObj = HelperJNI.li1illiiiii(84, new Object[] {});
        if (rootObj != null) {
            return (boolean) rootObj;
        }
        return false;
    }

    static String getBuildPropInfo() {
        String buildPropInfo = null;

        buildPropInfo = (String) HelperJNI.li1illiiiii(18, null);

        return buildPropInfo;
    }

    /**
     * From API 23 on, the result is a device id prefixed by the SIM count, plus a JSON array of
     * SIM states. The id comes from the telephony plugin only when telephony collection is enabled
     * and phone permission is held; otherwise a placeholder is used. Below API 23 the id field is
     * a fixed placeholder and the state field is empty.
     */
    public static String getTelephonyInfo(Context context) {
        TelephonyManager telephonyMgr
                = (TelephonyManager) context.getSystemService(decode("", 26));


        int simNum = 1;
        String deviceId = null;
        String simState = "";
        if (EnvChecker.isSdkAtLeast(Build.VERSION_CODES.M)) {
            simNum = (Integer) SafeInvoker.invokeForInt(
                    SafeInvoker.TELEPHONY_KEYS[0]
                    , new SimCountTask(telephonyMgr));
            deviceId = decode("", 21);
            if (Options.getCurrent().collectTelephony
                    && EnvChecker.hasPhonePermission(context)) {
                TelephonyPlugin telHelper =
                        (TelephonyPlugin) PluginRegistry.get(
                                decode("", 99)
                        );
                if (telHelper != null) {
                    deviceId = telHelper.getDeviceId(context);
                }
            } else {
                deviceId = decode("", 120);
            }
            deviceId = simNum + decode("", 71) + deviceId;
            JSONArray stateArray = new JSONArray();
            // The number of slots queried is one less than the count when the count exceeds two.
            // Counts 1 and 2 query slots {0} and {0,1}; a count of 3 also queries {0,1}.
            int count = simNum > 2 ? simNum - 1 : simNum;
            int state = 0;
            for (int i = 0; i < count; i++) {
                // A slot whose query throws, including on releases without the slot-index overload
                // of getSimState, is recorded as -1, so the array length always equals the number
                // of slots queried.
                state = -1;

                try {
                    state = telephonyMgr.getSimState(i);
                } catch (Throwable throwable) {
                }
                stateArray.put(state);
            }
            simState = stateArray.toString();
        } else {
            deviceId = decode("", 5);
        }
        return joinValues(deviceId, simState);
    }

    /**
     * Returns a JSON object with up to two flags. The first is set when the text from HelperJNI
     * selector 34 contains a marker. The second is set when ActivityManager.isUserAMonkey reports
     * that the UI is being driven by the monkey test tool. With neither flag the result is "{}".
     */
    static String getMonkeyInfo() {
        JSONObject jsonObject = new JSONObject();
        Object nativeMonkeyInfo = null;
        try {
            nativeMonkeyInfo = HelperJNI.li1illiiiii(34, new Object[] {});
            if (nativeMonkeyInfo != null && ((String) nativeMonkeyInfo).contains(decode("", 27)))  {
                jsonObject.put(decode("", 31), 1);
            }
        } catch (Throwable t) {

        }
        if (ActivityManager.isUserAMonkey()) {
            try {
                jsonObject.put(decode("", 102), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    static String getBatteryInfo(Context ctx) {
        // Passing a null receiver returns the current sticky broadcast for the filter without
        // registering anything, so no unregister call is needed; null means no such broadcast
        // exists.
        Intent batteryStat = ctx.registerReceiver(null,
                new IntentFilter(decode("", 120)), decode("", 25), null);
        if (batteryStat == null) {
            return joinValues();
        }

        final int stateExtra = batteryStat.getIntExtra(decode("", 46), 0);
        final int primaryExtra = batteryStat.getIntExtra(decode("", 30), 0);
        final int secondaryExtra = batteryStat.getIntExtra(decode("", 39), 0);
        final int defaultedExtra = batteryStat.getIntExtra(decode("", 93), -1);
        int recentExtra = -1;
        // Only available from Android 14 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            recentExtra = batteryStat.getIntExtra(decode("", 19), -1);
        }
        String statusStr = decode("", 16);
        // Status values 1 to 5 select a label; any other value keeps the default label assigned
        // just above.
        switch (stateExtra) {
            case 1:
                statusStr = decode("", 64);
                break;

            case 2:
                statusStr = decode("", 56);
                break;

            case 3:
                statusStr = decode("", 90);
                break;

            case 4:
                statusStr = decode("", 94);
                break;

            case 5:
                statusStr = decode("", 65);
                break;
        }

        HelperJNI.li1illiiiii(45, new Object[] {});

        // Output order is primary value, status label, secondary value, then the recent value,
        // which is -1 below API 34. The value read with a -1 default is not part of the output.
        return joinValues(primaryExtra, statusStr, secondaryExtra, recentExtra);
    }

    public static String getAndroidIdInfo(Context context) {
        return AndroidIdReader.read(context);
    }

    /**
     * Loads a class, looks up a public no-argument method and invokes it with the Class object as
     * receiver. For a static method the receiver is ignored. The result is true only when the
     * returned value equals a fixed string; any failure gives false. getDebuggerState maps this to
     * 1 or 0.
     */
    private static boolean isSystemMarked() {
        boolean isbuild = false;

        try {
            Class targetClass = Class.forName(decode("", 30));
            Method getter = targetClass.getMethod(decode("", 49));

            isbuild = decode("", 93).equals(getter.invoke(targetClass));
        } catch (Exception e) {
        }

        return isbuild;
    }

    /**
     * Returns a default string unless the sensor plugin is registered, in which case its answer is
     * used as is, even if null.
     */
    static String getSensorTypeInfo() {
        String sensorStr = decode("", 8);
        SensorPlugin helper =
                (SensorPlugin) PluginRegistry.get(
                        decode("", 10));
        if (helper != null) {
            sensorStr = helper.getSensorType();
        }
        return sensorStr;
    }

    /**
     * Lists enabled accessibility services of every feedback type as nested List.toString text,
     * for example "[[pkg, Service, Label]]". Services missing resolve or service info are skipped,
     * and so are services whose class name was already seen. It returns "" when the manager is
     * missing or no service is enabled.
     */
    @TargetApi(14)
    static String getAccessibilityInfo(Context context) {
        AccessibilityManager manager =
                (AccessibilityManager) context.getSystemService(decode("", 29));
        PackageManager pm = context.getPackageManager();
        String result = "";
        if (manager == null) {
            return result;
        }

        List<AccessibilityServiceInfo> services =
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        if (services == null || services.size() == 0) {
            return result;
        }


        List<String> resultList = new ArrayList<>();
        Set<String> pkgSet = new HashSet<>();

        String pkgName;
        String serviceName;
        String serviceLabel;

        for (AccessibilityServiceInfo info :
                services) {
            ResolveInfo resolveInfo = info.getResolveInfo();
            if (resolveInfo == null) {
                continue;
            }
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) {
                continue;
            }
            pkgName = serviceInfo.packageName;
            serviceName = serviceInfo.name;
            // Duplicates are detected by service class name, not package, so a package exposing
            // two services yields two entries.
            if (TextUtils.isEmpty(serviceName) || pkgSet.contains(serviceName)) {
                continue;
            }
            pkgSet.add(serviceName);
            serviceLabel = "";
            if (pm != null) {
                serviceLabel = resolveInfo.loadLabel(pm).toString();
            }
            List<String> entry = new ArrayList<>();
            entry.add(pkgName);
            entry.add(serviceName);
            entry.add(serviceLabel);
            resultList.add(entry.toString());
        }

        return resultList.toString();
    }

    /**
     * Loads the local config, calls HelperJNI selector 63 only if a config was produced, and
     * returns the loader's cached token either way.
     */
    public static Object getConfigInfo(Context context) {

        ConfigLoader loader = ConfigLoader.getInstance();

        LocalConfig localConfig = loader.loadConfig(context);
        if (localConfig != null) {
            HelperJNI.li1illiiiii(63, new Object[] {});

        }

        return loader.getCachedToken(context);
    }

    /**
     * Queries HelperJNI selector 52 for 19 names and stores each non-empty reply under its index
     * as a string key. A reply "x" for the fifth name gives {"4":"x"}. An exception stops the loop
     * but keeps entries already stored, and an empty object becomes null.
     */
    static String getHelperInfo() {
        JSONObject object = new JSONObject();
        String [] keyToLoad = new String[] {
                decode("", 17),
                decode("", 54),
                decode("", 105),
                decode("", 113),
                decode("", 6),
                decode("", 45),
                decode("", 70),
                decode("", 39),
                decode("", 88),
                decode("", 38),
                decode("", 113),
                decode("", 76),
                decode("", 68),
                decode("", 102),
                decode("", 42),
                decode("", 42),
                decode("", 115),
                decode("", 81),
                decode("", 2)
        };
        for (int i = 0; i < keyToLoad.length; i++) {
            try {
                Object ret = HelperJNI.li1illiiiii(52, new Object[] {keyToLoad[i]});

                if (null == ret) {
                    continue;
                }

                String value = (String) ret;
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                object.put(String.valueOf(i), value);
            } catch (Exception e) {
                break;
            }
        }
        if (object.length() > 0) {
            return object.toString();
        }
        return null;
    }

    static String getSerialInfo() {

        // Same pattern as getBuildSerialInfo but with selector 6; a null reply becomes "".
        String serialRes = (String) HelperJNI.li1illiiiii(6, new Object[]{});

        return serialRes == null ? "" : serialRes;
    }

    /**
     * Joins the keys of the app's own manifest meta-data bundle with a separator. When the app
     * declares no meta-data the bundle is null, the resulting exception is caught, and the method
     * returns null.
     */
    static String getMetaDataKeys(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            Set<String> keySet = bundle.keySet();
            if (keySet != null) {
                return TextUtils.join(decode("", 83), keySet);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds a bit mask from location state, or returns -1 when location collection is turned off.
     * Bit 0 is set when either of two providers is enabled. Bit 1 is set on any release below API
     * 23, where permissions are granted at install, and otherwise only when the permissions are
     * granted. Bit 2 is set from API 29 when one more permission is granted. Example: provider on
     * and permissions granted on API 30 without the third gives 1|2 = 3.
     */
    static int
    getLocationFlags(Context context, LocationManager locationManager) {

        if (!Options.getCurrent().collectLocation) {
            return -1;
        }

        int flags = 0;

        final String[] permissionNames = new String[] {
                decode("", 88),
                decode("", 117),
        };
        final boolean permissions =
                EnvChecker.isGranted(context, permissionNames);

        boolean firstEnabled =
                locationManager.isProviderEnabled(
                        decode("", 0)
                );

        boolean secondEnabled =
                locationManager.isProviderEnabled(
                        decode("", 80)
                );

        flags |= firstEnabled || secondEnabled ? 1 : 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            flags |= 1 << 1;
        } else {
            if (permissions) {
                flags |= 1 << 1;
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                    && EnvChecker.isGranted(context,
                    decode("", 47))) {
                flags |= 1 << 2;
            }
        }
        return flags;
    }

    static String getBuildInfo() {

        // joinValues with no arguments returns "", so this and getEmptyInfo always return an empty
        // string.
        return joinValues();
    }

    /**
     * Joins twelve Build fields in fixed order, with model, brand and hardware cut to their first
     * 30 characters; a 35-character model keeps characters 0 to 29. The empty sixth argument keeps
     * a blank field so later fields stay in place.
     */
    static String getBuildDetails(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        String osVersion = Build.VERSION.RELEASE;

        String model = Build.MODEL;
        if (model!= null && model.length() > 30) {
            model = model.substring(0, 30);
        }
        String product = Build.PRODUCT;
        String brand = Build.BRAND;
        if (brand != null && brand.length() > 30) {
            brand = brand.substring(0, 30);
        }
        String system = Build.DISPLAY;
        String host = Build.HOST;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        if (hardware != null && hardware.length() > 30) {
            hardware = hardware.substring(0, 30);
        }
        String tags = Build.TAGS;
        String fingerPrint = Build.FINGERPRINT;

        String buildDetails = joinValues(
                sdkVersion,
                osVersion,
                model,
                product,
                brand,
                "",
                system,
                host,
                device,
                hardware,
                tags,
                fingerPrint
        );
        return buildDetails;
    }

    /**
     * Returns null when location collection is off, either permission is missing, or no network
     * plugin is registered; otherwise the plugin's answer.
     */
    static String getWifiSsidInfo(Context context, WifiManager manager) {
        String ssid = null;
        if (!Options.getCurrent().collectLocation) {
            return ssid;
        }

        if (EnvChecker.areGranted(context, decode("", 90), decode("", 108))) {

            NetworkPlugin wifiHelper =
                    (NetworkPlugin) PluginRegistry.get(decode("", 71));
            if (wifiHelper != null) {
                ssid = wifiHelper.getSsidInfo(manager);
            }
        }

        return ssid;
    }

    public static int getAudioMode(Context context) {

        // The cast fixes this as the AudioManager; getMode returns values such as MODE_NORMAL (0)
        // or MODE_IN_CALL (2).
        AudioManager am = (AudioManager) context.getSystemService(decode("", 2));

        return am.getMode();
    }

    /**
     * Calls a static no-argument method by reflection to get a service object, then reports in the
     * same format as getSystemServiceInfo. Its class name is reported unless it matches the
     * expected one, plus the invocation handler class if the object is a dynamic proxy. The result
     * is nested under its own key, or null when there is nothing to report or the call fails.
     */
    private static JSONObject getAudioProxyInfo() {
        Object service = null;
        try {
            Class serviceClass = Class.forName(decode("", 25));
            Method serviceMethod = serviceClass
                    .getDeclaredMethod(decode("", 22));
            serviceMethod.setAccessible(true);
            service = serviceMethod.invoke(serviceClass);
        } catch (Exception e) {
        }

        if (null == service) {
            return null;
        }

        Class innerCls = null;
        JSONObject json = null;
        try {
            if (service instanceof Proxy) {

                InvocationHandler handler = Proxy.getInvocationHandler(service);
                innerCls = handler.getClass();
            }

            json = new JSONObject();
            if (!decode("",
                    83).equals(service.getClass().getName())) {
                json.put(decode("", 36), service.getClass().getName());
            }

            if (innerCls != null) {
                json.put(decode("", 40), innerCls.getName());
            }
            if (json.length() <= 0) {
                json = null;
            }
        } catch (Exception e) {
            json = null;
        }

        if (json != null) {
            JSONObject object = new JSONObject();
            try {
                object.put(decode("", 68), json);
                json = object;
            } catch (JSONException ex) {
                json = null;
            }
        }

        return json;
    }

    /**
     * Joins the default time zone id, the default language and a clamped integer setting. An empty
     * setting counts as 0. Negative values become -1 and values above 255 become 256, so -5 gives
     * -1, 8 stays 8 and 300 gives 256. A non-numeric setting throws from parseInt.
     */
    static String getTimeZoneLocaleInfo(Context context) {
        String timeZoneId = "";
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            timeZoneId = timeZone.getID();
        }

        String language = Locale.getDefault().getLanguage();

        String offSet = SafeInvoker.querySetting(context, decode("", 44));
        int tzOffSet = 0;
        if (!TextUtils.isEmpty(offSet)) {
            tzOffSet = Integer.parseInt(offSet);
        }
        if (tzOffSet < 0) {
            tzOffSet = -1;
        } else if (tzOffSet > 255) {
            tzOffSet = 256;
        }
        return joinValues(timeZoneId, language, tzOffSet);
    }

    static boolean isDebugFlagSet() {
        // HelperJNI selector 56 decides; a null reply is false. getDeviceFlags maps true to bit
        // 16.
        Object isDebugSet = HelperJNI.li1illiiiii(56, new Object[] {});

        if (isDebugSet != null) {
            return (boolean) isDebugSet;
        }
        return false;
    }

    /**
     * Formats mobile received and sent bytes, then total sent and total received, in that order,
     * using Locale.US so digits never depend on the user's locale. TrafficStats returns
     * UNSUPPORTED (-1) where a counter is not available.
     */
    static String getTrafficStatsInfo() {

        long Rx = TrafficStats.getMobileRxBytes();
        long Tx = TrafficStats.getMobileTxBytes();

        long allTx = TrafficStats.getTotalTxBytes();
        long allRx = TrafficStats.getTotalRxBytes();

        return String.format(Locale.US, decode("", 108), Rx, Tx,
                allTx, allRx);
    }

    static String getTrafficTag(Context context) {
        String trafficTag = SafeInvoker.querySetting(context, decode("", 100));
        if (trafficTag == null) {
            trafficTag = "";
        }
        return trafficTag;
    }

    /**
     * Builds a list of rootPaths indices. Each path that exists is listed, except index 7, which
     * is listed only when it is missing. The first entry is written bare and later ones get a
     * separator in front. If paths 2 and 9 exist and path 7 is missing, the list comes out in
     * index order as 2, 7, 9.
     */
    static String getRootFileMarkers() {
        String result = "";

        for (int i = 0; i < rootPaths.length; i++) {
            File file = new File(rootPaths[i]);
            if (!file.exists()) {

                if (i == 7) {
                    result += (result.length() > 0 ) ? decode("", 62) + i : i;
                }
                continue;
            }
            if (i != 7) {
                result += (result.length() > 0 ) ? decode("", 49) + i : i;
            }
        }
        return result;
    }

    /**
     * Fetches the app's own PackageInfo through SafeInvoker and returns true when the app carries
     * FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP. The debuggable flag is not consulted. A failed
     * lookup gives false.
     */
    static boolean isAppDebuggable(Context context) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo =
                    (PackageInfo) SafeInvoker.invokeForPackageInfo(
                            SafeInvoker.PACKAGE_KEYS[0]
                            , new SelfPackageInfoTask(context));
        } catch (Throwable t) {

        }

        boolean selfDebug = false;
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
            if (isSystemApp || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                selfDebug = true;
            }
        }
        return selfDebug;
    }

    /**
     * Reads a static Map of names to IBinder from a class by reflection and returns the class
     * loader of the first binder whose class came from a PathClassLoader, or null if none did. The
     * result depends on the map's iteration order. Reflection failures propagate to the caller,
     * getHookClassInfo, which catches them.
     */
    @Nullable
    private static ClassLoader findPathClassLoader() throws Exception {
        Class registryClass = Class.forName(decode("", 90));
        Field cacheField = registryClass.getDeclaredField(decode("", 123));
        cacheField.setAccessible(true);
        Map<String, IBinder> binderMap =
                (Map<String, IBinder>) cacheField.get(null);
        Set<String> keySet = binderMap.keySet();
        for (String key : keySet) {
            IBinder iBinder = binderMap.get(key);
            ClassLoader loader = iBinder.getClass().getClassLoader();
            if (loader instanceof PathClassLoader) return loader;
        }

        return null;
    }

    public static String getSourceDir(Context context) {

        // Returns the installed APK path, or "" for a null context.
        return context != null ? context.getApplicationInfo().sourceDir : "";
    }

    static int getDebuggerState() {
        return isSystemMarked() ? 1 : 0;
    }

    /**
     * Returns a code chosen by checks run in a fixed order, where the first match wins. Code 1
     * means a package is installed; 2 means the SSID contains a marker; 3 means either of two
     * packages; 4 to 8 come from helper checks; 23 means any of three packages; -1 means nothing
     * matched. The SSID is read only when location collection and both permissions allow it;
     * otherwise it stays "". If a device matches both check 3 and check 6, the result is 3.
     */
    static Integer getWifiStateCode(Context context, WifiManager wifiManager) {

        String ssid = "";
        if (Options.getCurrent().collectLocation
                && EnvChecker.areGranted(context,
                        decode("", 82),
                        decode("", 33))) {
            WifiInfo wifiInfo = (WifiInfo)
                    SafeInvoker.invoke(
                            SafeInvoker.WIFI_KEYS[0]
                            , new ConnectionInfoTask(wifiManager)
                    );
            ssid = (String)
                    SafeInvoker.invoke(
                            SafeInvoker.WIFI_KEYS[3],
                            new SsidTask(wifiInfo)
                    );
        }

        final PackageManager pm = context.getPackageManager();

        int ret = 1;

        if (PackageUtil.getPackageInfo(pm, decode("", 20)) != null) {
            ret = 1;
        } else if (!TextUtils.isEmpty(ssid) && ssid.contains(decode("", 57))) {
            ret = 2;
        } else if (PackageUtil.getPackageInfo(pm, decode("", 3)) != null
                || PackageUtil.getPackageInfo(pm, decode("", 79)) != null) {
            ret = 3;
        } else if (PackageSsidCheck.matches(pm, ssid)){
            ret = 4;
        } else if (PackageCheck.matches(pm)) {
            ret = 5;
        } else if (SsidCheck.matches(ssid)) {
            ret = 6;
        } else if (ContextSsidCheck.matches(context, ssid)) {
            ret = 7;
        } else if (EnvironmentCheck.matches()) {
            ret = 8;
        } else if (PackageUtil.getPackageInfo(pm, decode("", 113)) != null
                || PackageUtil.getPackageInfo(pm, decode("", 21)) != null
                || PackageUtil.getPackageInfo(pm, decode("", 72)) != null) {
            ret = 23;
        } else {
            ret = -1;
        }
        return ret;
    }

    static String getProxyInfo(Context context) {
        String proxyHost = null;
        int proxyPort = 0;
        // From API 14 the proxy comes from JVM system properties, and a missing port is replaced
        // by a default string before parsing. Older releases use the android.net.Proxy getters. A
        // non-numeric port throws from parseInt.
        if (EnvChecker.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            proxyHost = System.getProperty(decode("", 113));
            String portStr = System.getProperty(decode("", 40));
            if (portStr == null || "".equals(portStr)) {
                portStr = decode("", 19);
            }
            proxyPort = Integer.parseInt(portStr);
        } else {
            proxyHost = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }
        if (!StrUtil.isEmpty(proxyHost)) {
            return proxyHost + decode("", 55) + proxyPort;
        }
        return "";
    }

    /**
     * Collects up to two reflection reports into a JSON array, skipping nulls, so the result
     * ranges from "[]" to two objects.
     */
    static String getNetworkProxyJson(Context ctx) {
        JSONArray jarray = new JSONArray();
        JSONObject jo = getSystemServiceInfo(ctx);
        if (jo != null) {
            jarray.put(jo);
        }
        jo = getAudioProxyInfo();
        if (jo != null) {
            jarray.put(jo);
        }

        return jarray.toString();
    }

    /**
     * Returns false only when the brand equals one value and the model equals one of two others;
     * every other device gives true. getDrmIdInfo proceeds only when this is true.
     */
    static boolean isEmulatorLike() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if (decode("", 92).equals(brand) &&
                (decode("", 109).equals(model) ||
                decode("", 17).equals(model))) {
            return false;
        }
        return true;
    }

    /**
     * Creates an EGL context through EglContextHelper and makes it current without a surface,
     * because glGetString needs a current context on the calling thread. It then reports renderer,
     * vendor and version as JSON. Any failure gives "".
     */
    static String getGlRendererInfo() {
        String glRenderer = "";
        EglContextHelper glHelper = null;

        try {
            glHelper =
                    new EglContextHelper(null, 2);

            glHelper.makeCurrent(EGL14.EGL_NO_SURFACE);

            String rendererInfo = GLES20.glGetString(GLES20.GL_RENDERER);
            String venderStr= GLES20.glGetString(GLES20.GL_VENDOR);
            String versionStr = GLES20.glGetString(GLES20.GL_VERSION);

            JSONObject glObject = new JSONObject();
            glObject.put(decode("", 64), rendererInfo);
            glObject.put(decode("", 13), venderStr);
            glObject.put(decode("", 22), versionStr);
            glRenderer = glObject.toString();
            glHelper.release();
        } catch (Throwable t) {

        }
        return glRenderer;
    }

    /**
     * Returns a cached id when PrefsStore holds JSON with a non-empty id field. Otherwise it opens
     * a MediaDrm session for a fixed scheme, reads two byte-array properties and one string
     * property, hex-style encodes the arrays with ByteEncoder, and stores the three values as
     * JSON. It returns null when isEmulatorLike is false, the scheme is unsupported, or any step
     * throws.
     */
    static String getDrmIdInfo(Context context) {

        if (!isEmulatorLike()) {
            return null;
        }
        final String cacheKey = decode("", 83);
        int sdkInt = Build.VERSION.SDK_INT;
        String cacheDrmStr = PrefsStore.getString(context, cacheKey, null);
        String drmId = null;
        String queried = null;
        String queriedVersion = null;

        MediaDrm drm = null;
        byte[] queriedArr = null;
        byte[] queriedVersionArr = null;
        if (!TextUtils.isEmpty(cacheDrmStr)) {
            try {
                JSONObject cacheObj = new JSONObject(cacheDrmStr);
                drmId = cacheObj.optString(decode("", 69));
                queried = cacheObj.optString(decode("", 66));

                HelperJNI.li1illiiiii(76, new Object[] {});

                HelperJNI.li1illiiiii(79, new Object[] {});

                if (TextUtils.isEmpty(drmId)) {
                    drmId = null;
                } else {
                    return drmId;
                }
            } catch (Throwable t) {

            }
        }

        final UUID DRM_SCHEME_UUID =
                new UUID(-1301668207276963122L, -6645017420763422227L);
        try {

            // isCryptoSchemeSupported is checked first because the MediaDrm constructor throws
            // UnsupportedSchemeException for a scheme the device lacks.
            if (MediaDrm.isCryptoSchemeSupported(DRM_SCHEME_UUID)) {
                drm = new MediaDrm(DRM_SCHEME_UUID);
            } else {

                return null;
            }

            queriedArr = drm.getPropertyByteArray(decode("", 97));
            queriedVersionArr = drm.getPropertyByteArray(decode("", 28));
            queriedVersion = drm.getPropertyString(decode("", 105));
            queried = ByteEncoder.encode(queriedArr);
            drmId = ByteEncoder.encode(queriedVersionArr);

            HelperJNI.li1illiiiii(76, new Object[] {});

            HelperJNI.li1illiiiii(79, new Object[] {});

            JSONObject drmObj = new JSONObject();
            drmObj.put(decode("", 32), queried);
            drmObj.put(decode("", 59), drmId);
            drmObj.put(decode("", 105), queriedVersion);
            PrefsStore.putString(context, decode("", 59), drmObj.toString());

        } catch (Throwable t) {
            // On failure the session is released before returning, using close from API 28 and
            // release below it, since release is deprecated from API 28.
            if (drm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    drm.close();
                } else {
                    drm.release();
                }
            }
            return null;
        }
        if (sdkInt >= Build.VERSION_CODES.P) {
            drm.close();
        } else {
            drm.release();
        }

        return queried;
    }

    static String getStorageInfo() {

        // Reports total and available bytes of the data partition as block count or available
        // blocks times block size. The int getters are used below API 18, where the long versions
        // do not exist, and are widened on assignment. With 4096-byte blocks and 1,000,000 blocks
        // the product 4,096,000,000 overflows int, which the long arithmetic avoids.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize;
        long blocks;
        long availableBlocks;
        if (EnvChecker.isSdkBelow(18)) {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
            blocks = statFs.getBlockCount();
        } else {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
            blocks = statFs.getBlockCountLong();
        }

        return joinValues(blocks * blockSize, availableBlocks * blockSize);
    }

    /**
     * Joins the first-install and last-update times in epoch milliseconds. A failed lookup,
     * including a null PackageInfo, returns the exception message.
     */
    static String getInstallTimeInfo(Context ctx) {
        try {

            PackageInfo pkg = (PackageInfo) SafeInvoker.invokeForPackageInfo(
                    SafeInvoker.PACKAGE_KEYS[0],
                    new InstallTimeTask(ctx));
            long installTime = pkg.firstInstallTime;
            long updateTime = pkg.lastUpdateTime;
            return String.valueOf(installTime)
                    + decode("", 38)
                    + String.valueOf(updateTime);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Tries to find a class first through the system class loader, then under a second name
     * through findPathClassLoader, and finally with Class.forName. It returns "" if none of these
     * works. It then reads a static Map of Member to Object from a field chosen by checking
     * declared field names. Each entry that HookReport.classify accepts is turned into class
     * loader descriptions added to a HookReport.
     */
    static String getHookClassInfo() throws Throwable {
        String className = decode("", 81);
        ClassLoader classLoader = null;
        Class hookClass = null;

        try {
            classLoader = ClassLoader.getSystemClassLoader();
            hookClass = classLoader.loadClass(className);
            if (hookClass == null) {
                throw new NullPointerException(decode("", 11));
            }
        } catch (Exception e) {
            try {
                classLoader = findPathClassLoader();
                if (classLoader != null) {
                    className = decode("", 89);
                    hookClass = classLoader.loadClass(className);
                }
            } catch (Throwable t3) {

            }
        }

        if (classLoader == null || hookClass == null) {
            try {

                hookClass = Class.forName(className);
                classLoader = hookClass.getClassLoader();
            } catch (Throwable t) {

            }
        }

        if (classLoader == null || hookClass == null) {

            return "";
        }

        Map<Member, Object> hookHashmap = null;
        try {
            Field hookField = null;

            Field[] hookFields = hookClass.getDeclaredFields();

            // The loop stops at the first declared field whose name matches either candidate, then
            // fetches the field to read by its own name.
            for (Field field : hookFields) {
                if (decode("", 31).equals(field.getName())) {

                    hookField = hookClass.getDeclaredField(decode("", 72));
                    break;
                } else if (decode("", 50)
                        .equals(field.getName())) {

                    hookField = hookClass.getDeclaredField(decode("", 64));
                    break;
                }
            }

            if (hookField != null) {
                hookField.setAccessible(true);
                hookHashmap = (Map<Member, Object>) hookField.get(null);
            }
        } catch (Exception e) {

        }

        if (hookHashmap == null) {
            return "";
        }
        HookReport builder = new HookReport();
        builder.reset();

        String result;
        try {

            Class<?> entryClass = classLoader.loadClass(className
                    + decode("", 55));

            Method valuesMethod =
                    entryClass.getDeclaredMethod(decode("", 96));

            Set<String> methodSet = new HashSet<>();
            Set<Map.Entry<Member, Object>> callInfoSet = hookHashmap.entrySet();
            for (Map.Entry<Member, Object> callInfo : callInfoSet) {

                Member member = callInfo.getKey();

                if (member instanceof Method) {
                    // Method descriptions are gathered only while the set holds fewer than 50
                    // items and its text is under 5000 characters, which bounds the work on a
                    // large map.
                    if (methodSet.size() < 50
                            && methodSet.toString().length() < 5000) {
                        methodSet.add(MethodFormatter.describe((Method) member));
                    }
                }
                Object hookObj = callInfo.getValue();

                int libType = HookReport.classify(member.toString());

                if (libType == -1) {
                    continue;
                }

                // Values are either instances of a nested class, read through its array-returning
                // method, or TreeSets copied to arrays. Any other type is skipped.
                Object[] hookObjArr = null;
                if (entryClass.isInstance(hookObj)) {
                    hookObjArr = (Object[]) valuesMethod.invoke(hookObj);
                } else if (hookObj instanceof TreeSet) {
                    hookObjArr = ((TreeSet) hookObj).toArray();
                }
                if (hookObjArr == null) {
                    continue;
                }
                for (Object ob : hookObjArr) {

                    // The class loader's toString is split on a one-character string built from a
                    // byte, and the second piece, when present, is added with the member's
                    // classification.
                    String hookLoaders = ob.getClass().getClassLoader().toString();

                    if (hookLoaders.split(new String(new byte[] {34})).length > 1) {
                        builder.add(hookLoaders.split(new String(new byte[] {34}))[1], libType);
                    }
                }
            }

            result = builder.toString();
            HelperJNI.li1illiiiii(57, new Object[] {});
        } catch (Exception e) {
            // An exception midway still returns what the report holds so far; HelperJNI selector
            // 57 runs only when the whole loop completes.
            result = builder.toString();
        }

        return result;
    }

    /**
     * True when a setting, or its default string, parses to a non-zero integer; a non-numeric
     * value throws NumberFormatException.
     */
    static boolean hasHookFlag(Context ctx) {
        String hookFlagStr =
                SafeInvoker.querySettingOrDefault(
                        ctx, decode("", 29), decode("", 80));
        int hookFlag = Integer.parseInt(hookFlagStr);
        return hookFlag != 0;
    }

    public static String getCountryCode() {
        // Country code of the default locale, for example "US", or "" when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceIdInfo(Context context) {

        return DeviceIdReader.read(context);
    }

    static String getEmptyInfo() {

        return joinValues();
    }

    static String getBuildSummaryInfo(Context ctx) {

        return joinValues(
                BuildSummary.getPrimary(ctx),
                Integer.valueOf(BuildSummary.getCode()),
                BuildSummary.getSecondary()
        );
    }

    /**
     * Joins total and available memory in bytes. From API 16 the total comes from
     * MemoryInfo.totalMem. Below that it is read from a file through ProcReader.readFields,
     * cleaned with a pattern and multiplied by 1024, so "2048000" gives 2,097,152,000. An empty
     * read gives 0 and a missing or blank value gives -1.
     */
    static String getMemoryInfo(Context context, ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        long availMem = info.availMem;
        long totalMem = -1;
        if (EnvChecker.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            totalMem = info.totalMem;
        }
        else {
            List<String> keys = new ArrayList<>();
            keys.add(decode("", 109));
            final Map<String, String> memoryData
                    = ProcReader.readFields(
                            decode("", 83),
                            keys,
                            decode("", 50));
            if (memoryData.isEmpty()) {
                totalMem = 0;
            } else if (memoryData.get(decode("", 72)) == null ||
                    "".equals(memoryData.get(decode("", 16)))) {
                totalMem = -1;
            } else {
                String total = memoryData.get(decode("", 73));
                total = total.replaceAll(decode("", 45), "");
                totalMem = Long.parseLong(total) * 1024;
            }
        }
        return joinValues(totalMem, availMem);
    }

    static String getLocationInfo(Context context, LocationManager lm) {

        NetworkPlugin locationHelper =
                (NetworkPlugin) PluginRegistry.get(
                        decode("", 95)
                );
        String locationStr = "";
        if (locationHelper != null) {
            locationStr = locationHelper.getLocationInfo(context, lm);
        }

        return locationStr;
    }

    /**
     * For a mobile connection, joins a type taken from DeviceProbe's map with a label chosen by
     * the radio subtype. The subtype falls into one of five groups, and unknown subtypes get a
     * default label. For any other connection the first field stays "" and the second is
     * NetworkInfo.getTypeName, such as "WIFI". Both stay "" with no active network.
     */
    static String getNetworkTypeInfo(Context ctx, ConnectivityManager cm) {
        String type = "";
        String subTypeName = "";

        NetworkInfo ni = (NetworkInfo)
                SafeInvoker.invokeForNetworkInfo(
                        SafeInvoker.NETWORK_KEYS[0],
                        new ActiveNetworkTask(cm));

        if (ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                Map<String, String> telInfoMap =
                        DeviceProbe.readInfoMap(ctx, decode("", 103));
                if (telInfoMap != null
                        && !telInfoMap.isEmpty()) {
                    type = telInfoMap.get(decode("", 92));
                }

                switch (ni.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        subTypeName = decode("", 17);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        subTypeName = decode("", 120);
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        subTypeName = decode("", 85);
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        subTypeName = decode("", 60);
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        subTypeName = decode("", 112);
                        break;
                    default:
                        subTypeName = decode("", 91);
                        break;
                }
            } else {
                subTypeName = ni.getTypeName();
            }
        }

        // Runs for every call, including when no active network was found.
        updateNetworkType(cm);

        return joinValues(type, subTypeName);
    }

    static String getNetworkStateInfo(Context ctx, ConnectivityManager cm, WifiManager wm) {

        return
                DeviceProbe.getNetworkState(ctx, cm, wm);
    }

    /**
     * Joins six fields: a blank, the extra detail, the Wi-Fi detail, two zeros and the BSSID. The
     * blanks and zeros keep later fields at fixed positions. Nothing is gathered unless the
     * permission is held and Wi-Fi is enabled. WifiInfo is fetched only with location collection
     * on, so the extra-detail plugin can receive null when that option is off.
     */
    static String getWifiInfo(Context ctx, WifiManager wm) {
        String wifiDetail = "";
        String extraDetail = "";
        String bssid = "";

        boolean wifiStat = (Boolean)
                SafeInvoker.invoke(SafeInvoker.WIFI_KEYS[2],
                        new WifiEnabledTask(wm)
                );
        boolean granted = EnvChecker.isGranted(ctx, decode("", 116));
        if (granted && wifiStat) {
            WifiInfo wi = null;
            if (Options.getCurrent().collectLocation) {
                wi = (WifiInfo)
                        SafeInvoker.invoke(
                                SafeInvoker.WIFI_KEYS[0]
                                , new WifiConnectionInfoTask(wm));

                if (EnvChecker.areGranted(ctx, decode("", 33), decode("", 103))) {
                    NetworkPlugin cleaner = (NetworkPlugin) PluginRegistry.get(decode("", 60));
                    if (cleaner != null) {
                        wifiDetail = cleaner.getWifiDetail(wi);
                        bssid = cleaner.getBssid(wi);
                    }
                }
            }

            if (Options.getCurrent().collectWifiDetail) {
                WifiDetailPlugin obtainer = (WifiDetailPlugin) PluginRegistry.get(decode("", 79));
                if (obtainer != null) {
                    extraDetail = obtainer.describe(wi, "");
                }
            }
        }
        return joinValues(
                "",
                extraDetail,
                wifiDetail,
                0,
                0,
                bssid
        );
    }

    /**
     * Returns two integers joined by a separator. The first has bit i set for each of 13
     * permissions that is granted, so granting only the first and third gives 5. The second starts
     * at 1 for Bluetooth enabled and drops to 0 when the adapter is missing, off or throws. It
     * then adds 2 for Wi-Fi enabled and 4 when either reflective telephony call returns true. All
     * three states on gives 7.
     */
    static String getRadioInfo(Context ctx, WifiManager wm,
                               ConnectivityManager cm, TelephonyManager tm) {
        final String permissions[] = new String[] {
                decode("", 11),
                decode("", 6),
                decode("", 46),
                decode("", 18),
                decode("", 122),
                decode("", 58),
                decode("", 49),
                decode("", 79),
                decode("", 36),
                decode("", 86),
                decode("", 19),
                decode("", 82),
                decode("", 21)
        };
        int stateBits = 1;
        int hasFeatureBits = 0;

        for (int i = 0; i < permissions.length; i++) {
            if (EnvChecker.isGranted(ctx, permissions[i])) {
                hasFeatureBits |= (1 << i);
            }
        }

        try {
            BluetoothAdapter bta = (BluetoothAdapter)
                    SafeInvoker.invokeForObject(
                            SafeInvoker.GENERAL_KEYS[1],
                            new BluetoothAdapterTask());
            if (bta == null || !bta.isEnabled()) {
                stateBits = 0;
            }
        } catch (Exception e) {
            stateBits = 0;
        }

        boolean wifiStat = (Boolean)
                SafeInvoker.invoke(SafeInvoker.WIFI_KEYS[2],
                        new WifiStateTask(wm)
                );

        if (wm != null && wifiStat) {
            stateBits |= 2;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            TelephonyManager tmh =
                    (TelephonyManager) ctx.getSystemService(
                            decode("", 37));

            try {
                // getDeclaredMethod finds only methods declared on the runtime class itself, while
                // the later getMethod also finds inherited public ones; both attempts can set only
                // the same bit 4.
                Method m = tmh.getClass().getDeclaredMethod(decode("", 24));
                if (m != null && (Boolean) m.invoke(tmh)) {
                    stateBits |= 4;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String methodName = decode("", 28);
        try {

            if ((Boolean) tm.getClass().getMethod(methodName).invoke(tm)) {
                stateBits |= 4;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(hasFeatureBits)
                + decode("", 30)
                + String.valueOf(stateBits);
    }

    /**
     * Returns 13 fields. With telephony collection off, all 13 are blank. With phone permission
     * and a registered plugin they come from the plugin's map, with null treated as empty.
     * Otherwise they come from TelephonyReader.read. Both paths pick keys 1 to 12 and then key 15,
     * so keys 0, 13 and 14 never appear.
     */
    static String getSimInfo(Context ctx, TelephonyManager tm) {
        if (Options.getCurrent().collectTelephony) {

            if (EnvChecker.hasPhonePermission(ctx)) {
                TelephonyPlugin helper =
                        (TelephonyPlugin) PluginRegistry.get(decode("", 101));
                if (helper != null) {
                    Map telMap = helper.getTelephonyMap(ctx, tm);
                    if (telMap == null) {
                        telMap = new HashMap<>();
                    }
                    Object[] values = new Object[13];
                    String[] keys = TelephonyReader.KEYS;
                    values[0] = telMap.get(keys[1]);
                    values[1] = telMap.get(keys[2]);
                    values[2] = telMap.get(keys[3]);
                    values[3] = telMap.get(keys[4]);
                    values[4] = telMap.get(keys[5]);
                    values[5] = telMap.get(keys[6]);
                    values[6] = telMap.get(keys[7]);
                    values[7] = telMap.get(keys[8]);
                    values[8] = telMap.get(keys[9]);
                    values[9] = telMap.get(keys[10]);
                    values[10] = telMap.get(keys[11]);
                    values[11] = telMap.get(keys[12]);
                    values[12] = telMap.get(keys[15]);
                    return joinValues(values);
                }
            }
            Map telMap =
                    TelephonyReader.read(ctx, tm);
            Object[] values = new Object[13];
            String[] keys = TelephonyReader.KEYS;
            values[0] = telMap.get(keys[1]);
            values[1] = telMap.get(keys[2]);
            values[2] = telMap.get(keys[3]);
            values[3] = telMap.get(keys[4]);
            values[4] = telMap.get(keys[5]);
            values[5] = telMap.get(keys[6]);
            values[6] = telMap.get(keys[7]);
            values[7] = telMap.get(keys[8]);
            values[8] = telMap.get(keys[9]);
            values[9] = telMap.get(keys[10]);
            values[10] = telMap.get(keys[11]);
            values[11] = telMap.get(keys[12]);
            values[12] = telMap.get(keys[15]);
            return joinValues(values);
        }
        return joinValues("", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * Lists installed input methods as package name plus service name, with the package part
     * inside the service name replaced by a short string. The entry equal to defaultInput is
     * dropped, and the rest are joined with a separator. The result is "" when the manager is
     * missing or nothing is left. String.replace here is a literal replacement, not a regular
     * expression.
     */
    static String getInputMethodInfo(Context ctx, String defaultInput) {

        InputMethodManager imm = (InputMethodManager)
                ctx.getSystemService(decode("", 62));
        if (imm == null) {
            return "";
        }

        List<String> inputStrArray = new ArrayList<>();
        List<InputMethodInfo> ims = imm.getInputMethodList();

        for (InputMethodInfo msg : ims) {

            StringBuilder builder = new StringBuilder();
            String ms = msg.getPackageName();
            String packName = msg.getServiceName();
            packName = packName.replace(ms, decode("", 66));
            builder.append(ms).append(packName);
            if (defaultInput.equals(builder.toString())) {
                continue;
            }
            inputStrArray.add(builder.toString());
        }
        if (inputStrArray.size() == 0) return "";
        return TextUtils.join(decode("", 80), inputStrArray);
    }

    /**
     * Joins eight fields: a blank, real resolution, brightness, a blank, light density, a
     * HelperJNI selector 71 value, x and y dpi, and the largest supported mode. The sensor list is
     * fetched only when sensor collection is on. It only decides whether HelperJNI selector 42
     * runs and is not itself part of the output.
     */
    static String getSensorAndDisplayInfo(
            SensorManager sensorManager,
            WindowManager windowManager) {
        List sensorList = null;
        if (Options.getCurrent().collectSensors
                && sensorManager != null) {
            SensorPlugin helper =
                    (SensorPlugin) PluginRegistry.get(
                            decode("", 20)
                    );
            if (helper != null) {
                sensorList = helper.getSensorList(sensorManager);
            }
            if (sensorList != null) {
                HelperJNI.li1illiiiii(42, new Object[] {});
            }
        }
        DisplayMetrics metrics = new DisplayMetrics();
        final Display display = windowManager.getDefaultDisplay();
        // getRealMetrics measures the full display including system decoration areas, unlike
        // getMetrics, so the resolution matches the panel.
        display.getRealMetrics(metrics);
        final String resolution
                = metrics.widthPixels + decode("", 75) + metrics.heightPixels;

        final String dpi = metrics.xdpi + decode("", 75) + metrics.ydpi;

        final Object screenBrightness
                = DeviceProbe.getBrightness();
        final Object pixelLightDensity
                = DeviceProbe.getLightDensity();
        String nativeValue = (String) HelperJNI.li1illiiiii(71, null);

        String largestResolution = getLargestResolution(
                display,
                metrics.widthPixels,
                metrics.heightPixels
        );

        final String calcResult =
                joinValues(
                        "",
                        resolution,
                        screenBrightness,
                        "",
                        pixelLightDensity,
                        nativeValue,
                        dpi,
                        largestResolution
                );

        return calcResult;
    }

    /**
     * Calls a Display method by reflection and returns its String result, or "" when the method is
     * absent, fails or returns null.
     */
    public static String getDisplayName(Display display) {
        String displayName = "";
        try {
            Method displayNameMethod =
                    Display.class.getDeclaredMethod(decode("", 23));
            Object ret = displayNameMethod.invoke(display);
            if (ret != null) {
                displayName = (String) ret;
            }
        } catch (Exception e) { }
        return displayName;
    }

    /**
     * From API 23, scans the supported display modes and keeps the one with the largest physical
     * area, starting from the current area. It returns null below API 23, when no modes are
     * listed, or when no mode is at least as large as the current metrics. With current 1080×2340
     * (2,527,200) and modes 1080×2340 and 1440×3120 (4,492,800), the result is the 1440 and 3120
     * pair.
     */
    static String getLargestResolution(Display display, int widthPixel, int heightPixel) {
        String largestRes = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Display.Mode[] displayModes = display.getSupportedModes();
            if (displayModes != null) {
                int width = 0;
                int height = 0;
                float pixels = widthPixel * heightPixel;
                for (Display.Mode mode : displayModes) {
                    if (mode == null) {
                        continue;
                    }
                    width = mode.getPhysicalWidth();
                    height = mode.getPhysicalHeight();
                    float temp = width * height;
                    // Using <= means a mode equal to the current area qualifies, and a later mode
                    // of equal area replaces an earlier one.
                    if (pixels <= temp) {
                        pixels = temp;
                        largestRes = width + decode("", 119) + height;
                    }
                }
            }
        }
        return largestRes;
    }

    /**
     * Walks token, payload and value, returning null if any link is null, otherwise the value's
     * text.
     */
    public static String getTokenString(TokenResult token) {
        if (token == null || token.getPayload() == null
                || token.getPayload().getValue() == null) {

            return null;
        }
        return token.getPayload().getValue().toString();
    }

    // Hex-decodes the input, then undoes the chained XOR with a key-derived mask.
    private static String decode(String encoded, int key){
        try {
            // Two input characters make one byte, high nibble first, each found by indexOf in a
            // fixed alphabet; an odd trailing character is ignored.
            int count = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[count];
            for (int j = 0; j < count; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                data[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask is the key XORed with 0x13, so key 100 gives 0x64 ^ 0x13 = 0x77.
            byte mask = (byte) (key ^ 0x13);
            byte init = (byte) (data[0] ^ 0xc);
            data[0] = init;
            // Each output byte depends on the previous output, so bytes must be decoded in order.
            // Raw bytes 0x4d, 0x10 with mask 0x77 give 0x4d ^ 0x0c = 0x41, then 0x41 ^ 0x10 ^ 0x77
            // = 0x26.
            for (int j = 1; j < count; j++) {
                init = (byte) (init ^ data[j] ^ mask);
                data[j] = init;
            }
            // Any exception, such as an index error or an unknown charset, prints a stack trace
            // and yields "".
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Joins values with one separator and writes null as an empty field. Arguments ("a", null, 3)
     * give "a", separator, separator, "3", so field positions survive missing values. No arguments
     * give "".
     */
    private static String joinValues(Object... objects){
        int count = objects.length;
        if (count == 0) return "";
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while(i < count) {
            Object object = objects[i];
            if (object == null) object = "";
            if (i != 0) builder.append(decode("", 16));
            builder.append(object);
            i++;
        }
        return builder.toString();
    }

    /**
     * Derives a transport code from the active network's capabilities and then calls HelperJNI
     * selector 61 with no arguments on every path. Cellular gives 0 and Wi-Fi or Wi-Fi Aware gives
     * 1. A validated internet network over Bluetooth, Ethernet or VPN gives 3, 4 or 5, and one
     * with none of those keeps 6. Anything else gives 2.
     */
    private static void updateNetworkType(ConnectivityManager cm) {
        int networkType = 6;

        // getActiveNetwork exists only from API 23, so older releases take the NetworkInfo branch
        // and return early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo activeInfo = cm.getActiveNetworkInfo();
            if (activeInfo != null) activeInfo.getType();
            HelperJNI.li1illiiiii(61, new Object[] {});
            return;
        }
        NetworkCapabilities nc = null;
        try {
            nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        } catch (Exception e) {
        }
        if (nc == null) {
            HelperJNI.li1illiiiii(61, new Object[] {});
            return;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            networkType = 0;
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            networkType = 1;
        } else if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                networkType = 3;
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                networkType = 4;
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                networkType = 5;
            }
        } else {
            networkType = 2;
        }
        HelperJNI.li1illiiiii(61, new Object[] {});
    }

    /**
     * Reads a setting through SafeInvoker and returns null if it is absent or the query throws.
     */
    public static String getAdvertisingIdInfo(Context ctx) {
        String adId = null;
        try {

            adId = SafeInvoker.querySetting(
                    ctx,
                    decode("", 49));
        } catch (Throwable t) {

        }
        return adId;
    }

    static boolean hasProxyFlag() {
        boolean hasProxy = false;
        // HelperJNI selector 68 decides; a null reply gives false. getDeviceFlags maps true to bit
        // 18.
        Object hasProxyObj = HelperJNI.li1illiiiii(68, new Object[] {});
        if (hasProxyObj == null) {
            return hasProxy;
        }
        hasProxy = (boolean) hasProxyObj;

        return hasProxy;
    }

    /**
     * Same pattern as getHelperInfo for two names: non-empty replies from selector 52 are stored
     * under "0" or "1", and an empty object becomes "".
     */
    static String getSensorJson() {
        String []keys = new String[] {
                decode("", 18),
                decode("", 110)
        };
        JSONObject obj = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            Object ret = HelperJNI.li1illiiiii(52, new Object[] {keys[i]});
            if (null == ret) {
                continue;
            }
            String value = (String) ret;
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            try {
                obj.put(String.valueOf(i), value);
            } catch (JSONException e) {
            }
        }
        if (obj.length() == 0) {
            return "";
        }
        return obj.toString();
    }

    /**
     * Works in two stages on DeviceProbe's map. First it combines one pair of values; only if that
     * pair yields something does it rebuild the result from a second pair, which then replaces the
     * first. Second-pair values "p" and "q" give p, separator, q; "p" alone gives "p"; "" and "q"
     * give "q". When the first pair is empty the result is "".
     */
    static String getNetworkOperatorInfo(Context ctx) {
        String firstPart = "";
        String secondPart = "";

        Map<String, String> telInfoMap =
                DeviceProbe.readInfoMap(ctx, decode("", 63));

        if (telInfoMap != null
                && !telInfoMap.isEmpty()) {
            firstPart = telInfoMap.get(decode("", 125));
            secondPart = telInfoMap.get(decode("", 12));
        }

        String combined = "";
        if (firstPart != null || secondPart != null) {
            firstPart = StrUtil.isEmpty(firstPart) ? "" : firstPart;
            combined = StrUtil.isEmpty(firstPart) ?
                    StrUtil.isEmpty(secondPart) ?
                            "" : secondPart :
                    firstPart + (StrUtil.isEmpty(secondPart) ? "" :
                            decode("", 85) + secondPart);
        }

        if (!StrUtil.isEmpty(combined)) {

            firstPart = telInfoMap.get(decode("", 115));
            secondPart = telInfoMap.get(decode("", 37));

            if (StrUtil.isEmpty(firstPart)) {
                firstPart = "";
            }
            if (StrUtil.isEmpty(secondPart)) {
                secondPart = "";
            }
            combined = firstPart + (StrUtil.isEmpty(firstPart) ?
                    StrUtil.isEmpty(secondPart) ?
                            "" : secondPart :
                    StrUtil.isEmpty(secondPart) ? "" : decode("", 15) + secondPart);
        }

        return combined;
    }

    /**
     * Parses a number from HelperJNI selector 8 and adds bit 5 (32) when a debugger is attached.
     * If allowDebug is off and any bit is set, it calls HelperJNI selector 9 and then ends the
     * process. A reply of "0" with a debugger attached gives 32, which ends the process when
     * allowDebug is false.
     */
    static Integer getDebugFlags() {

        String methodSec = (String) HelperJNI.li1illiiiii(8, new Object[] {0});
        int sdkSec = 0;
        if (!TextUtils.isEmpty(methodSec)) {
            sdkSec = Integer.parseInt(methodSec);
        }

        if (Debug.isDebuggerConnected()) {
            sdkSec |= 1<<5;
        }

        if (!Options.getCurrent().allowDebug) {
            if (sdkSec != 0) {
                HelperJNI.li1illiiiii(9, new Object[] {});
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }

        return sdkSec;
    }

    static String getAppSignInfo(Context ctx) {
        // Keeps the signature text only when it is longer than 70 characters; shorter text becomes
        // null.
        String signInfo = SignatureReader.getInstance().read(ctx);
        if (signInfo != null && signInfo.length() <= 70) {
            signInfo = null;
        }
        return signInfo;
    }

    static String getTimestampInfo() {
        // elapsedRealtime includes time in deep sleep while uptimeMillis does not, so comparing
        // them shows how long the device slept since boot.
        long elapsedMillis = SystemClock.elapsedRealtime();
        long upTimeMilli = SystemClock.uptimeMillis();
        long currentTimeMillis = System.currentTimeMillis();

        return joinValues(currentTimeMillis, elapsedMillis, upTimeMilli);
    }

    static String getFilesPath(Context context) {
        // Absolute path of the app's files directory, or a fixed string when getFilesDir returns
        // null.
        return context.getFilesDir() != null ?
                context.getFilesDir().getAbsolutePath() :
                decode("", 44);
    }

    /**
     * ORs flag integers from DeviceProbe and local checks into one value, returned widened to
     * long. If flagBits bit 0 is already set, only the installer flag is returned. Bit 3 is added
     * when DeviceProbe reports state 1. HelperJNI selectors 38 and 39 add bit 14 or bits 14 and
     * 15. Bits 16, 4, 18 and 22 come from isDebugFlagSet, hasTargetClass, hasProxyFlag and
     * isRooted. Rooted with the debug flag alone gives 4,194,304 + 65,536 = 4,259,840.
     */
    static long getDeviceFlags(Context context) {
        long flags = 0;

        final int installerType = DeviceProbe.getInstallerFlag();

        if ((flagBits & 1) == 1) {
            flags |= installerType;
            return flags;
        }

        final int signature = DeviceProbe.getSignatureFlag(context);

        final int environment = DeviceProbe.getEnvironmentFlag();

        final int deviceFlag = DeviceProbe.getDeviceFlag();

        boolean dd = (deviceFlag & 1 << 3) == 0 &&
                DeviceProbe.getSimulateState() == 1;
        final int simulate = dd ? deviceFlag | (1 << 3) :
                deviceFlag;

        int emulator = 0;
        Object emulatorObj = HelperJNI.li1illiiiii(38, new Object[] {});
        if (emulatorObj != null) {
            if ((boolean) emulatorObj) {
                // 3 << 14 is 49,152, setting bits 14 and 15; a null or false second reply leaves
                // only bit 14 (16,384).
                Object vmObj = HelperJNI.li1illiiiii(39, new Object[] {});
                if (vmObj == null
                        || !(boolean) vmObj) {
                    emulator = 1 << 14;
                } else {
                    emulator = 3 << 14;
                }
            }
        }

        final int debugFlag = isDebugFlagSet() ? 1 << 16 : 0;

        final int platformFlag = hasTargetClass() ? 1 << 4 : 0;

        final int osFlag = signature | platformFlag |
                environment |
                simulate |
                installerType |
                emulator |
                debugFlag |
                (hasProxyFlag() ? 1<<18 : 0) |
                DeviceProbe.getExtraFlag() |
                (isRooted() ? 1 << 22 : 0);

        return osFlag;
    }

    /**
     * Fetches a map for three keys through SafeInvoker and returns the value of the third, or null
     * when no map comes back.
     */
    static String getInstallerPackage() {
        String[] keys = new String[] {
                decode("", 122),
                decode("", 70),
                decode("", 56)
        };
        Map<String, String> installerMap =
                (Map<String, String>)
                        SafeInvoker.invokeForObject(SafeInvoker.GENERAL_KEYS[0],
                                new InstallerMapTask(keys));

        if (installerMap != null) {
            return installerMap.get(keys[2]);
        }
        return null;
    }

}
