/*
 * Builds a new HomePromotionItemGranule on every call and ignores the adapter scope passed in.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomePromotionItemGranule
import com.lanvano.granule.rv.di.AdapterScope

object YqdHomePromotionGranuleFactory : (AdapterScope) -> HomePromotionItemGranule by {
    HomePromotionItemGranule()
}
