/*
 * Returns the value captured at construction on every call, whatever scope is passed.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

class DeclaredDefaultValue(private val value: Any?) : Function1<Scope, Any?> {
    override fun invoke(it: Scope): Any? = value
}
