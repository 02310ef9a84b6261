package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 福利区数据模型。
 *
 * 返回首页的福利区列表数据。
 *
 * @param fragment Fragment 引用（读取 homeBody 数据）
 */
internal class WelfareZoneItemModel(
    private val fragment: YqdHomeFragmentV4
) : (GranuleScope) -> Any? {

    /**
     * Yields null if homeBody or welfareZone is null; only the inner list is returned.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.welfareZone?.welfareZoneList
}
