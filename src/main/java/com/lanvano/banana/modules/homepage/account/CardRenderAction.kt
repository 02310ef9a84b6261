/*
 * Picks at most one account card granule to render from the referenced card model, checking the
 * loan card first and then the repayment card status.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.AccountCardModel
import com.lanvano.banana.modules.homepage.account.granule.NewLoanLoanCardGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanRepaymentOtherGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanRepaymentOverdueMiniGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanRepaymentReadyGranule
import com.lanvano.granule.di.Scope
import com.lanvano.granule.gm.ContainerRenderDsl

class CardRenderAction(
        private val model: Scope.Reference<AccountCardModel>
) : (ContainerRenderDsl) -> Unit {

    override fun invoke(containerRenderDsl: ContainerRenderDsl) {
        containerRenderDsl.renderCard()
    }

    // The loan card wins; otherwise the repayment card status picks the granule
    private fun ContainerRenderDsl.renderCard() {
        // The delegated reference is read on each render, so the choice follows the model's
        // current value.
        val cardModel by model
        // If loanCardV4 is present and the repayment status is READY, only the loan card granule
        // is created.
        if (cardModel.loanCardV4 != null) {
            createGranule { NewLoanLoanCardGranule() }
        } else if (cardModel.repaymentCard?.status == "OTHER") {
            createGranule { NewLoanRepaymentOtherGranule() }
        } else if (cardModel.repaymentCard?.status == "READY") {
            createGranule { NewLoanRepaymentReadyGranule() }
        } else if (cardModel.repaymentCard?.status == "OVERDUE") {
            createGranule { NewLoanRepaymentOverdueMiniGranule() }
        }
    }
}
