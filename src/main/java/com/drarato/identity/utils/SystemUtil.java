/*
 * Static helpers that read device facts and open system settings screens. getAPNType produces a
 * numeric network code from 0 to 5, and getAPNTypeStr turns that code into a display label. The
 * other methods report the carrier, language, model, version, font and package name, check one
 * app-op through reflection, and launch the NFC or app-detail settings screens. The methods share
 * no state, and several of the lookups catch exceptions and return a fallback value.
 */
package com.drarato.identity.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 *  系统工具
 */
public class SystemUtil {

    /**
     * 判断小米机型的独立权限
     */
    public static boolean checkOpPermission(Context context) {
        // Only devices whose Build.BRAND contains the lowercase substring "mi" are checked at all.
        // Every other device skips the check and gets true.
        if (Build.BRAND.contains("mi")) {
            try {
                AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Class c = aom.getClass();
                Class[] cArg = new Class[3];
                cArg[0] = int.class;
                cArg[1] = int.class;
                cArg[2] = String.class;
                // checkOpNoThrow is found by reflection with an (int, int, String) signature so
                // the call can pass a raw op code. Any failure to find or invoke the method falls
                // into the catch and yields false.
                Method lMethod = c.getMethod("checkOpNoThrow", cArg);
                Integer invoke = (Integer) lMethod.invoke(aom, 10016, android.os.Process.myUid(), context.getPackageName());
                // Only MODE_ALLOWED counts as granted; ignored, errored and default modes all give
                // false.
                return invoke==AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 手机网络类型：0:无网络 1:wifi, 3:3G, 2:2G,4:4G ,5:无权限
     * read_phone_state
     **/
    @SuppressLint("MissingPermission")
    public static int getAPNType(Context context) {
        // The code starts at 0, so when there is no active network the method returns the
        // no-network code unchanged.
        int netType = 0;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when nothing is connected.
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            // Only Wi-Fi and mobile connections are classified; any other connection type keeps 0.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkInfo.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // LTE is reported as 4 only when the device is not roaming. A roaming LTE
                // connection matches none of the later checks, reaches the final else and is
                // reported as 2.
                if (subType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                    netType = 4;
                } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                    // UMTS and HSDPA give 3 whether or not the device is roaming, but EVDO_0 gives
                    // 3 only when it is not roaming. A roaming EVDO_0 connection ends up as 2.
                    netType = 3;
                } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                    netType = 2;
                } else {
                    // Every other mobile subtype is reported as 2, the same code as GPRS and EDGE.
                    netType = 2;
                }
            }
        } catch (Exception e) {
            // Any exception thrown while querying the services maps to 5, which getAPNTypeStr
            // labels as having no read permission.
            netType = 5;
        }
        return netType;
    }

    public static String getAPNTypeStr(int type) {
        // Codes outside 0 to 5 match no case and return the empty string.
        String netWorkStr = "";
        switch (type) {
            case 0:
                netWorkStr = "没有网络";
                break;
            case 1:
                netWorkStr = "WIFI网络";
                break;
            case 2:
                netWorkStr = "2G网络";
                break;
            case 3:
                netWorkStr = "3G网络";
                break;
            case 4:
                netWorkStr = "4G网络";
                break;
            case 5:
                netWorkStr = "没有读取权限";
                break;
        }
        return netWorkStr;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getOperators(Context context) {
        // The result stays empty when the subscriber id is null or empty, or when it starts with
        // none of the listed prefixes.
        String providersName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = telephonyManager.getSubscriberId();
            if (IMSI == null || IMSI.equals("")) {
                return providersName;
            }
            // The carrier is chosen by the leading digits of the subscriber id; the first two
            // prefixes map to the same name.
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                providersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                providersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                providersName = "中国电信";
            }
        } catch (Exception e) {
            // On failure the exception message is returned in place of a carrier name, so a caller
            // can receive error text or null.
            providersName = e.getMessage();
        }
        return providersName;
    }

    public static String getSystemLanguage() {
        Locale locale = Locale.getDefault();
        // Only the language code of the default locale is returned, without the country; for
        // example, a zh_CN locale gives "zh".
        return locale.getLanguage();
    }

    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTypeface(Context context) {
        String type;
        try {
            // Four font sources are tried in order: a bundled asset, then three system font files.
            // The method returns the name of the first source that loads, and the next source is
            // tried only when the previous one throws. If all four throw, the result is "System".
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "drarato/identity/fonts/DroidSansMono.ttf");
            type = "DroidSansMono";
        } catch (Exception e1) {
            try {
                Typeface tf = Typeface.createFromFile("/system/fonts/DroidSansFallback.ttf");
                type = "DroidSansFallback";
            } catch (Exception e2) {
                try {
                    Typeface tf = Typeface.createFromFile("/system/fonts/DroidSans.ttf");
                    type = "DroidSans";
                } catch (Exception e3) {
                    try {
                        Typeface tf = Typeface.createFromFile("/system/fonts/DroidSansChinese.ttf");
                        type = "DroidSansChinese";
                    } catch (Exception e4) {
                        Typeface tf = Typeface.MONOSPACE;
                        type = "System";
                    }
                }
            }
        }
        return type;
    }

    /**
     * 包名
     */
    public static String getPackageName(Context context) {
        String pkName;
        try {
            PackageManager pm = context.getPackageManager();
            // The package name is read back from this app's own PackageManager entry. If the
            // lookup fails, the method returns null instead of throwing.
            pkName = pm.getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
            pkName = null;
        }
        return pkName;
    }

    public static void toNfcSetting(Context context){
        // No FLAG_ACTIVITY_NEW_TASK is added here, so the context passed in needs to be an
        // Activity for this launch to work.
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        context.startActivity(intent);
    }

    public static void toSelfSetting(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets this screen be started from a context that is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" URI built from this app's own package name selects this app's page in the
        // system app-details settings.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }
}
