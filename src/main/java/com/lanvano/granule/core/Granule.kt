/*
 * Base class for a UI unit that takes its GranuleScope from ScopeContext when constructed and
 * keeps its view and binding in that scope. Because of this, a scope that already holds a view
 * lets layoutId and inflateBinding reuse it instead of inflating again. Subclasses supply render,
 * and a subclass that is also a GranuleParent gets a GranuleManager at construction.
 */
package com.lanvano.granule.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.lanvano.granule.aware.ViewHolderComponent
import com.lanvano.granule.di.Component
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.GranuleParent

abstract class Granule: Component, ViewHolderComponent {

    /**
     * Read during construction, so a Granule must be created while ScopeContext.peek() returns a
     * GranuleScope; otherwise it throws.
     */
    val granuleScope: GranuleScope = ScopeContext.peek() as? GranuleScope
        ?: throw IllegalArgumentException("scope为null，请确保在正确环境中使用Granule")

    override val scope: Scope get() = granuleScope

    init {
        if (this is GranuleParent) {
            @Suppress("LeakingThis")
            granuleScope.granuleManager = GranuleManager(granuleScope)
        }
    }

    abstract fun render()

    /**
     * Throws if the scope's view has not been set yet, e.g. before layoutId or inflateBinding has
     * run.
     */
    open val view: View get() = granuleScope.view!!

    protected val parentView: ViewGroup get() = granuleScope.parentView

    protected inline fun <T: View> layoutId(@LayoutRes id: Int): T {
        // Inflates with attachToRoot false, so parentView only supplies layout params; the cast to
        // T is unchecked.
        val view = granuleScope.view ?: LayoutInflater
            .from(context).inflate(id, parentView, false)
            .also {
                granuleScope.view = it
            }
        return view as T
    }

    protected val context: Context get() = parentView.context

    protected inline fun <reified T: ViewBinding> inflateBinding(): T {
        return if (granuleScope.binding != null) {
            (granuleScope.binding as T).also {
                granuleScope.view = it.root
            }
        } else {
            if (this is GranuleViewBindingSupport) {
                val view = granuleScope.view
                // With no view yet, the plugin inflates a binding and both it and its root are
                // stored; with an existing view it binds to that view, but this binding is not
                // stored in the scope.
                if (view == null) {
                    inflateViewBinding(context, parentView)
                        .also {
                            granuleScope.view = it.root
                            granuleScope.binding = it
                        }
                } else {
                    bindViewBinding(view)
                }.let {
                    it as T
                }
            } else {
                throw ClassCastException("请确保开启granule编译插件")
            }
        }
    }

    inline fun <reified T> itemModel(qualifier: Qualifier = UnQualified): Scope.Reference<T> = scope.Reference<T>(
        Any::class.java, Qualifiers.ItemModel.combine(qualifier)
    )
}
