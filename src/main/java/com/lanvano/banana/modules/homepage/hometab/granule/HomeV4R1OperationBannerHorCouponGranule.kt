/*
 * Renders one horizontal operation coupon card on the home tab and reports taps on it. The coupon
 * model, user status and countdown tip are resolved lazily from the granule scope, while the home
 * version is read once at construction. Render copies the model into the inflated binding, and the
 * root click listener set in init navigates to the button's redirect URL and then sends two
 * tracking events.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemOperationCouponPink1Binding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.TimeUtils

internal class HomeV4R1OperationBannerHorCouponGranule : Granule(), GranuleViewBindingSupport {

    private val model: BananaHomeResponse.HomeOperationCouponBanner.HomeOperationCoupon by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
    /**
     * Inflated as a property initializer; it must stay above the init block because Kotlin runs
     * initializers in declaration order and the click listener reads binding.root.
     */
    private val binding: ItemOperationCouponPink1Binding = inflateBinding()
    private val userStatus: String? by scope.Reference(String::class.java, UserStatusQualifier)
    /**
     * Read once with scope.get rather than through a delegate, so every later click uses the value
     * seen at construction.
     */
    private val homeVersion: HomeVersion = scope.get<HomeVersion>(HomeVersionQualifier)

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemOperationCouponPink1Binding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemOperationCouponPink1Binding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun render() {
        // Both amount views are hidden first so that, when render runs again, only the view chosen
        // below stays visible.
        binding.tvAmountNumber.visibility = View.GONE
        binding.tvAmountText.visibility = View.GONE
        val amount = model.amount
        // Only a fontStyle of exactly "TEXT" selects the text view; any other style, a null style
        // or a null amount falls to the number view, which then gets null text.
        if (amount?.fontStyle == "TEXT") {
            binding.tvAmountText.visibility = View.VISIBLE
            binding.tvAmountText.text = model.amount?.text
        } else {
            binding.tvAmountNumber.visibility = View.VISIBLE
            binding.tvAmountNumber.text = model.amount?.text
        }

        binding.tvCouponName.text = model.couponName

        binding.tvTag.text = model.label
        // The tag is hidden when the label is null or empty, even though its text was already
        // assigned.
        binding.tvTag.visibility = if (model.label.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.button.text = model.button?.buttonText
        binding.button.visibility = if (model.button?.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private val countDownTip: CountDownTip? by scope.Reference(CountDownTip::class.java, UnQualified)

    init {
        binding.root.setOnClickListener {
            // Navigation happens before tracking, and a null redirectUrl is passed on to
            // UriHandler as is.
            UriHandler.navigate(context, model.button?.redirectUrl)
            // homeVersion picks between the plain and "_v4" event names, and the whole model plus
            // the user status are attached.
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                homeVersion.selectValue(
                    "zebra_uv_home_page_operation_coupon_btn_click",
                    "zebra_uv_home_page_operation_coupon_btn_click_v4"
                ),
                model,
                userStatus
            )

            // 剩余天数为1才传入
            val remainDays: Long? = countDownTip?.let { tip ->
                tip.remainTime.takeIf { TimeUtils.countDays(it) == 1 }
            }

            // This event name does not depend on homeVersion, and coupon_num is fixed at 1 for the
            // single-coupon card.
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_click") {
                it.put("requirement_id", 126)
                it.put("track_sign", "alogin.b91.c2776.click.login_b91_c2776_click")
                it.put("coupon_name", model.couponName)
                it.put("coupon_num", 1)
                // The value sent is the raw remainTime, not the day count; if countDays gives 3 or
                // there is no tip, the field is an empty string.
                it.put("remain_days", remainDays?.toString() ?: "")
            }
        }
    }
}
