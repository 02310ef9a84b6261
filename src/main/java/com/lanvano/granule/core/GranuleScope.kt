/*
 * Scope that holds a Granule's view state: its parent container, inflated view, binding and
 * GranuleManager.
 */
package com.lanvano.granule.core

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.granule.di.DefinitionRegistry
import com.lanvano.granule.di.Scope
import com.lanvano.granule.gm.GranuleManager

open class GranuleScope(
    parent: Scope? = null,
    registry: DefinitionRegistry? = null
) : Scope(parent, registry) {
    /**
     * Reading it before assignment throws; Granule assigns it only when it is a GranuleParent.
     */
    lateinit var granuleManager: GranuleManager
    lateinit var parentView: ViewGroup

    var view: View? = null
    @PublishedApi
    internal var binding: ViewBinding? = null

    val parentViewId: Int get() = parentView.id
}
