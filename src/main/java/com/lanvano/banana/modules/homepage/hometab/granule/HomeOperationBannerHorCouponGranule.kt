/*
 * Renders one operation coupon card on the home tab and handles taps on it. The item model, user
 * status and countdown tip come from the granule scope as delegated references, so each access
 * reads through the reference, while the home version is fetched once when the granule is built.
 * render() fills the card from the model, showing the amount as either text or a number depending
 * on its font style. The click listener is set up in init. It navigates to the button's redirect
 * URL first and then sends two analytics events, one whose name depends on the home version.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.lanvano.banana.databinding.LayoutOperationCoupon1Binding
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
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.formattools.TimeUtils

internal class HomeOperationBannerHorCouponGranule : Granule(), GranuleViewBindingSupport {
    // the item model is bound under the ItemModel qualifier without a concrete type
    @Suppress("UNCHECKED_CAST")
    private val model: BananaHomeResponse.HomeOperationCouponBanner.HomeOperationCoupon by (reference<Any>(
        qualifier = Qualifiers.ItemModel combine UnQualified
    ) as Scope.Reference<BananaHomeResponse.HomeOperationCouponBanner.HomeOperationCoupon>)
    private val binding = inflateBinding<LayoutOperationCoupon1Binding>()
    private val userStatus by reference<String>(qualifier = UserStatusQualifier)
    private val homeVersion = get<HomeVersion>(HomeVersionQualifier)
    private val countDownTip by reference<CountDownTip?>()

    init {
        binding.root.setOnClickListener {
            UriHandler.navigate(context, model.button?.redirectUrl)
            ThirdPartEventUtils.trackObjectEventWithContext(
                context, homeVersion.selectValue(
                    "zebra_uv_home_page_operation_coupon_btn_click",
                    "zebra_uv_home_page_operation_coupon_btn_click_v4"
                ),
                model, userStatus
            )

            // remain_days is filled only when TimeUtils.countDays returns exactly 1 for
            // remainTime, and it then carries the raw remainTime. With a missing tip, a missing
            // remainTime or any other day count, the field is sent as an empty string.
            val remainDays = countDownTip?.remainTime?.let {
                if (TimeUtils.countDays(it) == 1) it else null
            }
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_click") {
                it.put("requirement_id", 126)
                it.put("track_sign", "alogin.b91.c2776.click.login_b91_c2776_click")
                it.put("coupon_name", model.couponName)
                // The count is 1 because this card shows a single coupon.
                it.put("coupon_num", 1)
                it.put("remain_days", remainDays?.let {  "$it" } ?: "")
            }
        }
    }

    override fun render() {
        // Both title views are hidden first. A fontStyle other than "TEXT" or "NUMBER", including
        // null, then leaves both hidden, and a title shown by an earlier render does not stay
        // visible.
        binding.titleAmount.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        when (model.amount?.fontStyle) {
            "TEXT" -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = model.amount?.text
            }
            "NUMBER" -> {
                binding.titleAmount.visibility = View.VISIBLE
                binding.titleAmount.text = model.amount?.text
            }
        }
        binding.couponName.text = model.couponName
        binding.tag.text = model.label
        // The tag is hidden when the label is null or empty.
        binding.tag.isVisible = model.label.isNullOrEmpty().not()

        binding.actionButton.text = model.button?.buttonText
        // The button hides when its text is null or empty, or when the model has no button.
        binding.actionButton.isVisible = model.button?.buttonText.isNullOrEmpty().not()
    }

    override fun bindViewBinding(view: View): ViewBinding {
        // Wraps an already inflated view instead of creating a new one.
        return LayoutOperationCoupon1Binding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToRoot is false, so the parent is used only for layout parameters and the view is
        // not added to it here.
        return LayoutOperationCoupon1Binding.inflate(LayoutInflater.from(context), parent, false)
    }
}
