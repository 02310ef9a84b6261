/*
 * Uploads a local file, given by path, to an OSS bucket under the base class's key, differing from
 * the byte-array variant only in the request's payload. startUpload builds the PutObjectRequest
 * from the path, adds the optional progress listener and starts an asynchronous put. Its results
 * are reposted to the main looper before the base class's completion callback sees them.
 */
package com.lanvano.generalloanlib.module.oss.ali

import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * filePath is handed to the request unchanged, null included; progressListener, when set, receives
 * the request with current and total sizes.
 */
class AliFileObservable(
    private val ossClient: OSSClient,
    private val filePath: String?,
    private val bucket: String,
    key: String,
    private val progressListener: ((request: PutObjectRequest, currentSize: Long, totalSize: Long) -> Unit)? = null
) : AliBaseObservable(key) {

    override fun startUpload(completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>): OSSAsyncTask<PutObjectResult> {
        val uploadRequest = PutObjectRequest(bucket, key, filePath).apply {
            // Progress is delivered directly from the SDK, without the main-thread repost used for
            // results.
            progressListener?.let {
                setProgressCallback(progressListener)
            }
        }
        return ossClient.asyncPutObject(
            uploadRequest,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                // Pure forwarding helpers: nullable arguments are passed through to the base
                // callback without checks.
                private fun invokeFailure(
                    completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>,
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    completedCallback.onFailure(request, clientException, serviceException)
                }

                private fun invokeSuccess(
                    completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>,
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    completedCallback.onSuccess(request, result)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Posting to the main looper defers delivery; the base callback then checks
                    // its cancelled flag on the main thread before emitting an error.
                    Handler(Looper.getMainLooper()).post {
                        invokeFailure(completedCallback, request, clientException, serviceException)
                    }
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Success is reposted the same way, so the response and completion reach the
                    // observer on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        invokeSuccess(completedCallback, request, result)
                    }
                }
            })
    }

}
