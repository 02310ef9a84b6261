/*
 * Gives view models a coroutine scope whose uncaught exceptions are posted to errorLiveData for an
 * ErrorLiveDataObserver screen; it shares viewModelScope's job, so clearing the view model cancels
 * it.
 */
package com.caldevio.android.bananalibrary.infrastructure

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

/**
 * 携程使用ViewModel基类
 */
open class BaseAndroidViewModel(application: Application):AndroidViewModel(application) {
    //这里使用LiveData收集捕获的异常，让开发者感知到异常信息
    val errorLiveData = MutableLiveData<Throwable>()
    private val exceptionHandler = object : CoroutineExceptionHandler {
        //当捕获异常时，调用回调
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            //将异常信息传递到 Observer监听中
            errorLiveData.postValue(exception)
        }

        // Returning the standard handler key lets the coroutine context find this object as its
        // exception handler.
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
    }
    protected val scope: CoroutineScope = viewModelScope + exceptionHandler
}
