/*
 * Supplies the home body's banner list to a granule, read fresh from the fragment on each call.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 首页 Banner 列表数据 BannerListItemModel
 */
internal class BannerListItemModel(
    private val fragment: NewLoanHomeFragment,
) : (GranuleScope) -> Any? {
    /**
     * Null when homeBody or bannerInfo is absent; the scope argument is unused.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.bannerInfo?.banners
}
