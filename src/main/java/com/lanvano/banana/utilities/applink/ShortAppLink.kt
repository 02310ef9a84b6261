/*
 * Resolves a short link over the network before navigating. launch sends a HEAD request with
 * redirects turned off, so the redirect response itself arrives in onResponse. The target is the
 * nativeRedirectUrl query parameter of that response's Location header. It is URL-decoded as UTF-8
 * and passed to UriHandler.
 */
package com.lanvano.banana.utilities.applink

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.lanvano.banana.models.AppLinkData
import com.lanvano.generalloanlib.module.arouter.UriHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class ShortAppLink(override val linkData: AppLinkData) : AppLink {

    companion object {
        private const val LOCATION_HEADER = "location"
        private const val REDIRECT_URL_PARAM = "nativeRedirectUrl"
    }

    // Resolves the short link with a HEAD request and reads the target from the redirect's Location header
    @SuppressLint("CheckResult")
    override fun launch(context: Context) {
        OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().head().url(linkData.destination).build()).apply {
                // Caps the whole call, including connecting and reading, at five seconds; when the
                // limit is hit, the call goes to onFailure.
                timeout().timeout(5, TimeUnit.SECONDS)
                enqueue(object : Callback {
                    // Failures are only logged, so no navigation happens.
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                    }

                    // Runs on OkHttp's background thread, so UriHandler.navigate is called off the
                    // main thread.
                    override fun onResponse(call: Call, response: Response) {
                        // A missing header, a URI whose query can't be read, or a missing
                        // parameter all end in null, and then nothing is opened.
                        val gotoUrl = try {
                            val locationUri = Uri.parse(response.headers[LOCATION_HEADER])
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
                })
            }
    }
}
