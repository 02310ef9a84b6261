/*
 * Base fragment that passes each error from an observed LiveData to handleError, using the
 * fragment's own lifecycle as owner.
 */
package com.caldevio.android.bananalibrary.infrastructure

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

abstract class BaseKtxFragment : Fragment(), ErrorLiveDataObserver {

    abstract fun handleError(throwable: Throwable)
    override fun observeErrors(commonErrorLiveData: MutableLiveData<Throwable>) {
        commonErrorLiveData.observe(this){error-> handleError(error)}
    }
}
