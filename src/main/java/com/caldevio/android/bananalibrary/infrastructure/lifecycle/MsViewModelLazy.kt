/*
 * Implements Kotlin's Lazy for a BaseAndroidViewModel: the first read of value builds a
 * ViewModelProvider from the produced store and factory, resolves the instance, and passes its
 * errorLiveData to the observer. Later reads return the held reference.
 */
package com.caldevio.android.bananalibrary.infrastructure.lifecycle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.caldevio.android.bananalibrary.infrastructure.BaseAndroidViewModel
import com.caldevio.android.bananalibrary.infrastructure.ErrorLiveDataObserver
import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Caches the view model after the first read and attaches the optional error observer once, when
 * the view model is first obtained.
 */
class MsViewModelLazy<VM : BaseAndroidViewModel>(
    private val errorObserver: ErrorLiveDataObserver?,
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {

    /**
     * Stays null until value is first read, and isInitialized reports on it.
     */
    private var viewModel: VM? = null

    override val value: VM
        get() {
            if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                // The factory is produced before the store, and ViewModelProvider returns the
                // instance already kept in that store for this class when one exists.
                viewModel = ViewModelProvider(store, factory).get(viewModelClass.java)
                errorObserver?.observeErrors(viewModel!!.errorLiveData)
            }
            return viewModel!!
        }

    override fun isInitialized(): Boolean = viewModel != null
}
