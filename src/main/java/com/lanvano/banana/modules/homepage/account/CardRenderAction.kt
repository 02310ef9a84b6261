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
        // The model is read again for each branch, so every check uses its current value.
        if (getAccountCardModel(model).loanCardV4 != null) {
            byGranule(NewLoanLoanCardGranule::class.java)
        } else if (getAccountCardModel(model).repaymentCard?.status == "OTHER") {
            byGranule(NewLoanRepaymentOtherGranule::class.java)
        } else if (getAccountCardModel(model).repaymentCard?.status == "READY") {
            byGranule(NewLoanRepaymentReadyGranule::class.java)
        } else if (getAccountCardModel(model).repaymentCard?.status == "OVERDUE") {
            byGranule(NewLoanRepaymentOverdueMiniGranule::class.java)
        }
    }
}
