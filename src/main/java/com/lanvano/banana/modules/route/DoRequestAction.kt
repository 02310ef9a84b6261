/*
 * Handles /action/doRequest URIs by sending the routePath and params query values to a
 * route-protocol request and following the redirectUrl it returns. A redirect to another doRequest
 * URI is followed recursively with a shrinking hop budget that starts at 10. Any other redirect
 * goes to UriHandler, which reports to the same callback. A loading dialog is shown unless
 * showLoading says otherwise, and it is dismissed on success.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.RouteProtocolResponse
import com.lanvano.banana.utilities.findActivity
import com.lanvano.generalloanlib.interfaces.INavigationCallback
import com.lanvano.generalloanlib.module.arouter.UriActionHandler
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver

class DoRequestAction : UriActionHandler.UriAction() {

    private fun doRequest(
        activity: YqdBaseActivity,
        uri: Uri,
        limit: Int,
        callback: INavigationCallback?
    ) {
        // The hop budget is spent here, and the chain ends as unhandled. Starting from 10, the
        // eleventh chained doRequest call sees 0, so at most 10 requests are sent.
        if (limit <= 0) {
            callback?.onNavigationHandled(false)
            return
        }

        // The leading slash is dropped, so routePath=/a/b and routePath=a/b send the same path; a
        // value of just "/" becomes empty and is rejected.
        val routePath = uri.getQueryParameter("routePath")
            ?.removePrefix("/")
            ?.takeIf { it.isNotEmpty() }

        if (routePath == null) {
            callback?.onNavigationHandled(false)
            return
        }

        val paramsStr = uri.getQueryParameter("params")?.takeIf { it.isNotEmpty() }
        // Params that fail to parse as JSON fall back to an empty object instead of failing the
        // request.
        val paramsJson =
            paramsStr?.let { runCatching { JsonParser.parseString(paramsStr) }.getOrNull() }
                ?: JsonObject()

        val showLoading = uri.getQueryParameter("showLoading")?.toBoolean() ?: true
        if (showLoading) {
            activity.showLoadingDialog()
        }
        activity
            .apiHelper
            .retrofitApiHelper
            .routeProtocolRequest(routePath, paramsJson)
            .subscribe(object : YqdObserver<RouteProtocolResponse>(activity) {
                override fun onSuccess(response: RouteProtocolResponse?) {
                    activity.dismissLoadingDialog()
                    val redirectUrl = response?.body?.redirectUrl
                    if (redirectUrl.isNullOrEmpty()) {
                        callback?.onNavigationHandled(true)
                        return
                    }
                    val redirectUri = Uri.parse(redirectUrl)
                    if (isDoRequestPath(redirectUri)) {
                        doRequest(activity, redirectUri, limit - 1, callback)
                    } else {
                        UriHandler.navigateWithCallback(activity, redirectUrl, null, callback)
                    }
                }
            })
    }

    override fun handle(context: Context, uriStr: String, callback: INavigationCallback?) {
        val activity = context.findActivity()
        if (activity !is YqdBaseActivity) {
            return
        }
        val uri = Uri.parse(uriStr)
        doRequest(activity, uri, 10, callback)
    }

    override fun matches(uriStr: String): Boolean {
        return isDoRequestPath(Uri.parse(uriStr))
    }

    private fun isDoRequestPath(uri: Uri): Boolean {
        return uri.path == "/action/doRequest"
    }
}
