/*
 * Reads orderInfoV2 from the fragment's homeBody at call time, giving null while homeBody is null;
 * the scope argument is ignored.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class OrderInfoV2Provider5(private val fragment: YqdHomeBaseFragment):(GranuleScope)->Any?{
    override fun invoke(itemModel: GranuleScope): Any? {
        return fragment.homeBody?.orderInfoV2
    }

}
