package com.lanvano.generalloanlib.utils;

import com.lanvano.supertoolkit.resourcetools.DeviceUtils;

/**
 * 设备环境安全检查：已 root 或装有 Xposed 类 hook 框架时视为不安全。结果在进程内只计算一次
 */
public final class SecurityCheckUtil {

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "com.saurik.substrate.MS$2"
    };

    private static volatile Boolean deviceSecure;

    private SecurityCheckUtil() {
    }

    public static boolean isDeviceSecure() {
        Boolean secure = deviceSecure;
        if (secure == null) {
            secure = !DeviceUtils.isDeviceSuspicious() && !hasHookFramework();
            deviceSecure = secure;
        }
        return secure;
    }

    private static boolean hasHookFramework() {
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException ignored) {
                // 没有该框架
            }
        }
        return false;
    }
}
