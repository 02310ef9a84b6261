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
 * Registers every account and repayment card granule for this page, plus the component ids and
 * dialog helper those cards resolve from the same module.
 */
internal class AccountCardGranuleModule(
    private val fragment: AccountCenterFragment,
    private val modelDelegate: Scope.Reference<AccountCardModel>
) : (GranuleModule) -> Unit {

    /**
     * All card definitions receive the same model reference, so each card reads one shared
     * AccountCardModel.
     */
    override fun invoke(module: GranuleModule) {
        with(module) {
            declareGranule(granuleKey(LoanCardGranule::class.java), UnQualified) {
                loanCardDefinition(modelDelegate)
            }
            declareGranule(granuleKey(MinePageLoanCardGranuleV4::class.java), UnQualified) {
                minePageLoanCardDefinition(modelDelegate)
            }
            declareGranule(granuleKey(HomeV4R1AccountLoanCardV5Granule::class.java), UnQualified) {
                homeV4R1AccountLoanCardDefinition(modelDelegate)
            }
            declareGranule(granuleKey(RepaymentGranule::class.java), UnQualified) {
                repaymentDefinition(modelDelegate)
            }
            declareGranule(granuleKey(HomeRepaymentOtherGranuleV4::class.java), UnQualified) {
                repaymentOtherDefinition(modelDelegate)
            }
            declareGranule(granuleKey(HomeRepaymentOverdueMiniGranule::class.java), UnQualified) {
                repaymentOverdueMiniDefinition(modelDelegate)
            }
            declareGranule(granuleKey(HomeRepaymentCardGranuleV4::class.java), UnQualified) {
                repaymentCardDefinition(modelDelegate)
            }
            declareGranule(granuleKey(HomeV4R1RepaymentOverdueGranule::class.java), UnQualified) {
                v4R1RepaymentOverdueDefinition(modelDelegate)
            }
            declareGranule(granuleKey(HomeV4R1RepaymentOverdueMiniGranule::class.java), UnQualified) {
                v4R1RepaymentOverdueMiniDefinition(modelDelegate)
            }
            declareGranule(granuleKey(HomeV4R1RepaymentCardGranuleV4::class.java), UnQualified) {
                v4R1RepaymentCardDefinition(modelDelegate)
            }
            // Read once when the module is installed; every later resolution returns this same
            // value.
            val componentIds = HomeRepaymentCardComponentIds.statistics
            declare<HomeRepaymentCardComponentIds>(qualifier = UnQualified) {
                componentIds
            }
            // Resolved at install time, not on request. It is null when the activity is not a
            // BananaMainActivity, and the declared provider then yields null.
            val singleDialogHelper =
                (AccountCenterFragment.getActivity(fragment) as? BananaMainActivity)?.singleDialogHelper
            declare<BananaSingleDialogHelper>(qualifier = UnQualified) {
                singleDialogHelper
            }
        }
    }
}
