package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * Banner 数据模型。
 *
 * 返回首页的 Banner 数据。
 *
 * @param fragment Fragment 引用（读取 homeBody 数据）
 */
internal class BannerItemModel(
    private val fragment: YqdHomeFragmentV4
) : (GranuleScope) -> Any? {

    /**
     * Yields null if homeBody or bannerInfo is null; only the banners list is returned.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.bannerInfo?.banners
}
