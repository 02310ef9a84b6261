package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 运营 Banner 数据模型。
 *
 * 返回首页的运营 Banner 数据（无则返回 null）。
 *
 * @param fragment Fragment 引用（读取 homeBody 数据）
 */
internal class OperationBannerItemModel(
    private val fragment: YqdHomeFragmentV4
) : (GranuleScope) -> Any? {

    /**
     * Yields null when homeBody is null, and the scope argument is ignored.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.operationBanner
}
