// Stand-in for PersistentCookieJar (com.franmontiel, modified copy): an OkHttp CookieJar that keeps cookies in
// memory (SetCookieCache) and writes the persistent ones through SharedPrefsCookiePersistor, so they survive a
// restart. With an IDomainCheck, cookies set by one of the app's hosts are also sent to the other hosts it
// lists (domain failover keeps the session). Expired cookies are dropped as isCookieExpired says.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;
    private final IDomainCheck domainCheck;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this(cache, persistor, null);
    }

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor, IDomainCheck domainCheck) {
        this.cache = cache;
        this.persistor = persistor;
        this.domainCheck = domainCheck;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        boolean sharedHost = domainCheck != null && domainCheck.a(url);
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (isCookieExpired(cookie)) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url) || sharedHost && matchesSharedHost(cookie, url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return valid;
    }

    /** A cookie from another host of the app's list goes to this one when its path and scheme fit. */
    private boolean matchesSharedHost(Cookie cookie, HttpUrl url) {
        HttpUrl origin = HttpUrl.parse("https://" + cookie.domain() + "/");
        return origin != null && domainCheck.a(origin)
                && url.encodedPath().startsWith(cookie.path())
                && (!cookie.secure() || url.isHttps());
    }

    protected boolean isCookieExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /** Drops the session cookies: the cache is reloaded from what was persisted. */
    public synchronized void clearSession() {
        cache.clear();
        cache.addAll(persistor.loadAll());
    }

    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
