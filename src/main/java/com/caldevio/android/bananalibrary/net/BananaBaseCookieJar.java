/*
 * Persists cookies through an in-memory SetCookieCache backed by SharedPreferences, and mirrors
 * the cookies last returned for a request in a static list that callers can read without the jar
 * instance. The instance lock guards the jar; the class lock guards the static list.
 */
package com.caldevio.android.bananalibrary.net;

import android.content.Context;

import com.franmontiel.persistentcookiejar.IDomainCheck;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class BananaBaseCookieJar extends PersistentCookieJar {
    // 同步读取的 cookie 副本
    private static List<Cookie> cookies = new ArrayList<>();

    /**
     * 获取当前的 cookie 副本
     *
     * @return 可用的 cookie 副本
     */
    public synchronized static List<Cookie> getCookiesReadOnly() {
        // Returns a copy, so callers can neither change the shared list nor see it change under
        // them.
        return new ArrayList<>(cookies);
    }

    /**
     * 清除所有 cookie
     */
    @Override
    public synchronized void clear() {
        super.clear();
        super.clearSession();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = super.loadForRequest(url);
        synchronized (BananaBaseCookieJar.class) {
            // The list is replaced rather than merged, so it holds only the cookies chosen for the
            // last URL loaded.
            BananaBaseCookieJar.cookies.clear();
            BananaBaseCookieJar.cookies.addAll(cookies);
        }
        return cookies;
    }

    protected BananaBaseCookieJar(Context context, IDomainCheck domainCheck) {
        super(new SetCookieCache(), new SharedPrefsCookiePersistor(context), domainCheck);

    }

    @Override
    protected boolean isCookieExpired(Cookie cookie) {
        // Reports every cookie to the base jar as unexpired, whatever its expiry time.
        return false;
    }
}
