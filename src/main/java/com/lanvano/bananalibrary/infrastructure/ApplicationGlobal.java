/*
 * Holds app-wide state: the application context, taken from the Application at construction, plus
 * public device, version, channel and server-config fields assigned elsewhere.
 */
package com.lanvano.bananalibrary.infrastructure;

import android.app.Application;
import android.content.Context;

public class ApplicationGlobal {

    public Context appContext;
    public String deviceId;
    public String versionName;
    public String channelName;
    public IServerConfig serverConfig;

    public ApplicationGlobal(Application application) {
        appContext = application.getApplicationContext();
    }
}
