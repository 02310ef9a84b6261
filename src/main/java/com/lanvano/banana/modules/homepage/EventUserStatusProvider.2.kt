package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

internal class EventUserStatusProvider(
    private val homeFragment: YqdHomeFragment
) :
    (Scope) -> String? {
    /**
     * Null when userGlobal is null; the function type itself declares String?.
     */
    override fun invoke(scope: Scope): String? {
        return homeFragment.userGlobal?.eventUserStatus
    }
}
