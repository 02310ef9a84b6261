// Stand-in for PersistentCookieJar (com.franmontiel, modified copy): tells the jar whether a URL belongs to the
// app's own group of hosts, whose cookies are shared between them (so a session survives a switch of domain).
package com.franmontiel.persistentcookiejar;

import okhttp3.HttpUrl;

public interface IDomainCheck {
    boolean a(HttpUrl url);
}
