/*
 * Builds the device environment objects: EnvironmentInfoHelper and EnvironmentV2Helper supply the
 * base data, and the ForPage variants add ScreenAdaptationHelper results for a page URL.
 * encodeEnvironmentInfo turns the V2 data into URL-encoded JSON without screen fields. Location
 * updates go to both helpers through saveGpsInfo, so later builds of either version carry the same
 * GPS data.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfo;
import com.lanvano.generalloanlib.models.request.EnvironmentInfoV2;
import com.lanvano.generalloanlib.utils.env.EnvironmentInfoHelper;
import com.lanvano.generalloanlib.utils.env.EnvironmentV2Helper;

import java.net.URLEncoder;

public class YqdHeaderUtils {

    public static EnvironmentInfo buildEnvironmentInfo(Context context) {
        // The no-page variants pass an empty page URL, so currentPageUrl ends up empty.
        return buildEnvironmentInfoForPage(context, "");
    }

    public static EnvironmentInfo buildEnvironmentInfoForPage(Context context,
            String currentInvokePageUrl) {
        EnvironmentInfo environmentInfo = EnvironmentInfoHelper.getInstance().getInfo(context);
        fillScreenInfo(context, environmentInfo, currentInvokePageUrl);
        return environmentInfo;
    }

    public static EnvironmentInfoV2 buildEnvironmentInfoV2(Context context) {
        return buildEnvironmentInfoV2ForPage(context, "");
    }

    public static EnvironmentInfoV2 buildEnvironmentInfoV2ForPage(Context context,
            String currentInvokePageUrl) {
        EnvironmentInfoV2 environmentInfo = null;
        // If getInfo throws, null is returned; a failure after that returns the object with
        // whatever fields were already set.
        try {
            long startTime = System.currentTimeMillis();
            // initTime is the milliseconds getInfo took, e.g. 12 when it ran from 1000 to 1012.
            environmentInfo = EnvironmentV2Helper.getInstance().getInfo(context);
            environmentInfo.apkVersion = YqdBuildConfig.versionName;
            environmentInfo.initTime = (System.currentTimeMillis() - startTime);
            fillScreenInfoV2(context, environmentInfo, currentInvokePageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return environmentInfo;
    }

    public static String encodeEnvironmentInfo(Context context, @NonNull Gson gson) {
        String deviceInfoJson = "";
        try {
            long startTime = System.currentTimeMillis();
            EnvironmentInfoV2 environmentInfo = EnvironmentV2Helper.getInstance().getInfo(context);
            environmentInfo.apkVersion = YqdBuildConfig.versionName;
            environmentInfo.initTime = (System.currentTimeMillis() - startTime);
            // Example: the JSON {"a":1} is encoded as %7B%22a%22%3A1%7D; any failure leaves the
            // empty string as the result.
            deviceInfoJson = URLEncoder.encode(gson.toJson(environmentInfo), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfoJson;
    }

    public static void saveGpsInfo(GpsVO gpsVO) {
        if (gpsVO == null) {
            return;
        }
        // Both helpers get the same GpsVO, so V1 and V2 info stay in step; a null value is
        // ignored.
        EnvironmentInfoHelper.getInstance().updateGps(gpsVO);
        EnvironmentV2Helper.getInstance().updateGps(gpsVO);
    }

    /**
     * Converts a non-null BDLocation into a GpsVO and stores it through saveGpsInfo.
     */
    public static void saveLocation(BDLocation loc) {
        if (loc == null) {
            return;
        }
        saveGpsInfo(new GpsVO(loc));
    }

    private static void fillScreenInfo(Context context, EnvironmentInfo env,
            String currentInvokePageUrl) {
        try {
            // The page URL drives the adaptation check and is passed on even when null, but it is
            // stored as empty; if the evaluation throws, none of the screen fields change.
            ScreenAdaptationHelper.ScreenAdaptationResult result = ScreenAdaptationHelper
                    .evaluateScreenAdaptation(context, currentInvokePageUrl, null);
            env.currentPageUrl = currentInvokePageUrl == null ? "" : currentInvokePageUrl;
            env.isScreenWidthLimited = result.isScreenWidthLimited();
            env.actualScreenWidthDp = result.getActualScreenWidthDp();
            env.limitedScreenWidthDp = result.getLimitedScreenWidthDp();
            env.nonLimitReason = result.getNonLimitReason();
            env.isCurrentPageInUrlBlacklist = result.isCurrentPageInUrlBlacklist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void fillScreenInfoV2(Context context, EnvironmentInfoV2 env,
            String currentInvokePageUrl) {
        // Same field mapping as fillScreenInfo, applied to the V2 type.
        try {
            ScreenAdaptationHelper.ScreenAdaptationResult result = ScreenAdaptationHelper
                    .evaluateScreenAdaptation(context, currentInvokePageUrl, null);
            env.currentPageUrl = currentInvokePageUrl == null ? "" : currentInvokePageUrl;
            env.isScreenWidthLimited = result.isScreenWidthLimited();
            env.actualScreenWidthDp = result.getActualScreenWidthDp();
            env.limitedScreenWidthDp = result.getLimitedScreenWidthDp();
            env.nonLimitReason = result.getNonLimitReason();
            env.isCurrentPageInUrlBlacklist = result.isCurrentPageInUrlBlacklist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
