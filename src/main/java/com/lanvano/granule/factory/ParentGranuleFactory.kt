/*
 * Mirrors the granuleOf overloads, but builds a FunctionalParentGranule, so the granule also
 * counts as a GranuleParent. The declared return type is FunctionalGranule, so callers see the
 * parent type only through the initializer's receiver. Each overload converts its input into a
 * GranuleItemViewFactory and ends in the factory overload.
 */
package com.lanvano.granule.factory

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

fun parentGranuleOf(
    @LayoutRes layoutId: Int,
    initializer: FunctionalParentGranule<View>.() -> Unit
): FunctionalGranule<View> {
    return parentGranuleOf(GranuleItemViewFactory.fromLayout(layoutId), initializer)
}

fun <T : View> parentGranuleOf(
    itemView: T,
    initializer: FunctionalParentGranule<T>.() -> Unit
): FunctionalGranule<T> {
    return parentGranuleOf(GranuleItemViewFactory.fromView(itemView), initializer)
}

fun <T : ViewBinding> parentGranuleOf(
    binding: T,
    initializer: FunctionalParentGranule<View>.(T) -> Unit
): FunctionalGranule<View> {
    // The given binding's root is used as an existing view, and the same binding is passed to the
    // initializer.
    return parentGranuleOf(GranuleItemViewFactory.fromView(binding.root)) {
        initializer(binding)
    }
}

fun <T : View> parentGranuleOf(
    viewFactory: GranuleItemViewFactory<T>,
    initializer: FunctionalParentGranule<T>.() -> Unit
): FunctionalGranule<T> = FunctionalParentGranule(viewFactory, initializer)

fun <T : View> parentGranuleOf(
    view: (ViewGroup) -> T,
    initializer: FunctionalParentGranule<T>.() -> Unit
): FunctionalGranule<T> {
    // The lambda receives the scope's parentView, and its result is not stored in the scope by
    // this factory.
    return parentGranuleOf(GranuleItemViewFactory<T> { view(it.parentView) }, initializer)
}

inline fun <reified T : ViewBinding> parentGranuleOf(
    noinline initializer: FunctionalParentGranule<View>.(T) -> Unit
): FunctionalGranule<View> {
    // Each call gets its own anonymous subclass, so each binding holder belongs to one granule.
    // Creation goes through BindingItemViewFactory.createView, including its
    // GranuleViewBindingSupport check when the scope has no binding.
    val viewFactory = object : BindingItemViewFactory<T>() {}
    return parentGranuleOf(viewFactory) {
        initializer(viewFactory.binding)
    }
}
