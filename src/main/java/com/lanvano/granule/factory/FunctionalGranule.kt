/*
 * A Granule whose view comes from a factory and whose render only runs a replaceable bind action.
 * The view property is built from granuleScope before any secondary-constructor body runs. So an
 * initializer can already read the view, and any binding the factory created.
 */
package com.lanvano.granule.factory

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.granule.core.Granule

open class FunctionalGranule<V : View> protected constructor(
    itemViewFactory: GranuleItemViewFactory<V>
) : Granule() {

    override val view: V = itemViewFactory.createView(granuleScope)

    /**
     * Defaults to a no-op, so render does nothing until an action is set.
     */
    var bindAction: () -> Unit = {}

    @PublishedApi
    internal constructor(
        itemViewFactory: GranuleItemViewFactory<V>,
        initializer: FunctionalGranule<V>.() -> Unit
    ) : this(itemViewFactory) {
        initializer()
    }

    /**
     * Replaces any earlier action; the last call to bindView or setOnBind wins.
     */
    fun <T : ViewBinding> bindView(binding: T, action: T.() -> Unit) {
        bindAction = {
            binding.action()
        }
    }

    fun setOnBind(action: () -> Unit) {
        bindAction = action
    }

    override fun render() {
        bindAction()
    }

    /**
     * Exposes the protected parentView to the public inline factory functions.
     */
    @PublishedApi
    internal val parentGroup: ViewGroup
        get() = super.parentView
}
