/*
 * Base view model whose coroutineScope sends any uncaught coroutine exception to errorLiveData
 * instead of letting it crash the process.
 */
package com.lanvano.bananalibrary.infrastructure

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {

    val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()

    private val coroutineExceptionHandlerImpl = object : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // postValue lets the handler run on any thread; several posts before the main thread
            // runs may deliver only the last one.
            errorLiveData.postValue(exception)
        }
    }

    /**
     * Built on viewModelScope, so coroutines launched here are cancelled when the view model is
     * cleared.
     */
    protected val coroutineScope: CoroutineScope = viewModelScope + coroutineExceptionHandlerImpl
}
