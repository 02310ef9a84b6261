package com.lanvano.generalloanlib.utils.env;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfoV2;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.supertoolkit.customtools.HarmonyOSUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.phonetools.NetworkUtils;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.lanvano.supertoolkit.resourcetools.Storage;

/**
 * Fills one EnvironmentInfoV2 and returns that same instance on every call, updating its fields in
 * place.
 */
public final class EnvironmentV2NecessaryStrategy implements IEnvironmentStrategy<EnvironmentInfoV2> {

    private static final String VERSION = "1.0.0";
    /**
     * Five minutes (300000 ms) between storage and phone refreshes.
     */
    private static final int INTERVAL_MS = 5 * 60 * 1000;

    private final EnvironmentInfoV2 info = new EnvironmentInfoV2();

    private boolean initialized;
    private long lastRefreshTime;

    @Override
    public void setGpsInfo(GpsVO gps) {
        // A null fix is ignored and the last location stays in place.
        if (gps == null) return;

        info.latitude = String.valueOf(gps.getLatitude());
        info.longitude = String.valueOf(gps.getLongitude());
        info.gpsProvince = gps.getGpsProvince();
        info.gpsCity = gps.getGpsCity();
        info.gpsDistrict = gps.getGpsDistrict();
        info.gpsAddress = gps.getGpsAddress();
    }

    @Override
    public EnvironmentInfoV2 getEnvironmentInfo(Context context) {
        // Build and identity fields are read only on the first call.
        if (!initialized) {
            fillStaticInfo(context);
            initialized = true;
        }

        refreshIfStale(context);
        fillRuntimeInfo(context);
        // Callers holding an earlier result see these later updates because the object is shared.
        return info;
    }

    @Override
    public void handleMiitId(MiitIdVO miitId) {
        StrategyEventHelper.handleMiitId(this, miitId);
    }

    public EnvironmentInfoV2 getInfo() {
        return info;
    }

    private void fillStaticInfo(Context context) {
        info.version = VERSION;
        info.packageName = context.getPackageName();
        info.androidId = SecurityUtils.getDeviceId(context);
        info.os = "Android";
        // Y only when the build fingerprint starts with "generic"; any other fingerprint gives N.
        info.isEmulator = android.os.Build.FINGERPRINT.startsWith("generic") ? "Y" : "N";
        info.imei = SecurityUtils.getDeviceName(context);
        info.isHarmonyOs = HarmonyOSUtils.isHarmonyOS();

        fillDeviceInfo();
    }

    private void fillDeviceInfo() {
        info.deviceName = android.os.Build.DEVICE;
        info.product = android.os.Build.PRODUCT;
        info.releaseVersion = android.os.Build.VERSION.RELEASE;
        info.sdkVersion = android.os.Build.VERSION.SDK_INT;
        info.tags = android.os.Build.TAGS;
        info.phoneMarker = android.os.Build.MANUFACTURER;
        info.model = android.os.Build.MODEL;
        info.brand = android.os.Build.BRAND;
        info.basebandVersion = android.os.Build.getRadioVersion();
    }

    private void refreshIfStale(Context context) {
        long now = System.currentTimeMillis();
        // lastRefreshTime starts at 0, so the first call always refreshes; after that, at most
        // once per interval.
        if ((now - lastRefreshTime) <= INTERVAL_MS) return;

        lastRefreshTime = now;
        fillStorageInfo();
        fillPhoneInfo(context);
    }

    @SuppressLint("HardwareIds")
    private void fillPhoneInfo(Context context) {
        // Any failure is printed and swallowed, and fields keep their previous values.
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Without READ_PHONE_STATE the phone number keeps whatever was read before.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                info.phoneNumber = telephonyManager.getLine1Number();
            }

            info.simOperator = telephonyManager.getSimOperatorName();

            // carrier is updated only while the app is in the foreground.
            if (YqdCommonUtils.isAppInForeground()) {
                info.carrier = NetworkUtils.getOperatorName(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillStorageInfo() {
        // [0] = available, [1] = total
        Long[] storageInfo = Storage.getStorageInfo(Environment.getExternalStorageDirectory().getAbsolutePath());
        info.availableStorage = storageInfo[0];
        info.totalStorage = storageInfo[1];
    }

    /**
     * Unlike storage and phone data, these are re-read on every call.
     */
    private void fillRuntimeInfo(Context context) {
        fillMemoryInfo(context);
        readBatteryLevel(context);
        fillNetworkInfo(context);
        info.brightness = DeviceUtils.getScreenBrightness(context);
    }

    private void fillMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = DeviceUtils.getMemoryInfo(context);

        info.availableMemory = memoryInfo.availMem;
        info.totalMemory = memoryInfo.totalMem;
    }

    private void readBatteryLevel(Context context) {
        // A null receiver registers nothing and only returns the sticky battery intent.
        Intent batteryIntent = context.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );

        if (batteryIntent != null) {
            // Raw level, not divided by EXTRA_SCALE; -1 if the extra is absent.
            info.batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }
    }

    private void fillNetworkInfo(Context context) {
        boolean isWifiConnected = NetworkUtils.isWifiConnected(context);

        info.networkType = SecurityUtils.getNetworkSsid(context);
        info.phoneOperator = NetworkUtils.getNetworkOperatorName(context);
        info.wifiMac = SecurityUtils.getNetworkMac(context);
        info.ip = SecurityUtils.getNetworkIp(context);

        info.trueIp = info.ip;
        // cellIp is empty on Wi-Fi and equals the current IP otherwise.
        info.cellIp = isWifiConnected ? "" : info.trueIp;

        // Wi-Fi fields are written only while connected, so they keep older values after Wi-Fi
        // drops.
        if (isWifiConnected) {
            WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
            // getSSID wraps UTF-8 names in double quotes, which are removed here.
            info.ssid = wifiInfo.getSSID().replaceAll("\"", "");
            info.bssid = wifiInfo.getBSSID();

            info.wifiIp = info.trueIp;
            info.wifiNetmask = NetworkUtils.getWifiNetmask(context);
        }

        info.gateway = NetworkUtils.getWifiGateway(context);
    }
}
