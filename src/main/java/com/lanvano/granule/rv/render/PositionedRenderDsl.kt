/*
 * Lets a render block describe one granule that is handled by whichever renderer is installed. A
 * CreateWithHolderScopeRenderer builds it, and an ItemViewTypeRenderer only records its view type
 * without calling the factory. Any other renderer ignores it.
 */
package com.lanvano.granule.rv.render

import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.RenderDsl
import com.lanvano.granule.core.placeholder
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.di.AdapterScope

class PositionedRenderDsl : RenderDsl() {

    var position: Int = -1

    inline fun <reified T : Granule> render(
        tag: Any? = null,
        noinline factory: (adapterScope: AdapterScope) -> T
    ) {
        val rd = renderer
        if (rd is CreateWithHolderScopeRenderer) {
            rd.renderGranule(T::class.java, factory)
        } else if (rd is ItemViewTypeRenderer) {
            // Only FunctionalGranule types get an id, which is taken from placeholder(factory).
            if (T::class.java == FunctionalGranule::class.java) {
                rd.registerFgiGranule(T::class.java, placeholder(factory), tag)
            } else {
                rd.registerGranule(T::class.java, tag)
            }
        }
    }

    /**
     * Uses the same dispatch as render, but takes the granule class as an argument and lets the
     * caller turn off the id.
     */
    @PublishedApi
    internal inline fun <T : Granule> renderFull(
        tag: Any?,
        enableFgi: Boolean,
        granuleClass: Class<T>,
        noinline factory: (adapterScope: AdapterScope) -> T
    ) {
        val rd = renderer
        if (rd is CreateWithHolderScopeRenderer) {
            rd.renderGranule(granuleClass, factory)
        } else if (rd is ItemViewTypeRenderer) {
            if (granuleClass == FunctionalGranule::class.java) {
                rd.registerFgiGranule(
                    granuleClass, if (enableFgi) placeholder(factory) else 0, tag
                )
            } else {
                rd.registerGranule(granuleClass, tag)
            }
        }
    }

}
