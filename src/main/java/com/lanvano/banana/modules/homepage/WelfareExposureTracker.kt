/*
 * Exposure callback for welfare items; it passes the index and the item straight to the fragment's
 * onWelfareExposure.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.response.BananaHomeResponse

/**
 * 福利区曝光追踪器。
 */
internal class WelfareExposureTracker(
    private val fragment: YqdHomeFragmentV4
) : (Int, BananaHomeResponse.WelfareItemVO) -> Unit {

    override fun invoke(index: Int, item: BananaHomeResponse.WelfareItemVO) {
        fragment.onWelfareExposure(index, item)
    }
}
