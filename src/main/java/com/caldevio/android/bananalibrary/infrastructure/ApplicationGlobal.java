/*
 * Carries shared app-wide values in public mutable fields. The constructor fills only
 * applicationContext and appContext, both with the same application Context, and every other field
 * stays null until something assigns it.
 */
package com.caldevio.android.bananalibrary.infrastructure;

import android.app.Application;
import android.content.Context;

public class ApplicationGlobal {

    public Context applicationContext;
    public Context appContext;
    public String versionName;
    public String channelName;

    public  String userId;
    public  String deviceId;
    public  String accessToken;
    /** The device risk token (TDRisk blackbox), set once the risk SDK answers. */
    public String blackBox;


    public IServerConfig serverConfig;

    public ApplicationGlobal(Application application) {
        this.applicationContext = application.getApplicationContext();
        appContext = applicationContext;
    }
}
