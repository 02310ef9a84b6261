/*
 * Returns the value fixed at construction, whatever scope is passed in.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

class DefaultValueProvider1(private val value: Any?) : (Scope) -> Any? {
    override fun invoke(scope: Scope): Any? {
        return value
    }
}
