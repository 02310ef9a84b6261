/*
 * NONE is a shared placeholder whose view type is -1, also readable as the constant value.
 */
package com.lanvano.granule.rv

/**
 * 标识一个唯一的显示类型的接口
 */
interface ItemViewType {
    object NONE : ItemViewType {
        private const val noneType = -1
        const val value = noneType
        override fun getViewType(): Int {
            return noneType
        }
    }

    fun getViewType(): Int
}
