/*
 * OkHttp interceptor that rewrites every outgoing request. It adds fixed client headers, and once
 * the user has agreed to the privacy policy, device and environment headers picked by a
 * per-request Private-Data header. It also replaces an empty POST body with an empty JSON object.
 * Private-Data is only an instruction to this interceptor and is removed before the request
 * proceeds. The blackbox value is cached in ApplicationGlobal and the privacy consent in a field,
 * so neither is looked up again once it succeeds.
 */
package com.lanvano.banana.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.generalloanlib.commons.SensorConstants;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.utils.YqdHeaderUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.telriren.mobrisk.TDRisk;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.TracesSamplingDecision;
import io.sentry.TransactionContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BananaBaseInterceptor implements Interceptor {

    @Inject
    UserGlobal userGlobal;
    @Inject
    ApplicationGlobal applicationGlobal;
    @Inject
    Gson gson;
    /**
     * Latches to true: once the stored preference reads as agreed, it is not read again by this
     * instance.
     */
    private boolean isPrivacyPolicyAgreed;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Headers previousRequestHeaders = originalRequest.headers();

        // Starts from the caller's headers, so values the request already carries, such as
        // Private-Data, are visible in buildFinalHeaders.
        Headers.Builder headerRebuilder = previousRequestHeaders.newBuilder();
        Request.Builder requestRebuilder = originalRequest.newBuilder();

        headerRebuilder = buildFinalHeaders(originalRequest.url(), headerRebuilder);
        requestRebuilder.headers(headerRebuilder.build());

        try {
            // Only a POST whose body exists and reports length 0 gets "{}". A null body or an
            // unknown length of -1 is left alone, and any exception while checking keeps the
            // original body.
            if (originalRequest.method().equalsIgnoreCase("POST")) {
                if (originalRequest.body() != null && originalRequest.body().contentLength() == 0) {
                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                    String body = "{}";
                    RequestBody requestBody = RequestBody.create(mediaType, body);
                    requestRebuilder.post(requestBody);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request modifiedRequest = requestRebuilder.build();
        return chain.proceed(modifiedRequest);
    }

    private Headers.Builder buildFinalHeaders(HttpUrl httpUrl, Headers.Builder headerRebuilder) {
        // add appends, so a header the caller already set under the same name is sent twice, not
        // replaced.
        headerRebuilder.add("User-agent", applicationGlobal.userId);
        headerRebuilder.add("platformType", "ANDROID");
        headerRebuilder.add("YQG-PLATFORM-SDK-TYPE", "ZEBRA");
        headerRebuilder.add("build", String.valueOf(44600));
        headerRebuilder.add("Content-Type", "application/json");
        headerRebuilder.add("Yqg-Original-Channel", userGlobal.originalChannel);
        headerRebuilder.add("os", SensorConstants.PLATFORM);
        headerRebuilder.add("appVersion", YqdBuildConfig.versionName);

        String privateData = null;
        // Added before the consent check; only the NONE level below removes it again.
        headerRebuilder.add("YQG-PLATFORM-DEVICE-TOKEN", SecurityUtils.getDeviceName(applicationGlobal.applicationContext));
        if (!isPrivacyPolicyAgreed) {
            isPrivacyPolicyAgreed = YqdCommonSharedPreferences.isAgreePrivacy();
        }
        if (isPrivacyPolicyAgreed) {
            headerRebuilder.add("sensorsAnonymousId", SensorConstants.channel);
            privateData = headerRebuilder.get("Private-Data");
            // A request to a path ending in /logMetrics always gets the ENV level, whatever
            // Private-Data it carried.
            if (httpUrl.toString().endsWith("/logMetrics")) {
                privateData = "ENV";
            }
            // Levels: All adds the blackbox and both environment headers, ENV-ALL both environment
            // headers, ENV only the first one, and NONE drops the device token. Any other or
            // missing value adds nothing more.
            if ("All".equals(privateData)) {
                ISpan trackTransaction = null;
                // blackBox caches the blackbox. The SDK is asked again only when the cache is
                // empty, and that retry is timed as a Sentry transaction. A non-empty result is
                // stored back, so later requests skip the retry.
                String blackbox = applicationGlobal.blackBox;
                if (TextUtils.isEmpty(blackbox)) {
                    trackTransaction = trackRetryGetBlackboxConsuming();
                    blackbox = TDRisk.getBlackBox();
                }
                // When the cache already held a value, trackTransaction is null and the end call
                // does nothing.
                if (TextUtils.isEmpty(blackbox)) {
                    trackRetryGetBlackboxConsumingEnd(trackTransaction, SpanStatus.INTERNAL_ERROR);
                } else {
                    trackRetryGetBlackboxConsumingEnd(trackTransaction, SpanStatus.OK);
                    headerRebuilder.add("blackbox", blackbox);
                    applicationGlobal.blackBox = blackbox;
                }
                try {
                    //添加环境信息头
                    Object envInfo = YqdHeaderUtils.buildEnvironmentInfo(applicationGlobal.applicationContext);
                    // URL-encoded so the JSON fits in a header value. If encoding throws, the
                    // environment headers are skipped and the request still goes out.
                    headerRebuilder.add("YQG-PLATFORM-ENVIRONMENT-INFO", URLEncoder.encode(gson.toJson(envInfo), "UTF8"));
                    headerRebuilder.add("YQG-PLATFORM-ENVIRONMENT-INFO-V2", YqdHeaderUtils.encodeEnvironmentInfo(applicationGlobal.applicationContext, gson));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if ("ENV-ALL".equals(privateData)) {
                try {
                    //添加环境信息头
                    Object envInfo = YqdHeaderUtils.buildEnvironmentInfo(applicationGlobal.applicationContext);
                    headerRebuilder.add("YQG-PLATFORM-ENVIRONMENT-INFO", URLEncoder.encode(gson.toJson(envInfo), "UTF8"));
                    headerRebuilder.add("YQG-PLATFORM-ENVIRONMENT-INFO-V2", YqdHeaderUtils.encodeEnvironmentInfo(applicationGlobal.applicationContext, gson));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if ("ENV".equals(privateData)) {
                try {
                    //添加环境信息头
                    Object envInfo = YqdHeaderUtils.buildEnvironmentInfo(applicationGlobal.applicationContext);
                    headerRebuilder.add("YQG-PLATFORM-ENVIRONMENT-INFO", URLEncoder.encode(gson.toJson(envInfo), "UTF8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if ("NONE".equals(privateData)) {
                headerRebuilder.removeAll("YQG-PLATFORM-DEVICE-TOKEN");
            }
        }
        // Removed on every path, including before consent, so the marker never reaches the server.
        headerRebuilder.removeAll("Private-Data");
        return headerRebuilder;
    }

    private ISpan trackRetryGetBlackboxConsuming() {
        // Marked as sampled so every retry is recorded as a transaction.
        TracesSamplingDecision decision = new TracesSamplingDecision(true);
        TransactionContext context = new TransactionContext("RetryGetBlackbox", "monitor", decision);
        return Sentry.startTransaction(context);
    }

    private void trackRetryGetBlackboxConsumingEnd(ISpan transaction, SpanStatus status) {
        // Null when no retry was started.
        if (null != transaction) {
            transaction.finish(status);
        }
    }
}
