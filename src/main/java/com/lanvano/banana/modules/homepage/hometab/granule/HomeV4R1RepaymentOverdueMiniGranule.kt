/*
 * Shows an overdue repayment mini card for one order. The order, user status and tracking ids come
 * from the granule scope. render reports a show event and fills the owed amount, tips, overdue
 * tips and button text. A click anywhere on the card reports a click event and then opens the
 * order's redirect URL.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeV4r1RepaymentOverdueMiniCardBinding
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
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

/**
 * 逾期还款信息（迷你卡片）
 */
class HomeV4R1RepaymentOverdueMiniGranule : Granule(), GranuleViewBindingSupport {
    /**
     * Created at construction, before the init block below uses its root.
     */
    private val binding: ItemHomeV4r1RepaymentOverdueMiniCardBinding = inflateBinding()

    /**
     * Each delegated property is read through the scope on every access, so render and the click
     * handler use whatever the scope holds at that moment; the model is looked up under the Any
     * type with the combined item-model qualifier.
     */
    private val model: OrderInfo? by scope.Reference<OrderInfo?>(
        Any::class.java,
        combine(Qualifiers.ItemModel, UnQualified)
    )
    private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)
    private val componentIds: HomeRepaymentCardComponentIds by scope.Reference<HomeRepaymentCardComponentIds>(
        HomeRepaymentCardComponentIds::class.java,
        UnQualified
    )
    private val clickInterceptor: ClickInterceptor = scope.get()

    private val textColor = context.getContextColor(R.color.c_ffffff)

    init {
        // Tracking runs before navigation; with a null model, the URL passed on is null.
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

    override fun render() {
        with(binding) {
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                componentIds.showIdentifier,
                model,
                userStatus
            )

            tvRepayAmt.text = model?.label?.owedAmount
            // The tips text is built with the card's own text color.
            tvTips.text = model?.tips?.buildTipsText(textColor)
            tvOverdueTips.text = model?.label?.tips
            tvRepay.text = model?.buttonText
        }
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeV4r1RepaymentOverdueMiniCardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeV4r1RepaymentOverdueMiniCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
