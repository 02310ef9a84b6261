/*
 * Interceptor that never blocks, so the wrapped click listener always runs.
 */
package com.lanvano.generalloanlib.utils

import android.view.View

object EmptyClickInterceptor : ClickInterceptor {
    override fun intercept(view: View?, dataProxy: ((String) -> Any?)?) = false
}
