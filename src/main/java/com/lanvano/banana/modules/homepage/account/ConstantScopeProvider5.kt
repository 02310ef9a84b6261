package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.di.Scope

// Parametric provider with captured value: returns the value for any scope
class ConstantScopeProvider5(private val value: Any) : (Scope) -> Any {
    /**
     * Ignores the scope; every lookup returns the same captured instance.
     */
    override fun invoke(scope: Scope): Any = value
}
