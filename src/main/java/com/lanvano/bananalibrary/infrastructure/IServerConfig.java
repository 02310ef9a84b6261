/*
 * Contract for switching server environments: it holds a ServerType plus API, web and H5 base
 * URLs, and the string setters may throw MalformedURLException on bad input.
 */
package com.lanvano.bananalibrary.infrastructure;

import java.net.MalformedURLException;
import java.net.URL;

public interface IServerConfig {

    void setServerType(ServerType serverType);

    URL getApiUrl();

    void setApiUrl(String url) throws MalformedURLException;

    void setWebUrl(String url) throws MalformedURLException;

    void setH5Url(String url) throws MalformedURLException;

    URL getWebUrl();

    URL getH5Url();

    ServerType getServerType();
}
