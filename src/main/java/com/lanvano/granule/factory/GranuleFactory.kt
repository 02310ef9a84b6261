/*
 * Builds a FunctionalGranule from a layout id, an existing view, a binding, a view factory, a
 * view-building lambda or a binding type. Every overload turns its input into a
 * GranuleItemViewFactory and ends in the factory overload. There the view is made first, and then
 * the initializer runs.
 */
package com.lanvano.granule.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvano.granule.core.GranuleViewBindingSupport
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
    // Wraps the binding's root as an existing view, and passes the same binding object to the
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
    // The lambda gets the scope's parentView. Unlike fromView and fromLayout, this factory does
    // not store the view it returns in the scope.
    return granuleOf(GranuleItemViewFactory<T> { view(it.parentView) }, initializer)
}

inline fun <reified T : ViewBinding> granuleOf(
    noinline initializer: FunctionalGranule<View>.(T) -> Unit
): FunctionalGranule<View> {
    // A new anonymous factory is made per call. It binds through T's own inflate and bind, as
    // the granule compile plugin's expansion of this call does.
    val viewFactory = object : BindingItemViewFactory<T>(), GranuleViewBindingSupport {
        // Calls T's static inflate(LayoutInflater, ViewGroup, Boolean) with attach false, so the
        // new root is not added to the parent. A binding class without this method makes the
        // reflective call throw.
        override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding = T::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(context), parent, false) as ViewBinding

        override fun bindViewBinding(view: View): ViewBinding =
            T::class.java.getMethod("bind", View::class.java).invoke(null, view) as ViewBinding
    }
    return granuleOf(viewFactory) {
        // viewFactory.binding is already set here, because FunctionalGranule creates its view
        // before running the initializer.
        initializer(viewFactory.binding)
    }
}
