// Stand-in for EasyHttp (com.hjq.http): the server a request goes to: host, body type, cache mode, and the
// obfuscated a() (timeout in ms) and b() (the OkHttpClient). Their defaults are in the desugared holders
// i.e_2 and i.b_2, which implementations call.
package com.hjq.http.config;

import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

public interface IRequestServer extends IRequestType {
    String getHost();

    long a();

    OkHttpClient b();

    CacheMode getCacheMode();
}
