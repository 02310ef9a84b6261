/*
 * Holds replaceable providers for an adapter's model list and per-position items, with unchecked
 * generic casts over them.
 */
package com.lanvano.granule.rv

open class AdapterContext {
    var modelListProvider: () -> List<Any?> = { emptyList() }
    /**
     * Reads the current list provider on each call, so a position outside the list gives null.
     */
    var itemModelProvider: (Int) -> Any? = { modelListProvider().getOrNull(it) }

    @JvmName("genericItemModel")
    fun <T> genericItemModel(position: Int): T {
        return itemAt(position) as T
    }

    @JvmName("genericModelList")
    fun <T> genericModelList(): List<T> {
        return modelList() as List<T>
    }

    fun itemAt(position: Int): Any? {
        return itemModelProvider.invoke(position)
    }
    fun modelList(): List<Any?> {
        return modelListProvider.invoke()
    }
}
