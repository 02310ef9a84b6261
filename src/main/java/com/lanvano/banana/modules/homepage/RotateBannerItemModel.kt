/*
 * Supplies the rotating banner data from a YqdHomeBaseFragment's home body.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 首页广告轮播数据 RotateBannerItemModel
 */
internal class RotateBannerItemModel(
    private val fragment: YqdHomeBaseFragment,
) : (GranuleScope) -> Any? {
    /**
     * Null when homeBody is null.
     */
    override fun invoke(itemModel: GranuleScope): Any? = fragment.homeBody?.rotateBannerInfo
}
