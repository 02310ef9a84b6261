package com.caldevio.android.networklib.domain.model;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * App 内部 Cookie 同步
 */
public interface ICookieCallback {

    /**
     * 保存响应中的 cookie
     *
     * @param url 网址
     * @param cookies 响应
     */
    void saveCookies(HttpUrl url, Response cookies);

    /**
     * 加载 cookie
     *
     * @return List<Cookie>
     */
    public List<Cookie> loadCookies();

}
