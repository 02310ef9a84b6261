/*
 * Shows the overdue repayment card: a tips line, a title, the owed amount and a repay button
 * label. It takes its dependencies from the granule scope and, on click, tracks the view and
 * navigates to the redirect URL. render does not check the status and never hides the card, and it
 * tracks the show event on every call. buildTipsText joins all tips into one spannable string and
 * colours each tip's highlight text with the given colour.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeRepaymentOverdueCardBinding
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
import android.text.SpannableStringBuilder
import com.lanvano.banana.models.OrderTips
import com.lanvano.supertoolkit.formattools.SpannableUtils

class HomeRepaymentOverdueGranule : Granule(),
    GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeRepaymentOverdueCardBinding>()
    // The item model is registered under the untyped ItemModel qualifier
    private val model: OrderInfo? by scope.Reference<OrderInfo?>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))
    private val userStatus by scope.Reference<String>(String::class.java, UserStatusQualifier)
    private val componentIds by scope.Reference<HomeRepaymentCardComponentIds>(HomeRepaymentCardComponentIds::class.java, UnQualified)
    private val clickInterceptor: ClickInterceptor = scope.get()
    /**
     * Resolved once at construction and passed as the highlight colour to buildTipsText.
     */
    private val tipsColor = context.getContextColor(R.color.c_ffffff)

    init {
        binding.root.apply {
            setClickInterceptor(
                clickInterceptor,
                onClick = {
                    ThirdPartEventUtils.trackViewWithData(it, componentIds.clickIdentifier, model, userStatus)
                    UriHandler.navigate(this@HomeRepaymentOverdueGranule.context, model?.redirectUrl)
                }
            )
        }
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeRepaymentOverdueCardBinding.bind(view)

    override fun inflateViewBinding(context: Context, viewGroup: ViewGroup): ViewBinding {
        return ItemHomeRepaymentOverdueCardBinding.inflate(LayoutInflater.from(context), viewGroup, false)
    }

    override fun render() {
        ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.showIdentifier, model, userStatus)
        // A null model or a null tips list sets the text to null. An empty list gives an empty
        // string.
        binding.tvTips.text = model?.tips?.buildTipsText(tipsColor)
        val label = model?.label
        // orEmpty keeps nulls out of the join. A title "Overdue" with null tips gives "Overdue",
        // and both null give "".
        binding.tvTitle.text = label?.title.orEmpty() + label?.tips.orEmpty()
        binding.tvAmount.text = label?.owedAmount
        binding.btnHomeRepay.text = model?.buttonText
    }
}

/**
 * Starts from an empty builder and appends each tip in list order, so an empty list returns an
 * empty builder. Each tip's label is passed through colorMatches with that tip's single highlight,
 * or with no highlights at all.
 */
fun List<OrderTips>.buildTipsText(highLightColor: Int): SpannableStringBuilder {
    return this.fold(SpannableStringBuilder()) { acc, orderTips ->
        val tipsLabel = orderTips.label
        // A null highlight becomes an empty list, so that tip's label is added with no highlight
        // terms.
        val tipsHighLight = orderTips.highlight?.let { listOf(it) } ?: emptyList()
        acc.append(SpannableUtils.colorMatches(tipsLabel, tipsHighLight, highLightColor, false))
    }
}
