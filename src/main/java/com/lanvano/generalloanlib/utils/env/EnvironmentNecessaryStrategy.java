/*
 * Collects a reduced V1 device record. Build identity, device ids, screen size and the HarmonyOS
 * flag are read once; network address, MAC and operator name are read on every getEnvironmentInfo
 * call. The strategy keeps one EnvironmentInfo and returns that same object each time, so GPS and
 * MIIT values set through setGpsInfo and handleMiitId stay in it alongside the collected fields.
 */
package com.lanvano.generalloanlib.utils.env;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfo;
import com.lanvano.supertoolkit.customtools.HarmonyOSUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;

import java.util.Locale;

/**
 * 仅包含设备唯一标识+网络信息，其余信息不做深度收集
 */
public class EnvironmentNecessaryStrategy implements IEnvironmentStrategy<EnvironmentInfo> {
    /**
     * Shared record; every caller gets this instance, and later calls keep overwriting its fields.
     */
    private final EnvironmentInfo info = new EnvironmentInfo();
    private boolean initialized;

    private void initStaticInfo(Context context) {
        info.phoneMarker = Build.MANUFACTURER;
        info.phoneModel = Build.MODEL;
        info.operationSys = "Android";
        info.operationSysVersion = Build.VERSION.RELEASE;
        // "Y" only when the build fingerprint starts with "generic", otherwise "N".
        info.isEmulator = Build.FINGERPRINT.startsWith("generic") ? "Y" : "N";
        info.deviceUniqueId = SecurityUtils.getDeviceId(context);
        info.imei = SecurityUtils.getDeviceName(context);
        info.isHarmonyOs = HarmonyOSUtils.isHarmonyOS();
        info.resolution = String.format(Locale.CHINA, "%dx%d", ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
    }

    private void fillNetworkInfo(Context context) {
        info.ip = SecurityUtils.getNetworkIp(context);
        info.networkType = SecurityUtils.getNetworkSsid(context);
        info.mac = SecurityUtils.getNetworkMac(context);
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Double quotes are removed from the operator name before storing.
        info.phoneOperator = manager.getNetworkOperatorName().replaceAll("\"", "");
    }

    @Override
    public synchronized void handleMiitId(MiitIdVO vo) {
        if (vo == null) {
            return;
        }
        try {
            // Stores the MIIT object as JSON text; a null vo is ignored and keeps any earlier
            // value.
            info.miitDeviceId = new Gson().toJson(vo);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGpsInfo(GpsVO vo) {
        if (vo == null) {
            return;
        }
        // Latitude and longitude are turned into strings with String.valueOf, and the address
        // parts are copied as given; a null vo changes nothing.
        info.latiTude = String.valueOf(vo.getLatitude());
        info.longiTude = String.valueOf(vo.getLongitude());
        info.gpsProvince = vo.getGpsProvince();
        info.gpsCity = vo.getGpsCity();
        info.gpsDistrict = vo.getGpsDistrict();
        info.gpsAddress = vo.getGpsAddress();
    }

    @Override
    public EnvironmentInfo getEnvironmentInfo(Context context) {
        // The initialized flag limits the static reads to the first call on this instance.
        if (!initialized) {
            initStaticInfo(context);
            initialized = true;
        }
        fillNetworkInfo(context);
        return info;
    }
}
