/*
 * Turns either an existing view or a layout id into a factory that records the resulting view in
 * the granule's scope. Both kinds of factory work only through the shared scope passed to
 * createView.
 */
package com.lanvano.granule.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lanvano.granule.core.GranuleScope

/**
 * 为颗粒生成ItemView的工厂
 */
fun interface GranuleItemViewFactory<V : View> {
    fun createView(scope: GranuleScope): V

    companion object {
        private fun <V : View> useExistingView(view: V, scope: GranuleScope): V {
            // Throws only when the scope already holds a different view; passing the same view
            // again is allowed.
            if (scope.view != null && scope.view != view) {
                throw RuntimeException("scope中的view与当前view冲突")
            }
            // A detached view leaves the scope's parentView unchanged; an attached one replaces it
            // with its real parent.
            if (view.parent != null) {
                scope.parentView = view.parent as ViewGroup
            }
            scope.view = view
            return view
        }

        private fun inflateView(@LayoutRes layoutId: Int, scope: GranuleScope): View {
            // If the scope already has a view, it is returned and the layout id is ignored.
            scope.view?.let {
                return it
            }

            // Inflates with attach false, so parentView supplies only layout params and context,
            // and the caller decides when to add the view.
            val target =
                LayoutInflater.from(scope.parentView.context)
                    .inflate(layoutId, scope.parentView, false)

            scope.view = target

            return target
        }

        fun <V : View> fromView(view: V): GranuleItemViewFactory<V> {
            return GranuleItemViewFactory { scope ->
                useExistingView(view, scope)
            }
        }

        fun fromLayout(@LayoutRes id: Int): GranuleItemViewFactory<View> {
            return GranuleItemViewFactory { scope ->
                inflateView(id, scope)
            }
        }
    }
}
