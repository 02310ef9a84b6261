/*
 * Opens a settings page where the user can change this app's permissions.
 * openPermissionSettingPage picks a manufacturer-specific page with requestCode by an exact match
 * on Build.MANUFACTURER. For any other manufacturer it opens the standard app detail page with
 * requestCodeForApp. If starting a manufacturer page throws, the listener is told and the app
 * detail page opens with requestCodeForApp instead. The request code on the returning result
 * therefore shows which page ran.
 */
package com.lanvano.supertoolkit.permissiontools.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PermissionSettingUtils {

    /**
     * Compared with Build.MANUFACTURER by exact string match, so case must agree.
     */
    private static final String MANUFACTURER_OPPO = "OPPO";
    private static final String MANUFACTURER_HUAWEI = "HUAWEI";
    private static final String MANUFACTURER_VIVO = "vivo";
    private static final String MANUFACTURER_XIAOMI = "Xiaomi";

    /**
     * 跳转到应用详情设置页面
     */
    private static void openAppDetailSettingPage(Activity activity, int requestCode) {
        // Starts only if some activity resolves the intent; otherwise nothing opens, no error is
        // raised and no result comes back.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转到华为应用权限设置页面
     */
    public static void openHuaweiPermissionSettingPage(Activity activity, int requestCode) {
        // On failure this falls back with the same requestCode and notifies no listener.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            intent.putExtra("android.intent.extra.PACKAGE_NAME", activity.getPackageName());
            intent.setComponent(new ComponentName("com.android.permissioncontroller",
                    "com.android.packageinstaller.permission.ui" +
                            ".ManagePermissionsActivity"));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetailSettingPage(activity, requestCode);
        }
    }

    /**
     * 跳转到 oppo 应用权限设置页面
     */
    public static void openOppoPermissionSettingPage(Activity activity,
                                                     OnOpenPermissionSettingFailedListener listener,
                                                     int requestCode,
                                                     int requestCodeForApp) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            intent.putExtra("packageName", activity.getPackageName());
            intent.setComponent(new ComponentName("com.coloros.securitypermission",
                    "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // The listener must be non-null here; it is told before the fallback page starts.
            listener.onOpenPermissionSettingFailed();
            e.printStackTrace();
            openAppDetailSettingPage(activity, requestCodeForApp);
        }
    }

    public static void openPermissionSettingPage(Activity activity,
                                                 OnOpenPermissionSettingFailedListener listener,
                                                 int requestCode,
                                                 int requestCodeForApp) {
        switch (Build.MANUFACTURER) {
            case MANUFACTURER_XIAOMI:
                openXiaomiPermissionSettingPage(activity, listener, requestCode, requestCodeForApp);
                break;
            case MANUFACTURER_OPPO:
                openOppoPermissionSettingPage(activity, listener, requestCode, requestCodeForApp);
                break;
            case MANUFACTURER_VIVO:
                openVivoPermissionSettingPage(activity, listener, requestCode, requestCodeForApp);
                break;
            default:
                // Any other manufacturer goes straight to the app detail page under
                // requestCodeForApp, and the listener is not called.
                openAppDetailSettingPage(activity, requestCodeForApp);
        }
    }

    /**
     * 跳转到 vivo 应用权限设置页面
     */
    public static void openVivoPermissionSettingPage(Activity activity,
                                                     OnOpenPermissionSettingFailedListener listener,
                                                     int requestCode,
                                                     int requestCodeForApp) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            intent.setAction("secure.intent.action.softPermissionDetail");
            intent.putExtra("packagename", activity.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.onOpenPermissionSettingFailed();
            e.printStackTrace();
            openAppDetailSettingPage(activity, requestCodeForApp);
        }
    }

    /**
     * 跳转到 xiaomi 应用权限设置页面
     */
    public static void openXiaomiPermissionSettingPage(Activity activity,
                                                       OnOpenPermissionSettingFailedListener listener,
                                                       int requestCode, int requestCodeForApp) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.onOpenPermissionSettingFailed();
            e.printStackTrace();
            openAppDetailSettingPage(activity, requestCodeForApp);
        }
    }

    /**
     * 当无法跳转到权限设置页面的监听
     */
    public interface OnOpenPermissionSettingFailedListener {
        /**
         * Called only when starting a manufacturer page throws, not when the app detail page fails
         * to resolve.
         */
        void onOpenPermissionSettingFailed();
    }

}
