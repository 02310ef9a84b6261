/*
 * Process-wide cookie jar that links the base jar to two other stores. When loading cookies for a
 * request, it appends those the WebView CookieManager holds for the URL's top private domain. When
 * saving, it copies any userToken cookie into UserSession. The base jar gets
 * DomainCheckUtil::isHostListed as its host check. Both overrides synchronize on the single
 * instance, so a load and a save never interleave.
 */
package com.lanvano.banana.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.lanvano.banana.models.UserSession;
import com.tencent.smtt.sdk.CookieManager;
import com.caldevio.android.bananalibrary.net.BananaBaseCookieJar;
import com.caldevio.android.networklib.domain.utils.DomainCheckUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class BananaCookieJar extends BananaBaseCookieJar {
    @SuppressLint("StaticFieldLeak")
    private static volatile BananaCookieJar instance;
    private Context context;

    private BananaCookieJar(Context context) {
        super(context, DomainCheckUtil::isHostListed);
        // Keeps the application context, so the static instance never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static BananaCookieJar getInstance(Context context) {
        if (instance == null) {
            synchronized (BananaCookieJar.class) {
                if (instance == null) {
                    instance = new BananaCookieJar(context);
                }
            }
        }
        return instance;
    }

    /**
     * 读取本地 cookie 添加到 Http Header
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookieList = super.loadForRequest(url);
        // topPrivateDomain is null for hosts such as IP addresses or localhost; then only the base
        // jar's cookies are sent.
        String host = url.topPrivateDomain();
        if (host == null) {
            return cookieList;
        }
        String webStoreCookie = CookieManager.getInstance().getCookie(host);
        if (TextUtils.isEmpty(webStoreCookie)) {
            return cookieList;
        }
        try {
            // Example: "a=1; b=x=y; c" gives a=1 and b with value "x=y", since the limit of 2
            // keeps later "=" in the value. c has no "=" and is skipped. Each added cookie is
            // scoped to the top domain with path "/".
            String[] localCookieList = webStoreCookie.split("; ");
            for (String it : localCookieList) {
                String[] cookieInfos = it.split("=", 2);
                if (cookieInfos.length == 2) {
                    cookieList.add(new Cookie.Builder().name(cookieInfos[0]).value(cookieInfos[1]).domain(host).path("/").build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookieList;
    }

    /**
     * 服务端返回 cookie，保存到本地
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookieList) {
        super.saveFromResponse(url, cookieList);
        for (Cookie cookie : cookieList) {
            // Only the token value is copied to UserSession; every cookie, this one included, is
            // also kept by the base jar.
            if ("userToken".equals(cookie.name())) {
                UserSession.getInstance(context).saveUserToken(cookie.value());
            }
        }
    }
}
