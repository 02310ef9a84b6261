/*
 * Sets up a parent granule that renders an account card. It resolves AccountCardModel from the
 * granule scope and makes the granule's own view the container for child granules. It then
 * registers four child definitions, each fed part of the model, and declares the default
 * repayment-card component ids. Every bind refreshes the children.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import android.view.ViewGroup
import com.lanvano.banana.models.AccountCardModel
import com.lanvano.banana.modules.homepage.account.granule.NewLoanLoanCardGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanRepaymentOtherGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanRepaymentOverdueMiniGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanRepaymentReadyGranule
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.granule.gm.configure

object NewLoanAccountCenterFragmentCardGranule :
    (@JvmSuppressWildcards FunctionalParentGranule<View>) -> Unit {
    override fun invoke(granule: FunctionalParentGranule<View>) {
        // The reference is kept as a value so the same handle can back the delegate below and also
        // be passed to CardRenderAction.
        val modelReference =
            granule.scope.Reference<AccountCardModel>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))
        val model: AccountCardModel by modelReference
        // The granule's view must be a ViewGroup, or this cast throws ClassCastException.
        granule.declareContainer(granule.view as ViewGroup, CardRenderAction(modelReference))
        granule.configure {
            addGranuleDefinition<NewLoanLoanCardGranule>(UnQualified) { model.loanCardV4 }
            // The three repayment granules all read repaymentCard, while the loan card above reads
            // loanCardV4.
            addGranuleDefinition<NewLoanRepaymentReadyGranule>(UnQualified) { model.repaymentCard }
            addGranuleDefinition<NewLoanRepaymentOtherGranule>(UnQualified) { model.repaymentCard }
            addGranuleDefinition<NewLoanRepaymentOverdueMiniGranule>(UnQualified) { model.repaymentCard }
            declare(HomeRepaymentCardComponentIds.default)
        }
        granule.setOnBind(granule::refresh)
    }
}
