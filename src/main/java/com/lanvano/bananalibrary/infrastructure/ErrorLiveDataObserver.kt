/*
 * Lets a screen subscribe its error handling to a shared error LiveData.
 */
package com.lanvano.bananalibrary.infrastructure

import androidx.lifecycle.MutableLiveData

interface ErrorLiveDataObserver {
    fun observeCommonError(commonErrorLiveData: MutableLiveData<Throwable>)
}
