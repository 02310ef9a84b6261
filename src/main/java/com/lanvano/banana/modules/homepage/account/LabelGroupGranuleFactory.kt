/*
 * Stateless singleton that returns a brand-new LabelGroupGranule on each call, ignoring the scope.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.account.granule.LabelGroupGranule
import com.lanvano.granule.rv.di.AdapterScope

object LabelGroupGranuleFactory : (AdapterScope) -> LabelGroupGranule {
    override fun invoke(scope: AdapterScope): LabelGroupGranule = LabelGroupGranule()
}
