/*
 * Exposes a single refresh call; declareContainer and createItemUpdater return this type.
 */
package com.lanvano.granule.gm

interface GranuleUpdater {
    fun refresh()
}
