package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;

/**
 * 应用在 32 位与 64 位 ABI 之间切换（如覆盖安装了另一 ABI 的包）后，WebView 沿用旧 ABI 生成的 GPU 缓存会导致
 * 渲染进程崩溃。每次启动比较进程 ABI，变化时在 WebView 创建前删掉这些缓存
 */
public final class Abi64WebViewCompat {

    private static final String PREFS = "abi64_webview_compat";
    private static final String KEY_IS_64_BIT = "is64Bit";

    private Abi64WebViewCompat() {
    }

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean is64Bit = android.os.Process.is64Bit();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains(KEY_IS_64_BIT) && prefs.getBoolean(KEY_IS_64_BIT, is64Bit) != is64Bit) {
            File webViewDir = new File(context.getApplicationInfo().dataDir, "app_webview");
            deleteRecursively(new File(webViewDir, "GPUCache"));
            deleteRecursively(new File(webViewDir, "Default/GPUCache"));
        }
        prefs.edit().putBoolean(KEY_IS_64_BIT, is64Bit).apply();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }
}
