/*
 * Shows a repayment card for an order, with its bottom tip and date. It sends a show event on each
 * render, and on a tap it sends a click event and then navigates. The model, the user status and
 * the HomeRepaymentCardComponentIds all come from the scope, and the component ids supply both the
 * show and the click event identifiers. Taps go through the shared ClickInterceptor and act only
 * once a render has stored a non-null order.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemNewLoanRepaymentCardOtherBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get

class NewLoanRepaymentOtherGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemNewLoanRepaymentCardOtherBinding>()
    /**
     * This is nullable, so render still runs with null: it tracks null and sets both texts to
     * null.
     */
    private val model: OrderInfo? by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
    private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)
    private val componentIds: HomeRepaymentCardComponentIds by scope.Reference(HomeRepaymentCardComponentIds::class.java, UnQualified)

    // Order shown by the last render; the click does nothing before that
    private var orderInfo: OrderInfo? = null
    private val clickInterceptor: ClickInterceptor = get()

    init {
        // The whole card root is the tap target, not one button.
        binding.root.setClickInterceptor(clickInterceptor) {
            orderInfo?.let {
                ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.clickIdentifier, it, userStatus)
                // The redirect URL is read from the scope's model at tap time, not from the stored
                // orderInfo.
                UriHandler.navigate(context, model?.redirectUrl)
            }
        }
    }

    override fun render() {
        // Fired on every render call, before orderInfo is updated, even when the model is null.
        ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.showIdentifier, model, userStatus)
        // A null model leaves orderInfo null, which keeps the tap inactive.
        orderInfo = model
        binding.tvBottomTip.text = model?.bottomTip
        binding.tvDate.text = model?.date
    }


    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemNewLoanRepaymentCardOtherBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindViewBinding(root: View): ViewBinding = ItemNewLoanRepaymentCardOtherBinding.bind(root)

}
