// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the SDK's shared settings
// (log tag, the desktop's base url, the report url the page configures) and small helpers of its screens.
package com.rensavex.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class LogTag {
    public static String tag = "SS";
    public static String baseUrl;
    public static String waUrl;

    public static void setTag(String logTag) {
        tag = logTag;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Where events are reported; null until the page sets its report url.
     */
    public static String getReportUrl() {
        return waUrl;
    }

    public static boolean hasPermissions(Fragment fragment, String[] permissions) {
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            SsLog.warn("AppJump", "start activity failed:" + e);
            return false;
        }
    }
}
