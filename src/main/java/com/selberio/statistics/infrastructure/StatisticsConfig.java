/*
 * Holds process-wide static settings that other classes read directly: base URL, app id, channel,
 * country and user id. The setters store values as given, except that setBaseUrl checks for a
 * trailing slash and setCountry stores the enum constant's name.
 */
package com.selberio.statistics.infrastructure;

import android.text.TextUtils;

import com.selberio.statistics.models.CountryEnum;
import com.selberio.statistics.utils.StatisticsThirdEventReporter;

import java.util.HashMap;

public class StatisticsConfig {

    public static String baseUrl = "";
    public static String appId = "";
    public static String channel = "";
    public static String country = "";
    public static String userId = "";

    public static void setBaseUrl(String baseUrl) {
        // Retrofit's baseUrl also requires the trailing "/". A null argument throws
        // NullPointerException here.
        if (!baseUrl.endsWith("/")) {
            throw new IllegalArgumentException("\u57df\u540d\u5fc5\u987b\u4ee5/\u7ed3\u5c3e");
        }
        StatisticsConfig.baseUrl = baseUrl;
    }

    public static String getUserId() {
        // Maps both null and empty to null, so getCommonParams leaves userId out until a non-empty
        // id is set.
        return !TextUtils.isEmpty(userId) ? userId : null;
    }

    /**
     * Query parameters sent with every statistics request: userId, only once it is set.
     */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        if (getUserId() != null) {
            params.put("userId", getUserId());
        }
        return params;
    }

    public static void setChannel(String channel) {
        StatisticsConfig.channel = channel;
    }

    public static void setAppId(String appId) {
        StatisticsConfig.appId = appId;
    }

    public static void setCountry(CountryEnum country) {
        // A null country throws NullPointerException.
        StatisticsConfig.country = country.name();
    }

    public static void setEventReporter(StatisticsThirdEventReporter.IEventReporter eventReporter) {
        // Replaces any reporter set earlier, and null turns forwarding off.
        StatisticsThirdEventReporter.setEventReporter(eventReporter);
    }

    public static void setUserId(String userId) {
        StatisticsConfig.userId = userId;
    }
}
