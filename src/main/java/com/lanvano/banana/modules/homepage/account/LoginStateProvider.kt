/*
 * Reports the fragment's isUserLoggedIn value at the moment of each call, ignoring the scope.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

class LoginStateProvider(
    private val fragment: NewLoanAccountCenterFragment,
):(Scope) -> Boolean{
    override fun invoke(scope: Scope): Boolean {
        return fragment.isUserLoggedIn
    }
}
