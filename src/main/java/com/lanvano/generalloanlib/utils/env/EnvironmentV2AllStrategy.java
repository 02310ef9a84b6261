/*
 * Builds the full V2 device-environment record in one EnvironmentInfoV2All, which every
 * getEnvironmentInfo call refills and returns by reference. Work is split by how often values
 * change. fillStaticInfo runs once per instance for signature, ids, root and mock-location flags,
 * screen, CPU, build and Bluetooth MAC. refreshLocaleInfo reruns time zone, language, storage and
 * SIM data at most once per five minutes. fillDynamicInfo rereads uptime, memory, battery, network
 * and brightness on every call. GPS values arrive only through setGpsInfo and persist until
 * replaced, while MIIT ids are handed to StrategyEventHelper.
 */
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
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfoV2;
import com.lanvano.generalloanlib.models.request.EnvironmentInfoV2All;
import com.lanvano.supertoolkit.customtools.HarmonyOSUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.phonetools.NetworkUtils;
import com.lanvano.supertoolkit.resourcetools.BatteryUtils;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.lanvano.supertoolkit.resourcetools.Storage;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * EnVc2 对应的所有信息收集策略
 */
public final class EnvironmentV2AllStrategy implements IEnvironmentStrategy<EnvironmentInfoV2> {
    private boolean initialized;
    /**
     * Wall-clock time of the last locale refresh; starting at 0 makes the first refresh run at
     * once.
     */
    private long lastRefreshTime;
    private final EnvironmentInfoV2All info = new EnvironmentInfoV2All();
    /**
     * 5 * 60 * 1000 = 300000 ms, the minimum gap between locale, storage and SIM refreshes.
     */
    private final static int refreshIntervalMillis = 5 * 60 * 1000;
    private final static String version = "1.0.0";

    /**
     * Returns the record without collecting anything, so its fields stay unset until
     * getEnvironmentInfo has run.
     */
    public EnvironmentInfoV2 getInfo() {
        return info;
    }

    private void fillBatteryInfo(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without subscribing; when it is null the battery fields keep their old values.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            info.batteryStatus = BatteryUtils.getStatusText(status);
            info.batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Temperature comes in tenths of a degree, so 325 becomes 32.5; a missing extra gives
            // -1 / 10.0 = -0.1.
            info.batteryTemp = (double) batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0;
        }
    }

    @SuppressLint("MissingPermission")
    private void fillBluetoothMac(Context context) {
        // The Bluetooth address is read only when BLUETOOTH permission is granted; otherwise
        // blueMac keeps its previous value.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            info.blueMac = DeviceUtils.getBluetoothAddress();
        }
    }

    private void fillBuildInfo() {
        info.deviceName = Build.DEVICE;
        info.display = Build.DISPLAY;
        info.hardware = Build.HARDWARE;
        info.host = Build.HOST;
        info.product = Build.PRODUCT;
        info.releaseVersion = Build.VERSION.RELEASE;
        info.sdkVersion = Build.VERSION.SDK_INT;
        info.tags = Build.TAGS;
        info.phoneMarker = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        info.basebandVersion = Build.getRadioVersion();
    }

    private void fillCpuInfo() {
        String[] cpuInfo = DeviceUtils.getCpuInfo();
        // Index 0 of the returned array is stored as cpuHardware and index 1 as cpuType.
        info.cpuHardware = cpuInfo[0];
        info.cpuType = cpuInfo[1];
        info.cpuFrequency = DeviceUtils.getCpuMaxFreq();
    }

    private void fillMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memInfo = DeviceUtils.getMemoryInfo(context);
        // Both values come from the same MemoryInfo snapshot and are in bytes.
        info.availableMemory = memInfo.availMem;
        info.totalMemory = memInfo.totalMem;
    }

    private void fillNetworkInfo(Context context) {
        boolean isWifi = NetworkUtils.isWifiConnected(context);
        info.networkType = SecurityUtils.getNetworkSsid(context);
        info.phoneOperator = NetworkUtils.getNetworkOperatorName(context);
        info.wifiMac = SecurityUtils.getNetworkMac(context);
        info.radioType = NetworkUtils.getCellularNetworkType(context);
        info.ip = SecurityUtils.getNetworkIp(context);
        // trueIp always mirrors ip, and cellIp is ip when not on Wi-Fi and empty on Wi-Fi.
        info.trueIp = info.ip;
        info.cellIp = isWifi ? "" : info.ip;
        if (isWifi) {
            //当连接Wi-Fi时填充Wi-Fi相关信息
            WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
            // SSID is reported with surrounding quotes, which are stripped; these Wi-Fi fields are
            // written only on Wi-Fi, so on cellular they keep the last Wi-Fi values.
            info.ssid = wifiInfo.getSSID().replaceAll("\"", "");
            info.bssid = wifiInfo.getBSSID();
            info.wifiIp = info.trueIp;
            info.wifiNetmask = NetworkUtils.getWifiNetmask(context);
        }

        JSONObject cellLocation = NetworkUtils.getCellLocationInfo(context);
        // A null cell location is stored as an empty string.
        info.cellLocation = cellLocation != null ? cellLocation.toString() : "";
        info.gateway = NetworkUtils.getWifiGateway(context);
        info.phoneType = NetworkUtils.getPhoneType(context);
        info.proxyInfo = NetworkUtils.getProxyAddress(context);
        info.dnsAddress = NetworkUtils.getDnsServers(context);
    }

    private void refreshLocaleInfo(Context context) {
        long nowTime = System.currentTimeMillis();
        // With the last refresh at 1,000,000 ms, a call at 1,250,000 skips (250000 is not above
        // 300000) and a call at 1,300,001 refreshes.
        if (nowTime - lastRefreshTime > refreshIntervalMillis) {
            lastRefreshTime = nowTime;
            // Short display name of the default zone, without daylight time.
            info.timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            info.language = DeviceUtils.getLanguage(context);
            fillStorageInfo();
            fillSimInfo(context);
        }
    }

    private void fillScreenInfo(Context context) {
        info.screenRes = String.format(Locale.CHINA, "%dx%d", ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
    }

    @SuppressLint("HardwareIds")
    private void fillSimInfo(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // IMSI, line number and voicemail number are read only with READ_PHONE_STATE; without
            // it those fields keep their earlier values.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                info.imsi = telephonyManager.getSubscriberId();
                info.phoneNumber = telephonyManager.getLine1Number();
                info.voiceMail = telephonyManager.getVoiceMailNumber();
            }
            info.simOperator = telephonyManager.getSimOperatorName();
            info.countryIso = telephonyManager.getSimCountryIso();
            String simOperator = telephonyManager.getSimOperator();
            // The SIM operator code is a three-digit MCC followed by the MNC, so "310260" gives
            // mcc "310" and mnc "260"; a code shorter than three characters throws and is caught
            // below.
            if (!TextUtils.isEmpty(simOperator)) {
                info.mcc = simOperator.substring(0, 3);
                info.mnc = simOperator.substring(3);
            }
            info.carrier = NetworkUtils.getOperatorName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillStaticInfo(Context context) {
        info.version = version;
        info.signMD5 = DeviceUtils.getSignatureHash(context);
        info.kernelVersion = DeviceUtils.getOsVersion();
        info.packageName = context.getPackageName();
        info.root = DeviceUtils.isDeviceSuspicious();
        info.androidId = SecurityUtils.getDeviceId(context);
        info.os = "Android";
        info.isEmulator = Build.FINGERPRINT.startsWith("generic") ? "Y" : "N";
        info.allowMockLocation = DeviceUtils.isMockLocationEnabled(context);
        info.imei = SecurityUtils.getDeviceName(context);
        info.isHarmonyOs = HarmonyOSUtils.isHarmonyOS();

        // Screen, CPU, build and Bluetooth data are read once, together with the other static
        // fields.
        fillScreenInfo(context);
        fillCpuInfo();
        fillBuildInfo();
        fillBluetoothMac(context);
    }

    private void fillStorageInfo() {
        // Index 0 is the available size and index 1 the total size for the external storage root.
        Long[] storageInfo = Storage.getStorageInfo(Environment.getExternalStorageDirectory().getAbsolutePath());
        info.availableStorage = storageInfo[0];
        info.totalStorage = storageInfo[1];
    }

    private void fillUptimeInfo() {
        long uptime = SystemClock.elapsedRealtime();
        info.upTime = uptime;
        // Boot time is the wall clock minus time since boot including sleep; now 1,700,000 ms with
        // uptime 200,000 gives bootTime 1,500,000.
        info.bootTime = System.currentTimeMillis() - uptime;
        info.currentTime = System.currentTimeMillis();
        // uptimeMillis excludes deep sleep, unlike the elapsedRealtime value used for upTime.
        info.activeTime = SystemClock.uptimeMillis();
    }

    private void fillDynamicInfo(Context context) {
        fillUptimeInfo();
        fillMemoryInfo(context);
        fillBatteryInfo(context);
        fillNetworkInfo(context);
        info.brightness = DeviceUtils.getScreenBrightness(context);
    }

    @Override
    public void setGpsInfo(GpsVO vo) {
        if (vo == null) {
            return;
        }
        info.latitude = String.valueOf(vo.getLatitude());
        info.longitude = String.valueOf(vo.getLongitude());
        info.gpsProvince = vo.getGpsProvince();
        info.gpsCity = vo.getGpsCity();
        info.gpsDistrict = vo.getGpsDistrict();
        info.gpsAddress = vo.getGpsAddress();
    }

    @Override
    public EnvironmentInfoV2 getEnvironmentInfo(Context context) {
        // Static fields come first, then the throttled locale refresh, then dynamic fields, all
        // written into the same info object that is returned.
        if (!initialized) {
            fillStaticInfo(context);
            initialized = true;
        }
        refreshLocaleInfo(context);
        fillDynamicInfo(context);
        return info;
    }

    @Override
    public void handleMiitId(MiitIdVO vo) {
        StrategyEventHelper.handleMiitId(this, vo);
    }
}
