/*
 * Renders a compact overdue-repayment card from an OrderInfo item model taken from the granule
 * scope, together with a user status string and a HomeRepaymentCardComponentIds value that
 * supplies the tracking identifiers. Every render reports a show event and then fills the amount,
 * tips, label and button text with safe calls, so a null model leaves those views blank. A click
 * that the shared ClickInterceptor lets through reports a click event and navigates to the order's
 * redirectUrl.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeRepaymentOverdueMiniCardBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class HomeRepaymentOverdueMiniGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeRepaymentOverdueMiniCardBinding>()

    /**
     * The model is looked up by type Any under ItemModel combined with UnQualified, and it is
     * nullable, so every read below uses safe calls.
     */
    private val model: OrderInfo? by scope.Reference<OrderInfo?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    private val userStatus: String by scope.Reference<String>(String::class.java, UserStatusQualifier)
    private val componentIds: HomeRepaymentCardComponentIds by scope.Reference<HomeRepaymentCardComponentIds>(
        HomeRepaymentCardComponentIds::class.java,
        UnQualified
    )
    /**
     * Unlike the delegated references, the interceptor is fetched once, when the granule is
     * constructed.
     */
    private val clickInterceptor: ClickInterceptor = scope.get()

    /**
     * Resolved once and reused on every render as the colour argument to buildTipsText.
     */
    private val colorWhite = context.getContextColor(R.color.c_ffffff)

    init {
        // The listener is registered once, but its lambda reads model, componentIds and userStatus
        // only when a click happens, through their delegates.
        binding.root.setClickInterceptor(clickInterceptor) {
            ThirdPartEventUtils.trackViewWithData(
                it,
                componentIds.clickIdentifier,
                model,
                userStatus
            )
            UriHandler.navigate(context, model?.redirectUrl)
        }
    }

    /**
     * This runs on every render call, so rendering the same item again reports the show event
     * again.
     */
    override fun render() {
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            componentIds.showIdentifier,
            model,
            userStatus
        )

        binding.apply {
            tvAmount.text = model?.label?.owedAmount
            tvContentTips.text = model?.tips?.buildTipsText(colorWhite)
            tvLabelTips.text = model?.label?.tips
            btnHomeRepay.text = model?.buttonText
        }
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeRepaymentOverdueMiniCardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeRepaymentOverdueMiniCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
