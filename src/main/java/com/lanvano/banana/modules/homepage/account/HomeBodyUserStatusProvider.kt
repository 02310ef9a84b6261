/*
 * Returns the fragment's userStatus as read at call time; the result may be null.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

private class HomeBodyUserStatusProvider(private val fragment: AccountCenterFragment) : (Scope) -> String? {
    override fun invoke(scope: Scope): String? {
        return fragment.userStatus
    }
}
