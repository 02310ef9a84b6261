/*
 * Shows a second, simpler repayment card for an order. It has no status-based styling. render puts
 * the order's bottomTip on the left and its date on the right. The click logs the same
 * repayment-card event name as the main card, with the order and user status, then opens the
 * order's redirectUrl.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeRepaymentCarddContentOtherBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.reference

class HomeRepaymentContentOtherGranule : Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<ItemHomeRepaymentCarddContentOtherBinding>()

    private val model by reference<OrderInfo>()
    private val userStatus by reference<String>(UserStatusQualifier)
    private val clickInterceptor = scope.get<ClickInterceptor>()

    init {
        // The click passes through the shared clickInterceptor. Logging comes first and navigation
        // second, both using the model as it is when the click happens.
        binding.root.setClickInterceptor(clickInterceptor) {
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_click_repayment_card",
                model,
                userStatus
            )
            UriHandler.navigate(context, model.redirectUrl)
        }
    }

    override fun render() {
        // Each render reads the model again, and a null bottomTip or date leaves that text view
        // null.
        binding.leftTips.text = model.bottomTip
        binding.rightTips.text = model.date
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeRepaymentCarddContentOtherBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding = ItemHomeRepaymentCarddContentOtherBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )
}
