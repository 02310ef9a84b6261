/*
 * Returns, on each call, the host activity's default ViewModel factory; requireActivity throws if
 * the fragment is detached.
 */
package com.lanvano.banana.modules.homepage.account

class ActivityViewModelFactoryProvider(
    private val fragment: androidx.fragment.app.Fragment
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
