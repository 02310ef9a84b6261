/*
 * Returns the value given at construction for every scope passed in.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

class ValueProvider(private val value: Any?) : (Scope) -> Any? {
    override fun invoke(scope: Scope): Any? {
        return value
    }
}
