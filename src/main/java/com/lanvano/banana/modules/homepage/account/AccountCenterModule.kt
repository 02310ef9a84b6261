/*
 * Registers the values that the account center's list granules look up by type and qualifier:
 * click handlers for three loan card granules, the user status string, the login flag, a combined
 * click interceptor and a version-dependent statistics event id. Every value is either bound to a
 * method of the given AccountCenterFragment or read from that fragment. provideModels adds these
 * entries to the inherited definitions list. The label event id is registered only in the
 * LabelGroupGranule child scope.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.account.granule.HomeV4R1AccountLoanCardV5Granule
import com.lanvano.banana.modules.homepage.account.granule.LabelGroupGranule
import com.lanvano.banana.modules.homepage.account.granule.LoanCardGranule
import com.lanvano.banana.modules.homepage.account.granule.MinePageLoanCardGranuleV4
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.CompositeClickInterceptor
import com.lanvano.granule.di.ChildScopeDsl
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.LambdaQualifier
import com.lanvano.granule.di.ScopedQualifier
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule

class AccountCenterModule(
    private val fragment: AccountCenterFragment
) : AdapterModule() {
    override fun provideModels() {

        // Each loan card action is created once and handed out by every lookup
        val loanCardVoAction: (BananaHomeResponse.LoanCardVO) -> Unit = fragment::handleLoanCardVOClick
        // The qualifier combines the lambda's parameter and return types with the granule type. So
        // a LoanCardGranule asking for a (LoanCardVO) -> Unit receives this handler and not one
        // meant for another granule.
        definitions += DefinitionInfo(
            Function1::class.java,
            combine(
                LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardVO::class.java), Unit::class.java),
                TypeQualifier(LoanCardGranule::class.java)
            ),
            { loanCardVoAction }
        )

        // This definition and the next both bind handleLoanCardV4Click and differ only in the
        // granule qualifier. As a result, V4 and V5 card clicks reach the same fragment method.
        val minePageLoanCardAction: (BananaHomeResponse.LoanCardV4) -> Unit = fragment::handleLoanCardV4Click
        definitions += DefinitionInfo(
            Function1::class.java,
            combine(
                LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardV4::class.java), Unit::class.java),
                TypeQualifier(MinePageLoanCardGranuleV4::class.java)
            ),
            { minePageLoanCardAction }
        )

        val v5LoanCardAction: (BananaHomeResponse.LoanCardV4) -> Unit = fragment::handleLoanCardV4Click
        definitions += DefinitionInfo(
            Function1::class.java,
            combine(
                LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardV4::class.java), Unit::class.java),
                TypeQualifier(HomeV4R1AccountLoanCardV5Granule::class.java)
            ),
            { v5LoanCardAction }
        )

        // userStatus is read from the fragment each time the lambda runs, not when the definition
        // is added.
        definitions += DefinitionInfo(String::class.java, UserStatusQualifier, { fragment.userStatus })
        // javaObjectType keys the entry on the boxed Boolean type, which matches what the lambda
        // returns, rather than on the primitive boolean class.
        definitions += DefinitionInfo(Boolean::class.javaObjectType, UserLoginStatusQualifier, { fragment.isUserLoggedIn })

        // A single composite instance is built here, and every lookup of the unqualified
        // ClickInterceptor returns that instance.
        val clickInterceptor = CompositeClickInterceptor(fragment.loginInterceptor, fragment.labelClickInterceptor)
        definitions += DefinitionInfo(ClickInterceptor::class.java, UnQualified, { clickInterceptor })

        // Definitions visible only inside the label group granule's scope
        childScope<LabelGroupGranule> {
            factory<BananaHomeEventIdUnit> {
                // If accountListBody or its version is null, chooseByVersion takes its else branch
                // and returns label. Only V4 yields labelV4.
                this@AccountCenterModule.fragment.accountListBody?.version.chooseByVersion(BananaHomeStatisticsEvents.label, BananaHomeStatisticsEvents.labelV4)
            }
        }
    }
}
