/*
 * Gives back the value captured at construction, null included, ignoring the scope.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

class ScopeValueProvider5(private val value: Any?):(Scope)->Any?{
    override fun invoke(scope: Scope): Any? {
        return value
    }

}
