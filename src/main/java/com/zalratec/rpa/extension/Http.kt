/*
 * Runs OkHttp requests from coroutines and reads app assets. Each network function builds a fresh
 * OkHttpClient, enqueues the call and suspends until OkHttp's callback resumes it. get2 and post
 * share await, which turns a non-200 status or a missing body into an exception. download has its
 * own callback that streams the body to a file, and readAsset is separate and synchronous.
 */
package com.zalratec.rpa.extension

import android.content.Context
import io.sentry.android.core.SentryLogcatAdapter
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

object Http {
    /**
     * Suspends until the enqueued call finishes. Network failures are rethrown as IOException, and
     * any status other than 200 becomes an IllegalStateException carrying the code and message. On
     * success the body is returned still open, so reading and closing it falls to the caller.
     */
    private suspend fun await(call: Call): ResponseBody {
        return suspendCoroutine { continuation ->
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val status = response.code
                    if (status != 200) {
                        return continuation.resumeWithException(
                            IllegalStateException("$status ${response.message}"))
                    }
                    response.body?.let {
                        continuation.resume(it)
                    } ?: continuation.resumeWithException(NullPointerException("ResponseBody was null"))
                }
            })
        }
    }

    /**
     * Downloads url into dir/fileName with a default client, replacing any existing file of that
     * name. Non-200 responses and missing bodies fail as in await, and the File is returned only
     * after all bytes are written and flushed.
     */
    suspend fun download(url: String,dir: String,fileName: String): File{
        return suspendCoroutine { continuation ->
            val request: Request = Request.Builder().get().url(url).build()
            OkHttpClient.Builder().build()
                .newCall(request)
                .enqueue(object: Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val status = response.code
                        if (status != 200) {
                            return continuation.resumeWithException(
                                IllegalStateException("Response code:$status"))
                        }
                        val body = response.body ?: return continuation.resumeWithException(NullPointerException("body is null"))
                        val inputStream: InputStream = body.byteStream()
                        val file = File(dir,fileName)
                        // If the file cannot be opened, the body is closed here because the
                        // finally block below is never reached.
                        val fos = try {
                            FileOutputStream(file)
                        } catch (e: Exception) {
                            body.close()
                            return continuation.resumeWithException(e)
                        }
                        try {
                            val buf = ByteArray(2048)
                            var len: Int
                            // Copies in 2048-byte chunks until read returns -1, so a 5000-byte
                            // body takes writes of 2048, 2048 and 904 bytes.
                            while (inputStream.read(buf).also { len = it } != -1) {
                                fos.write(buf, 0, len)
                            }
                            fos.flush()

                            continuation.resume(file)
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        } finally {
                            // Close failures are only logged, because the continuation has already
                            // been resumed and cannot be resumed again.
                            try {
                                body.close()
                                fos.close()
                            } catch (e: Exception) {
                                SentryLogcatAdapter
                                    .e("Sample HTTP", "Download close error", e)
                            }
                        }
                    }
                })
        }
    }

    /**
     * GETs urls with map as query parameters and the given headers, using a 10-second connect
     * timeout and a 20-second read timeout.
     */
    suspend fun get2(urls: String, headers: Map<String, String>, map: Map<String, String>): ResponseBody {
        val request = Request.Builder()
        // Parameters are concatenated without URL encoding and each is followed by '&', so base
        // 'api' with a=1 and b=2 becomes 'api?a=1&b=2&'. An empty map leaves a trailing '?'.
        var url = "$urls?"
        for (key in map.keys) {
            url += "$key=${map[key]}&"
        }
        request.get().url(url)
        for (key in headers.keys) {
            request.addHeader(key, headers[key]?:"")
        }
        return await(
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
                .newCall(request.build())
        )
    }

    /**
     * POSTs map as a JSON object with the given headers and the same timeouts as get2, returning
     * the body through await.
     */
    suspend fun post(url: String, headers: Map<String, String>, map: Map<String, Any?>): ResponseBody {
        val jsonObject = JSONObject()
        for (key in map.keys) {
            // With org.json, putting a null value removes the key, so null entries are left out of
            // the body.
            jsonObject.put(key, map[key])
        }
        val json = jsonObject.toString()
        val jsonType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = RequestBody.create(jsonType, json)
        val request = Request.Builder()
        for (key in headers.keys) {
            request.addHeader(key, headers[key]?: "")
        }
        return await(
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
                .newCall(
                    request
                        .post(body)
                        .url(url)
                        .build()
                )
        )
    }

    /**
     * Reads an asset as UTF-8 text. readLine drops line terminators and the lines are joined with
     * no separator, so 'a\nb' comes back as 'ab'. An IOException is printed and the text read so
     * far is returned, which is empty if the asset cannot be opened.
     */
    fun readAsset(context: Context, fileName: String): String {
        val sb: StringBuilder = StringBuilder()
        try {
            val inputStream = context.assets.open(fileName)
            val br = BufferedReader(InputStreamReader(inputStream, "UTF-8") )
            var str: String?
            while (br.readLine().also { str = it } != null)
                sb.append(str)
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

}
