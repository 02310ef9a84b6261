/*
 * Process-wide mutable holder for the context, config and device id shared in the debug-tools
 * package. MsDebugToolsSdk.init fills the first two.
 */
package com.caldevio.debugTools

import android.annotation.SuppressLint
import android.content.Context
import com.caldevio.debugTools.model.AbsMsDebugToolsConfig

@SuppressLint("StaticFieldLeak")
internal object MsDebugToolsManager {
    var context: Context? = null

    var config: AbsMsDebugToolsConfig? = null

    var deviceId: String = ""
}
