package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.HomeMktProductCardHolder

// Passes the fragment's current home body to the marketing product card holder.
internal class MktProductCardSetHomeBody(
    private val holder: HomeMktProductCardHolder,
    private val fragment: YqdHomeFragmentV4
) : Function0<Unit> {
    override fun invoke() {
        // Reads homeBody at each call rather than at construction, so the latest value is passed.
        holder.setHomeBody(fragment.homeBody)
    }

}
