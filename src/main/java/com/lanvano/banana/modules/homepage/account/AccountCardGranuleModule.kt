/*
 * Registers, on a granule module, the data source for each account-card granule type and two
 * shared values: the loan and repayment card granules all read their slice of one
 * AccountCardModel. The model comes through a delegated scope reference, so each definition lambda
 * reads the model current at the moment that lambda runs, not when the definitions are registered.
 * The dialog helper and the component ids are fixed when invoke runs.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.models.AccountCardModel
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.modules.homepage.account.granule.HomeV4R1AccountLoanCardV5Granule
import com.lanvano.banana.modules.homepage.account.granule.LoanCardGranule
import com.lanvano.banana.modules.homepage.account.granule.MinePageLoanCardGranuleV4
import com.lanvano.banana.modules.homepage.account.granule.RepaymentGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOtherGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOverdueMiniGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentOverdueGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentOverdueMiniGranule
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.gm.GranuleModule
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper

/**
 * Passed to a module as a configuration function; the fragment is used only to reach its hosting
 * activity.
 */
internal class AccountCardGranuleModule(
    private val fragment: AccountCenterFragment,
    private val modelDelegate: Scope.Reference<AccountCardModel>
) : (GranuleModule) -> Unit {

    override fun invoke(module: GranuleModule) {
        // A local delegated property calls the reference's getValue on every access, so the
        // lambdas below capture the delegate rather than a snapshot of the model.
        val model by modelDelegate
        with(module) {
            addGranuleDefinition<LoanCardGranule>(UnQualified) {
                model.loanCard
            }
            // This granule and the next both render the same loanCardV4 data.
            addGranuleDefinition<MinePageLoanCardGranuleV4>(UnQualified) {
                model.loanCardV4
            }
            addGranuleDefinition<HomeV4R1AccountLoanCardV5Granule>(UnQualified) {
                model.loanCardV4
            }
            // Seven repayment granule types, from here to the last definition, all share
            // repaymentCard and differ only in how they present it.
            addGranuleDefinition<RepaymentGranule>(UnQualified) {
                model.repaymentCard
            }
            addGranuleDefinition<HomeRepaymentOtherGranuleV4>(UnQualified) {
                model.repaymentCard
            }
            addGranuleDefinition<HomeRepaymentOverdueMiniGranule>(UnQualified) {
                model.repaymentCard
            }
            addGranuleDefinition<HomeRepaymentCardGranuleV4>(UnQualified) {
                model.repaymentCard
            }
            addGranuleDefinition<HomeV4R1RepaymentOverdueGranule>(UnQualified) {
                model.repaymentCard
            }
            addGranuleDefinition<HomeV4R1RepaymentOverdueMiniGranule>(UnQualified) {
                model.repaymentCard
            }
            addGranuleDefinition<HomeV4R1RepaymentCardGranuleV4>(UnQualified) {
                model.repaymentCard
            }
            // Read once per invoke; the provider then hands out this same captured value on every
            // request.
            val componentIds = HomeRepaymentCardComponentIds.statistics
            provide<HomeRepaymentCardComponentIds>(qualifier = UnQualified) {
                componentIds
            }
            // The safe cast yields null when the fragment has no activity yet or its activity is
            // not a BananaMainActivity, and the value is not re-read if that changes later.
            val singleDialogHelper =
                (fragment.activity as? BananaMainActivity)?.singleDialogHelper
            // Provided under the nullable type, so a consumer must request
            // BananaSingleDialogHelper? to receive it and must handle null.
            provide<BananaSingleDialogHelper?>(qualifier = UnQualified) {
                singleDialogHelper
            }
        }
    }
}
