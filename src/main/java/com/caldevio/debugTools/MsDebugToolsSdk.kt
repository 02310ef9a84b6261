/*
 * Public entry point for the debug tools. Only init has an effect: it stores the application and
 * config in MsDebugToolsManager. The other methods ignore their arguments.
 */
package com.caldevio.debugTools

import android.app.Application
import com.caldevio.debugTools.model.AbsMsDebugToolsConfig
import okhttp3.OkHttpClient

object MsDebugToolsSdk {

    @JvmStatic
    fun init(application: Application, config: AbsMsDebugToolsConfig) {
        MsDebugToolsManager.run {
            context = application
            this.config = config
        }
    }

    @JvmStatic
    fun getSwimLane() = ""

    @JvmStatic
    fun setOkHttpClient(okHttpClient: OkHttpClient) {

    }

    @JvmStatic
    fun onPageStarted(webView: Any, url: String?) {

    }

    @JvmStatic
    fun setDeviceId(deviceId: String?) {

    }
}
