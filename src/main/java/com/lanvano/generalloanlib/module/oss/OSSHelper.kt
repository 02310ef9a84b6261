/*
 * Routes each upload to an AliOSSObservableFactory or QiNiuOSSObservableFactory, picked by the
 * runtime type of the UploadTokenModel and built fresh on every call; the observables are returned
 * without being subscribed. It also builds object-key prefixes and reports failed uploads through
 * IYqdCommonApi. Its one piece of shared state is a process-wide diversion check:
 * setDiversionRatio stores a ratio, and isDiverted compares it with a random number drawn once.
 */
package com.lanvano.generalloanlib.module.oss

import android.content.Context

import com.google.gson.Gson
import com.lanvano.generalloanlib.models.AliUploadTokenModel
import com.lanvano.generalloanlib.models.ByteArrayUploadModel
import com.lanvano.generalloanlib.models.FileUploadModel
import com.lanvano.generalloanlib.models.OSSResponse
import com.lanvano.generalloanlib.models.QiNiuUploadTokenModel
import com.lanvano.generalloanlib.models.UploadTokenModel
import com.lanvano.generalloanlib.module.oss.ali.AliOSSObservableFactory
import com.lanvano.generalloanlib.module.oss.qiniu.QiNiuOSSObservableFactory
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper

import io.reactivex.Observable
import io.reactivex.internal.functions.Functions

import java.util.Random
import java.util.UUID

import kotlin.jvm.JvmStatic

object OSSHelper {

    /**
     * Sent as the business field of error reports and embedded in every key prefix.
     */
    const val BUSINESS_NAME = "ZEBRA-APP"
    /**
     * Stays 0.0 until setDiversionRatio is called, and zero or below disables diversion.
     */
    private var diversionRatio: Double = 0.0
    /** 用于判断是否走分流逻辑 */
    private val randomRatio = Random().nextDouble()

    @JvmStatic
    fun uploadFile(
        applicationContext: Context,
        fileUploadTokenModel: UploadTokenModel,
        uploadFile: FileUploadModel,
        onIUploadProgressListener: IOSSObservableFactory.IUploadProgressListener?
    ): Observable<out OSSResponse> {
        // The when has no else branch, which Kotlin accepts only for a sealed UploadTokenModel
        // whose subtypes these two branches cover, so a new token type needs a branch in every
        // method here.
        return when (fileUploadTokenModel) {
            is AliUploadTokenModel -> AliOSSObservableFactory(
                applicationContext,
                fileUploadTokenModel
            ).uploadFile(uploadFile, onIUploadProgressListener)
            is QiNiuUploadTokenModel -> QiNiuOSSObservableFactory(applicationContext, fileUploadTokenModel).uploadFile(
                uploadFile,
                onIUploadProgressListener
            )
        }
    }

    @JvmStatic
    fun uploadByteArray(
        applicationContext: Context,
        fileUploadTokenModel: UploadTokenModel,
        uploadByteArray: ByteArrayUploadModel,
        onIUploadProgressListener: IOSSObservableFactory.IUploadProgressListener?
    ): Observable<out OSSResponse>? {
        return when (fileUploadTokenModel) {
            is AliUploadTokenModel -> AliOSSObservableFactory(
                applicationContext,
                fileUploadTokenModel
            ).uploadByteArray(uploadByteArray, onIUploadProgressListener)
            is QiNiuUploadTokenModel -> QiNiuOSSObservableFactory(applicationContext, fileUploadTokenModel).uploadByteArray(
                uploadByteArray,
                onIUploadProgressListener
            )
        }
    }

    @JvmStatic
    fun uploadFilesAndByteArrays(
        applicationContext: Context,
        fileUploadTokenModel: UploadTokenModel,
        uploadFiles: List<FileUploadModel>,
        uploadByteArrays: List<ByteArrayUploadModel>,
        onIUploadProgressListener: IOSSObservableFactory.IUploadProgressListener?
    ): List<Observable<out OSSResponse>> {
        val observableFactory = when (fileUploadTokenModel) {
            is AliUploadTokenModel -> AliOSSObservableFactory(applicationContext, fileUploadTokenModel)
            is QiNiuUploadTokenModel -> QiNiuOSSObservableFactory(applicationContext, fileUploadTokenModel)
        }
        // One factory serves both lists, and file observables come first: two files and one byte
        // array give three entries in that order.
        return observableFactory.uploadFiles(uploadFiles, onIUploadProgressListener) +
                observableFactory.uploadByteArrays(uploadByteArrays, onIUploadProgressListener)
    }

    /**
     * Example: provider "p" yields "p_ZEBRA-APP_<random UUID>_", unique per call.
     */
    @JvmStatic
    fun generateKeyPrefix(
        uploadTokenModel: UploadTokenModel
    ) = "${uploadTokenModel.provider}_${BUSINESS_NAME}_${UUID.randomUUID()}_"

    @JvmStatic
    fun isDiverted(): Boolean {
        // With ratio 0.3, randomRatio 0.25 diverts and 0.7 does not, so about 30% of processes
        // divert; any ratio of 1 or more always diverts.
        return if (diversionRatio <= 0) {
            false
        } else {
            diversionRatio > randomRatio
        }
    }

    fun uploadByteArrays(
        applicationContext: Context,
        fileUploadTokenModel: UploadTokenModel,
        uploadByteArrays: List<ByteArrayUploadModel>,
        onIUploadProgressListener: IOSSObservableFactory.IUploadProgressListener?
    ): List<Observable<out OSSResponse>> {
        return when (fileUploadTokenModel) {
            is AliUploadTokenModel -> AliOSSObservableFactory(
                applicationContext,
                fileUploadTokenModel
            ).uploadByteArrays(uploadByteArrays, onIUploadProgressListener)
            is QiNiuUploadTokenModel -> QiNiuOSSObservableFactory(
                applicationContext,
                fileUploadTokenModel
            ).uploadByteArrays(uploadByteArrays, onIUploadProgressListener)
        }
    }

    fun uploadFiles(
        applicationContext: Context,
        fileUploadTokenModel: UploadTokenModel,
        uploadFiles: List<FileUploadModel>,
        onIUploadProgressListener: IOSSObservableFactory.IUploadProgressListener?
    ): List<Observable<out OSSResponse>> {
        return when (fileUploadTokenModel) {
            is AliUploadTokenModel -> AliOSSObservableFactory(
                applicationContext,
                fileUploadTokenModel
            ).uploadFiles(uploadFiles, onIUploadProgressListener)
            is QiNiuUploadTokenModel -> QiNiuOSSObservableFactory(
                applicationContext,
                fileUploadTokenModel
            ).uploadFiles(uploadFiles, onIUploadProgressListener)
        }
    }

    fun reportUploadError(
        apiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>,
        fileUploadTokenModel: UploadTokenModel,
        throwable: Throwable?
    ) {
        // The returned Disposable is discarded, so the report cannot be cancelled here, and the
        // error consumer keeps a failed report from surfacing as an unhandled RxJava error.
        apiHelper.getRetrofitApiHelper()
            .reportFileUploadFailed(
                mapOf(
                    "business" to BUSINESS_NAME,
                    "provider" to fileUploadTokenModel.provider,
                    "message" to if (throwable is OSSException) {
                        // OSSException is built without a message, so its extra is serialized to
                        // JSON instead; other throwables send their message, and a null throwable
                        // sends null.
                        Gson().toJson(throwable.extra)
                    } else throwable?.message
                )
            ).subscribe(
                Functions.emptyConsumer(), // 不关心结果
                Functions.emptyConsumer()  // 忽略异常
            )
    }

    /**
     * Stores the ratio without validation; the next isDiverted call uses it.
     */
    fun setDiversionRatio(diversionRatio: Double) {
        OSSHelper.diversionRatio = diversionRatio
    }
}
