/*
 * Extension helpers that find a declarator's GranuleManager and pass work to it. The attach
 * helpers pass the reified class and factory to createItemUpdater with either a view or a binding
 * and null for the other. configure fills a new module before registering it.
 */
@file:JvmName("GranuleParentKt")

package com.lanvano.granule.gm

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lanvano.granule.core.Granule

// A declarator is either the manager itself or a granule that reaches it through its scope
@PublishedApi
internal val GranuleDeclarator.granuleManager: GranuleManager
    get() = (this as? GranuleManager) ?: (this as Granule)
        .granuleScope
        .granuleManager

inline fun <reified T : Granule> GranuleDeclarator.attachToView(
    itemView: View? = null,
    noinline factory: (GranuleManagerScope).() -> T
): GranuleUpdater {
    return granuleManager.createItemUpdater(itemView, null, T::class.java, factory)
}

inline fun <reified T : Granule> GranuleDeclarator.attachToBinding(
    binding: ViewBinding,
    noinline factory: (GranuleManagerScope).() -> T
): GranuleUpdater {
    return granuleManager.createItemUpdater(null, binding, T::class.java, factory)
}

inline fun GranuleDeclarator.configure(action: GranuleModule.() -> Unit) {
    val module = GranuleModule()
    action.invoke(module)
    registerModule(module)
}
