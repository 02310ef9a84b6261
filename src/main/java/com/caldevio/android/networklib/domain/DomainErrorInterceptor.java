/*
 * An OkHttp interceptor that, for experiment-group users and for requests passing the host and
 * path filters, rewrites each request onto DomainManager's current host and recovers from DNS
 * failures. proceedWithHost swaps the URL host and proceeds. An UnknownHostException hands control
 * to handleUnknownHost, which checks the network and then retries the same host once, moves to the
 * current host if it has changed, or takes the next host and recurses. Any step that gives up
 * returns null, and intercept then sends the unmodified request.
 */
package com.caldevio.android.networklib.domain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caldevio.android.networklib.domain.constant.NetworkConstant;
import com.caldevio.android.networklib.domain.model.DomainParam;
import com.caldevio.android.networklib.domain.model.HostData;
import com.caldevio.android.networklib.domain.model.LogReportMethodArgs;
import com.caldevio.android.networklib.domain.utils.DomainCheckUtil;
import com.caldevio.android.networklib.domain.utils.DomainMonitorUtil;
import com.caldevio.android.networklib.domain.utils.DomainUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.io.IOException;
import java.net.UnknownHostException;

import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainErrorInterceptor implements Interceptor {

    /**
     * requestHost is the host that just failed DNS; a null return on bad arguments, no network or
     * no next host makes intercept fall back to the original request.
     */
    private Response handleUnknownHost(Chain chain, Request request, HostData requestHost, int retryCount, Exception e) throws IOException {
        DomainManager domainManager = DomainManager.getInstance();
        ISpan sentrySpan = DomainMonitorUtil.startSpan("get_api_host");
        sentrySpan.setTag("requestHost", requestHost.toString());
        if (chain == null || request == null) {
            sentrySpan.setTag("errorDescription", "invalidParams");
            sentrySpan.finish(SpanStatus.INTERNAL_ERROR);
            return null;
        }
        if (!DomainCheckUtil.isNetworkConnected(domainManager.getApplication())) {
            sentrySpan.setTag("errorDescription", "unAvailableNetwork");
            sentrySpan.finish(SpanStatus.INTERNAL_ERROR);
            return null;
        }

        // If the current host differs from the failed one, it was switched elsewhere and the
        // request moves there with a fresh retry count; otherwise the same host is retried.
        if (DomainCheckUtil.isDomainAvailable(requestHost)) {
            HostData currentHost = domainManager.getCurrentHost();
            sentrySpan.finish(SpanStatus.OK);
            if (!requestHost.isSameDomain(currentHost)) {
                ISpan span = Sentry.startTransaction("domain_inconsistency", "dns.monitor");
                span.setTag("source", "interceptor");
                span.finish(SpanStatus.OK);
                return proceedWithHost(chain, currentHost, 0, false);
            } else {
                return retryRequest(chain, requestHost, retryCount);
            }
        } else {
            HostData hostData = DomainManager.getInstance().switchToNextHost();
            if (hostData == null) {
                sentrySpan.setTag("errorDescription", "noValidDomain");
                sentrySpan.finish(SpanStatus.INTERNAL_ERROR);
                return null;
            } else {
                sentrySpan.finish(SpanStatus.OK);
                // The new host's isOnlyRetryOnce flag decides whether a further DNS failure on it
                // returns null at once instead of coming back here.
                return proceedWithHost(chain, hostData, 0, hostData.isOnlyRetryOnce());
            }
        }
    }

    private Response proceedWithHost(@NonNull Chain chain, HostData requestHost, int retryCount, boolean onlyRetryOnce) throws IOException {
        Function1 callback = DomainManager.getInstance().getLogConfig().getReportMethod();
        // A host missing either domain cannot be rewritten onto; the null return makes the caller
        // fall back.
        if (requestHost == null || TextUtils.isEmpty(requestHost.getApiDomain()) || TextUtils.isEmpty(requestHost.getWebDomain())) {
            String message = "requestHost null or host null:" + requestHost + " retryCount" + retryCount + " onlyRetryOnce" + onlyRetryOnce;
            callback.invoke(new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.INFO, "networklib", "makeNewRequest", message, null));
            return null;
        }
        Request originalRequest = chain.request();
        HttpUrl originalUrl = originalRequest.url();
        // If no host matches for this URL, the host falls back to DomainUtil.getHost of the
        // original URL.
        String host = DomainUtil.getMatchedHost(originalUrl, requestHost);
        if (TextUtils.isEmpty(host)) {
            String message = "getHostFromOriginal null originalUrl:" + originalUrl + "requestHost:" + requestHost + " retryCount" + retryCount + " onlyRetryOnce" + onlyRetryOnce;
            callback.invoke(new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.INFO, "networklib", "makeNewRequest", message, null));
            host = DomainUtil.getHost(originalUrl);
        }
        // Only the host is replaced; scheme, port, path and query come from the original URL.
        HttpUrl newHttpUrl = originalUrl.newBuilder().scheme(originalUrl.scheme()).host(host).build();
        Request newRequest = originalRequest.newBuilder().url(newHttpUrl).build();
        Response response = null;
        try {
            response = chain.proceed(newRequest);
            // A non-successful response is only logged and still returned; recovery applies only
            // to UnknownHostException.
            if (response == null || !response.isSuccessful()) {
                String message = "makeNewRequest response null,request:" + chain.request();
                callback.invoke(new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.INFO, "networklib", "makeNewRequest", message, null));
            }
            return response;
        } catch (UnknownHostException e) {
            if (onlyRetryOnce) {
                // response is still null here because proceed threw, so this gives up on the host.
                return response;
            }
            return handleUnknownHost(chain, newRequest, requestHost, retryCount, e);
        }
    }

    // Retries the same host at most once.
    private Response retryRequest(Chain chain, HostData requestHost, int retryCount) throws IOException {
        Response response;
        // retryCount starts at 0, so one retry runs with count 1; a second DNS failure on that
        // host arrives here with 1 and returns null.
        if (retryCount < 1) {
            String message = "retryCount:" + (retryCount + 1) + " requestHost:" + requestHost;
            DomainManager.getInstance().getLogConfig().getReportMethod()
                    .invoke(new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.INFO, "networklib", "retryRequest", message, null));
            response = proceedWithHost(chain, requestHost, retryCount + 1, false);
        } else {
            response = null;
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        DomainManager domainManager = DomainManager.getInstance();
        DomainParam domainParam = domainManager.getDomainParam();
        Request request = chain.request();
        HttpUrl originalUrl = request.url();
        // Each check below forwards the request untouched: no domain parameters, not in the
        // experiment group, host not listed, or path matched by isSamePath or isPathListed.
        if (domainParam == null) {
            return chain.proceed(chain.request());
        }
        if (!DomainManager.getInstance().isExperimentGroup()) {
            return chain.proceed(chain.request());
        }
        if (!DomainCheckUtil.isHostListed(originalUrl)) {
            return chain.proceed(chain.request());
        }
        if (DomainUtil.isSamePath(originalUrl)) {
            return chain.proceed(chain.request());
        } else if (DomainCheckUtil.isPathListed(originalUrl)) {
            return chain.proceed(chain.request());
        }
        Response response = proceedWithHost(chain, domainManager.getCurrentHost(), 0, false);
        // null means every recovery path gave up, so the request is sent once more as originally
        // built.
        if (response == null) {
            return chain.proceed(chain.request());
        } else {
            return response;
        }
    }
}
