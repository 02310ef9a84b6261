/*
 * Hands back the fixed value given at construction, regardless of scope.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

class DeclaredDefaultValueTwo(private val value: Any?) : Function1<Scope, Any?> {
    override fun invoke(it: Scope): Any? = value
}
