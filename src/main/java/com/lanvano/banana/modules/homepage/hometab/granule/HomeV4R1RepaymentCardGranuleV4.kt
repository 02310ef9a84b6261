/*
 * A home-screen repayment card: it reads the user status, tracking ids and an optional order model
 * from the granule scope, sets up click and exposure tracking once when built, and fills the
 * card's text views on each render. A click logs tracking events and then opens the model's
 * redirect URL. Render reports a show event, sets the labels, and sets up the right-side tip
 * countdown, whose finish posts a home refresh event. The two overrides at the end make the card's
 * view binding either from an existing view or by inflating into a parent.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeV4r1RepaymentNormalCardBinding
import com.lanvano.banana.models.EventRefreshHome
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.OrderTips
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.utilities.getContextColor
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selberio.statistics.AutoTrackHelper
import org.greenrobot.eventbus.EventBus

class HomeV4R1RepaymentCardGranuleV4 : Granule(), GranuleViewBindingSupport {

  val binding: ItemHomeV4r1RepaymentNormalCardBinding = inflateBinding()

  private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)
  private val componentIds: HomeRepaymentCardComponentIds by scope.Reference(HomeRepaymentCardComponentIds::class.java, UnQualified)
  /**
   * Nullable: every use goes through a safe call or comes after a null check. Because it is a
   * delegate, each access reads the scope again.
   */
  private val model: OrderInfo? by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
  private val alertColor: Int = context.getContextColor(R.color.c_fa5757)

  private val clickInterceptor: ClickInterceptor = scope.get<ClickInterceptor>()

  init {
    with(binding) {
      // The handler reads model and the ids when the click happens, not at init, so it uses
      // whatever model the latest render showed.
      root.setClickInterceptor(clickInterceptor) { view ->
        ThirdPartEventUtils.trackViewWithData(view, componentIds.clickIdentifier, model, userStatus)
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2774_click") { params ->
          params.put("requirement_id", 126)
          params.put("track_sign", "alogin.b91.c2774.click.login_b91_c2774_click")
          params.put("repay_days", model?.remainDays)
        }
        // Navigation runs after both tracking calls; a null redirectUrl is passed as is.
        UriHandler.navigate(this@HomeV4R1RepaymentCardGranuleV4.context, model?.redirectUrl)

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AutoTrackHelper.trackViewOnClick(view)
      }
      // repay_days is read when the card is exposed, so it matches the model bound at that moment.
      root.bindExposureListener {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2774_exposure") { params ->
          params.put("requirement_id", 126)
          params.put("track_sign", "alogin.b91.c2774.exposure.login_b91_c2774_exposure")
          params.put("repay_days", model?.remainDays)
        }
      }
    }
  }

  private fun joinTips(tips: List<OrderTips>): SpannableStringBuilder {
    // Concatenates labels in list order, for example labels "Due " and "today" give "Due today";
    // an empty list gives an empty builder.
    return tips.fold(SpannableStringBuilder()) { acc, cur -> acc.append(cur.label) }
  }

  override fun render() {
    with(binding) {
      // 上报曝光
      ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.showIdentifier, model, userStatus)

      tvLabelTip.text = model?.label?.tips
      tvOwedAmount.text = model?.label?.owedAmount
      // A null tips list sets the text to null, while an empty list sets an empty text.
      tvTips.text = model?.tips?.let { joinTips(it) }
      tvButton.text = model?.buttonText

      // Visibility and the setup below depend on the same check, so a hidden tip is never set up.
      tvRightTip.isVisible = model?.rightTip != null
      if (model?.rightTip != null) {
        tvRightTip.boldHighlightText = true
        // boxed so that the nullable overload of the custom view is used, not TextView's
        tvRightTip.highlightColor = context.getContextColor(R.color.c_d15800) as Int?
        tvRightTip.formatDaysByCeil = false
        // This reads the delegate again; the check above found it non-null.
        tvRightTip.setData(model!!.rightTip)
        // The listener is set again on every render; when the countdown ends it posts a refresh
        // event on the default EventBus.
        tvRightTip.setOnTickFinishListener {
          EventBus.getDefault().post(EventRefreshHome(true))
        }
      }
    }
  }

  override fun bindViewBinding(view: View): ViewBinding {
    return ItemHomeV4r1RepaymentNormalCardBinding.bind(view)
  }

  override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
    // attachToRoot is false, so the parent only supplies layout params and the card is added
    // elsewhere.
    return ItemHomeV4r1RepaymentNormalCardBinding.inflate(LayoutInflater.from(context), parent, false)
  }
}
