/*
 * Shows an overdue-repayment mini card for one order taken from the granule scope. Each render
 * logs a show event, stores the current order and fills the card's texts. A click then logs a
 * click event and opens the order's redirect URL. The click handler is attached once at
 * construction but stays inert until a render has stored a non-null order.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemMineRepaymentOverdueMiniCardBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.modules.homepage.hometab.granule.buildTipsText
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class NewLoanRepaymentOverdueMiniGranule : Granule(), GranuleViewBindingSupport {
    /**
     * Created during construction so that init can attach the click handler to the root before any
     * render.
     */
    private val binding: ItemMineRepaymentOverdueMiniCardBinding = inflateBinding()

    // Order captured at the last render, used when the card is clicked
    private var currentOrder: OrderInfo? = null

    /**
     * Resolved from the scope under the item-model qualifier and may be null, so every read below
     * uses safe calls.
     */
    private val model: OrderInfo? by scope.Reference<OrderInfo?>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    private val userStatus: String by scope.Reference<String>(String::class.java, UserStatusQualifier)

    private val componentIds: HomeRepaymentCardComponentIds by scope.Reference<HomeRepaymentCardComponentIds>(
        HomeRepaymentCardComponentIds::class.java, UnQualified
    )

    /**
     * Fetched once at construction, unlike the delegated references above.
     */
    private val clickInterceptor: ClickInterceptor = scope.get<ClickInterceptor>()

    /**
     * Resolved once and reused as the colour passed to buildTipsText on every render.
     */
    private val whiteColor = context.getContextColor(R.color.c_ffffff)

    init {
        binding.root.setClickInterceptor(
            clickInterceptor, onClick = {
                currentOrder?.let { orderInfo ->
                    ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.clickIdentifier, orderInfo, userStatus)
                    // The event is tracked with the order stored at render time, but the target
                    // URL is read from the model when the click happens.
                    UriHandler.navigate(context, model?.redirectUrl)
                }
            }
        )
    }

    override fun render() {
        // This fires on every render, even when the model is null, and before currentOrder is
        // updated.
        ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.showIdentifier, model, userStatus)
        currentOrder = model
        // With a null model each of these texts becomes null, which clears the previous content.
        binding.tvAmount.text = model?.label?.owedAmount
        binding.tvContentTips.text = model?.tips?.buildTipsText(whiteColor)
        binding.tvLabelTips.text = model?.label?.tips
        binding.btnHomeRepay.text = model?.buttonText
    }

    override fun bindViewBinding(layoutView: View): ViewBinding {
        return ItemMineRepaymentOverdueMiniCardBinding.bind(layoutView)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // Passing false lets the parent supply layout params without attaching the view to it.
        return ItemMineRepaymentOverdueMiniCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
