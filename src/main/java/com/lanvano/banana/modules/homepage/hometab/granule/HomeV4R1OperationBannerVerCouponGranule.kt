/*
 * Shows one coupon card in a home-page operation banner and handles taps on it. The style passed
 * to the constructor picks one of two item layouts, and the Binding interface wraps that layout's
 * views so render() fills the same six views for either layout. The coupon model and user status
 * are read through scope references each time they are used, while the home version is fetched
 * once at construction. A tap opens the button's redirect URL and then sends two tracking events
 * built from the current model.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.view.View
import android.widget.TextView
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemOperationCouponPink2Binding
import com.lanvano.banana.databinding.ItemOperationCouponPinkNBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import org.json.JSONObject

internal class HomeV4R1OperationBannerVerCouponGranule(style: Int) : Granule() {

  companion object {
    const val STYLE_PINK_N = 0
    const val STYLE_PINK_2 = 1

    /**
     * Fills the payload of the login click event; it reads granule.model, so it only works once
     * the model reference can resolve. coupon_num is always 1 and remain_days is always sent as an
     * empty string.
     */
    private fun putLoginTrackParams(granule: HomeV4R1OperationBannerVerCouponGranule, jsonObject: JSONObject) {
      jsonObject.put("requirement_id", 126)
      jsonObject.put("track_sign", "alogin.b91.c2776.click.login_b91_c2776_click")
      jsonObject.put("coupon_name", granule.model.couponName)
      jsonObject.put("coupon_num", 1)
      jsonObject.put("remain_days", "")
    }
  }

  /**
   * Common view access for the two coupon item layouts.
   */
  private interface Binding {
    val root: View

    val button: TextView

    val tag: TextView

    val amountText: TextView

    val amountNumber: TextView

    val tip: TextView

    companion object {
      /**
       * The two adapters differ only in the button view: tvConfirm here, button in the pink_n
       * layout.
       */
      fun from(binding: ItemOperationCouponPink2Binding): Binding {
        return object : Binding {
          override val root: View = binding.root

          override val button: TextView = binding.tvConfirm

          override val tag: TextView = binding.tvTag

          override val amountText: TextView = binding.tvAmountText

          override val amountNumber: TextView = binding.tvAmountNumber

          override val tip: TextView = binding.tvTip
        }
      }

      fun from(binding: ItemOperationCouponPinkNBinding): Binding {
        return object : Binding {
          override val root: View = binding.root

          override val button: TextView = binding.button

          override val tag: TextView = binding.tvTag

          override val amountText: TextView = binding.tvAmountText

          override val amountNumber: TextView = binding.tvAmountNumber

          override val tip: TextView = binding.tvTip
        }
      }
    }
  }

  /**
   * Only STYLE_PINK_N selects the pink_n layout; STYLE_PINK_2 and any other value, such as 5, fall
   * through to pink_2.
   */
  private val binding: HomeV4R1OperationBannerVerCouponGranule.Binding =
    when (style) {
      STYLE_PINK_N ->
        Binding.from(ItemOperationCouponPinkNBinding.bind(layoutId(R.layout.item_operation_coupon_pink_n)))
      else ->
        Binding.from(ItemOperationCouponPink2Binding.bind(layoutId(R.layout.item_operation_coupon_pink_2)))
    }

  /**
   * Resolved with Any as the type key and the ItemModel and UnQualified qualifiers combined, then
   * typed as a coupon through the generic argument.
   */
  private val modelReference =
    scope.Reference<BananaHomeResponse.HomeOperationCouponBanner.HomeOperationCoupon>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))

  private val userStatusReference =
    scope.Reference<String>(String::class.java, UserStatusQualifier)

  private val homeVersion =
    scope.get<HomeVersion>(combine(TypeQualifier(HomeVersion::class.java), HomeVersionQualifier))

  init {
    // model and userStatus are read when the tap happens, so the event uses whatever item is bound
    // at that moment.
    binding.root.setOnClickListener {
      val button = model.button
      UriHandler.navigate(context, button?.redirectUrl)

      //埋点
      ThirdPartEventUtils.trackObjectEventWithContext(
              context,
              homeVersion.selectValue("zebra_uv_home_page_operation_coupon_btn_click","zebra_uv_home_page_operation_coupon_btn_click_v4"),
              model,
              userStatus)
      // Inside this lambda, this is the granule, which putLoginTrackParams needs for the coupon
      // name.
      ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_click") { jsonObject ->
        putLoginTrackParams(this, jsonObject)
      }
    }

  }

  private val model: BananaHomeResponse.HomeOperationCouponBanner.HomeOperationCoupon by modelReference

  private val userStatus: String by userStatusReference

  override fun render() {
    // Both amount views are hidden first so a reused card that changes font style never shows both
    // views.
    binding.amountText.visibility = View.GONE
    binding.amountNumber.visibility = View.GONE

    // "NUMBER" shows amountNumber; a null amount or any other style shows amountText, whose text
    // may then be null.
    if (model.amount?.fontStyle == "NUMBER") {
      binding.amountNumber.visibility = View.VISIBLE
      binding.amountNumber.text = model.amount?.text
    } else {
      binding.amountText.visibility = View.VISIBLE
      binding.amountText.text = model.amount?.text
    }
    binding.tag.text = model.label
    binding.tag.visibility = if (model.label.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tip.text = model.couponName
    binding.button.text = model.button?.buttonText
    // Hiding the button does not disable the root click, which still navigates with a possibly
    // null URL.
    binding.button.visibility =
      if (model.button?.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
  }
}
