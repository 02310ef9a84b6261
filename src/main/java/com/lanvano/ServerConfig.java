package com.lanvano;

import com.lanvano.banana.BuildConfig;
import com.caldevio.android.bananalibrary.infrastructure.IServerConfig;
import com.caldevio.android.bananalibrary.infrastructure.ServerType;

import java.net.MalformedURLException;
import java.net.URL;

public class ServerConfig implements IServerConfig{

    public static final String secondaryApiUrl = "https://api.secondary.example/";

    public static final String eventTrackingUrl = "https://event-tracking-api.primary.example/";

    public static String appwebUrl = "https://appweb.secondary.example/";

    public static String primaryConfigHost = "apiconfig.primary.example";

    public static String secondaryConfigHost = "apiconfig.secondary.example";

    public static String tertiaryConfigHost = "apiconfig.tertiary.example";

    public static String fallbackConfigHost = "apiconfig.fallback.example";

    private URL apiUrl = new URL(BuildConfig.apiBaseUrl);

    private URL webUrl = new URL(BuildConfig.appwebBaseUrl);

    public ServerConfig() throws MalformedURLException {
    }

    @Override
    public void setApiServer(String s) throws MalformedURLException {

    }

    @Override
    public URL getApiServer() {
        return null;
    }

    @Override
    public void setWebServer(String s) throws MalformedURLException {
        webUrl = new URL(s);
    }

    @Override
    public URL getWebServer() {
        return webUrl;
    }


    @Override
    public void setImageServer(String s) throws MalformedURLException {
        apiUrl = new URL(s);
    }

    @Override
    public URL getImageServer() {
        return apiUrl;
    }

    @Override
    public ServerType getServerType() {
        return ServerType.PROD_SERVER;
    }

    @Override
    public void setServerType(ServerType serverType) {
        throw new UnsupportedOperationException("Release 版本不支持该函数调用.");
    }
}
