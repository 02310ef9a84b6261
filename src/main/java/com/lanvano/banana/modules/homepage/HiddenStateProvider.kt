/*
 * Function object reporting whether the fragment is hidden right now; the scope argument goes
 * unused.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

internal class HiddenStateProvider(private val fragment: YqdHomeFragmentV4Revision) : (Scope) -> Boolean {

    override fun invoke(scope: Scope): Boolean {
        return fragment.isHidden
    }
}
