/*
 * Builds RxJava upload observables for Alibaba Cloud OSS, either from a file path or from an
 * in-memory byte array, singly or as a list. Every observable it returns shares one OSSClient,
 * which is built on first use from the STS credentials and endpoint held in the token model. Each
 * upload gets a progress callback, adapted from the SDK's (request, currentSize, totalSize) form
 * into the listener's (key, fraction) form. The bucket comes from the token model, and an empty
 * string is passed when the model or its bucket is null.
 */
package com.lanvano.generalloanlib.module.oss.ali

import android.content.Context

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.lanvano.generalloanlib.models.AliOSSResponse
import com.lanvano.generalloanlib.models.AliUploadTokenModel
import com.lanvano.generalloanlib.models.ByteArrayUploadModel
import com.lanvano.generalloanlib.models.FileUploadModel
import com.lanvano.generalloanlib.module.oss.IOSSObservableFactory

import io.reactivex.Observable

/**
 * The token model may be null; its fields then reach the credential provider and client as nulls.
 */
class AliOSSObservableFactory(
    applicationContext: Context,
    private val fileUploadTokenModel: AliUploadTokenModel?
) : IOSSObservableFactory<AliOSSResponse> {

    private val context = applicationContext

    /**
     * The client is created only when an upload method is first called, and that one instance is
     * reused for the life of this factory. Its credentials and endpoint are read from the token
     * model at that moment.
     */
    private val _ossClient: OSSClient by lazy {
        val credentialProvider = OSSStsTokenCredentialProvider(
            fileUploadTokenModel?.accessKeyId,
            fileUploadTokenModel?.accessKeySecret,
            fileUploadTokenModel?.securityToken
        )
        OSSClient(context, fileUploadTokenModel?.endpoint, credentialProvider)
    }

    override fun uploadFile(
        uploadFile: FileUploadModel,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): Observable<AliOSSResponse> {
        // A null listener yields a null callback rather than a no-op lambda.
        return AliFileObservable(
            _ossClient,
            uploadFile.filePath,
            fileUploadTokenModel?.bucket ?: "",
            uploadFile.key,
            progressListener?.let {
                { _: PutObjectRequest, currentSize: Long, totalSize: Long ->
                    if (totalSize == 0.toLong()) {
                        // A zero total reports 0.0, so an empty upload cannot cause a division by
                        // zero.
                        progressListener.onProgress(uploadFile.key, 0.0)
                    } else {
                        // Dividing the Long by a Double keeps the fraction: 512 of 2048 gives
                        // 0.25, where integer division would give 0.
                        progressListener.onProgress(
                            uploadFile.key,
                            currentSize / totalSize.toDouble()
                        )
                    }
                }
            }
        )
    }

    override fun uploadFiles(
        uploadFiles: List<FileUploadModel>,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): List<Observable<AliOSSResponse>> {
        // Returns one observable per model in input order, and an empty input gives an empty list.
        // Each upload reports progress under its own key through the shared listener.
        return uploadFiles.map { mode ->
            AliFileObservable(
                _ossClient,
                mode.filePath,
                fileUploadTokenModel?.bucket ?: "",
                mode.key,
                progressListener?.let {
                    { _: PutObjectRequest, currentSize: Long, totalSize: Long ->
                        if (totalSize == 0.toLong()) {
                            progressListener.onProgress(mode.key, 0.0)
                        } else {
                            progressListener.onProgress(mode.key, currentSize / totalSize.toDouble())
                        }
                    }
                }
            )
        }
    }

    override fun uploadByteArray(
        uploadByteArray: ByteArrayUploadModel,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): Observable<AliOSSResponse> {
        // Follows the same pattern as uploadFile, but hands the raw bytes to the observable
        // instead of a file path.
        return AliByteArrayObservable(
            _ossClient,
            uploadByteArray.byteArray,
            fileUploadTokenModel?.bucket ?: "",
            uploadByteArray.key,
            progressListener?.let {
                { _: PutObjectRequest, currentSize: Long, totalSize: Long ->
                    if (totalSize == 0.toLong()) {
                        progressListener.onProgress(uploadByteArray.key, 0.0)
                    } else {
                        progressListener.onProgress(
                            uploadByteArray.key,
                            currentSize / totalSize.toDouble()
                        )
                    }
                }
            }
        )
    }

    override fun uploadByteArrays(
        uploadByteArrays: List<ByteArrayUploadModel>,
        progressListener: IOSSObservableFactory.IUploadProgressListener?
    ): List<Observable<AliOSSResponse>> {
        // Like uploadFiles, this maps each model to its own observable, and progress reports are
        // told apart by model.key.
        return uploadByteArrays.map { model ->
            AliByteArrayObservable(
                _ossClient,
                model.byteArray,
                fileUploadTokenModel?.bucket ?: "",
                model.key,
                progressListener?.let {
                    { _: PutObjectRequest, currentSize: Long, totalSize: Long ->
                        if (totalSize == 0.toLong()) {
                            progressListener.onProgress(model.key, 0.0)
                        } else {
                            progressListener.onProgress(model.key, currentSize / totalSize.toDouble())
                        }
                    }
                }
            )
        }
    }
}
