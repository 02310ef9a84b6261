/*
 * A GranuleScope with a position that stays -1 until set from within this module.
 */
package com.lanvano.granule.core

import com.lanvano.granule.di.DefinitionRegistry
import com.lanvano.granule.di.Scope

open class PositionedScope(parent: Scope? = null, registry: DefinitionRegistry? = null) : GranuleScope(parent, registry) {
    var position: Int = -1
        internal set
}
