/*
 * Uploads an in-memory byte array through UploadManager.put as a QiNiuBaseObservable. The upload
 * options pass progress on to the optional callback and ask the base class's cancel check whether
 * to stop.
 */
package com.lanvano.generalloanlib.module.qiniu

import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions

internal class QiNiuByteArrayObservable(private val uploadManager: UploadManager,
                                        private val bytes: ByteArray,
                                        key: String,
                                        private val token: String,
                                        private val progressHandler: ((key: String, percent: Double) -> Unit)? = null
) : QiNiuBaseObservable(key) {

    override fun startUpload(completionHandler: UpCompletionHandler, cancelSignal: () -> Boolean) {
        val progress = progressHandler
        // The fourth positional argument is the progress handler, or null when no callback was
        // given, and the fifth is the cancellation signal.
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
        // key is the base class's protected property.
        uploadManager.put(bytes, key, token, completionHandler, options)
    }

}
