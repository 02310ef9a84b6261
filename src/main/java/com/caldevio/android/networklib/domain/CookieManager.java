/*
 * Moves cookies between OkHttp requests or responses and one of two stores: a callback, which wins
 * whenever it is set, or a CookieJar. Set-Cookie headers of a response are parsed against the
 * request URL and handed to the store. Each outgoing request gets one Cookie header built from
 * what the store loads. An empty load is reported as a monitoring span, and no header is added.
 */
package com.caldevio.android.networklib.domain;

import androidx.annotation.NonNull;

import com.caldevio.android.networklib.domain.model.ICookieCallback;
import com.caldevio.android.networklib.domain.utils.CollectionsUtil;
import com.caldevio.android.networklib.domain.utils.DomainMonitorUtil;
import com.caldevio.android.networklib.domain.utils.DomainUtil;

import io.sentry.ISpan;
import io.sentry.SpanStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class CookieManager {
    CookieJar cookieJar;
    ICookieCallback callback;


    public CookieManager(CookieJar cookieJar) {
        this.cookieJar = cookieJar;

    }

    public CookieManager(ICookieCallback callback) {
        this.callback = callback;
    }

    public CookieManager(CookieJar cookieJar, ICookieCallback callback) {
        this.cookieJar = cookieJar;
        this.callback = callback;
    }

    protected ICookieCallback getCallback() {
        return callback;
    }

    protected CookieJar getCookieJar() {
        return cookieJar;
    }

    /**
     * Cookies are saved against requestUrl, the URL that was actually sent; a null response is
     * ignored.
     */
    protected void saveCookiesFromResponse(@NonNull HttpUrl originalUrl, @NonNull HttpUrl requestUrl, Response response) throws IOException {
        if (response == null) {
            return;
        }
        if (getCallback() != null) {
            getCallback().saveCookies(requestUrl, response);
        } else if (getCookieJar() != null) {
            List<Cookie> cookies = new ArrayList<>();
            List<String> setCookieHeaders = response.headers("Set-Cookie");
            for (String setCookieHeader : setCookieHeaders) {
                // Cookie.parse returns null for a header it cannot accept for this URL, such as a
                // malformed one, and those headers are dropped.
                Cookie c = Cookie.parse(requestUrl, setCookieHeader);
                if (c != null) {
                    cookies.add(c);
                }
            }
            getCookieJar().saveFromResponse(requestUrl, cookies);
        }
    }

    protected void addCookiesToRequest(@NonNull HttpUrl originalUrl, Request.Builder requestBuilder) throws IOException {
        // If neither store is set, the list stays empty and the empty-cookie span below fires.
        List<Cookie> cookies = new ArrayList<>();
        if (getCallback() != null) {
            cookies = getCallback().loadCookies();
        } else if (getCookieJar() != null) {
            cookies = getCookieJar().loadForRequest(originalUrl);
        }
        if (CollectionsUtil.isListEmpty(cookies)) {
            ISpan span = DomainMonitorUtil.startSpan("cookie_empty");
            span.setTag("originalUrl", originalUrl != null ? originalUrl.host() + DomainUtil.getUrlPath(originalUrl) : "null");
            span.finish(SpanStatus.INTERNAL_ERROR);
        } else {
            StringBuilder cookieHeader = new StringBuilder();
            for (Cookie cookie : cookies) {
                // The separator goes before every cookie but the first, giving for example "a=1;
                // b=2".
                if (cookieHeader.length() > 0) {
                    cookieHeader.append("; ");
                }
                cookieHeader.append(cookie.name()).append("=").append(cookie.value());
            }
            requestBuilder.addHeader("Cookie", cookieHeader.toString());
        }
    }
}
