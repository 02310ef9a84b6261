package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.hometab.granule.HomePromotionItemGranule
import com.lanvano.granule.rv.AdapterContext
import com.lanvano.granule.rv.render.ModelRenderDsl

// Renders every promotion item with a HomePromotionItemGranule.
object YqdHomePromotionGranuleRegistrar : (ModelRenderDsl, AdapterContext) -> Unit by { dsl, _ ->
    with(dsl) { BananaHomeResponse.PromotionItem::class.java.registerModel<BananaHomeResponse.PromotionItem, HomePromotionItemGranule>(YqdHomePromotionGranuleFactory) }
}
