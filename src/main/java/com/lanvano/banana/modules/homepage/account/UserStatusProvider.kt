/*
 * Returns the fragment's userStatus, which may be null, read at call time so each lookup sees the
 * latest value; the scope is unused.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.granule.di.Scope

class UserStatusProvider(
    private val fragment: NewLoanAccountCenterFragment,
):(Scope) -> String?{
    override fun invoke(scope: Scope): String? {
        return fragment.userStatus
    }
}
