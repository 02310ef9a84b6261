/*
 * A debug-tool setup hook that takes the application and server configuration but does nothing.
 */
package com.lanvano.banana.debug

import android.app.Application
import com.caldevio.android.bananalibrary.infrastructure.IServerConfig

object DokitInitHelper {

    @JvmStatic
    fun initDokit(application: Application, serverConfig: IServerConfig) {
        // do nothing
    }
}
