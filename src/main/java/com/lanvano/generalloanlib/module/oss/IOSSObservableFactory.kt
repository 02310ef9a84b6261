/*
 * Contract for a provider-specific upload factory that turns file or byte-array upload models into
 * RxJava Observables emitting the response subtype T. The plural methods return a list of
 * observables rather than one merged stream, and an optional listener receives progress reports
 * tagged with a string key.
 */
package com.lanvano.generalloanlib.module.oss

import com.lanvano.generalloanlib.models.ByteArrayUploadModel
import com.lanvano.generalloanlib.models.FileUploadModel
import com.lanvano.generalloanlib.models.OSSResponse

import io.reactivex.Observable

interface IOSSObservableFactory<T: OSSResponse> {

    interface IUploadProgressListener {
        fun onProgress(key: String, progress: Double)
    }

    fun uploadFile(
        uploadFile: FileUploadModel,
        progressListener: IUploadProgressListener?
    ): Observable<T>

    fun uploadFiles(
        uploadFiles: List<FileUploadModel>,
        progressListener: IUploadProgressListener?
    ): List<Observable<T>>

    fun uploadByteArray(
        uploadByteArray: ByteArrayUploadModel,
        progressListener: IUploadProgressListener?
    ): Observable<T>

    fun uploadByteArrays(
        uploadByteArrays: List<ByteArrayUploadModel>,
        progressListener: IUploadProgressListener?
    ): List<Observable<T>>

}
