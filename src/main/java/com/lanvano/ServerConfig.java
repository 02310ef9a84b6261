/*
 * Supplies the production server endpoints that the library reads through IServerConfig. It keeps
 * fixed public host strings, each passed through ServerSetting.url, plus API and web URLs that are
 * parsed from BuildConfig base URLs in field initializers. Those initializers are why the
 * constructor can throw MalformedURLException. The server type is fixed at PROD_SERVER.
 */
package com.lanvano;

import com.lanvano.banana.BuildConfig;
import com.caldevio.android.bananalibrary.infrastructure.IServerConfig;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.caldevio.android.bananalibrary.infrastructure.ServerType;

import java.net.MalformedURLException;
import java.net.URL;

public class ServerConfig implements IServerConfig{

    public static final String secondaryApiUrl = ServerSetting.url("https://api.secondary.example/");

    public static final String eventTrackingUrl = ServerSetting.url("https://event-tracking-api.primary.example/");

    public static String appwebUrl = ServerSetting.url("https://appweb.secondary.example/");

    public static String primaryConfigHost = ServerSetting.url("apiconfig.primary.example");

    public static String secondaryConfigHost = ServerSetting.url("apiconfig.secondary.example");

    public static String tertiaryConfigHost = ServerSetting.url("apiconfig.tertiary.example");

    public static String fallbackConfigHost = ServerSetting.url("apiconfig.fallback.example");

    /**
     * One field backs both the API getter and the image getter, so setImageServer also changes
     * what getApiServer returns.
     */
    private URL apiUrl = new URL(ServerSetting.url(BuildConfig.apiBaseUrl));

    private URL webUrl = new URL(ServerSetting.url(BuildConfig.appwebBaseUrl));

    public ServerConfig() throws MalformedURLException {
    }

    @Override
    public void setApiServer(String s) throws MalformedURLException {

    }

    @Override
    public URL getApiServer() {
        return apiUrl;
    }

    @Override
    public void setWebServer(String s) throws MalformedURLException {
        // A malformed string throws before the assignment, so the previous URL is kept.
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
        // Always throws; the message says release builds do not support this call.
        throw new UnsupportedOperationException("Release 版本不支持该函数调用.");
    }
}
