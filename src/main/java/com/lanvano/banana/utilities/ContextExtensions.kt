package com.lanvano.banana.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context is, or the first one found through the contexts it wraps; null when
 * it belongs to no activity (the application context, a service).
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
