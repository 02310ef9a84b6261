/*
 * Identifies the device vendor and its system flavour from Build.BRAND, Build.MANUFACTURER and
 * system properties. Properties are read in two ways: getSystemProperty calls the hidden
 * SystemProperties.get through reflection, while getProp runs the getprop shell command and keeps
 * its first output line. Version checks such as isOldRedmi combine a brand test with a property
 * read. The plain isX checks compare the brand string case-insensitively against one fixed name.
 */
package com.lanvano.generalloanlib.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取手机厂商的工具类
 */

public class BrandUtil {
    /**
     * 通过反射读取系统属性
     */
    public static String getSystemProperty(String propertyName) {
        // Stays empty when any reflective step fails, so isEmui reads a failure as the property
        // being absent.
        String buildVersion = "";
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored and only the argument
            // matters.
            buildVersion = (String) method.invoke(clz, propertyName);

        } catch (ClassNotFoundException e) {
            SentryLogcatAdapter.e("HONOR", "getBuildVersion ClassNotFoundException" + e.getMessage());
        } catch (NoSuchMethodException e) {
            SentryLogcatAdapter.e("HONOR", "getBuildVersion NoSuchMethodException" + e.getMessage());
        } catch (IllegalAccessException e) {
            SentryLogcatAdapter.e("HONOR", "getBuildVersion IllegalAccessException" + e.getMessage());
        } catch (InvocationTargetException e) {
            SentryLogcatAdapter.e("HONOR", "getBuildVersion InvocationTargetException" + e.getMessage());
        } catch (Exception e) {
            SentryLogcatAdapter.e("HONOR", "getBuildVersion Exception" + e.getMessage());
        }
        // Logs the result on every call, including the empty fallback.
        Log.i("HONOR", "getBuildVersion: " + buildVersion);
        return buildVersion;
    }

    public static String getMiuiVersion() {
        String version = "";
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            if (manufacturer.equalsIgnoreCase("Xiaomi")) {
                // Read only when the manufacturer matches one fixed name, ignoring case; every
                // other device gets an empty string.
                version = getProp("ro.miui.ui.version.name");
            }
        }
        return version;
    }

    public static String getProp(String name) {
        String line = null;
        BufferedReader input = null;
        try {
            // Only the first output line is kept. It is null when the process prints nothing, and
            // an IOException also yields null rather than an empty string.
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            // Closing again in finally covers the path where readLine throws before the close
            // inside the try runs.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * True when the version property read through reflection is non-empty; a failed read counts as
     * false.
     */
    public static boolean isEmui() {
        //华为EMUI系统
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }


    /**
     * The brand must match first. The version name is then reduced to its digits and compared with
     * "125" as a string, character by character: "V11" becomes "11", which sorts before "125" and
     * counts as old, while "V12.5" becomes "125" and does not.
     */
    public static boolean isOldRedmi() {
        if (!isRedmi()) {
            return false;
        }
        String miuiVersion = getMiuiVersion();
        // An empty name, as after a manufacturer mismatch in getMiuiVersion or a null from
        // getProp, means not old.
        if (TextUtils.isEmpty(miuiVersion)) {
            return false;
        }

        miuiVersion = miuiVersion.replaceAll("[^0-9]", "");

        if (TextUtils.isEmpty(miuiVersion)) {
            return false;
        }

        return miuiVersion.compareTo("125") < 0;
    }

    /**
     * Each brand check below compares this value case-insensitively with a fixed lowercase name;
     * the combined checks accept either of two names.
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static boolean isCoolpad() {
        return getBrand().equalsIgnoreCase("coolpad");
    }

    public static boolean isGionee() {
        return getBrand().equalsIgnoreCase("gionee");
    }

    public static boolean isHtc() {
        return getBrand().equalsIgnoreCase("htc");
    }

    public static boolean isHonor() {
        //honor荣耀系统
        return getBrand().equalsIgnoreCase("honor");
    }

    private static boolean isHonorManufacturer() {
        // Uses MANUFACTURER rather than BRAND, so it can differ from isHonor on devices where the
        // two fields disagree.
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }


    /**
     * Honor是否使用了原生系统
     *
     * @return honor & non emui
     */
    public static boolean isHonorWithoutEmui() {
        return isHonorManufacturer() && !isEmui();
    }

    public static boolean isHonorOrHuawei() {
        return getBrand().equalsIgnoreCase("honor") || getBrand().equalsIgnoreCase("huawei");
    }

    public static boolean isLenovoOrZuk() {
        return getBrand().equalsIgnoreCase("lenovo") || getBrand().equalsIgnoreCase("zuk");
    }

    public static boolean isMeizu() {
        return getBrand().equalsIgnoreCase("meizu");
    }

    public static boolean isXiaomi() {
        return getBrand().equalsIgnoreCase("xiaomi");
    }

    public static boolean isNokia() {
        return getBrand().equalsIgnoreCase("nokia");
    }

    public static boolean isNubia() {
        return getBrand().equalsIgnoreCase("nubia");
    }

    public static boolean isOppo() {
        return getBrand().equalsIgnoreCase("oppo");
    }

    public static boolean isOneplus() {
        return getBrand().equalsIgnoreCase("oneplus");
    }

    public static boolean isRedmi() {
        return getBrand().equalsIgnoreCase("redmi");
    }

    public static boolean isSamsung() {
        return getBrand().equalsIgnoreCase("samsung");
    }


    public static boolean isSmartisan() {
        return getBrand().equalsIgnoreCase("smartisan");
    }

    public static boolean isSony() {
        return getBrand().equalsIgnoreCase("sony");
    }

    public static boolean isVivo() {
        return getBrand().equalsIgnoreCase("vivo");
    }


}
