/*
 * Stateless singleton that returns the position held by whatever PositionedScope it receives.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.PositionedScope

internal object PositionReader : (PositionedScope) -> Int {

    override fun invoke(scope: PositionedScope): Int {
        return scope.position
    }
}
