/*
 * Lifecycle and binding callbacks for a component tied to a ModuleAdapter ViewHolder; every method
 * has a default, most do nothing, so implementers override only what they need.
 */
package com.lanvano.granule.aware

import com.lanvano.granule.rv.ModuleAdapter

interface ViewHolderAware {

    fun onViewHolderCreated(holder: ModuleAdapter.ViewHolder) {

    }

    fun onViewAttached(holder: ModuleAdapter.ViewHolder) {

    }

    fun onFailedToRecycle(holder: ModuleAdapter.ViewHolder) {

    }

    fun bindViewHolder(holder: ModuleAdapter.ViewHolder, position: Int, payloads: List<Any>) {
        // The default binding ignores payloads and passes only the position to the holder.
        holder.bind(position)
    }

    fun onViewRecycled(holder: ModuleAdapter.ViewHolder)  {

    }

    fun onFailedToRecycleView(holder: ModuleAdapter.ViewHolder): Boolean {
        return false
    }

    fun onViewDetached(holder: ModuleAdapter.ViewHolder){

    }
}
