package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

/**
 * 介绍：
 * 提供当前用户的eventUserStatus，用户信息为空时返回null。
 */
internal class EventUserStatusProvider(
    private val fragment: YqdHomeFragmentV4
) : (Scope) -> String? {
    /**
     * Read on every call, not cached; null whenever userGlobal is null.
     */
    override fun invoke(scope: Scope): String? = fragment.userGlobal?.eventUserStatus
}
