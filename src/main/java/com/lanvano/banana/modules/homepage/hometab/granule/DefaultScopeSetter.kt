/*
 * Stores each Scope it receives into the shared Ref holder, overwriting any earlier value.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import com.lanvano.granule.di.Scope
import kotlin.jvm.internal.Ref

class DefaultScopeSetter(
    private val resolvedScope: Ref.ObjectRef<Scope?>,
) : (Scope) -> Unit {
    override fun invoke(it: Scope) {
            resolvedScope.element = it
        }
}
