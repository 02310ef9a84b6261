/*
 * Reads the fragment's isUserLoggedIn afresh on each call instead of capturing it once.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

private class IsLoggedInProvider(private val fragment: AccountCenterFragment) : (Scope) -> Boolean {
    override fun invoke(scope: Scope): Boolean {
        return fragment.isUserLoggedIn
    }
}
