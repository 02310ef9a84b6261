/*
 * Registers the dependencies that the account-center adapter's granules resolve: a loan-card click
 * callback, user status and login state providers backed by the fragment, and one merged click
 * interceptor. Every entry is a DefinitionInfo keyed by a class plus a qualifier, added to the
 * inherited definitions list inside provideModels(). LabelGroupGranule also gets its own child
 * scope holding an event-id provider.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.account.granule.LabelGroupGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanLoanCardGranule
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.plus
import com.lanvano.granule.di.ChildScopeDsl
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.LambdaQualifier
import com.lanvano.granule.di.ScopedQualifier
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule
import kotlin.jvm.functions.Function1

class NewLoanAccountCenterModule(
    private val fragment: NewLoanAccountCenterFragment
) : AdapterModule() {
    override fun provideModels() {
        // (LoanCardV4) -> Unit callback, visible only to NewLoanLoanCardGranule
        val cardGranuleQualifier = TypeQualifier(NewLoanLoanCardGranule::class.java)
        val loanCardDefinition = LoanBtnClickForwarder(fragment)
        val loanCardQualifier = LambdaQualifier(
            TypeQualifier(BananaHomeResponse.LoanCardV4::class.java),
            Unit::class.java
        ) combine cardGranuleQualifier
        definitions.add(
            DefinitionInfo(Function1::class.java, loanCardQualifier, ConstantScopeProvider(loanCardDefinition))
        )

        definitions.add(
            DefinitionInfo(String::class.java, UserStatusQualifier, UserStatusProvider(fragment))
        )

        definitions.add(
            DefinitionInfo(
                Boolean::class.javaObjectType,
                UserLoginStatusQualifier,
                LoginStateProvider(fragment)
            )
        )

        // The library's plus operator merges both interceptors, so a single unqualified
        // ClickInterceptor definition covers both.
        val interceptor = fragment.loginInterceptor + fragment.labelInterceptor
        definitions.add(
            DefinitionInfo(ClickInterceptor::class.java, UnQualified, ConstantScopeProvider(interceptor))
        )

        childScope<LabelGroupGranule> {
            defines.add(
                DefinitionInfo(
                    BananaHomeEventIdUnit::class.java,
                    ScopedQualifier(scopeType, UnQualified),
                    LabelEventIdProvider.instance
                )
            )
        }
    }
}
