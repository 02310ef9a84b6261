/*
 * Click callback for welfare items; it passes the index and the item unchanged to the fragment's
 * onWelfareClick.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.response.BananaHomeResponse

/**
 * 福利区点击追踪器。
 */
internal class WelfareClickTracker(
    private val fragment: YqdHomeFragmentV4
) : (Int, BananaHomeResponse.WelfareItemVO) -> Unit {

    override fun invoke(index: Int, item: BananaHomeResponse.WelfareItemVO) {
        fragment.onWelfareClick(index, item)
    }
}
