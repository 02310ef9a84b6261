package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 借款卡片数据模型。
 *
 * 返回首页的借款卡片数据：
 * - loanCardComponentV4（主借款卡片）
 * - 无主借款卡片时返回 braavosLoanCardComponentV4
 * - null（无借款卡片）
 *
 * @param fragment Fragment 引用（读取 homeBody 数据）
 */
internal class LoanCardItemModel(
    private val fragment: YqdHomeFragmentV4
) : (GranuleScope) -> Any? {

    override fun invoke(itemModel: GranuleScope): Any? {
        val homeBody = fragment.homeBody
        // The main card wins whenever it is non-null; braavos is only a fallback. A null homeBody
        // yields null.
        return homeBody?.loanCardComponentV4
            ?: homeBody?.braavosLoanCardComponentV4
    }
}
