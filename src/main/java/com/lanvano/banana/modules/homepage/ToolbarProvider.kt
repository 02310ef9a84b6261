/*
 * Supplies the toolbar from the fragment's homeBody, read again on each call; the scope is
 * ignored.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class ToolbarProvider(private val fragment: YqdHomeFragmentV3) : Function1<GranuleScope, Any?> {
    override fun invoke(it: GranuleScope): Any? = fragment.homeBody.toolbar
}
