/*
 * Renders a granule unless it implements ConditionalUpdate and its checkpoint check fails.
 */
package com.lanvano.granule.gm

import com.lanvano.granule.core.Granule

interface ConditionalUpdateHelper {
    fun Granule.applyUpdate() {
        if (this !is ConditionalUpdate || checkPoint().check()) render()
    }
}
