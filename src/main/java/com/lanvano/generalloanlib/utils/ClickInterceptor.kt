package com.lanvano.generalloanlib.utils

import android.view.View

/**
 * Return true to swallow the click, false to let the listener run.
 */
interface ClickInterceptor {
    fun intercept(view: View?, dataProxy: ((String) -> Any?)? = null): Boolean
}
