/*
 * Contract for screens that subscribe to a shared error LiveData.
 */
package com.caldevio.android.bananalibrary.infrastructure

import androidx.lifecycle.MutableLiveData

interface ErrorLiveDataObserver {

    fun observeErrors(commonErrorLiveData: MutableLiveData<Throwable>)
}
