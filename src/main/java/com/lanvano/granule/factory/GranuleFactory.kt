package com.lanvano.granule.factory

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

fun granuleOf(
    @LayoutRes layoutId: Int,
    initializer: FunctionalGranule<View>.() -> Unit
): FunctionalGranule<View> {
    return granuleOf(GranuleItemViewFactory.fromLayout(layoutId), initializer)
}

fun <T : View> granuleOf(
    itemView: T,
    initializer: FunctionalGranule<T>.() -> Unit
): FunctionalGranule<T> {
    return granuleOf(GranuleItemViewFactory.fromView(itemView), initializer)
}

fun <T : ViewBinding> granuleOf(
    binding: T,
    initializer: FunctionalGranule<View>.(T) -> Unit
): FunctionalGranule<View> {
    // The binding's root is used as the item view, and the same binding is handed to the
    // initializer.
    return granuleOf(GranuleItemViewFactory.fromView(binding.root)) {
        initializer(binding)
    }
}

fun <T: View> granuleOf(
    viewFactory: GranuleItemViewFactory<T>,
    initializer: FunctionalGranule<T>.() -> Unit
) = FunctionalGranule(viewFactory, initializer)

fun <T : View> granuleOf(
    view: (ViewGroup) -> T,
    initializer: FunctionalGranule<T>.() -> Unit
): FunctionalGranule<T> {
    // The lambda gets the scope's parent and returns the view to use.
    return granuleOf(GranuleItemViewFactory<T> { view(it.parentView) }, initializer)
}

inline fun <reified T : ViewBinding> granuleOf(
    noinline initializer: FunctionalGranule<View>.(T) -> Unit
): FunctionalGranule<View> {
    // A new anonymous factory is made per call.
    val viewFactory = object : BindingItemViewFactory<T>() {}
    return granuleOf(viewFactory) {
        // Safe to read because the view, and with it binding, is created before the initializer
        // runs.
        initializer(viewFactory.binding)
    }
}
