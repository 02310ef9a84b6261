/*
 * Ignores its scope argument and always returns the value fixed at construction.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

class DeclaredValueProviderB(private val value: Any?) : (Scope) -> Any? {
    override fun invoke(p1: Scope): Any? {
        return value
    }
}
