/*
 * Supplies a FoldingBannerContext built inside a GranuleScope receiver.
 */
package com.lanvano.generalloanlib.widgets

import com.lanvano.granule.core.GranuleScope

interface FoldingBannerContextProvider {

    fun GranuleScope.createBannerContext(): FoldingBannerContext
}
