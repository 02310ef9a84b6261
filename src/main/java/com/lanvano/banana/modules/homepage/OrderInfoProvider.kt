/*
 * Returns orderInfoV2 from the fragment's home body at lookup time, or null without a body.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class OrderInfoProvider(
    private val homeFragment: YqdHomeFragment
) : (GranuleScope) -> Any? {
    override fun invoke(granuleScope: GranuleScope): Any? {
        return homeFragment.homeBody?.orderInfoV2
    }
}
