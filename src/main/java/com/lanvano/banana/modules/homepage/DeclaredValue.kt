/*
 * Returns the same captured value on each call; the scope is never read.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

class DeclaredValue(private val value: Any?) : Function1<Scope, Any?> {
    override fun invoke(it: Scope): Any? = value
}
