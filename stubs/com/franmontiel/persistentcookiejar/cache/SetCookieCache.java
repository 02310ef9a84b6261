// Stand-in for PersistentCookieJar's SetCookieCache: the in-memory set of cookies; a cookie replaces an earlier
// one with the same name, domain and path (and the same host-only flag).
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + (cookie.hostOnly() ? "|host" : "");
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = key(cookie);
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    /** A copy, so callers may remove through its iterator while others add. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        final List<Cookie> snapshot = new ArrayList<>(cookies.values());
        return new Iterator<Cookie>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < snapshot.size();
            }

            @Override
            public Cookie next() {
                return snapshot.get(next++);
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(key(snapshot.get(next - 1)));
                }
            }
        };
    }
}
