/*
 * Turns a network response into a single upload token string, or null when the request fails or
 * carries no usable token.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.text.TextUtils
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse
import com.lanvano.generalloanlib.network.YqdObserver

class GetQiniuUploadTokenObserver(
    private val callback: (uploadToken: String?) -> Unit,
    activity: YqdCommonActivity
) : YqdObserver<GetQiniuUploadTokenResponse>(activity) {
    override fun handleError(
        throwable: Throwable?,
        result: GetQiniuUploadTokenResponse?
    ) {
        // The parent's error handling runs first, then the caller still gets an answer, as null.
        super.handleError(throwable, result)
        callback.invoke(null)
    }

    override fun onSuccess(result: GetQiniuUploadTokenResponse) {
        // A missing body and a null or empty token are treated like an error.
        if (result.body == null || TextUtils.isEmpty(result.body.uploadToken)) {
            callback.invoke(null)
        } else {
            callback.invoke(result.body.uploadToken)
        }
    }
}
