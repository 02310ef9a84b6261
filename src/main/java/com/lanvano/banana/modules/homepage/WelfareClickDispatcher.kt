/*
 * Wraps the fragment's trackWelfareClick as an (Int, WelfareItemVO) function, so clicks on welfare
 * list items can be passed in as a callback.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.response.BananaHomeResponse

/**
 * 福利卡列表点击分发：转发到 trackWelfareClick。
 */
internal class WelfareClickDispatcher(private val fragment: NewLoanHomeFragment) :
    (Int, BananaHomeResponse.WelfareItemVO) -> Unit {

    fun dispatchWelfareClick(index: Int, item: BananaHomeResponse.WelfareItemVO) {
        fragment.trackWelfareClick(index, item)
    }

    /**
     * The index and item pass through unchanged.
     */
    override fun invoke(index: Int, item: BananaHomeResponse.WelfareItemVO) {
        dispatchWelfareClick(index, item)
    }
}
