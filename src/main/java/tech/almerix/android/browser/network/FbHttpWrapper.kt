/*
 * Sends asynchronous GET and POST requests through the OkHttp client held by FbManager and passes
 * the outcome to a CallBackFunction. Both get and post go through enqueueRequest. It builds the
 * headers, asks createRequestBody for a body typed from the Content-Type header, and enqueues the
 * call. OkHttp's failure and response callbacks are forwarded to the caller unchanged. A client
 * must be set on FbManager before any call; otherwise nothing is sent.
 */
package tech.almerix.android.browser.network

import android.text.TextUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tech.almerix.android.browser.FbManager
import java.io.IOException
import java.util.HashMap

object FbHttpWrapper {
  private const val CONTENT_TYPE_HEADER = "Content-Type"

  private fun enqueueRequest(
      headers: Map<String, String>?,
      url: String?,
      method: String,
      requestContent: String?,
      callback: CallBackFunction?
  ) {

    // Without a client, this throws only in debug mode. Otherwise the request is
    // dropped and the callback is never called.
    if (FbManager.getOkHttpClient() == null) {
      if (FbManager.isDebug()) {
        throw RuntimeException("请先调用FbSdk.setOkhttpClient设置okhttpClient")
      }
      return
    }
    // A null or empty url drops the request silently, so the callback is never invoked.
    if (TextUtils.isEmpty(url)) {
      return
    }

    // Null headers become an empty map, so toHeaders and the Content-Type lookup in
    // createRequestBody still work.
    val requestHeaders: Map<String, String> = headers ?: HashMap()
    // GET with no content sends no body. Any other method with no content gets an empty untyped
    // body, because OkHttp's Request.Builder rejects a POST with a null body.
    val request =
        Request.Builder()
            .url(url!!)
            .headers(requestHeaders.toHeaders())
            .method(
                method,
                createRequestBody(requestHeaders, requestContent)
                    ?: if (method == "GET") null else "".toRequestBody(null))
            .build()

    // Callbacks from enqueue run on OkHttp's dispatcher threads, not the main thread.
    val call: Call? = FbManager.getOkHttpClient()?.newCall(request)
    call?.enqueue(
        object : Callback {
          override fun onFailure(call: Call, e: IOException) {
            callback?.onFailure(e)
          }

          override fun onResponse(call: Call, response: Response) {
            callback?.onResponse(response)
          }
        })
  }

  private fun createRequestBody(
      headers: Map<String, String>,
      requestContent: String?
  ): RequestBody? {
    // Null or empty content returns null, which leaves enqueueRequest to choose the fallback body.
    if (TextUtils.isEmpty(requestContent)) {
      return null
    }

    var type: MediaType? = null
    // The key lookup is case sensitive, so a header stored as content-type is ignored. An
    // unparseable value such as json gives a null type, and the body is sent untyped.
    var contentType: String? = headers[CONTENT_TYPE_HEADER]
    if (!TextUtils.isEmpty(contentType)) {
      type = contentType!!.toMediaTypeOrNull()
    }
    return requestContent!!.toRequestBody(type)
  }

  fun get(headers: Map<String, String>?, url: String, callback: CallBackFunction?) {
    enqueueRequest(headers, url, "GET", null, callback)
  }

  fun post(
      headers: Map<String, String>?,
      url: String,
      requestContent: String?,
      callback: CallBackFunction?
  ) {
    enqueueRequest(headers, url, "POST", requestContent, callback)
  }

  /**
   * onResponse receives OkHttp's Response as is, so the implementer is responsible for reading and
   * closing it.
   */
  interface CallBackFunction {
    fun onFailure(e: IOException?)

    @Throws(IOException::class)
    fun onResponse(response: Response?)
  }
}
