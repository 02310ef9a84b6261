/*
 * Builds Qiniu upload observables for byte arrays and files, one per upload model, and every
 * observable shares a single UploadManager that is created on first use. Each observable gets its
 * token from the optional token model, or an empty string when the model or its token is null.
 * When a progress listener is given, it is wrapped so that it only hears about the key of the
 * model that created it. With a null listener, no handler is passed at all.
 */
package com.lanvano.generalloanlib.module.oss.qiniu

import android.content.Context
import com.lanvano.generalloanlib.models.ByteArrayUploadModel
import com.lanvano.generalloanlib.models.FileUploadModel
import com.lanvano.generalloanlib.models.QiNiuUploadTokenModel
import com.lanvano.generalloanlib.module.oss.IOSSObservableFactory
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse
import com.lanvano.generalloanlib.utils.FilePathUtils
import com.qiniu.android.storage.persistent.FileRecorder
import com.qiniu.android.storage.UploadManager
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting
import io.reactivex.Observable

class QiNiuOSSObservableFactory(
    private val applicationContext: Context,
    private val uploadTokenModel: QiNiuUploadTokenModel?
) : IOSSObservableFactory<QiNiuResponse> {

    /**
     * Reading the lazy value builds the manager on the first call and returns that same instance
     * afterwards; Kotlin's default lazy is synchronized, so concurrent first calls still get one
     * manager.
     */
    private fun getUploadManager(): UploadManager {
        return uploadManagerLazy.value
    }

    /**
     * The builder from ServerSetting.qiniu() gets a FileRecorder rooted in the app's temp
     * directory and a retry maximum of 3, so all uploads from this factory share that recorder and
     * retry setting.
     */
    private val uploadManagerLazy = lazy {
        UploadManager(
            ServerSetting.qiniu()
                .recorder(FileRecorder(FilePathUtils.getTempFileDir(applicationContext).absolutePath))
                .retryMax(3)
                .build()
        )
    }

    override fun uploadByteArray(
        uploadByteArray: ByteArrayUploadModel,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): Observable<QiNiuResponse> {
        return QiNiuByteArrayObservable(
            uploadManager = getUploadManager(),
            bytes = uploadByteArray.byteArray,
            key = uploadByteArray.key,
            token = uploadTokenModel?.token ?: "",
            // Only progress reported for this upload's key is forwarded
            progressHandler = progressListener?.let { listener ->
                { key, percent ->
                    if (key == uploadByteArray.key) {
                        listener.onProgress(key, percent)
                    }
                }
            }
        )
    }

    override fun uploadByteArrays(
        uploadByteArrays: List<ByteArrayUploadModel>,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): List<Observable<QiNiuResponse>> {
        // map keeps input order, so result index i matches uploadByteArrays[i]; an empty input
        // list returns an empty list.
        return uploadByteArrays.map { uploadByteArrayModel ->
            QiNiuByteArrayObservable(
                uploadManager = getUploadManager(),
                bytes = uploadByteArrayModel.byteArray,
                key = uploadByteArrayModel.key,
                token = uploadTokenModel?.token ?: "",
                progressHandler = progressListener?.let { listener ->
                    { key, percent ->
                        if (key == uploadByteArrayModel.key) {
                            listener.onProgress(key, percent)
                        }
                    }
                }
            )
        }
    }

    override fun uploadFile(
        uploadFile: FileUploadModel,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): Observable<QiNiuResponse> {
        // The file path is passed through unchanged, and the progress handler filters on the key
        // exactly as the byte-array variant does.
        return QiNiuFileObservable(
            uploadManager = getUploadManager(),
            filePath = uploadFile.filePath,
            key = uploadFile.key,
            token = uploadTokenModel?.token ?: "",
            progressHandler = progressListener?.let { listener ->
                { key, percent ->
                    if (key == uploadFile.key) {
                        listener.onProgress(key, percent)
                    }
                }
            }
        )
    }

    override fun uploadFiles(
        uploadFiles: List<FileUploadModel>,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): List<Observable<QiNiuResponse>> {
        // One file observable is built per model in list order; an empty list yields an empty list
        // and no manager calls.
        return uploadFiles.map { uploadFileModel ->
            QiNiuFileObservable(
                uploadManager = getUploadManager(),
                filePath = uploadFileModel.filePath,
                key = uploadFileModel.key,
                token = uploadTokenModel?.token ?: "",
                progressHandler = progressListener?.let { listener ->
                    { key, percent ->
                        if (key == uploadFileModel.key) {
                            listener.onProgress(key, percent)
                        }
                    }
                }
            )
        }
    }
}
