/*
 * Provides userGlobal's event user status, or null when userGlobal is null; the scope argument is
 * unused.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

internal class EventUserStatusProvider(
    private val fragment: YqdHomeBaseFragment,
) : (Scope) -> String? {
    override fun invoke(provider: Scope): String? = fragment.userGlobal?.eventUserStatus
}
