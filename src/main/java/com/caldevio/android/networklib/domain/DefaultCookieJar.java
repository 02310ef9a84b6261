/*
 * A PersistentCookieJar backed by an in-memory SetCookieCache and by SharedPreferences, whose
 * domain check admits only URLs that DomainCheckUtil lists. Load, save and clear are synchronized
 * on the instance. Clear empties both the stored and the session cookies.
 */
package com.caldevio.android.networklib.domain;

import android.content.Context;

import com.franmontiel.persistentcookiejar.IDomainCheck;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.caldevio.android.networklib.domain.utils.DomainCheckUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DefaultCookieJar extends PersistentCookieJar {

    /**
     * getCookiesReadOnly hands out a copy, so callers cannot change this list through its result.
     */
    private static List<Cookie> sessionCookies = new ArrayList<>();

    protected DefaultCookieJar(Context context) {
        super(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context),
                new IDomainCheck() {

                    @Override
                    public boolean a(HttpUrl url) {
                        return DomainCheckUtil.isHostListed(url);
                    }
                });
    }

    /**
     * Static synchronized, so it locks on the class rather than on the jar instance that the
     * methods below lock on.
     */
    public static synchronized List<Cookie> getCookiesReadOnly() {
        List<Cookie> list = new ArrayList<>();
        list.addAll(sessionCookies);
        return list;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        super.clearSession();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return super.loadForRequest(url);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        super.saveFromResponse(url, cookies);
    }

    // Cookies are never treated as expired.
    @Override
    protected boolean isCookieExpired(Cookie cookie) {
        return false;
    }
}
