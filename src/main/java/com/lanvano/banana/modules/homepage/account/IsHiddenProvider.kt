/*
 * Reports the fragment's isHidden at the moment of the call, not a value captured earlier.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

private class IsHiddenProvider(private val fragment: AccountCenterFragment) : (Scope) -> Boolean {
    override fun invoke(scope: Scope): Boolean {
        return fragment.isHidden
    }
}
