package com.lanvano.banana.modules.homepage

import android.view.View

/**
 * 介绍：
 * 类（函数引用），指向YqdHomeFragmentV4的handleLoanButtonClick。
 */
internal class HandleLoanCardGranuleClickReference(
    private val receiver: YqdHomeFragmentV4
) : (View, Boolean) -> Unit {
    /**
     * Forwards both arguments unchanged, so flag keeps the meaning it has in
     * handleLoanButtonClick.
     */
    override fun invoke(view: View, flag: Boolean) {
        receiver.handleLoanButtonClick(view, flag)
    }
}
