/*
 * Keeps the running Application in a static field set during onCreate, so code without a Context
 * can reach it through static getters; getInstance and getApp return the same reference. The
 * injected appGlobal field is filled by the generated members injector, and appComponent is a
 * static slot not assigned here.
 */
package com.caldevio.android.bananalibrary.common;

import android.app.Application;
import android.content.Context;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.injector.BananaAppComponent;

import javax.inject.Inject;

public class BananaBaseApplication extends Application {
    @Inject
    public ApplicationGlobal appGlobal;

    public static BananaBaseApplication instance;
    public static BananaAppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only assigned here, so before onCreate runs getInstance() returns null and
        // getContext() throws NullPointerException.
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public static Application getApp() {
        return instance;
    }

    /**
     * Returns the application-level Context taken from the stored instance, not the instance
     * itself.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
