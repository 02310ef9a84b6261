/*
 * Default methods that send module registration, container declaration, refresh and state binding
 * to the granule manager reached from this declarator; bindState returns the manager's traced
 * property delegate.
 */
package com.lanvano.granule.gm

import android.view.ViewGroup
import kotlin.properties.ReadWriteProperty

interface GranuleParent : GranuleDeclarator, GranuleUpdater {
    override fun registerModule(module: GranuleModule) {
        granuleManager.registerModule(module)
    }

    override fun declareContainer(containerView: ViewGroup, script: (ContainerRenderDsl).() -> Unit): GranuleUpdater {
        return granuleManager.declareContainer(containerView, script)
    }

    override fun refresh() {
        granuleManager.refresh()
    }

    fun <V> bindState(value: V): ReadWriteProperty<Any, V> {
        return granuleManager.traced(value)
    }
}
