/*
 * Always yields the constructor-supplied value, ignoring the scope argument entirely.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

class DeclaredDefaultValueThree(private val value: Any?) : Function1<Scope, Any?> {
    override fun invoke(it: Scope): Any? = value
}
