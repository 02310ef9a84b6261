/*
 * Interceptor that blocks every click, so the wrapped listener never runs.
 */
package com.lanvano.generalloanlib.utils

import android.view.View

object AlwaysInterceptClickInterceptor : ClickInterceptor {
    override fun intercept(view: View?, dataProxy: ((String) -> Any?)?) = true
}
