package com.lanvano.supertoolkit.customtools;

/**
 * 鸿蒙系统判断
 */
public final class HarmonyOSUtils {

    private HarmonyOSUtils() {
    }

    /**
     * 鸿蒙设备上 com.huawei.system.BuildEx.getOsBrand() 返回 "harmony"；其它设备没有该类，返回 false
     */
    public static boolean isHarmonyOS() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }
}
