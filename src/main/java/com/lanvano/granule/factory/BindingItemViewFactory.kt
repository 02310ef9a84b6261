/*
 * Supplies a granule's item view from a ViewBinding of type T. It first reuses a binding already
 * held by the scope. Otherwise it inflates a new binding, or binds a view the scope already has,
 * through the GranuleViewBindingSupport methods. The binding is readable only after createView
 * returns, and the scope is updated with the root view as it goes.
 */
package com.lanvano.granule.factory

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.core.GranuleViewBindingSupport

open class BindingItemViewFactory<T : ViewBinding> : GranuleItemViewFactory<View> {
    /**
     * Reading this before createView has run throws, since it is lateinit.
     */
    lateinit var binding: T
        private set

    override fun createView(scope: GranuleScope): View {

        // A binding already stored in the scope wins: its root becomes the scope view, and it is
        // cast to T without a check.
        scope.binding?.let {
            scope.view = it.root
            binding = it as T
            return it.root
        }

        // The binding calls below come from GranuleViewBindingSupport, so without it creation
        // fails here.
        if (this !is GranuleViewBindingSupport) {
            throw ClassCastException("请确保开启granule编译插件")
        }

        val v = scope.view
        binding = if (v == null) {
            with(scope.parentView) {
                (inflateViewBinding(context, this) as T)
                    .apply {
                        scope.view = root
                        scope.binding = this
                    }
            }
        } else {
            // parentView is taken from the existing view's parent, so this cast throws when that
            // view is not attached.
            scope.parentView = v.parent as ViewGroup
            bindViewBinding(v) as T
        }
        return binding.root
    }
}
