/*
 * Reads the host activity's ViewModelStore at each call; requireActivity throws if the fragment is
 * not attached.
 */
package com.lanvano.banana.modules.homepage.account

class ActivityViewModelStoreProvider(
    private val fragment: androidx.fragment.app.Fragment
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
