/*
 * Describes where the app's API, web and image servers live and which ServerType is active. Each
 * server setter takes a string and may throw MalformedURLException, while the getters return URL
 * objects.
 */
package com.caldevio.android.bananalibrary.infrastructure;

import java.net.MalformedURLException;
import java.net.URL;

public interface IServerConfig {
    URL getApiServer();

    void setApiServer(String apiServer) throws MalformedURLException;

    void setWebServer(String webServer) throws MalformedURLException;

    void setImageServer(String imageServer) throws MalformedURLException;

    URL getWebServer();

    void setServerType(ServerType serverType);

    URL getImageServer();

    ServerType getServerType();
}
