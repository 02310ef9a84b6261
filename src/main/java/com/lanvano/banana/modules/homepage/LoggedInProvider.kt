/*
 * Answers scope lookups with the fragment's logged-in flag, reading it again on each call.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

internal class LoggedInProvider(
    private val homeFragment: YqdHomeFragment
) : (Scope) -> Any? {
    override fun invoke(scope: Scope): Boolean {
        return homeFragment.isUserLoggedIn
    }
}
