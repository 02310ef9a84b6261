/*
 * Renders a repayment card on the home tab from an OrderInfo, a user-status string and component
 * ids, all pulled from the granule scope. Each render sends a show-tracking event, fills the tip,
 * label, amount and button texts, toggles an optional right-side icon, rebuilds a flipping bar of
 * bottom tips and configures a countdown tag. When that countdown finishes, it posts a home
 * refresh event. Root clicks pass through the shared ClickInterceptor, then send a click-tracking
 * event and navigate to the order's redirect URL.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeV4r1RepaymentOverdueCardBinding
import com.lanvano.banana.models.AmountBottomTip
import com.lanvano.banana.models.EventRefreshHome
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.OrderTips
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils
import org.greenrobot.eventbus.EventBus

class HomeV4R1RepaymentOverdueGranule : Granule(), GranuleViewBindingSupport {
    private val binding: ItemHomeV4r1RepaymentOverdueCardBinding =
        inflateBinding() as ItemHomeV4r1RepaymentOverdueCardBinding

    /**
     * The item model is looked up under the combined ItemModel and UnQualified qualifiers. The
     * lookup is typed as Any, and the reference is then cast to OrderInfo? so the delegate below
     * can use it.
     */
    @Suppress("UNCHECKED_CAST")
    private val orderInfoRef: Scope.Reference<OrderInfo?> = scope.Reference<Any>(
        Any::class.java,
        combine(Qualifiers.ItemModel, UnQualified)
    ) as Scope.Reference<OrderInfo?>
    /**
     * Because this is a delegated property, every read calls the reference's getValue rather than
     * using a cached copy.
     */
    private val orderInfo by orderInfoRef

    private val userStatusRef = scope.Reference<String>(
        String::class.java,
        UserStatusQualifier
    )
    private val userStatus by userStatusRef

    private val componentIdsRef = scope.Reference<HomeRepaymentCardComponentIds>(
        HomeRepaymentCardComponentIds::class.java,
        UnQualified
    )
    private val componentIds by componentIdsRef

    private val clickInterceptor: ClickInterceptor = scope.get<ClickInterceptor>()

    /**
     * Builds one flipper row. Highlights and strikes each mark only the first match found by
     * indexOf. For example, text "Pay 100 now" with highlight "100" gives index 4, so the span
     * covers 4 to 7. Empty or absent substrings add no span.
     */
    private fun createOperationItem(item: AmountBottomTip): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_operation_bar, null)

        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)!!

        // With a null or empty URL, the icon keeps whatever the layout sets.
        if (!item.iconUrl.isNullOrEmpty()) {
            Glide.with(context).load(item.iconUrl).into(ivIcon)
        }

        // A null text becomes an empty string, so every indexOf returns -1 for non-empty
        // substrings and no spans are set.
        val content = item.text ?: ""
        val spannableString = SpannableString(content)

        item.textHighLights?.forEach { highlight ->
            if (highlight.isNotEmpty()) {
                val flag = content.indexOf(highlight)
                if (flag >= 0) {
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        flag,
                        flag + highlight.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        item.textDelete?.forEach { strike ->
            if (strike.isNotEmpty()) {
                val flag = content.indexOf(strike)
                if (flag >= 0) {
                    spannableString.setSpan(
                        StrikethroughSpan(),
                        flag,
                        flag + strike.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        tvContent.setText(spannableString)
        return view
    }

    /**
     * Hides the tag when there is no buttonTag. Otherwise it sets both formatting flags before
     * calling setData.
     */
    private fun refreshBtnTag(binding: ItemHomeV4r1RepaymentOverdueCardBinding, orderInfo: OrderInfo?) {
        val btnView = binding.btnHomeRepayTag
        if (orderInfo?.buttonTag == null) {
            btnView.visibility = View.GONE
            return
        }
        btnView.visibility = View.VISIBLE
        binding.btnHomeRepayTag.formatDaysByCeil = false
        binding.btnHomeRepayTag.boldHighlightText = true
        binding.btnHomeRepayTag.setData(orderInfo.buttonTag)
        // When the countdown ends, ask the home page to reload
        binding.btnHomeRepayTag.setOnTickFinishListener {
            EventBus.getDefault()
                .post(EventRefreshHome(true))
        }
    }

    private fun bindOperationBar(binding: ItemHomeV4r1RepaymentOverdueCardBinding, orderInfo: OrderInfo?) {
        // Stops flipping and clears the old rows first, so a repeated render does not add
        // duplicates to the previous set.
        binding.vfOperationBar.stopFlipping()
        binding.vfOperationBar.removeAllViews()

        // Drops tips whose text is null or empty. A null orderInfo or a null list stays null here.
        val amountBottomTips = orderInfo?.amountBottomTip
            ?.filter { !it.text.isNullOrEmpty() }

        val containerView = binding.llOperationBarContainer
        // Null, or empty after filtering, hides the whole bar container.
        if (amountBottomTips.isNullOrEmpty()) {
            containerView.visibility = View.GONE
            return
        }

        containerView.visibility = View.VISIBLE
        amountBottomTips.forEach {
            binding.vfOperationBar.addView(createOperationItem(it))
        }

        // With exactly one row the flipper stays still, since flipping needs at least two
        // children.
        if (binding.vfOperationBar.childCount > 1) {
            binding.vfOperationBar.startFlipping()
        }
    }

    /**
     * Reads orderInfo through the delegate for each field. A null order leaves texts null, hides
     * the icon, bar and tag.
     */
    override fun render() {
        ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.showIdentifier, orderInfo, userStatus)
        binding.tvTips.setText(orderInfo?.tips?.buildTipsText(highlightColor))
        // Null parts become empty strings. For example, title "Due " with null tips shows "Due ".
        binding.tvLabel.setText((orderInfo?.label?.title ?: "") + (orderInfo?.label?.tips ?: ""))
        binding.tvOwedAmount.setText(orderInfo?.label?.owedAmount)
        binding.tvButton.setText(orderInfo?.buttonText)

        // A null orderInfo makes isNullOrEmpty true, so the icon is hidden.
        if (!orderInfo?.reduceIconUrl.isNullOrEmpty()) {
            binding.ivContentRightIcon.visibility = View.VISIBLE
            Glide.with(context).load(orderInfo?.reduceIconUrl).into(binding.ivContentRightIcon)
        } else {
            binding.ivContentRightIcon.visibility = View.GONE
        }

        bindOperationBar(binding, orderInfo)
        refreshBtnTag(binding, orderInfo)
    }

    /**
     * Property initializers run in declaration order, so this value is set before the init block
     * below runs. Its only readers are render and createOperationItem.
     */
    private val highlightColor: Int = context.getContextColor(R.color.c_fa5757)

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeV4r1RepaymentOverdueCardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeV4r1RepaymentOverdueCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The click lambda reads orderInfo through the delegate when the click happens, so it uses the
     * current item rather than the one at construction time.
     */
    init {
        binding.root.setClickInterceptor(
            clickInterceptor
        ) {
            ThirdPartEventUtils.trackViewWithData(it, componentIds.clickIdentifier, orderInfo, userStatus)
            UriHandler.navigate(context, orderInfo?.redirectUrl)
        }
    }
}
