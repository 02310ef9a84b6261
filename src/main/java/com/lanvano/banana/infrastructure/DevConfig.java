/*
 * Starts debug-only tooling when the app launches. In a debug build it writes the debug preference
 * class into a static field of the debug tools library by reflection, then starts that library's
 * switch service. In a release build nothing runs, and if the tools library is missing, each step
 * catches the failure and prints or logs it instead of throwing.
 */
package com.lanvano.banana.infrastructure;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lanvano.generalloanlib.utils.YqgDebugPreferences;
import com.caldevio.android.bananalibrary.infrastructure.IServerConfig;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.caldevio.android.bananalibrary.models.NoProguard;

import java.lang.reflect.Field;

import kotlin.jvm.JvmClassMappingKt;

@NoProguard
public class DevConfig {

    /**
     * The field is set with a null target, so it has to be static; the class is wrapped as a
     * Kotlin KClass before it is stored.
     */
    private static void injectDebugPreferenceCls(final Class<?> pref) {
        try {
            final Class<?> clazz = Class.forName("com.caldevio.debugTools.utils.Const");
            final Field field = clazz.getDeclaredField("debugPreferenceCls");
            field.set(null, JvmClassMappingKt.getKotlinClass(pref));
        } catch (final ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void onAppStarted(final Application application, final boolean isDebug, final IServerConfig serverConfig) {
        if (!isDebug) {
            return;
        }

        // 通过反射注入 Class
        injectDebugPreferenceCls(YqgDebugPreferences.class);

        startDebugToolService(application);
    }

    private static void startDebugToolService(final Application application) {
        try {
            // Loading the class by name works as a presence check: when the debug tools library is
            // not on the class path, it throws, the catch below logs the stack trace, and no
            // service is started.
            Class.forName("com.caldevio.debugTools.service.SwitchDebugService");
            Intent service = new Intent(); // 显示意图
            service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.putExtra("isNeedAutoCheckUpdate", true);
            service.setClassName(application, "com.lanvano.debug.service.SwitchDebugService");

            // From Android 8.0 on, an app in the background may not start a plain service, so
            // startForegroundService is used on those versions.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.startForegroundService(service); // 启动
            } else {
                application.startService(service); // 启动
            }
        } catch (final Throwable e) {
            Logger.getInstance().d(Log.getStackTraceString(e));
        }
    }
}
