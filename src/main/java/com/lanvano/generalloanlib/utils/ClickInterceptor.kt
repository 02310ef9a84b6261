/*
 * Decides for each click whether to block it; true means the click handler is skipped.
 */
package com.lanvano.generalloanlib.utils

import android.view.View

fun interface ClickInterceptor {
    fun intercept(view: View?, dataProxy: ((String) -> Any?)?): Boolean
}
