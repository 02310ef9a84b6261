/*
 * Scope provider that ignores its scope and always returns the value it was constructed with.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

internal class ConstantScopeProvider(private val value: Any) : (Scope) -> Any {
    override fun invoke(scope: Scope): Any = value
}
