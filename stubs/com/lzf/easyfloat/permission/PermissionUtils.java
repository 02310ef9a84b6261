// Stand-in for EasyFloat (com.lzf.easyfloat): the floating-window (overlay) permission. Obfuscated names as the
// callers use them: a(context) checks it (Settings.canDrawOverlays), j(activity, result) asks for it; this
// stand-in opens no settings page and answers with the current state.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean a(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void j(Activity activity, OnPermissionResult result) {
        result.a(a(activity));
    }
}
