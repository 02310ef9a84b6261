// Stand-in for EasyHttp (com.hjq.http): cache modes; DEFAULT follows the HTTP cache headers.
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT, USE_CACHE_ONLY, USE_CACHE_FIRST, USE_CACHE_AFTER_FAILURE
}
