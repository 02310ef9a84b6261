/*
 * Chooses at most one card granule for the container from the account card model and the
 * fragment's account list body. Revision-V4 themes use the V4 loan card, or else the revision
 * repayment rendering. Other themes try the loan card, then the V4 loan card, then a repayment
 * card whose form depends on the page version.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.AccountCardModel
import com.lanvano.banana.models.HomeRevisionVersion
import com.lanvano.banana.modules.homepage.account.granule.HomeV4R1AccountLoanCardV5Granule
import com.lanvano.banana.modules.homepage.account.granule.LoanCardGranule
import com.lanvano.banana.modules.homepage.account.granule.MinePageLoanCardGranuleV4
import com.lanvano.banana.modules.homepage.account.granule.RepaymentGranule
import com.lanvano.granule.di.Scope
import com.lanvano.granule.gm.ContainerRenderDsl

internal class CardGranuleRenderer(
    private val fragment: AccountCenterFragment,
    private val modelDelegate: Scope.Reference<AccountCardModel>
) : (ContainerRenderDsl) -> Unit {
    override fun invoke(container: ContainerRenderDsl) {
        // A delegated local, so each use of cardModel reads the model through the scope reference
        // at that moment.
        val cardModel by modelDelegate
        val themeRevision = fragment.accountListBody?.themeRevision
        if (HomeRevisionVersion.isRevisionV4(themeRevision)) {
            val modelV4 = cardModel.loanCardV4
            if (modelV4 != null) {
                container.createGranule { HomeV4R1AccountLoanCardV5Granule() }
            } else {
                cardModel.repaymentCard?.let {
                    with(fragment) { container.renderRevisionRepayment(it) }
                }
            }
            // Returning here keeps revision-V4 themes out of the checks below, even when neither
            // V4 card nor repayment card exists.
            return
        }
        val model = cardModel.loanCard
        if (model != null) {
            container.createGranule { LoanCardGranule() }
            return
        }
        val modelV4B = cardModel.loanCardV4
        if (modelV4B != null) {
            container.createGranule { MinePageLoanCardGranuleV4() }
            return
        }
        val accountCenterBody = fragment.accountListBody
        val repaymentCard = cardModel.repaymentCard
        if (repaymentCard != null) {
            // A missing account list body counts as V2, so it takes the else branch and creates
            // RepaymentGranule.
            when (accountCenterBody?.version ?: MinePageVersion.V2) {
                MinePageVersion.V4 ->
                    with(fragment) { container.renderRepayment(repaymentCard) }
                else ->
                    container.createGranule { RepaymentGranule() }
            }
        }
    }
}
