/*
 * Scope provider that ignores the scope passed in and always returns the constructor value.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

class DeclaredValueProvider(private val value: Any?) : (Scope) -> Any? {
    override fun invoke(p1: Scope): Any? {
        return value
    }
}
