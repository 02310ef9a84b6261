package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 浮窗数据模型。
 *
 * 返回首页的浮窗数据。
 *
 * @param fragment Fragment 引用（读取 homeBody 数据）
 */
internal class FloatWindowItemModel(
    private val fragment: YqdHomeFragmentV4
) : (GranuleScope) -> Any? {

    /**
     * Yields null when homeBody is null, and the scope argument is unused.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.floatWindow
}
