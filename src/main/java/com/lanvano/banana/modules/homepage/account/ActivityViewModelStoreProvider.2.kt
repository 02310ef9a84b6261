package com.lanvano.banana.modules.homepage.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
