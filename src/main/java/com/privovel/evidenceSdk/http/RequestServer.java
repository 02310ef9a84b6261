/*
 * Configures the HTTP library's server settings for one base URL. getHost returns that URL and
 * request bodies are always JSON. The remaining settings come from the static helpers e_2 and b_2,
 * each of which is handed this instance.
 */
package com.privovel.evidenceSdk.http;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import i.b_2;
import i.e_2;

import okhttp3.OkHttpClient;

/**
 * @Interface ：配置请求域名、超时时间、OkHttp 请求客户端、请求参数格式信息
 */

public class  RequestServer implements IRequestServer {

    /**
     * Assigned only by the constructor and returned unchanged by getHost.
     */
    private String mBaseUrl;
    public RequestServer(String baseUrl) {
        mBaseUrl = baseUrl;
    }
    /**
     * 设置网络请求的 url 地址
     */
    @NonNull
    @Override
    public String getHost() {
        return mBaseUrl;
    }

    /**
     * 设置请求接口超时时间
     */
    @Override
    public long a() {
        return e_2.c(this);
    }

    /**
     * 配置 OkHttp 请求客户端
     */
    @Override
    public OkHttpClient b() {
        return b_2.a(this);
    }


    /**
     * 配置请求参数类型（Form表单、Json）
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public CacheMode getCacheMode() {
        return e_2.b(this);
    }
}
