/*
 * Gathers the widest V1 device-environment record into one EnvironmentInfoAll that lives as long
 * as the strategy and is returned by reference on every call. The first getEnvironmentInfo call
 * fills the fields that do not change: build data, screen size, default browser and device ids. It
 * also hands the browser version lookup to ThreadPool. Every call then refreshes the network,
 * SIM-ready and operator fields. GPS and MIIT id values are pushed in separately by setGpsInfo and
 * handleMiitId and stay until overwritten.
 */
package com.lanvano.generalloanlib.utils.env;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfo;
import com.lanvano.generalloanlib.models.request.EnvironmentInfoAll;
import com.lanvano.generalloanlib.utils.ThreadPool;
import com.lanvano.supertoolkit.customtools.HarmonyOSUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.phonetools.NetworkUtils;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;

import java.util.Locale;

/**
 * 包含所有类型的数据采集，包括动态收集的位置信息
 */
public class EnvironmentAllStrategy implements IEnvironmentStrategy<EnvironmentInfo> {
    /**
     * Single record shared by all methods; callers receive this same object, so a later call
     * changes what an earlier caller already holds.
     */
    private final EnvironmentInfoAll info = new EnvironmentInfoAll();
    private boolean initialized;

    private void initStaticInfo(Context context) {
        // Runs through ThreadPool.execute rather than inline, so browserVersion may still be unset
        // when the first getEnvironmentInfo returns.
        ThreadPool.execute(() -> fillBrowserVersion(context));
        // A VIEW intent for a bare http URI resolves to the default web handler; its package name
        // becomes browserType, or "NONE" when nothing resolves.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        //得到一个pm
        PackageManager pm = context.getPackageManager();
        //查询地址意图
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String browserType = resolveInfo != null ? resolveInfo.activityInfo.packageName : "NONE";

        // Fields this strategy does not collect are set to empty strings rather than left null.
        info.userAgentCust = "";
        info.referCust = "";
        info.smartId = "";
        info.intranelIP = "";
        info.phoneMarker = Build.MANUFACTURER;
        info.phoneModel = Build.MODEL;
        info.computerHost = "";
        info.operationSys = "Android";
        info.operationSysVersion = Build.VERSION.RELEASE;
        info.font = String.valueOf(Typeface.DEFAULT.getStyle());
        info.fontSize = String.valueOf(context.getResources().getConfiguration().fontScale);
        // "Y" only when the build fingerprint starts with "generic", otherwise "N".
        info.isEmulator = Build.FINGERPRINT.startsWith("generic") ? "Y" : "N";
        info.deviceUniqueId = SecurityUtils.getDeviceId(context);
        info.browserType = browserType;
        info.imei = SecurityUtils.getDeviceName(context);
        // Width then height, so a 1080 by 2340 screen gives "1080x2340".
        info.resolution = String.format(Locale.CHINA, "%dx%d", ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        info.isHarmonyOs = HarmonyOSUtils.isHarmonyOS();
    }

    private void fillNetworkInfo(Context context) {
        info.ip = SecurityUtils.getNetworkIp(context);
        info.networkType = SecurityUtils.getNetworkSsid(context);
        info.mac = SecurityUtils.getNetworkMac(context);
        info.isSimReady = NetworkUtils.isSimReady(context);
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Double quotes are stripped from the operator name before it is stored.
        info.phoneOperator = manager.getNetworkOperatorName().replaceAll("\"", "");
    }

    @Override
    public synchronized void handleMiitId(MiitIdVO vo) {
        if (vo == null) {
            return;
        }
        try {
            // The whole MIIT object is kept as its JSON text; a null vo returns early and leaves
            // any earlier value in place.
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
        info.latiTude = String.valueOf(vo.getLatitude());
        info.longiTude = String.valueOf(vo.getLongitude());
        info.gpsProvince = vo.getGpsProvince();
        info.gpsCity = vo.getGpsCity();
        info.gpsDistrict = vo.getGpsDistrict();
        info.gpsAddress = vo.getGpsAddress();
    }

    @Override
    public EnvironmentInfo getEnvironmentInfo(Context context) {
        // Static fields are read once per strategy instance, while network fields are re-read on
        // every call.
        if (!initialized) {
            initStaticInfo(context);
            initialized = true;
        }
        fillNetworkInfo(context);
        return info;
    }

    private void fillBrowserVersion(Context context) {
        info.browserVersion = DeviceUtils.getUserAgent(context);
    }
}
