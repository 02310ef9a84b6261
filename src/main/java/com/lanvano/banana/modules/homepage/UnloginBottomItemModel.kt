package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 未登录底部运营模块数据模型。
 *
 * 返回未登录底部运营模块数据。
 *
 * @param fragment Fragment 引用（读取 homeBody 数据）
 */
internal class UnloginBottomItemModel(
    private val fragment: YqdHomeFragmentV4
) : (GranuleScope) -> Any? {

    /**
     * Yields null when homeBody is null, and the scope argument is ignored.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.unloginBottomOperationVO
}
