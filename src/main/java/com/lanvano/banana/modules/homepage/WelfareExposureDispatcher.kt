/*
 * Wraps the fragment's trackWelfareExposure as an (Int, WelfareItemVO) function that can serve as
 * the exposure callback for welfare list items.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.response.BananaHomeResponse

/**
 * 福利卡列表曝光分发：转发到 trackWelfareExposure。
 */
internal class WelfareExposureDispatcher(private val fragment: NewLoanHomeFragment) :
    (Int, BananaHomeResponse.WelfareItemVO) -> Unit {

    fun dispatchWelfareExposure(index: Int, item: BananaHomeResponse.WelfareItemVO) {
        fragment.trackWelfareExposure(index, item)
    }

    /**
     * Routes through dispatchWelfareExposure with the index and item unchanged.
     */
    override fun invoke(index: Int, item: BananaHomeResponse.WelfareItemVO) {
        dispatchWelfareExposure(index, item)
    }
}
