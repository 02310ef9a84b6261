/*
 * Supplies the welfare zone list to a granule from the fragment's current home body.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 福利卡列表数据 WelfareZoneListItemModel
 */
internal class WelfareZoneListItemModel(
    private val fragment: NewLoanHomeFragment,
) : (GranuleScope) -> Any? {
    /**
     * Null when homeBody or welfareZone is null.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.welfareZone?.welfareZoneList
}
