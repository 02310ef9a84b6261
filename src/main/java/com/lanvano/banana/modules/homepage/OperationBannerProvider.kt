/*
 * Reads operationBanner from the fragment's homeBody when invoked, giving null while homeBody is
 * null; the scope argument is ignored.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class OperationBannerProvider(private val fragment: YqdHomeBaseFragment):(GranuleScope)->Any?{
    override fun invoke(itemModel: GranuleScope): Any? {
        return fragment.homeBody?.operationBanner
    }

}
