/*
 * Records which granule class to build for each model class, along with the AdapterScope factory
 * that builds it. registerModel stores an entry, and modelClass wraps a class as a
 * RenderingModelType.
 */
package com.lanvano.granule.rv.render

import com.lanvano.granule.core.Granule
import com.lanvano.granule.rv.di.AdapterScope

class ModelRenderDsl {

    @PublishedApi
    internal val modelFactories =
        HashMap<Class<*>, Pair<Class<Granule>, AdapterScope.() -> Granule>>()

    @Suppress("UNCHECKED_CAST")
    inline fun <T, reified G : Granule> Class<T>.registerModel(
        noinline factory: AdapterScope.() -> G
    ) {
        // Registering the same model class again replaces the earlier pair.
        modelFactories[this] = (G::class.java as Class<Granule>) to factory
    }

    inline fun <reified T : Any> modelClass(): RenderingModelType<T> {
        return RenderingModelType(T::class.java)
    }

    @JvmInline
    value class RenderingModelType<T : Any> @PublishedApi internal constructor(
        val clazz: Class<T>
    )

}
