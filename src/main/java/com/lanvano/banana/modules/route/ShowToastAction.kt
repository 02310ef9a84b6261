/*
 * Matches /action/showToast URIs, shows the toast query value when it is present and non-empty,
 * and reports the navigation as handled either way.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import android.net.Uri
import com.lanvano.generalloanlib.interfaces.INavigationCallback
import com.lanvano.generalloanlib.module.arouter.UriActionHandler
import com.lanvano.supertoolkit.widgets.BaseUtils

class ShowToastAction : UriActionHandler.UriAction() {
    override fun handle(context: Context, uriStr: String, callback: INavigationCallback?) {
        val toast = Uri.parse(uriStr).getQueryParameter("toast")
        if (!toast.isNullOrEmpty()) {
            BaseUtils.showToastNow(context, toast)
        }
        // Reported as handled even when the toast parameter is missing or empty.
        callback?.onNavigationHandled(true)
    }

    override fun matches(uriStr: String): Boolean {
        return Uri.parse(uriStr).path == "/action/showToast"
    }
}
