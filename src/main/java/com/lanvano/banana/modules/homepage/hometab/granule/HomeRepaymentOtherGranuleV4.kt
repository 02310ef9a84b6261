/*
 * Shows one home-page repayment card for an order item and reports its exposures and clicks to
 * tracking. The granule takes the order, user status, tracking ids and click interceptor from its
 * scope. The init block sets up the root view's click and exposure listeners once. render then
 * fills or hides the card each time it runs. The two constructor flags choose whether the title
 * group is shown and which arrow and colour pair the due date uses.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeRepaymentOtherCardBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.banana.utilities.getContextDrawable
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.updateMargins

/**
 * Both flags default to true, so a card built with no arguments shows its title and uses the
 * fa5757 styling for the due date.
 */
class HomeRepaymentOtherGranuleV4(
    private val showTitle: Boolean = true,
    private val isHighlightDueDate: Boolean = true,
) : Granule(),
    GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeRepaymentOtherCardBinding>()
    // The item model is registered under the untyped ItemModel qualifier
    private val model: OrderInfo? by scope.Reference<OrderInfo?>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))
    /**
     * Fetched once while the granule is built, unlike the delegated references below, which are
     * read through the scope each time they are used.
     */
    private val clickInterceptor: ClickInterceptor = scope.get()
    private val userStatus by scope.Reference<String>(String::class.java, UserStatusQualifier)
    private val componentIds by scope.Reference<HomeRepaymentCardComponentIds>(HomeRepaymentCardComponentIds::class.java, UnQualified)

    init {
        binding.root.apply {
            // The lambdas read model, componentIds and userStatus when the event fires, not when
            // the listener is set. A click tracks the view, sends the sensors event and then
            // navigates to the order's redirectUrl.
            setClickInterceptor(
                clickInterceptor,
                onClick = {
                    ThirdPartEventUtils.trackViewWithData(it, componentIds.clickIdentifier, model, userStatus)
                    ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2774_click") {
                        it.put("requirement_id", 126)
                        it.put("track_sign", "alogin.b91.c2774.click.login_b91_c2774_click")
                        // If no model is bound, a null repay_days is put.
                        it.put("repay_days", model?.remainDays)

                    }
                    UriHandler.navigate(this@HomeRepaymentOtherGranuleV4.context, model?.redirectUrl)
                }
            )
            // The exposure event carries the same requirement id and repay_days as the click
            // event, under its own exposure sign.
            bindExposureListener {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2774_exposure") {
                    it.put("requirement_id", 126)
                    it.put("track_sign", "alogin.b91.c2774.exposure.login_b91_c2774_exposure")
                    it.put("repay_days", model?.remainDays)
                }
            }
        }
    }

    override fun render() {
        // Only the exact status "OTHER" shows the card. A null model or any other status falls to
        // the else branch and hides the root.
        if(model?.status == "OTHER"){
            // Runs on every render that shows the card, so the show event is sent again each time
            // the card is re-rendered.
            ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.showIdentifier, model, userStatus)
            binding.root.isVisible = true
            binding.groupTitle.isVisible = showTitle
            // The dot's vertical margins change with the title: ds52 on top and bottom when the
            // title is shown, ds46 when it is hidden.
            if (showTitle) {
                binding.ivDot.updateMargins(top = R.dimen.ds52.res, bottom = R.dimen.ds52.res)
            } else {
                binding.ivDot.updateMargins(top = R.dimen.ds46.res, bottom = R.dimen.ds46.res)
            }
            // A missing label leaves these texts null, which clears them.
            binding.tvLabelTitle.text = model?.label?.title
            binding.tvLabelTips.text = model?.label?.tips
            binding.tvLeftTips.text = model?.bottomTip
            binding.tvRightTips.text = model?.date

            // The arrow drawable and the text colour are always switched together. The same
            // TextView can be rendered again with the other flag value and will not mix the two
            // styles.
            if (isHighlightDueDate) {
                binding.tvRightTips.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getContextDrawable(R.drawable.ic_arrow_h12_fa5757),
                    null
                )
                binding.tvRightTips.setTextColor(context.getContextColor(R.color.c_fa5757))
            } else {
                binding.tvRightTips.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getContextDrawable(R.drawable.ic_arrow_h12_242533),
                    null
                )
                binding.tvRightTips.setTextColor(context.getContextColor(R.color.c_242533))
            }
        } else{
            binding.root.isVisible = false
        }
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeRepaymentOtherCardBinding.bind(view)

    override fun inflateViewBinding(context: Context, viewGroup: ViewGroup): ViewBinding {
        // attachToRoot is false, so the view is only given the parent's layout params and is not
        // added to it here.
        return ItemHomeRepaymentOtherCardBinding.inflate(LayoutInflater.from(context),viewGroup, false)
    }
}
