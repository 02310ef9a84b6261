/*
 * Renders one repayment card for a home-page order list, choosing its look from the order's status
 * string. Each render call first logs a show event, then copies the bound model into orderInfo so
 * the click handler can later log a click and follow that order's redirect URL. OVERDUE and READY
 * fill the card from one of two shared RepaymentCardTheme values. OTHER hides the repayment
 * content and shows only the bottom tips line. Both paths rebuild that tips line from the order's
 * tip list as coloured spannable text.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemRepaymentCardBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.OrderTips
import com.lanvano.banana.models.getColorByEnum
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.supertoolkit.formattools.SpannableUtils

internal class RepaymentGranule : Granule(), GranuleViewBindingSupport {
  /**
   * The order bound to this card, rebound to the current item on each render.
   */
  private val model: OrderInfo by itemModel()
  private val binding = inflateBinding<ItemRepaymentCardBinding>()
  // Resolved from the enclosing scopes when the granule is created
  private val clickInterceptor: ClickInterceptor = scope.get<ClickInterceptor>()
  /**
   * Resolved by String type plus UserStatusQualifier and read at each use; it is only attached to
   * the tracked events.
   */
  private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)
  private val eventIdUnit = BananaHomeStatisticsEvents.repayCard

  /**
   * Copy of the model taken in render for the click handler; before the first render it is null,
   * so navigate receives a null URL.
   */
  private var orderInfo: OrderInfo? = null

  init {
    // Clips child views to the root's outline so its rounded shape also trims their content.
    binding.root.clipToOutline = true
    binding.clContent.setClickInterceptor(clickInterceptor) {
      ThirdPartEventUtils.trackObjectEventWithContext(context, eventIdUnit.clickEventId, orderInfo, userStatus)
      UriHandler.navigate(context, orderInfo?.redirectUrl)
    }

    // Applies the custom amount font once at creation instead of on every render.
    val typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
    binding.tvAmount.typeface = typeface
  }

  /**
   * Used for the OTHER status: hides the repayment content group and puts a dot before the tips
   * text and an arrow after it.
   */
  private fun bindOtherStatus() {
    binding.groupRepaymentContent.visibility = View.GONE
    binding.tvBottomTips.setCompoundDrawablesRelativeWithIntrinsicBounds(
      ContextCompat.getDrawable(context, R.drawable.shape_round_dot_fa5757),
      null,
      ContextCompat.getDrawable(context, R.drawable.ic_arrow_h18_8d8ea6),
      null
    )
    // A null tip list leaves the text null, which clears the view.
    binding.tvBottomTips.text = model.tips?.buildTipsText()
  }

  /**
   * set view's latest state
   */
  override fun render() {
    ThirdPartEventUtils.trackObjectEventWithContext(context, eventIdUnit.showEventId, model, userStatus)
    orderInfo = model
    when (model.status) {
      "OVERDUE" -> {
        bindTheme(overdueTheme)
      }

      "READY" -> {
        bindTheme(readyTheme)
      }

      "OTHER" -> {
        bindOtherStatus()
      }
    }
  }

  override fun bindViewBinding(view: View): ViewBinding {
    return ItemRepaymentCardBinding.bind(view)
  }

  override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
    return ItemRepaymentCardBinding.inflate(LayoutInflater.from(context), parent, false)
  }

  /**
   * Makes the content group visible again because an earlier OTHER render may have hidden it, then
   * fills the title, amount and button from the label, tinted by the theme.
   */
  private fun bindTheme(theme: RepaymentCardTheme) {
    binding.groupRepaymentContent.visibility = View.VISIBLE
    binding.tvTitle.text = model.label?.title
    binding.tvTitle.setBackgroundResource(theme.titleBackgroundRes)
    binding.tvTitle.setTextColor(ContextCompat.getColor(context, theme.titleTextColor))
    binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
      ContextCompat.getDrawable(context, theme.titleDrawableStart),
      null,
      null,
      null
    )
    binding.tvTips.text = model.label?.tips
    binding.tvAmount.text = model.label?.owedAmount
    binding.tvAmount.setTextColor(ContextCompat.getColor(context, theme.amountTextColor))
    binding.tvBottomTips.text = model.tips?.buildTipsText()
    // Removes the dot and arrow that bindOtherStatus may have set on an earlier render.
    binding.tvBottomTips.setCompoundDrawables(null, null, null, null)
    binding.btnRepay.setBackgroundResource(theme.btnDrawableRes)
    binding.btnRepay.setTextColor(ContextCompat.getColor(context, theme.btnTextColor))
    binding.btnRepay.text = model.buttonText
  }

  /**
   * Joins every tip label in list order; a tip with a colour enum has its highlight substring
   * coloured, otherwise the label is appended plain. For example, tips [label "Due ", no colour]
   * and [label "in 3 days", highlight "3", colour set] give "Due in 3 days" with only the "3"
   * coloured.
   */
  private fun List<OrderTips>.buildTipsText(): SpannableStringBuilder {
    var builder = SpannableStringBuilder()
    for (tips in this@buildTipsText) {
      val colorEnum = tips.colorEnum
      if (colorEnum != null) {
        val colorByEnum = colorEnum.getColorByEnum(context)
        builder = builder.append(
          SpannableUtils.colorMatchesNoBold(
            tips.label,
            tips.highlight?.let { listOf(it) } ?: emptyList(),
            colorByEnum
          )
        )
      } else {
        // A missing label adds nothing instead of failing.
        builder = builder.append(tips.label ?: "")
      }
    }
    return builder
  }

  /**
   * Bundles the resource ids for one status look so bindTheme can apply either status without
   * branching.
   */
  private class RepaymentCardTheme(
    @DrawableRes val titleBackgroundRes: Int,
    @ColorRes val titleTextColor: Int,
    @DrawableRes val titleDrawableStart: Int,
    @ColorRes val amountTextColor: Int,
    @DrawableRes val btnDrawableRes: Int,
    @ColorRes val btnTextColor: Int,
  )
  
  /**
   * Both themes are built once and shared by every card instance.
   */
  companion object {
    private val overdueTheme = RepaymentCardTheme(
      titleBackgroundRes = R.drawable.bg_repayment_status_overdue,
      titleTextColor = R.color.c_ffffff,
      titleDrawableStart = R.drawable.shape_round_dot_ffffff,
      amountTextColor = R.color.c_fa5757,
      btnDrawableRes = R.drawable.btn_shape_rectangle_red,
      btnTextColor = R.color.c_ffffff
    )
    private val readyTheme = RepaymentCardTheme(
      titleBackgroundRes = R.drawable.bg_repayment_status_ready,
      titleTextColor = R.color.c_242533,
      titleDrawableStart = R.drawable.shape_round_dot_ff8a00,
      amountTextColor = R.color.c_242533,
      btnDrawableRes = R.drawable.btn_default_material_neu,
      btnTextColor = R.color.c_242533
    )
  }
}
