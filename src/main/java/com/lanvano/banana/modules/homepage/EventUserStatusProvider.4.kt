package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

internal class EventUserStatusProvider(private val fragment: YqdHomeFragmentV4Revision) : (Scope) -> String? {

   override fun invoke(scope: Scope): String? {
        // Yields null while userGlobal is unset; the scope argument is never used.
        return fragment.userGlobal?.let {
            return it.eventUserStatus
        }
    }

}
