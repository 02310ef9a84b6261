package com.caldevio.android.bananalibrary.infrastructure;

import android.app.Application;
import android.content.Context;

public class ApplicationGlobal {

    public Context applicationContext;

    public  String userId;
    public  String deviceId;
    public  String accessToken;


    public IServerConfig serverConfig;

    public ApplicationGlobal(Application application) {
        // Holds the application context, so this object never keeps an activity alive.
        this.applicationContext = application.getApplicationContext();
    }
}
