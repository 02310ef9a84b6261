/*
 * Each invocation passes the fragment's current homeBody to the card holder, so the holder gets
 * whatever value the fragment has at call time.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.HomeMktProductCardHolder

internal class MktProductBindAction(private val holder: HomeMktProductCardHolder, private val fragment: NewLoanHomeFragment):()->Unit{
    override fun invoke() {
        holder.setHomeBody(fragment.homeBody)
    }
}
