/*
 * Function object returning the fragment's current bottomBar; the scope argument is never read.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class BottomBarProvider(private val fragment: YqdHomeFragmentV4Revision) : (GranuleScope) -> Any? {

    override fun invoke(scope: GranuleScope): Any? {
        return fragment.bottomBar
    }
}
