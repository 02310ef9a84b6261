/*
 * Turns incoming data into launchable links in two steps: fromUri or fromJson builds an
 * AppLinkData, then create picks the AppLink class from that data's type string. fromUri
 * recognises only two kinds of URI. The first is an http or https URI on the short-link host or
 * one of its subdomains. The second is a zebra-scheme URI on the app host whose path starts with
 * the short-link path. In both cases the full URI string is kept as the destination. Unrecognised
 * input yields null at every step.
 */
package com.lanvano.banana.utilities.applink

import android.net.Uri
import com.google.gson.Gson
import com.lanvano.banana.models.AppLinkData
import com.lanvano.banana.models.PushType

object AppLinkFactory {

    private const val SHORT_LINK_PATH = "/shortlink"

    @JvmStatic
    fun create(linkData: AppLinkData?): AppLink? {
        // A null linkData makes the type null and falls through to else, so the !! calls below
        // only run on non-null data.
        return when (linkData?.type) {
            PushType.SHORT_LINK.name -> ShortAppLink(linkData!!)
            PushType.ZEBRA_LINK.name -> ZebraAppLink(linkData!!)
            PushType.OPEN_WEB_LINK.name -> CommonAppLink(linkData!!)
            else -> null
        }
    }

    fun fromUri(uri: Uri?): AppLinkData? {
        if (uri == null || !uri.isHierarchical) return null
        return when {
            isShortLink(uri) -> {
                AppLinkData().apply {
                    type = PushType.SHORT_LINK.name
                    destination = uri.toString()
                }
            }
            isZebraLink(uri) -> {
                AppLinkData().apply {
                    type = PushType.ZEBRA_LINK.name
                    destination = uri.toString()
                }
            }
            else -> null
        }
    }

    private fun isShortLink(uri: Uri): Boolean {
        // The host is lowercased before comparing, while isZebraLink compares host and scheme
        // exactly as given.
        val host = uri.host?.lowercase() ?: return false
        val isShortLinkHost = host == "link.example" || host.endsWith(".link.example")
        return isShortLinkHost && (uri.scheme == "http" || uri.scheme == "https")
    }

    private fun isZebraLink(uri: Uri): Boolean {
        return uri.host == "app.example" && uri.scheme == "zebra" && uri.path?.startsWith(SHORT_LINK_PATH) == true
    }

    fun fromJson(pushData: String?): AppLinkData? {
        // Malformed JSON throws inside Gson and is caught here, so callers get null rather than an
        // exception.
        return try {
            Gson().fromJson(pushData, AppLinkData::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
