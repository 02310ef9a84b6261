/*
 * Reads the redirect target straight from the stored destination, with no network call. The
 * nativeRedirectUrl query parameter is URL-decoded as UTF-8 and handed to UriHandler. A missing
 * parameter or a parse error means no navigation.
 */
package com.lanvano.banana.utilities.applink

import android.content.Context
import android.net.Uri
import com.lanvano.banana.models.AppLinkData
import com.lanvano.generalloanlib.module.arouter.UriHandler
import java.net.URLDecoder

class ZebraAppLink(override val linkData: AppLinkData) : AppLink {
    companion object {
        private const val REDIRECT_URL_PARAM = "nativeRedirectUrl"
    }

    override fun launch(context: Context) {
        val gotoUrl = try {
            val locationUri = Uri.parse(linkData.destination)
            locationUri.getQueryParameter(REDIRECT_URL_PARAM)?.let {
                URLDecoder.decode(it, Charsets.UTF_8.name())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        gotoUrl?.apply {
            UriHandler.navigate(context, this)
        }
    }
}
