/*
 * Lazily gets a view model of the given class through ViewModelProvider, building the store and
 * factory from their producers only on the first read of value. On that first read it also passes
 * the model's errorLiveData to the optional error observer.
 */
package com.lanvano.bananalibrary.infrastructure.lifecycle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanvano.bananalibrary.infrastructure.BaseAndroidViewModel
import com.lanvano.bananalibrary.infrastructure.ErrorLiveDataObserver
import kotlin.reflect.KClass

class AlmerixViewModelLazy<VM : BaseAndroidViewModel>(
    private val errorObserver: ErrorLiveDataObserver?,
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) :
    Lazy<VM> {
    private var viewModel: VM? = null

    override val value: VM
        get() {
            // The model is cached after the first read, so the producers run and the error
            // observer is registered once per lazy instance.
            if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                viewModel = ViewModelProvider(store, factory).get(viewModelClass.java)
                errorObserver?.observeCommonError(viewModel!!.errorLiveData)
            }
            return viewModel!!
        }

    /**
     * This stays false until value has been read at least once.
     */
    override fun isInitialized(): Boolean = viewModel != null
}
