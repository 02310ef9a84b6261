/*
 * Extension properties that let a ViewHolderAware read and change the state of the ViewHolder in
 * the component's current scope. Each access looks the holder up again through the private
 * viewHolder getter, so these work only while scope is a ViewHolderScope.
 */
package com.lanvano.granule.aware

import com.lanvano.granule.di.Component
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ViewHolderScope

/**
 * 为ViewHolderAware提供当前ViewHolder相关属性的组件，
 * 要求当前作用域为ViewHolderScope
 */
interface ViewHolderComponent: Component {

    private val viewHolder: ModuleAdapter.ViewHolder get() {
        // Throws IllegalArgumentException when scope is not a ViewHolderScope or yields no holder.
        return ((scope as? ViewHolderScope)?.viewHolder) ?: throw IllegalArgumentException("ViewHolder尚未初始化")
    }

    val ViewHolderAware.oldPosition get() = viewHolder.oldPosition

    val ViewHolderAware.itemId get() = viewHolder.itemId

    var ViewHolderAware.isRecyclable: Boolean
        get() = viewHolder.isRecyclable
        set(value) {
            viewHolder.setIsRecyclable(value)
        }

    val ViewHolderAware.layoutPosition get() = viewHolder.layoutPosition

    val ViewHolderAware.adapterPosition get() = viewHolder.adapterPosition

    val ViewHolderAware.itemViewType get() = viewHolder.itemViewType

}
