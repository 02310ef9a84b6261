package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.account.granule.HomeV4R1AccountLoanCardV5Granule
import com.lanvano.banana.modules.homepage.account.granule.LabelGroupGranule
import com.lanvano.banana.modules.homepage.account.granule.LoanCardGranule
import com.lanvano.banana.modules.homepage.account.granule.MinePageLoanCardGranuleV4
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.combineInterceptors
import com.lanvano.granule.di.ChildScopeDsl
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.LambdaQualifier
import com.lanvano.granule.di.ScopedQualifier
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combineQualifiers
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule

/**
 * Registers what the account center granules resolve from DI, all backed by the hosting fragment.
 */
class AccountCenterModule(
    private val adapter: ModuleAdapter,
    private val fragment: AccountCenterFragment
) : AdapterModule() {
    override fun configure() {

        // Each loan card action is created once and handed out by every lookup
        val loanCardVoAction = getLoanCardVoAction(fragment)
        // Keyed by lambda type plus granule type, so only LoanCardGranule receives this action for
        // LoanCardVO.
        definitions += DefinitionInfo(
            Function1::class.java,
            combineQualifiers(
                LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardVO::class.java), Unit::class.java),
                TypeQualifier(LoanCardGranule::class.java)
            ),
            { loanCardVoAction }
        )

        val minePageLoanCardAction = getMinePageLoanCardAction(fragment)
        definitions += DefinitionInfo(
            Function1::class.java,
            combineQualifiers(
                LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardV4::class.java), Unit::class.java),
                TypeQualifier(MinePageLoanCardGranuleV4::class.java)
            ),
            { minePageLoanCardAction }
        )

        val v5LoanCardAction = getV5LoanCardAction(fragment)
        // Same lambda type as the V4 card above; only the granule qualifier decides which of the
        // two actions is injected.
        definitions += DefinitionInfo(
            Function1::class.java,
            combineQualifiers(
                LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardV4::class.java), Unit::class.java),
                TypeQualifier(HomeV4R1AccountLoanCardV5Granule::class.java)
            ),
            { v5LoanCardAction }
        )

        // Unlike the card actions, status and login state are recomputed on every lookup, so they
        // reflect the fragment's current state.
        definitions += DefinitionInfo(String::class.java, UserStatusQualifier, { getUserStatus(fragment) })
        // Keyed by the boxed Boolean class; lookups must use that type too.
        definitions += DefinitionInfo(Boolean::class.javaObjectType, UserLoginStatusQualifier, { isLogin(fragment) })

        // Combined once; every unqualified ClickInterceptor lookup gets this same instance.
        val clickInterceptor = combineInterceptors(fragment.loginInterceptor, fragment.labelInterceptor)
        definitions += DefinitionInfo(ClickInterceptor::class.java, UnQualified, { clickInterceptor })

        // Definitions visible only inside the label group granule's scope
        val labelGroupScope = ChildScopeDsl(LabelGroupGranule::class.java, scope)
        // The event id unit is rebuilt on each lookup.
        labelGroupScope.definitions += DefinitionInfo(
            BananaHomeEventIdUnit::class.java,
            ScopedQualifier(labelGroupScope.scopeQualifier, UnQualified),
            { getLabelEventIdUnit(fragment) }
        )
    }
}
