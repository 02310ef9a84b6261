/*
 * Uploads a file named by path through UploadManager.put as a QiNiuBaseObservable. It builds the
 * same options as the byte-array variant: optional progress forwarding plus a cancel signal tied
 * to disposal.
 */
package com.lanvano.generalloanlib.module.qiniu

import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions

internal class QiNiuFileObservable(private val uploadManager: UploadManager,
                                   private val filePath: String?,
                                   key: String,
                                   private val token: String,
                                   private val progressHandler: ((key: String, percent: Double) -> Unit)? = null
) : QiNiuBaseObservable(key) {

    /**
     * Runs inside subscribeActual, so anything thrown here becomes an OSSException with code 1001.
     */
    override fun startUpload(completionHandler: UpCompletionHandler, cancelSignal: () -> Boolean) {
        val progress = progressHandler
        val options = UploadOptions(
                null,
                null,
                true,
                if (progress != null) {
                    UpProgressHandler { s, p ->
                        progress(s, p)
                    }
                } else null,
                UpCancellationSignal { cancelSignal() }
        )
        // filePath is nullable and goes to put unchecked.
        uploadManager.put(filePath, key, token, completionHandler, options)
    }

}
