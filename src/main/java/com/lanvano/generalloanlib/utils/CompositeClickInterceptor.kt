/*
 * Joins two interceptors so a click is blocked if either one blocks it. tail is not asked once
 * head returns true.
 */
package com.lanvano.generalloanlib.utils

import android.view.View

class CompositeClickInterceptor(
    private val head: ClickInterceptor,
    private val tail: ClickInterceptor
) : ClickInterceptor {
    override fun intercept(view: View?, dataProxy: ((String) -> Any?)?) =
        head.intercept(view, dataProxy) || tail.intercept(view, dataProxy)
}
