/*
 * Gathers device, host-app and SDK descriptors into a fresh map, which EventReporter uses as the
 * base of its init event properties. The host package and version come from PackageManager
 * lookups. Each lookup falls back to an empty string when the package is not found.
 */
package com.renlarel.sdk.bo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ParamCollector {
    private Context context;

    public ParamCollector(Context context) {
        this.context = context;
    }

    /**
     * Looks up the context's own package, so a successful lookup returns the same name as
     * context.getPackageName().
     */
    private String getHostAppPackage() {
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getHostAppVersion() {
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final Map<String, Object> collectParams() {
        Map<String, Object> params = new HashMap<>();

        // zid is a new random UUID on every call, so it differs between init events even on the
        // same device.
        params.put("zid", UUID.randomUUID().toString());
        params.put("user_brand", Build.BRAND);
        params.put("user_model", Build.MODEL);
        params.put("user_os", "Android_" + Build.VERSION.RELEASE);
        params.put("sdk_version", "MegIDCardQuality 5.4.7A");
        params.put("sdk_name", "MegIDCardQuality 5.4.7A");
        params.put("sdk_type", "MegIDCardQuality 5.4.7A");
        params.put("log_id", 1);
        params.put("sdk_language", "ch");
        params.put("platform", "faceid");
        params.put("host_app", getHostAppPackage());
        params.put("host_app_version", getHostAppVersion());
        params.put("biz_token", TokenParam.getBizToken());
        params.put("purity_version", 0);
        // did_v2 is the hashed identifier from DeviceId, which is an empty string if hashing
        // failed.
        params.put("did_v2", DeviceId.getDeviceId(context));

        return params;
    }
}
