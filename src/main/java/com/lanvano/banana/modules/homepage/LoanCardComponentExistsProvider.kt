/*
 * Reports whether the loan card component is present, read again on each call, and ignores the
 * scope.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

/**
 * 介绍：
 * 判断homeBody中的loanCardComponentV4是否存在。
 */
internal class LoanCardComponentExistsProvider(
    private val fragment: YqdHomeFragmentV4
) : (Scope) -> Boolean {
    override fun invoke(scope: Scope): Boolean =
        fragment.homeBody.loanCardComponentV4 != null
}
